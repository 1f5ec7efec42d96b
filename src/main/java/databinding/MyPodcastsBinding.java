/*
 * Finds the select-all box, the podcast list and the empty view under a root with
 * ViewBindings.findChildViewById and wraps them with that root. The lookups are nested in that
 * order. The first null result skips the rest and throws a NullPointerException naming that id, so
 * a returned binding always has all three views.
 */
package databinding;

import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import il.co.belvirio.podcasts.R;
import il.co.belvirio.podcasts.view.RecyclerViewEmpty;

/**
 * Binding of fragment_my_podcasts: the select-all box over the grid of followed podcasts and its
 * empty view.
 */
public final class MyPodcastsBinding implements ViewBinding {
  @NonNull
  public final View root;

  @NonNull
  public final CompoundButton selectAllCheckBox;

  @NonNull
  public final RecyclerViewEmpty podcastList;

  @NonNull
  public final View emptyView;

  private MyPodcastsBinding(@NonNull View root, @NonNull CompoundButton selectAllCheckBox,
      @NonNull RecyclerViewEmpty podcastList, @NonNull View emptyView) {
    this.root = root;
    this.selectAllCheckBox = selectAllCheckBox;
    this.podcastList = podcastList;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static MyPodcastsBinding bind(@NonNull View rootView) {
    // id tracks the view currently being sought. For example, if podcastList is missing, id is
    // R.id.podcastList when the error is built, and emptyView is not looked up.
    int id = R.id.selectAllCheckBox;
    // The found view is cast to CompoundButton, so a view of another type with this id throws
    // ClassCastException rather than the missing-view error.
    CompoundButton selectAllCheckBox = ViewBindings.findChildViewById(rootView, id);
    if (selectAllCheckBox != null) {
      id = R.id.podcastList;
      RecyclerViewEmpty podcastList = ViewBindings.findChildViewById(rootView, id);
      if (podcastList != null) {
        id = R.id.emptyView;
        View emptyView = ViewBindings.findChildViewById(rootView, id);
        if (emptyView != null) {
          return new MyPodcastsBinding(rootView, selectAllCheckBox, podcastList, emptyView);
        }
      }
    }
    // getResourceName turns the numeric id into its "package:type/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

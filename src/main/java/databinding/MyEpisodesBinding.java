/*
 * Finds the list and empty views under a root with ViewBindings.findChildViewById and wraps them
 * together with that root. The private constructor leaves bind as the only way to create one. The
 * list is looked up first; a missing view stops bind with a NullPointerException naming its id.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import il.co.belvirio.podcasts.R;
import il.co.belvirio.podcasts.view.RecyclerViewEmpty;

/**
 * Binding of fragment_my_episodes: the list of favourite episodes and its empty view.
 */
public final class MyEpisodesBinding implements ViewBinding {
  @NonNull
  public final View root;

  @NonNull
  public final RecyclerViewEmpty list;

  @NonNull
  public final View empty;

  private MyEpisodesBinding(@NonNull View root, @NonNull RecyclerViewEmpty list,
      @NonNull View empty) {
    this.root = root;
    this.list = list;
    this.empty = empty;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static MyEpisodesBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so the error names the first view not found. If list is
    // missing, empty is never searched.
    int id = R.id.list;
    // The result is cast to the declared type, so a view of another type under R.id.list throws
    // ClassCastException here.
    RecyclerViewEmpty list = ViewBindings.findChildViewById(rootView, id);
    if (list != null) {
      id = R.id.empty;
      View empty = ViewBindings.findChildViewById(rootView, id);
      if (empty != null) {
        return new MyEpisodesBinding(rootView, list, empty);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

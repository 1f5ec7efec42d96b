/*
 * Binds the category screen: bind finds the toolbar, the podcasts RecyclerView and the retry view
 * under rootView through GeneralUtils.findViewByIdRecursive, then wraps them with the root. The
 * lookups run in a fixed order. The first one that comes back null ends the search with a
 * NullPointerException naming that view's resource.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.core.GeneralUtils;
import il.co.belvirio.podcasts.R;
import il.co.belvirio.podcasts.view.RetryProgressView;
import androidx.viewbinding.ViewBinding;

public final class CategoryBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView rvPodcasts;

  @NonNull
  public final RetryProgressView layoutRetry;

  public CategoryBinding(@NonNull CoordinatorLayout root, @NonNull Toolbar toolbar,
      @NonNull RecyclerView rvPodcasts, @NonNull RetryProgressView layoutRetry) {
    this.root = root;
    this.toolbar = toolbar;
    this.rvPodcasts = rvPodcasts;
    this.layoutRetry = layoutRetry;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static CategoryBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the missing view's id. For
    // example, if rvPodcasts is absent, the message names R.id.rvPodcasts and layoutRetry is never
    // searched.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) GeneralUtils.findViewByIdRecursive(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.rvPodcasts;
      RecyclerView rvPodcasts = (RecyclerView) GeneralUtils.findViewByIdRecursive(rootView, id);
      if (rvPodcasts == null) {
        break missingId;
      }

      id = R.id.layoutRetry;
      RetryProgressView layoutRetry = (RetryProgressView) GeneralUtils.findViewByIdRecursive(rootView, id);
      if (layoutRetry == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a CoordinatorLayout.
      return new CategoryBinding((CoordinatorLayout) rootView, toolbar, rvPodcasts, layoutRetry);
    }
    // getResourceName gives the full "package:type/entry" name of the id, so the message points at
    // the exact layout view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of a categories screen whose root is a CoordinatorLayout.
 * The static bind looks up each required child by id in a fixed order and either builds the
 * binding or throws, naming the first id it could not find. Callers then reach the list, the retry
 * view and the toolbar through the public final fields or through getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import app.core.GeneralUtils;
import il.co.belvirio.podcasts.R;
import il.co.belvirio.podcasts.view.RetryProgressView;
import androidx.viewbinding.ViewBinding;

public final class CategoriesBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final RecyclerView categories;

  @NonNull
  public final RetryProgressView retryView;

  @NonNull
  public final Toolbar toolbar;

  public CategoriesBinding(@NonNull CoordinatorLayout root, @NonNull AppBarLayout appBar,
      @NonNull RecyclerView categories, @NonNull RetryProgressView retryView,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
    this.root = root;
    this.categories = categories;
    this.retryView = retryView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static CategoriesBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; a break leaves it at that id, so the message names
    // the view that was not found. For example, if appBar and categories resolve but retryView
    // does not, the message names retryView.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = (AppBarLayout) GeneralUtils.findViewByIdRecursive(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.categories;
      RecyclerView categories = (RecyclerView) GeneralUtils.findViewByIdRecursive(rootView, id);
      if (categories == null) {
        break missingId;
      }

      id = R.id.retryView;
      RetryProgressView retryView = (RetryProgressView) GeneralUtils.findViewByIdRecursive(rootView, id);
      if (retryView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) GeneralUtils.findViewByIdRecursive(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = (TextView) GeneralUtils.findViewByIdRecursive(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Runs only after every lookup has succeeded, so a missing child is reported before this
      // cast; the cast throws ClassCastException if the root is not a CoordinatorLayout.
      return new CategoriesBinding((CoordinatorLayout) rootView, appBar, categories, retryView, toolbar, toolbarTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, and
    // throws Resources.NotFoundException if the resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

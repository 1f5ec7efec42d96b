/*
 * Binds the search screen: bind resolves each required view under a root CoordinatorLayout in a
 * fixed order, and the constructor keeps most of them in final fields that getRoot and callers
 * read. A view absent from the layout stops the chain at once, and its resource name is thrown in
 * a NullPointerException, so a binding is either complete or not created.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;

import app.core.GeneralUtils;
import il.co.belvirio.podcasts.R;
import il.co.belvirio.podcasts.view.RecyclerViewEmpty;
import il.co.belvirio.podcasts.view.RetryProgressView;

public final class SearchBinding implements ViewBinding {
  /** The root view of this ViewBinding. */
  public final CoordinatorLayout rootView;

  public final RecyclerViewEmpty categories;

  public final LinearLayout emptyLayout;

  public final ImageView searchImage;

  public final RecyclerViewEmpty results;

  public final LinearLayout retryLayout;

  public final RetryProgressView retryView;

  public final LinearLayout searchBefore;

  public final EditText searchText;

  public final Toolbar toolbar;

  /**
   * Arguments must arrive in bind's order. categories and results share the RecyclerViewEmpty
   * type, and emptyLayout, retryLayout and searchBefore share LinearLayout, so swapping same-typed
   * arguments would compile but bind the wrong views.
   */
  public SearchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar,
      @NonNull RecyclerViewEmpty categories,
      @NonNull TextView categoriesTitle,
      @NonNull LinearLayout emptyLayout,
      @NonNull ImageView searchImage,
      @NonNull RecyclerViewEmpty results,
      @NonNull LinearLayout retryLayout,
      @NonNull RetryProgressView retryView,
      @NonNull LinearLayout searchBefore,
      @NonNull EditText searchText,
      @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.categories = categories;
    this.emptyLayout = emptyLayout;
    this.searchImage = searchImage;
    this.results = results;
    this.retryLayout = retryLayout;
    this.retryView = retryView;
    this.searchBefore = searchBefore;
    this.searchText = searchText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBinding bind(@NonNull View rootView) {
    // Records the id under lookup before each search so the failure path can name the first view
    // not found. For example, a layout lacking empty_layout fails with that id even if later views
    // are also missing.
    int fullToolbarId = R.id.appBar;
    AppBarLayout appBar = (AppBarLayout) GeneralUtils.findViewByIdRecursive(rootView, R.id.appBar);
    if (appBar!= null) {
        fullToolbarId = R.id.categories;
      RecyclerViewEmpty categories = (RecyclerViewEmpty) GeneralUtils.findViewByIdRecursive(rootView, R.id.categories);
      if (categories!= null) {
          fullToolbarId = R.id.categoriesTitle;
        TextView categoriesTitle = (TextView) GeneralUtils.findViewByIdRecursive(rootView, R.id.categoriesTitle);
        if (categoriesTitle!= null) {
            fullToolbarId = R.id.empty_layout;
          LinearLayout emptyLayout = (LinearLayout) GeneralUtils.findViewByIdRecursive(rootView, R.id.empty_layout);
          if (emptyLayout != null) {
            // Some field names differ from their ids: imgSearchText fills searchImage and retry
            // fills retryLayout. Renaming either id in the layout means updating it here, not
            // matching the field name.
            fullToolbarId = R.id.imgSearchText;
            ImageView searchImage = (ImageView) GeneralUtils.findViewByIdRecursive(rootView, R.id.imgSearchText);
            if (searchImage != null) {
              fullToolbarId = R.id.results;
              RecyclerViewEmpty results = (RecyclerViewEmpty) GeneralUtils.findViewByIdRecursive(rootView, R.id.results);
              if (results != null) {
                fullToolbarId = R.id.retry;
                LinearLayout retryLayout = (LinearLayout) GeneralUtils.findViewByIdRecursive(rootView, R.id.retry);
                if (retryLayout != null) {
                  fullToolbarId = R.id.retryView;
                  RetryProgressView retryView = (RetryProgressView) GeneralUtils.findViewByIdRecursive(rootView, R.id.retryView);
                  if (retryView != null) {
                    fullToolbarId = R.id.search_before;
                    LinearLayout searchBefore = (LinearLayout) GeneralUtils.findViewByIdRecursive(rootView, R.id.search_before);
                    if (searchBefore!= null) {
                        fullToolbarId = R.id.searchText;
                      EditText searchText = (EditText) GeneralUtils.findViewByIdRecursive(rootView, R.id.searchText);
                      if (searchText!= null) {
                          fullToolbarId = R.id.toolbar;
                        Toolbar toolbar = (Toolbar) GeneralUtils.findViewByIdRecursive(rootView, R.id.toolbar);
                        if (toolbar != null) {
                          // toolbar_title is the final check; like categoriesTitle, it must exist
                          // for bind to return, and both are handed to the constructor.
                          fullToolbarId = R.id.toolbar_title;
                          TextView toolbarTitle = (TextView) GeneralUtils.findViewByIdRecursive(rootView, R.id.toolbar_title);
                          if (toolbarTitle!= null) {
                              // The root cast happens only after every lookup succeeds, so a
                              // top-level view that is not a CoordinatorLayout is reported as
                              // ClassCastException rather than as a missing view.
                              return new SearchBinding((CoordinatorLayout) rootView, appBar, categories, categoriesTitle, emptyLayout, searchImage, results, retryLayout, retryView, searchBefore, searchText, toolbar, toolbarTitle);
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when a check failed. The message carries the full resource name of the recorded
    // id, such as one ending in :id/searchText when the search field is absent.
    String missingId = rootView.getResources().getResourceName(fullToolbarId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

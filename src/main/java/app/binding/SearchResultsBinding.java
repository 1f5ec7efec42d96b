/*
 * Binds a search screen whose root is a CoordinatorLayout: a text field with its icon, a results
 * list of type RecyclerViewEmpty, an empty-state layout, a retry view and a toolbar. bind requires
 * ten children, among them the app bar, the empty-state title and message, and the toolbar title.
 * It looks them up one by one and throws on the first that is not found, then passes all ten to
 * the constructor.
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

import app.core.GeneralUtils;
import il.co.belvirio.podcasts.R;
import il.co.belvirio.podcasts.view.RecyclerViewEmpty;
import il.co.belvirio.podcasts.view.RetryProgressView;
import androidx.viewbinding.ViewBinding;

public final class SearchResultsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  /**
   * Filled from the view with id empty.
   */
  @NonNull
  public final LinearLayout emptyView;

  /**
   * Filled from the view with id imgSearchText.
   */
  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final RecyclerViewEmpty results;

  @NonNull
  public final RetryProgressView retryView;

  @NonNull
  public final EditText searchText;

  @NonNull
  public final Toolbar toolbar;

  public SearchResultsBinding(@NonNull CoordinatorLayout root, @NonNull AppBarLayout appBar,
      @NonNull LinearLayout emptyView, @NonNull TextView emptyMessage,
      @NonNull TextView emptyTitle, @NonNull ImageView searchIcon,
      @NonNull RecyclerViewEmpty results, @NonNull RetryProgressView retryView,
      @NonNull EditText searchText, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
    this.root = root;
    this.emptyView = emptyView;
    this.searchIcon = searchIcon;
    this.results = results;
    this.retryView = retryView;
    this.searchText = searchText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static SearchResultsBinding bind(@NonNull View rootView) {
    // The lookups run in the order the constructor takes its arguments, from appBar to
    // toolbarTitle. When several views are missing, only the first in that order is reported,
    // because id keeps that value after the break.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = (AppBarLayout) GeneralUtils.findViewByIdRecursive(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.empty;
      LinearLayout emptyView = (LinearLayout) GeneralUtils.findViewByIdRecursive(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.emptyMessage;
      TextView emptyMessage = (TextView) GeneralUtils.findViewByIdRecursive(rootView, id);
      if (emptyMessage == null) {
        break missingId;
      }

      id = R.id.emptyTitle;
      TextView emptyTitle = (TextView) GeneralUtils.findViewByIdRecursive(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      id = R.id.imgSearchText;
      ImageView searchIcon = (ImageView) GeneralUtils.findViewByIdRecursive(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.results;
      // The view under the results id must be a RecyclerViewEmpty; a plain RecyclerView there
      // makes this cast throw ClassCastException.
      RecyclerViewEmpty results = (RecyclerViewEmpty) GeneralUtils.findViewByIdRecursive(rootView, id);
      if (results == null) {
        break missingId;
      }

      id = R.id.retryView;
      RetryProgressView retryView = (RetryProgressView) GeneralUtils.findViewByIdRecursive(rootView, id);
      if (retryView == null) {
        break missingId;
      }

      id = R.id.searchText;
      EditText searchText = (EditText) GeneralUtils.findViewByIdRecursive(rootView, id);
      if (searchText == null) {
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

      // Casts the root to CoordinatorLayout only after all ten lookups succeed, so a missing child
      // is reported before a wrong root type.
      return new SearchResultsBinding((CoordinatorLayout) rootView, appBar, emptyView, emptyMessage,
          emptyTitle, searchIcon, results, retryView, searchText, toolbar, toolbarTitle);
    }
    // If, say, searchText is the first missing view, id still holds its value here and the message
    // ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

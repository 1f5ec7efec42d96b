/*
 * Binds the episodes screen: bind looks up each required view under a root CoordinatorLayout and,
 * only when all are found, wraps them in an EpisodesBinding whose getRoot returns that root.
 * Lookups run in a fixed order and stop at the first miss, which is reported by its resource name
 * in a NullPointerException.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;

import app.core.GeneralUtils;
import il.co.belvirio.podcasts.R;
import il.co.belvirio.podcasts.view.RetryProgressView;

public final class EpisodesBinding implements ViewBinding {
  /** The root view of this ViewBinding. */
  public final CoordinatorLayout rootView;

  public final RecyclerView episodes;

  public final RetryProgressView retryView;

  public final Toolbar toolbar;

  public EpisodesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar,
      @NonNull RecyclerView episodes,
      @NonNull RetryProgressView retryView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.episodes = episodes;
    this.retryView = retryView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EpisodesBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up and is set before each search, so after a miss it
    // names the absent view; e.g. appBar and episodes found but retryView null leaves it at
    // R.id.retryView.
    int fullToolbarId = R.id.appBar;
    AppBarLayout appBar = (AppBarLayout) GeneralUtils.findViewByIdRecursive(rootView, R.id.appBar);
    if (appBar!= null) {
        fullToolbarId = R.id.episodes;
      RecyclerView episodes = (RecyclerView) GeneralUtils.findViewByIdRecursive(rootView, R.id.episodes);
      if (episodes!= null) {
        fullToolbarId = R.id.retryView;
        RetryProgressView retryView = (RetryProgressView) GeneralUtils.findViewByIdRecursive(rootView, R.id.retryView);
        if (retryView != null) {
          fullToolbarId = R.id.toolbar;
          Toolbar toolbar = (Toolbar) GeneralUtils.findViewByIdRecursive(rootView, R.id.toolbar);
          if (toolbar != null) {
            // The root cast runs only after every lookup succeeds, so a root that is not a
            // CoordinatorLayout surfaces as ClassCastException rather than as a missing-view
            // message.
            return new EpisodesBinding((CoordinatorLayout) rootView, appBar, episodes, retryView, toolbar);
          }
        }
      }
    }
    // getResourceName expands the recorded id into a package:type/entry string, so the message
    // ends in something like :id/toolbar.
    String missingId = rootView.getResources().getResourceName(fullToolbarId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

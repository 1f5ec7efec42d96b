/*
 * Holds the three views as final fields for an adapter to read; getRoot returns the
 * ConstraintLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding of listitem_square_podcast_my: a followed podcast's logo and its new-episode badge.
 */
public final class ListitemSquarePodcastMyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ShapeableImageView newEpisode;

  /**
   * The constructor checks nothing, and there is no bind method here, so callers pass the views
   * from one inflated layout.
   */
  public ListitemSquarePodcastMyBinding(@NonNull ConstraintLayout root, @NonNull ImageView logo,
      @NonNull ShapeableImageView newEpisode) {
    this.root = root;
    this.logo = logo;
    this.newEpisode = newEpisode;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}

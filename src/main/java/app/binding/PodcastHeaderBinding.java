/*
 * Finds the nine header views under a root LinearLayout through GeneralUtils.findViewByIdRecursive
 * and keeps them as fields for the podcast screen to fill. bind checks them in a fixed order and
 * stops at the first one not found, throwing NullPointerException with its resource name.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.core.GeneralUtils;
import il.co.belvirio.podcasts.R;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the podcast screen's header row (layout listitem_podcast_header).
 */
public final class PodcastHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final View cover;

  @NonNull
  public final TextView description;

  /**
   * follow and followed are both required; bind fails if either is absent from the layout.
   */
  @NonNull
  public final View follow;

  @NonNull
  public final View followed;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView subjects;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView website;

  public PodcastHeaderBinding(@NonNull LinearLayout root, @NonNull View cover,
      @NonNull TextView description, @NonNull View follow, @NonNull View followed,
      @NonNull ImageView logo, @NonNull TextView subTitle, @NonNull TextView subjects,
      @NonNull TextView title, @NonNull TextView website) {
    this.root = root;
    this.cover = cover;
    this.description = description;
    this.follow = follow;
    this.followed = followed;
    this.logo = logo;
    this.subTitle = subTitle;
    this.subjects = subjects;
    this.title = title;
    this.website = website;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static PodcastHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before the lookup, so a break leaves id on the missing view and the
    // message names it, e.g. R.id.follow when cover and description were found.
    missingId: {
      id = R.id.cover;
      View cover = GeneralUtils.findViewByIdRecursive(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.description;
      // The casts are unchecked: a view with the right ID but another type throws
      // ClassCastException rather than the missing-view error.
      TextView description = (TextView) GeneralUtils.findViewByIdRecursive(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.follow;
      View follow = GeneralUtils.findViewByIdRecursive(rootView, id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.followed;
      View followed = GeneralUtils.findViewByIdRecursive(rootView, id);
      if (followed == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = (ImageView) GeneralUtils.findViewByIdRecursive(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = (TextView) GeneralUtils.findViewByIdRecursive(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.subjects;
      TextView subjects = (TextView) GeneralUtils.findViewByIdRecursive(rootView, id);
      if (subjects == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) GeneralUtils.findViewByIdRecursive(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.website;
      TextView website = (TextView) GeneralUtils.findViewByIdRecursive(rootView, id);
      if (website == null) {
        break missingId;
      }

      // Reached only when all nine views were found; the root itself is cast to LinearLayout.
      return new PodcastHeaderBinding((LinearLayout) rootView, cover, description, follow,
          followed, logo, subTitle, subjects, title, website);
    }
    // getResourceName gives the full package:type/entry name and throws
    // Resources.NotFoundException if the ID has none.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

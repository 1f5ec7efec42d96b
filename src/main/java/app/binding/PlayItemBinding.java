/*
 * Binds one play-list row laid out in a ConstraintLayout: a play progress button, a center point
 * view, date, time and title text, and a favorite mark image. bind resolves the six children in a
 * fixed order and hands them, with the cast root, to the constructor. The first child not found
 * ends the search and is named in a NullPointerException. Callers reach every child through the
 * public final fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.GeneralUtils;
import il.co.belvirio.podcasts.R;
import il.co.belvirio.podcasts.view.PlayProgressButton;
import androidx.viewbinding.ViewBinding;

public final class PlayItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Filled from the view with id actionProgress, a name that differs from this field's.
   */
  @NonNull
  public final PlayProgressButton actionButton;

  @NonNull
  public final View centerPoint;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView favoriteMark;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  public PlayItemBinding(@NonNull ConstraintLayout root,
      @NonNull PlayProgressButton actionButton, @NonNull View centerPoint,
      @NonNull TextView date, @NonNull ImageView favoriteMark, @NonNull TextView time,
      @NonNull TextView title) {
    this.root = root;
    this.actionButton = actionButton;
    this.centerPoint = centerPoint;
    this.date = date;
    this.favoriteMark = favoriteMark;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static PlayItemBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; when a lookup returns null, the break leaves it at that id so
    // the code after the block can name it. With date missing, for example, the two earlier
    // lookups succeed and the message names the date id.
    int id;
    missingId: {
      id = R.id.actionProgress;
      PlayProgressButton actionButton = (PlayProgressButton) GeneralUtils.findViewByIdRecursive(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.centerPoint;
      View centerPoint = GeneralUtils.findViewByIdRecursive(rootView, id);
      if (centerPoint == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = (TextView) GeneralUtils.findViewByIdRecursive(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.favoriteMark;
      ImageView favoriteMark = (ImageView) GeneralUtils.findViewByIdRecursive(rootView, id);
      if (favoriteMark == null) {
        break missingId;
      }

      id = com.mopub.mobileads.R.id.time;
      TextView time = (TextView) GeneralUtils.findViewByIdRecursive(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = com.mopub.mobileads.R.id.title;
      TextView title = (TextView) GeneralUtils.findViewByIdRecursive(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting throws ClassCastException when the root is not a ConstraintLayout.
      return new PlayItemBinding((ConstraintLayout) rootView, actionButton, centerPoint, date,
          favoriteMark, time, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

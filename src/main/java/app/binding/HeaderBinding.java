/*
 * Binds the views of a header laid out in a RelativeLayout: a center view, a logo image, and title
 * and subtitle text. bind resolves the four children in order and stops at the first one it cannot
 * find. It then passes them, with the cast root, to the constructor, which stores all of them.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.core.GeneralUtils;
import il.co.belvirio.podcasts.R;
import androidx.viewbinding.ViewBinding;

public final class HeaderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final View center;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  public HeaderBinding(@NonNull RelativeLayout root, @NonNull View center,
      @NonNull ImageView logo, @NonNull TextView subTitle, @NonNull TextView title) {
    this.root = root;
    this.center = center;
    this.logo = logo;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static HeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the id just tried,
    // so the code after the block reports exactly that view.
    missingId: {
      id = R.id.center;
      View center = GeneralUtils.findViewByIdRecursive(rootView, id);
      if (center == null) {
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

      id = com.mopub.mobileads.R.id.title;
      TextView title = (TextView) GeneralUtils.findViewByIdRecursive(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new HeaderBinding((RelativeLayout) rootView, center, logo, subTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the category row layout: inflate builds it with no parent, and bind looks up the title,
 * see-all view and podcast list, throwing if any is missing. The fields are then fixed references
 * that a list adapter can fill.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.core.GeneralUtils;
import il.co.belvirio.podcasts.R;
import androidx.viewbinding.ViewBinding;

public final class CategoryLineBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView title;

  @NonNull
  public final View seeAll;

  @NonNull
  public final RecyclerView podcasts;

  public CategoryLineBinding(@NonNull LinearLayout root, @NonNull TextView title,
      @NonNull View seeAll, @NonNull RecyclerView podcasts) {
    this.root = root;
    this.title = title;
    this.seeAll = seeAll;
    this.podcasts = podcasts;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static CategoryLineBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes are not turned into layout params, so the
    // caller sets them if needed.
    return bind(inflater.inflate(R.layout.listitem_category_line, null, false));
  }

  @NonNull
  public static CategoryLineBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id first, so breaking out leaves the ID of the first missing
    // view for the message below.
    missingId: {
      id = R.id.categoryTitle;
      TextView title = (TextView) GeneralUtils.findViewByIdRecursive(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.seeAll;
      View seeAll = GeneralUtils.findViewByIdRecursive(rootView, id);
      if (seeAll == null) {
        break missingId;
      }

      id = R.id.podcasts;
      RecyclerView podcasts = (RecyclerView) GeneralUtils.findViewByIdRecursive(rootView, id);
      if (podcasts == null) {
        break missingId;
      }

      // The root cast is unchecked; a layout whose root is not a LinearLayout fails here with
      // ClassCastException.
      return new CategoryLineBinding((LinearLayout) rootView, title, seeAll, podcasts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Groups a card list item's views into one object so callers reach them through fields instead of
 * repeated lookups. The constructor fixes the root LinearLayout and five child views in final
 * fields, and getRoot returns that root for the ViewBinding contract. No bind or inflate factory
 * appears here, so a caller must already hold every view before building one.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;

public final class CardItemBinding implements ViewBinding {
  /** The root view of this ViewBinding. */
  public final LinearLayout rootView;

  public final TextView title;

  public final ImageView icon;

  public final TextView subtitle;

  public final LinearLayout leftPanel;

  public final LinearLayout rightPanel;

  /**
   * Each argument is annotated non-null and every stored field is final, so a binding can't be
   * repointed after it is built.
   */
  public CardItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView topImage,
      @NonNull ImageView bottomImage,
      @NonNull CardView cardView,
      @NonNull ImageView image,
      @NonNull TextView caption,
      @NonNull TextView label,
      @NonNull TextView title,
      @NonNull ImageView icon,
      @NonNull TextView subtitle,
      @NonNull LinearLayout leftPanel,
      @NonNull LinearLayout rightPanel,
      @NonNull RelativeLayout leftPanelBase,
      @NonNull RelativeLayout rightPanelBase,
      @NonNull ImageView badge,
      @NonNull TextView note,
      @NonNull TextView footer) {
    this.rootView = rootView;
    this.title = title;
    this.icon = icon;
    this.subtitle = subtitle;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

/*
 * Pairs a LinearLayout root with an icon image and a nested PlayItemBinding. There is no bind
 * method, so the caller binds the inner item and passes all the parts to the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class PlayItemContainerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final PlayItemBinding item;

  public PlayItemContainerBinding(@NonNull LinearLayout root, @NonNull PlayItemBinding item,
      @NonNull ImageView icon) {
    this.root = root;
    this.item = item;
    this.icon = icon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}

/*
 * Binds a list of five rows, each a HeaderBinding built from its own sub-view. inflate builds the
 * layout, attaching it to parent only on request, then bind finds item1 to item5 in order and
 * hands each to HeaderBinding.bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.GeneralUtils;
import il.co.belvirio.podcasts.R;
import androidx.viewbinding.ViewBinding;

public final class Top5ListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final HeaderBinding item1;

  @NonNull
  public final HeaderBinding item2;

  @NonNull
  public final HeaderBinding item3;

  @NonNull
  public final HeaderBinding item4;

  @NonNull
  public final HeaderBinding item5;

  public Top5ListBinding(@NonNull LinearLayout root, @NonNull HeaderBinding item1,
      @NonNull HeaderBinding item2, @NonNull HeaderBinding item3, @NonNull HeaderBinding item4,
      @NonNull HeaderBinding item5) {
    this.root = root;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.item5 = item5;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static Top5ListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false still lets parent supply layout params; adding by hand when
    // attachToParent is set needs a non-null parent.
    View root = inflater.inflate(R.layout.listitem_top5_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Top5ListBinding bind(@NonNull View rootView) {
    // ids and the fields share one order: index 0 is item1 and index 4 is item5, matching the
    // constructor's arguments.
    int[] ids = {R.id.item1, R.id.item2, R.id.item3, R.id.item4, R.id.item5};
    HeaderBinding[] items = new HeaderBinding[ids.length];
    for (int i = 0; i < ids.length; i++) {
      View item = GeneralUtils.findViewByIdRecursive(rootView, ids[i]);
      // This throws inside the loop, naming e.g. R.id.item3 when the first two rows were found.
      if (item == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
      items[i] = HeaderBinding.bind(item);
    }
    return new Top5ListBinding((LinearLayout) rootView, items[0], items[1], items[2], items[3], items[4]);
  }
}

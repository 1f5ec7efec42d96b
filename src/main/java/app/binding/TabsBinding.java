/*
 * Inflates and binds a layout holding a title, a TabLayout and a ViewPager2. inflate builds the
 * view tree from a layout resource and passes it to bind. bind finds the three children in order
 * and throws, naming the first missing id. The tabs and the pager end up in the fields
 * top10Indicator and top10ViewPager.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import app.core.GeneralUtils;
import il.co.belvirio.podcasts.R;

public final class TabsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ViewPager2 top10ViewPager;

  @NonNull
  public final TabLayout top10Indicator;

  public TabsBinding(@NonNull LinearLayout root, @NonNull TextView title, @NonNull TabLayout tabs,
      @NonNull ViewPager2 pager) {
    this.root = root;
    this.top10Indicator = tabs;
    this.top10ViewPager = pager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static TabsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent and attachToRoot false returns a detached tree. The layout_
    // attributes on the layout's root are not applied, since there is no parent to build layout
    // params from.
    return bind(inflater.inflate(R.layout.listitem_top10, null, false));
  }

  @NonNull
  public static TabsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.top10Title;
      TextView title = (TextView) GeneralUtils.findViewByIdRecursive(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top10Indicator;
      TabLayout tabs = (TabLayout) GeneralUtils.findViewByIdRecursive(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.top10ViewPager;
      ViewPager2 pager = (ViewPager2) GeneralUtils.findViewByIdRecursive(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new TabsBinding((LinearLayout) rootView, title, tabs, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

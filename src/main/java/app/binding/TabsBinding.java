package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class TabsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabs;

  public TabsBinding(@NonNull LinearLayout root, @NonNull TextView title, @NonNull TabLayout tabs,
      @NonNull ViewPager2 pager) {
    this.root = root;
    this.tabs = tabs;
    this.pager = pager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}

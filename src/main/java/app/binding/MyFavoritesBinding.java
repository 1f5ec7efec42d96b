/*
 * Looks up the app bar, toolbar, tab layout and pager among a fragment root's descendants and
 * keeps them as fields; bind is the only way to build one, since the constructor is private. A
 * missing view stops the lookup and throws with that view's resource name.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import il.co.belvirio.podcasts.R;

/**
 * Binding of fragment_my_favorites: the toolbar and tabs over the pager of the My tab.
 */
public final class MyFavoritesBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private MyFavoritesBinding(@NonNull CoordinatorLayout root, @NonNull AppBarLayout appBar,
      @NonNull Toolbar toolbar, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.root = root;
    this.appBar = appBar;
    this.toolbar = toolbar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static MyFavoritesBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so when a nested check fails it still names the view that
    // was not found.
    int id = R.id.appBar;
    // ViewBindings.findChildViewById searches only the root's descendants, never the root itself.
    AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
    if (appBar != null) {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar != null) {
        id = R.id.tabLayout;
        TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
        if (tabLayout != null) {
          id = R.id.viewPager;
          ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
          if (viewPager != null) {
            // The root must be a CoordinatorLayout, or this cast throws ClassCastException.
            return new MyFavoritesBinding((CoordinatorLayout) rootView, appBar, toolbar, tabLayout,
                viewPager);
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

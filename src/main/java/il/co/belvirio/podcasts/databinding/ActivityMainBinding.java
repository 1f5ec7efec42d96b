/*
 * Holds direct references to the main layout's root and its three child views. inflate builds the
 * layout and passes it to bind. bind looks up each required view by id and throws if any is
 * absent.
 */
package il.co.belvirio.podcasts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import il.co.belvirio.podcasts.R;
import il.co.belvirio.podcasts.view.MiniPlayerView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final MiniPlayerView miniPlayer;

  @NonNull
  public final FrameLayout navHostContainer;

  @NonNull
  public final BottomNavigationView navView;

  public ActivityMainBinding(@NonNull LinearLayout root, @NonNull MiniPlayerView miniPlayer,
      @NonNull FrameLayout navHostContainer, @NonNull BottomNavigationView navView) {
    this.root = root;
    this.miniPlayer = miniPlayer;
    this.navHostContainer = navHostContainer;
    this.navView = navView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added by hand. This means attachToParent set to
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before it searches. When a lookup fails, the break leaves id on the view
    // that was not found.
    missingId: {
      id = R.id.miniPlayer;
      MiniPlayerView miniPlayer = rootView.findViewById(id);
      if (miniPlayer == null) {
        break missingId;
      }

      id = R.id.nav_host_container;
      FrameLayout navHostContainer = rootView.findViewById(id);
      if (navHostContainer == null) {
        break missingId;
      }

      id = R.id.navView;
      BottomNavigationView navView = rootView.findViewById(id);
      if (navView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityMainBinding((LinearLayout) rootView, miniPlayer, navHostContainer, navView);
    }
    // Turns the id into a name of the form package:id/navView, so the exception says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

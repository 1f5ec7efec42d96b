package app.ads.core;

import android.view.View;
import android.widget.FrameLayout;

/**
 * The view an overlay is shown over: its root view and the frame the overlay is built from.
 */
public interface OverlayHost {
    View getRootView();

    FrameLayout getFrameLayout();
}

// Stand-in for outside code: the ads SDK's overlay window helper (published under no usable name, so
// named here after its use). createView(frame, windowManager) makes the view the overlay window shows:
// a panel in the frame's context; a frame without a context cannot have one.
package app.ads.core;

import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

public final class OverlayWindowHelper {
    public View createView(FrameLayout frame, WindowManager windowManager) throws OverlayViewException {
        if (frame.getContext() == null) {
            throw new OverlayViewException("no context for the overlay");
        }
        return new FrameLayout(frame.getContext());
    }
}

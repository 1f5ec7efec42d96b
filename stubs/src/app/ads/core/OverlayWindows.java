// Stand-in for outside code: the ads SDK's overlay utilities (published under no usable name, so named
// here after their use). isEnabled(context, setting) tells whether the overlay is switched on;
// windowParams() are the overlay window's parameters.
package app.ads.core;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;

public final class OverlayWindows {
    public static boolean isEnabled(Context context, Object setting) {
        return context != null && Boolean.TRUE.equals(setting);
    }

    public static WindowManager.LayoutParams windowParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.START;
        return params;
    }
}

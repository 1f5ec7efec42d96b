// Stand-in for outside code: the ads SDK's overlay utilities (a name in no published library).
// i(context, setting) tells whether the overlay is switched on; j() are the overlay window's parameters.
package com.google.android.gms.ads.internal.util;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;

public final class j_2 {
    public static boolean i(Context context, Object setting) {
        return context != null && Boolean.TRUE.equals(setting);
    }

    public static WindowManager.LayoutParams j() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(-2, -2,
                WindowManager.LayoutParams.TYPE_APPLICATION, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.START;
        return params;
    }
}

// Stand-in for outside code: the ads SDK's overlay window helper (a name in no published library).
// a(frame, windowManager) makes the view the overlay window shows: a panel in the frame's context; a
// frame without a context cannot have one.
package com.google.android.gms.internal.ads;

import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

public final class hb_2 {
    public View a(FrameLayout frame, WindowManager windowManager) throws zzbgq {
        if (frame.getContext() == null) {
            throw new zzbgq("no context for the overlay");
        }
        return new FrameLayout(frame.getContext());
    }
}

// Stand-in for outside code: the ads SDK's signal collector (a name in no published library). M takes the
// context and touch events, O the errors (code, duration, exception).
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

public final class on {
    public static final on M = new on();
    public static final on O = M;

    public Context context;
    public final List<MotionEvent> events = new ArrayList<>();
    public final List<Integer> errorCodes = new ArrayList<>();

    public void d(Context context) {
        this.context = context.getApplicationContext();
    }

    public void a(MotionEvent event) {
        events.add(MotionEvent.obtain(event));
    }

    public void c(int code, long duration, Exception e) {
        errorCodes.add(code);
    }
}

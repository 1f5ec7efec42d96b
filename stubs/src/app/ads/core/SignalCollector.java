// Stand-in for outside code: the ads SDK's signal collector (published under no usable name, so named here
// after its use). INSTANCE takes the context and touch events, and the errors (code, duration, exception).
package app.ads.core;

import android.content.Context;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

public final class SignalCollector {
    public static final SignalCollector INSTANCE = new SignalCollector();

    public Context context;
    public final List<MotionEvent> events = new ArrayList<>();
    public final List<Integer> errorCodes = new ArrayList<>();

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void addTouchEvent(MotionEvent event) {
        events.add(MotionEvent.obtain(event));
    }

    public void reportError(int code, long duration, Exception e) {
        errorCodes.add(code);
    }
}

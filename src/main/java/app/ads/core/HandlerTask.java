package app.ads.core;

import android.os.Handler;
import android.os.Looper;

/**
 * A task that updates on the main thread.
 */
public abstract class HandlerTask {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public abstract void update();
}

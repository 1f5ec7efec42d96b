package app.events;

import android.app.Activity;
import android.os.RemoteException;

import app.wrapper.ActivityHolder;
import com.google.android.gms.internal.measurement.k_2;
import com.google.android.gms.internal.measurement.t_2;

import java.util.Objects;

/**
 * When run, dispatches one lifecycle callback for activity to owner.executor.g.
 */
public final class ActivityLifecycleTask extends t_2
{
    public final ActivityLifecycleListener owner;
    public final Activity activity;
    /**
     * 0 means started, 1 resumed, 2 paused and 3 stopped. Any other value means destroyed.
     */
    public final int eventType;

    public ActivityLifecycleTask(final ActivityLifecycleListener owner, Activity activity, int eventType)
    {
        super(owner.executor, true);
        this.eventType = eventType;
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final void a() throws RemoteException
    {
        // g is read when the task runs, not when it is constructed. A null g fails with a
        // NullPointerException carrying the message "null reference" before any callback is made.
        switch (eventType) {
            case 0:
                k_2 callback = owner.executor.g;
                Objects.requireNonNull(callback, "null reference");
                callback.onActivityStarted(new ActivityHolder<>(activity), p);
                break;
            case 1:
                k_2 callback1 = owner.executor.g;
                Objects.requireNonNull(callback1, "null reference");
                callback1.onActivityResumed(new ActivityHolder<>(activity), p);
                break;
            case 2:
                k_2 callback2 = owner.executor.g;
                Objects.requireNonNull(callback2, "null reference");
                callback2.onActivityPaused(new ActivityHolder<>(activity), p);
                break;
            case 3:
                k_2 callback3 = owner.executor.g;
                Objects.requireNonNull(callback3, "null reference");
                callback3.onActivityStopped(new ActivityHolder<>(activity), p);
                break;
            // This is a catch-all, so negative or out-of-range codes also report destroyed. A new
            // event type needs its own case above this one.
            default:
                k_2 callback4 = owner.executor.g;
                Objects.requireNonNull(callback4, "null reference");
                callback4.onActivityDestroyed(new ActivityHolder<>(activity), p);
                break;
        }
    }
}

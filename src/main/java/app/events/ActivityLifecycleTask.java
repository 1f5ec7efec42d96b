/*
 * Wraps one activity lifecycle notification as a MeasurementTask on the listener's executor,
 * delivered when callService runs. The task keeps the listener, the activity and an eventType
 * code. When it runs, the code picks which method of the executor's service is called, passing the
 * activity wrapped by ObjectWrapper.wrap and the timestamp field inherited from MeasurementTask.
 * Codes 0 to 3 select started, resumed, paused and stopped, and every other int goes to destroyed.
 */
package app.events;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;

import java.util.Objects;

/**
 * When run, dispatches one lifecycle callback for activity to owner.executor.service.
 */
public final class ActivityLifecycleTask extends MeasurementTask
{
    public final ActivityLifecycleListener owner;
    public final Activity activity;
    public final int eventType;

    /**
     * owner must be non-null, because owner.executor is read for the super call, so a null owner
     * throws NullPointerException before any field is set.
     */
    public ActivityLifecycleTask(final ActivityLifecycleListener owner, Activity activity, int eventType)
    {
        super(owner.executor, true);
        this.eventType = eventType;
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final void callService() throws RemoteException
    {
        // The service is read when the task runs, not when it is built. A null one fails with a
        // NullPointerException carrying the message "null reference" before any callback is made.
        switch (eventType) {
            case 0:
                ActivityEventService callback = owner.executor.service;
                Objects.requireNonNull(callback, "null reference");
                callback.onActivityStarted(ObjectWrapper.wrap(activity), timestamp);
                break;
            case 1:
                ActivityEventService callback1 = owner.executor.service;
                Objects.requireNonNull(callback1, "null reference");
                callback1.onActivityResumed(ObjectWrapper.wrap(activity), timestamp);
                break;
            case 2:
                ActivityEventService callback2 = owner.executor.service;
                Objects.requireNonNull(callback2, "null reference");
                callback2.onActivityPaused(ObjectWrapper.wrap(activity), timestamp);
                break;
            case 3:
                ActivityEventService callback3 = owner.executor.service;
                Objects.requireNonNull(callback3, "null reference");
                callback3.onActivityStopped(ObjectWrapper.wrap(activity), timestamp);
                break;
            // Catches every code outside 0 to 3, such as 4 or -1, so an unknown code is reported
            // as onActivityDestroyed rather than rejected.
            default:
                ActivityEventService callback4 = owner.executor.service;
                Objects.requireNonNull(callback4, "null reference");
                callback4.onActivityDestroyed(ObjectWrapper.wrap(activity), timestamp);
                break;
        }
    }
}

/*
 * Carries one activity event to the measurement service: the constructor used picks the event by
 * whether result is set, and callService later reads the service from the owner's executor and
 * sends the wrapped activity with the task's timestamp.
 */
package app.events;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;

import java.util.Objects;

/**
 * When run, reports an activity's creation with its saved state, or asks the service for the
 * state to save into a BundleResultHolder: the constructor used tells which.
 */
public final class ActivityStateTask extends MeasurementTask {
  public final ActivityLifecycleListener owner;
  public final Activity activity;
  public final Bundle savedInstanceState;
  public final BundleResultHolder result;

  public ActivityStateTask(ActivityLifecycleListener owner, Bundle savedInstanceState, Activity activity) {
    super(owner.executor, true);
    this.owner = owner;
    this.activity = activity;
    this.savedInstanceState = savedInstanceState;
    this.result = null;
  }

  public ActivityStateTask(ActivityLifecycleListener owner, Activity activity, BundleResultHolder result) {
    super(owner.executor, true);
    this.owner = owner;
    this.activity = activity;
    this.savedInstanceState = null;
    this.result = result;
  }

  @Override
  public void callService() throws RemoteException {
    ActivityEventService callback = owner.executor.service;
    // Throws NullPointerException when the executor has no service yet, before anything is sent.
    Objects.requireNonNull(callback, "null reference");
    // result is null only after the creation constructor, so it alone selects which service call
    // is made.
    if (result == null) {
      callback.onActivityCreated(ObjectWrapper.wrap(activity), savedInstanceState, timestamp);
    } else {
      callback.onActivitySaveInstanceState(ObjectWrapper.wrap(activity), result, timestamp);
    }
  }
}

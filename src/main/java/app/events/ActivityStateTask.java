package app.events;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;

import app.wrapper.ActivityHolder;
import com.google.android.gms.internal.measurement.k_2;
import com.google.android.gms.internal.measurement.t_2;

import java.util.Objects;

/**
 * When run, reports an activity's creation with its saved state, or asks the service for the
 * state to save into a BundleResultHolder: the constructor used tells which.
 */
public final class ActivityStateTask extends t_2 {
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
  public void a() throws RemoteException {
    k_2 callback = owner.executor.g;
    Objects.requireNonNull(callback, "null reference");
    if (result == null) {
      callback.onActivityCreated(new ActivityHolder<>(activity), savedInstanceState, p);
    } else {
      callback.onActivitySaveInstanceState(new ActivityHolder<>(activity), result, p);
    }
  }
}

// Stand-in for a Google Play services measurement internal (the measurement service's interface
// that takes an activity's lifecycle callbacks, each with the time the callback happened).
// No published library holds this name.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

import app.events.BundleResultHolder;
import app.wrapper.ActivityHolder;

public interface k_2 {
    void onActivityCreated(ActivityHolder<?> activity, Bundle savedInstanceState, long timestamp) throws RemoteException;

    void onActivityStarted(ActivityHolder<?> activity, long timestamp) throws RemoteException;

    void onActivityResumed(ActivityHolder<?> activity, long timestamp) throws RemoteException;

    void onActivityPaused(ActivityHolder<?> activity, long timestamp) throws RemoteException;

    void onActivityStopped(ActivityHolder<?> activity, long timestamp) throws RemoteException;

    void onActivityDestroyed(ActivityHolder<?> activity, long timestamp) throws RemoteException;

    /** The service hands the state to save to result. */
    void onActivitySaveInstanceState(ActivityHolder<?> activity, BundleResultHolder result, long timestamp) throws RemoteException;
}

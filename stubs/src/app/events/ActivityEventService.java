// Stand-in for a Google Play services measurement internal (the measurement service's interface
// that takes an activity's lifecycle callbacks, each with the time the callback happened).
// Published under no usable name, so named here after its use.
package app.events;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface ActivityEventService {
    void onActivityCreated(IObjectWrapper activity, Bundle savedInstanceState, long timestamp) throws RemoteException;

    void onActivityStarted(IObjectWrapper activity, long timestamp) throws RemoteException;

    void onActivityResumed(IObjectWrapper activity, long timestamp) throws RemoteException;

    void onActivityPaused(IObjectWrapper activity, long timestamp) throws RemoteException;

    void onActivityStopped(IObjectWrapper activity, long timestamp) throws RemoteException;

    void onActivityDestroyed(IObjectWrapper activity, long timestamp) throws RemoteException;

    /** The service hands the state to save to result. */
    void onActivitySaveInstanceState(IObjectWrapper activity, BundleResultHolder result, long timestamp) throws RemoteException;
}

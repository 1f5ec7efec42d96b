// Stand-in for a Google Play services measurement internal (a task run on the measurement
// executor: timestamp is the time it was made, callService() does the call). Published under no usable
// name, so named here after its use.
package app.events;

import android.os.RemoteException;

public abstract class MeasurementTask implements Runnable {
    public final long timestamp;

    /** The callers pass their executor and a flag; this stand-in needs neither. */
    protected MeasurementTask(EventExecutor executor, boolean flag) {
        this.timestamp = System.currentTimeMillis();
    }

    public abstract void callService() throws RemoteException;

    @Override
    public void run() {
        try {
            callService();
        } catch (RemoteException e) {
            throw new IllegalStateException("measurement service call failed", e);
        }
    }
}

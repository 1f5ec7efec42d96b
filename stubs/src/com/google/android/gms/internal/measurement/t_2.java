// Stand-in for a Google Play services measurement internal (a task run on the measurement
// executor: p is the time it was made, a() does the call). No published library holds this name.
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

import app.events.EventExecutor;

public abstract class t_2 implements Runnable {
    public final long p;

    /** The callers pass their executor and a flag; this stand-in needs neither. */
    protected t_2(EventExecutor executor, boolean flag) {
        this.p = System.currentTimeMillis();
    }

    public abstract void a() throws RemoteException;

    @Override
    public void run() {
        try {
            a();
        } catch (RemoteException e) {
            throw new IllegalStateException("measurement service call failed", e);
        }
    }
}

// Stand-in for outside code: the binder stub base of a cast-framework session-listener wrapper (a name in
// no published library). A plain local Binder.
package com.google.android.gms.cast.framework;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public class q_2 extends Binder implements IInterface {
    @Override
    public IBinder asBinder() {
        return this;
    }
}

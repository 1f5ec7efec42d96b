// Stand-in for outside code: an ads SDK remote call (a name in no published library).
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface kb_2 {
    void c() throws RemoteException;
}

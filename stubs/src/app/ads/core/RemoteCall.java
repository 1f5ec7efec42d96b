// Stand-in for outside code: an ads SDK remote call (published under no usable name, so named here
// after its use).
package app.ads.core;

import android.os.RemoteException;

public interface RemoteCall {
    void call() throws RemoteException;
}

// Stand-in for outside code: the binder stub base of a cast-framework session provider (published
// under no usable name, so named here after its use). A plain local Binder.
package cast.framework.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public class SessionProviderBinder extends Binder implements IInterface {
    @Override
    public IBinder asBinder() {
        return this;
    }
}

// Stand-in for a Google Play services measurement internal (the base of an event handler the
// measurement service calls with each logged event). No published library holds this name.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public abstract class p_2 {
    /** An id that tells handlers apart. */
    public abstract int g();

    /** Called with an event's origin, name, parameters and time. */
    public abstract void s1(String origin, String name, Bundle params, long timestamp);
}

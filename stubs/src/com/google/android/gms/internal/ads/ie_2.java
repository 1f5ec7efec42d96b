// Stand-in for outside code: an ads SDK loader that reports its failures to a listener (a name in no
// published library).
package com.google.android.gms.internal.ads;

import app.ads.core.AdFailureListener;

public final class ie_2 {
    public final AdFailureListener d_4;

    public ie_2(AdFailureListener listener) {
        this.d_4 = listener;
    }
}

// Stand-in for outside code: an ads SDK container (a name in no published library): r is the container,
// u the placeholder view put in it.
package com.google.android.gms.internal.ads;

import android.view.View;
import android.view.ViewGroup;

public final class eb_2 {
    public final ViewGroup r;
    public View u;

    public eb_2(ViewGroup container) {
        this.r = container;
    }
}

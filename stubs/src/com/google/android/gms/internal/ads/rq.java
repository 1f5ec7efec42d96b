// Stand-in for outside code: the ads SDK's app-foreground tracker (a name in no published library): under
// lock q, r tells the app is in the foreground, s that it may leave it, t are the listeners.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

import app.ads.core.ForegroundListener;

public final class rq {
    public final Object q = new Object();
    public final List<ForegroundListener> t = new ArrayList<>();
    public boolean r;
    public boolean s;
}

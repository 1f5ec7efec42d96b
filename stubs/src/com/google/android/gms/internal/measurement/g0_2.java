// Stand-in for a Google Play services measurement internal (an event parameter message, built by app.events.EventParamBuilder).
// No published library holds this name.
package com.google.android.gms.internal.measurement;

public final class g0_2 extends h1_2<g0_2, app.events.EventParamBuilder> {
    private static final g0_2 DEFAULT = register(g0_2.class, new g0_2());

    private g0_2() {
    }

    public static g0_2 defaultInstance() {
        return DEFAULT;
    }
}

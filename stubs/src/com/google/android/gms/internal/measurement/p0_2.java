// Stand-in for a Google Play services measurement internal (an event item message, built by app.events.EventItemBuilder).
// No published library holds this name.
package com.google.android.gms.internal.measurement;

public final class p0_2 extends h1_2<p0_2, app.events.EventItemBuilder> {
    private static final p0_2 DEFAULT = register(p0_2.class, new p0_2());

    private p0_2() {
    }

    public static p0_2 defaultInstance() {
        return DEFAULT;
    }
}

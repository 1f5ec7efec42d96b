// Stand-in for a Google Play services measurement internal (the measurement parameters message, built by app.events.ParamsBuilder).
// No published library holds this name.
package com.google.android.gms.internal.measurement;

public final class m0_2 extends h1_2<m0_2, app.events.ParamsBuilder> {
    private static final m0_2 DEFAULT = register(m0_2.class, new m0_2());

    private m0_2() {
    }

    public static m0_2 s() {
        return DEFAULT;
    }
}

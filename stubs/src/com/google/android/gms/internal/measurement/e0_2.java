// Stand-in for a Google Play services measurement internal (a message the event bundle
// takes in a list of parameter sets).
// No published library holds this name.
package com.google.android.gms.internal.measurement;

public final class e0_2 extends h1_2<e0_2, Void> {
    static {
        register(e0_2.class, new e0_2());
    }

    private e0_2() {
    }
}

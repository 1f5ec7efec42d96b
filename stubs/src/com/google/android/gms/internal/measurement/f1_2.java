// Stand-in for a Google Play services measurement internal (the protobuf extension field set).
// No published library holds this name.
package com.google.android.gms.internal.measurement;

public final class f1_2 {
    /** The number of fields of the empty set. */
    public static final int d = 0;
}

// Stand-in for a Google Play services measurement internal (the lite protobuf message type).
// No published library holds this name.
package com.google.android.gms.internal.measurement;

public interface z0_2 {
}

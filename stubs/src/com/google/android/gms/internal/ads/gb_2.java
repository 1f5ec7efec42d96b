// Stand-in for outside code: the ads SDK's layout helper an overlay manager is built with (a name in no
// published library). Nothing is called on it.
package com.google.android.gms.internal.ads;

public final class gb_2 {
}

// Stand-in for a Google Mobile Ads internal (here only the type of a constructor argument that
// app.ads.core.MessageBuilder ignores). No published library holds this name.
package com.google.android.gms.internal.ads;

public final class d9_2 {
}

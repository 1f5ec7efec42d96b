// Stand-in for a Google Mobile Ads internal (the message app.ads.core.MessageBuilder builds; w() is
// its default instance). No published library holds this name.
package com.google.android.gms.internal.ads;

public final class hn {
    private static final hn DEFAULT = new hn();

    private hn() {
    }

    public static hn w() {
        return DEFAULT;
    }
}

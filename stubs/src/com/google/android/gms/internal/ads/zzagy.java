// Stand-in for outside code: the ads SDK's ad session token (not on the class path here).
package com.google.android.gms.internal.ads;

public final class zzagy {
    public final String value;

    public zzagy(String value) {
        this.value = value;
    }
}

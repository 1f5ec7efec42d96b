package app.ads.core;

import com.google.android.gms.internal.ads.zzagy;

/**
 * An ad session and its token.
 */
public final class AdSession {
    public final zzagy token;

    public AdSession(zzagy token) {
        this.token = token;
    }
}

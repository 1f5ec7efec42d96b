package app.ads.core;

/**
 * An ad session and its token.
 */
public final class AdSession {
    public final AdSessionToken token;

    public AdSession(AdSessionToken token) {
        this.token = token;
    }
}

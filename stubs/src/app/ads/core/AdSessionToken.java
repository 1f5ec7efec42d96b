// Stand-in for outside code: the ads SDK's ad session token
// (not on the class path here, so named here after its use).
package app.ads.core;

public final class AdSessionToken {
    public final String value;

    public AdSessionToken(String value) {
        this.value = value;
    }
}

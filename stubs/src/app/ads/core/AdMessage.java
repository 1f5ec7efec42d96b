// Stand-in for a Google Mobile Ads internal (the message app.ads.core.MessageBuilder builds;
// defaultInstance() is its default instance). Published under no usable name, so named here after its use.
package app.ads.core;

public final class AdMessage {
    private static final AdMessage DEFAULT = new AdMessage();

    private AdMessage() {
    }

    public static AdMessage defaultInstance() {
        return DEFAULT;
    }
}

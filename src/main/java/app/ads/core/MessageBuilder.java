package app.ads.core;

/**
 * Both constructors start from hn.w(). The d9_2 argument is ignored.
 */
public final class MessageBuilder extends com.google.android.gms.internal.ads.lm<com.google.android.gms.internal.ads.hn, MessageBuilder> {
    public MessageBuilder(com.google.android.gms.internal.ads.d9_2 ignored) {
        super(com.google.android.gms.internal.ads.hn.w());
    }

    public MessageBuilder() {
        super(com.google.android.gms.internal.ads.hn.w());
    }
}

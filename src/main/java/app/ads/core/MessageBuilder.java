package app.ads.core;

/**
 * Both constructors start from AdMessage.defaultInstance(). The AdLoadError argument is ignored.
 */
public final class MessageBuilder extends LiteMessageBuilder<AdMessage, MessageBuilder> {
    public MessageBuilder(AdLoadError ignored) {
        super(AdMessage.defaultInstance());
    }

    public MessageBuilder() {
        super(AdMessage.defaultInstance());
    }
}

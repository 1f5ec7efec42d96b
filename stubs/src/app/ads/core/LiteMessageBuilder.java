// Stand-in for a Google Mobile Ads internal (the lite protobuf message builder that
// app.ads.core.MessageBuilder extends: it starts from the message given).
// Published under no usable name, so named here after its use.
package app.ads.core;

public abstract class LiteMessageBuilder<M, B extends LiteMessageBuilder<M, B>> {
    public final M message;

    protected LiteMessageBuilder(M message) {
        this.message = message;
    }
}

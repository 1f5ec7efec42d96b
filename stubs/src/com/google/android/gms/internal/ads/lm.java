// Stand-in for a Google Mobile Ads internal (the lite protobuf message builder that
// app.ads.core.MessageBuilder extends: it starts from the message given).
// No published library holds this name.
package com.google.android.gms.internal.ads;

public abstract class lm<M, B extends lm<M, B>> {
    public final M message;

    protected lm(M message) {
        this.message = message;
    }
}

// Stand-in for a Google Play services measurement internal (the lite protobuf message builder:
// p is the message being built, q is set once it has been built so that the next change works on a
// copy, p() makes that copy and n() builds). Published under no usable name, so named
// here after its use.
package app.events;

public abstract class LiteMessageBuilder<M extends GeneratedLiteMessage<M, B>, B extends LiteMessageBuilder<M, B>> {
    public final M o;
    public M p;
    public boolean q;

    protected LiteMessageBuilder(M defaultInstance) {
        this.o = defaultInstance;
        this.p = defaultInstance.copy();
    }

    /** Replaces the message being built by a copy, leaving messages already built unchanged. */
    public void p() {
        p = p.copy();
    }

    /** Builds: returns the message, and marks it so that a later change copies it first. */
    public M n() {
        q = true;
        return p;
    }
}

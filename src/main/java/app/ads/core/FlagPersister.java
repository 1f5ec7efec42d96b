package app.ads.core;

/**
 * Persists the flags through its writer.
 */
public final class FlagPersister {
    public final FlagWriter flagWriter;

    public FlagPersister(FlagWriter flagWriter) {
        this.flagWriter = flagWriter;
    }
}

package app.ads.core;

/**
 * Persists the flags; the result is the pending write (a ListenableFuture) or null.
 */
public interface FlagWriter {
    Object persist();
}

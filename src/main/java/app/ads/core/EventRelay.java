package app.ads.core;

/**
 * Passes pending events on.
 */
public interface EventRelay {
    void relay();
}

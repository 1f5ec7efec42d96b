package app.ads.core;

/**
 * Handles a map of values.
 */
public interface MapHandler {
    void handle(java.util.Map<?, ?> values);
}

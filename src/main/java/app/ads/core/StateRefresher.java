package app.ads.core;

/**
 * Refreshes a state from its source.
 */
public interface StateRefresher {
    void refresh();
}

package app.ads.core;

/**
 * Work waiting to be processed.
 */
public interface PendingWork {
    void process();
}

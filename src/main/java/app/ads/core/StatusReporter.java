package app.ads.core;

/**
 * Reports the current status.
 */
public interface StatusReporter {
    void report();
}

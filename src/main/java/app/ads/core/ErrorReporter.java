package app.ads.core;

/**
 * Reports an error by code.
 */
public interface ErrorReporter {
    void report(int code, long duration, Exception e);
}

package app.ads.core;

/**
 * Holds a state code.
 */
public interface StateHolder {
    void setState(int state);
}

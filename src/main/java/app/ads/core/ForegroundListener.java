package app.ads.core;

/**
 * Told when the app enters or leaves the foreground.
 */
public interface ForegroundListener {
    void onForegroundChanged(boolean foreground);
}

package app.ads.core;

/**
 * Gives the ad view, or null when there is none.
 */
public interface ViewProvider {
    android.view.View getView();
}

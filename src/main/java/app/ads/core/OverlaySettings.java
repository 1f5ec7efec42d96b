package app.ads.core;

/**
 * The overlay setting; value is whether the overlay is switched on.
 */
public final class OverlaySettings {
    public final Object value;

    public OverlaySettings(Object value) {
        this.value = value;
    }
}

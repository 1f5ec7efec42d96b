package app.ads.core;

/**
 * Receives map payloads and hands them to its handler.
 */
public final class MapReceiver {
    public final MapHandler handler;

    public MapReceiver(MapHandler handler) {
        this.handler = handler;
    }
}

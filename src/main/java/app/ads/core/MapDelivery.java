package app.ads.core;

import java.util.Map;

/**
 * A map payload on its way to a receiver.
 */
public final class MapDelivery {
    public final MapReceiver receiver;
    public final Map<?, ?> payload;

    public MapDelivery(MapReceiver receiver, Map<?, ?> payload) {
        this.receiver = receiver;
        this.payload = payload;
    }
}

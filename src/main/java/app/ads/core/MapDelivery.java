package app.ads.core;

/**
 * A map payload on its way to a receiver (a MapReceiver).
 */
public final class MapDelivery {
    public final Object receiver;
    public final Object payload;

    public MapDelivery(Object receiver, Object payload) {
        this.receiver = receiver;
        this.payload = payload;
    }
}

package app.ads.core;

/**
 * Holds a service (a ce_2).
 */
public final class ServiceHolder {
    public final Object service;

    public ServiceHolder(Object service) {
        this.service = service;
    }
}

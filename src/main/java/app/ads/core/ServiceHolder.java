/*
 * Wraps one AdService in a final field set at construction.
 */
package app.ads.core;

/**
 * Holds a service.
 */
public final class ServiceHolder {
    public final AdService service;

    public ServiceHolder(AdService service) {
        this.service = service;
    }
}

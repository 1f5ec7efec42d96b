package app.ads.core;

/**
 * Holds a service.
 */
public final class ServiceHolder {
    public final com.google.android.gms.internal.ads.ce_2 service;

    public ServiceHolder(com.google.android.gms.internal.ads.ce_2 service) {
        this.service = service;
    }
}

package measurement;

/**
 * The campaign referrer cached in the preferences: its URL and the time it was stored (0: none). The
 * cache holds for cacheMillis.
 */
public final class CampaignReferrer {
    public final MeasurementService service;
    public final long cacheMillis;

    public CampaignReferrer(MeasurementService service, long cacheMillis) {
        this.service = service;
        this.cacheMillis = cacheMillis;
    }

    public boolean hasReferrer() {
        return service.preferences().referrerTime.get() > 0;
    }

    public boolean isCacheExpired() {
        return service.clock().currentTimeMillis() - service.preferences().referrerTime.get() > cacheMillis;
    }
}

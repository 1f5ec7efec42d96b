package measurement;

/**
 * Runs the measurement jobs; its campaign referrer is logged on the worker thread.
 */
public final class MeasurementController {
    public final CampaignReferrer campaignReferrer;

    public MeasurementController(CampaignReferrer campaignReferrer) {
        this.campaignReferrer = campaignReferrer;
    }
}

package castsession;

import com.google.android.gms.internal.cast.zzhb;

/**
 * Where cast analytics events go, each with its event type.
 */
public interface CastAnalytics {
    void send(AnalyticsEvent event, zzhb type);
}

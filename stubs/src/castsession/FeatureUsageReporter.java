// Stand-in for outside code: the cast feature usage reporter (published under no usable name, so named
// here after its use). g holds the features used, h those of the last report, f the last report time
// (0: none yet); timestamps are kept in b, and reports are sent with analytics.
package castsession;

import android.content.SharedPreferences;

import com.google.android.gms.internal.cast.zzjg;

import java.util.HashSet;
import java.util.Set;

import castlogging.CastLogger;

public final class FeatureUsageReporter {
    public static final CastLogger logger = new CastLogger("FeatureUsageAnalytics");
    public static String appId;

    public final CastAnalytics analytics;
    public final SharedPreferences b;
    public final String c;
    public long f;
    public Set<zzjg> g = new HashSet<>();
    public Set<zzjg> h = new HashSet<>();

    public FeatureUsageReporter(CastAnalytics analytics, SharedPreferences preferences, String instanceId) {
        this.analytics = analytics;
        this.b = preferences;
        this.c = instanceId;
        this.f = preferences.getLong("feature_usage_last_report_time", 0L);
    }

    public static String key(String prefix, String featureId) {
        return prefix + featureId;
    }

    /** The key of a used feature's timestamp. */
    public String c(String featureId) {
        return key("feature_usage_timestamp_detected_feature_", featureId);
    }
}

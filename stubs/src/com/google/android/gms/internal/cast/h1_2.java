// Stand-in for outside code: the cast feature usage reporter (a name in no published library). g holds
// the features used, h those of the last report, f the last report time (0: none yet); timestamps are
// kept in b.
package com.google.android.gms.internal.cast;

import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

import castlogging.CastLogger;
import castsession.CastAnalytics;

public final class h1_2 {
    public static final CastLogger i = new CastLogger("FeatureUsageAnalytics");
    public static String j;

    public final CastAnalytics a;
    public final SharedPreferences b;
    public final String c;
    public long f;
    public Set<zzjg> g = new HashSet<>();
    public Set<zzjg> h = new HashSet<>();

    public h1_2(CastAnalytics analytics, SharedPreferences preferences, String instanceId) {
        this.a = analytics;
        this.b = preferences;
        this.c = instanceId;
        this.f = preferences.getLong("feature_usage_last_report_time", 0L);
    }

    public static String b(String prefix, String featureId) {
        return prefix + featureId;
    }

    /** The key of a used feature's timestamp. */
    public String c(String featureId) {
        return b("feature_usage_timestamp_detected_feature_", featureId);
    }
}

// Stand-in for outside code: the cast analytics header message (published under no usable name, so named
// here after its use): 1 = application id, 2 = instance id.
package castsession;

import com.google.android.gms.internal.cast.zzkp;

import java.io.IOException;

public final class AnalyticsHeader extends AnalyticsMessage {
    public String appId;
    public String instanceId;

    public static AnalyticsMessage.Builder newBuilder() {
        return new AnalyticsMessage.Builder(new AnalyticsHeader());
    }

    public static void setAppId(AnalyticsHeader message, String appId) {
        message.appId = appId;
    }

    public static void setInstanceId(AnalyticsHeader message, String instanceId) {
        message.instanceId = instanceId;
    }

    @Override
    public int serializedSize() {
        return (appId == null ? 0 : zzkp.zzc(1, appId)) + (instanceId == null ? 0 : zzkp.zzc(2, instanceId));
    }

    @Override
    public void writeTo(zzkp output) throws IOException {
        if (appId != null) {
            output.zzb(1, appId);
        }
        if (instanceId != null) {
            output.zzb(2, instanceId);
        }
    }

    @Override
    protected AnalyticsMessage copy() {
        AnalyticsHeader copy = new AnalyticsHeader();
        copy.appId = appId;
        copy.instanceId = instanceId;
        return copy;
    }
}

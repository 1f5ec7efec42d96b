// Stand-in for outside code: the cast analytics event message (published under no usable name, so named
// here after its use): 1 = API usage report (ApiUsageReport), 2 = session id.
package castsession;

import com.google.android.gms.internal.cast.zzkp;

import java.io.IOException;

public final class AnalyticsEvent extends AnalyticsMessage {
    public ApiUsageReport report;
    public String sessionId;

    public static AnalyticsMessage.Builder newBuilder() {
        return new AnalyticsMessage.Builder(new AnalyticsEvent());
    }

    public static void setReport(AnalyticsEvent message, ApiUsageReport report) {
        message.report = report;
    }

    @Override
    public int serializedSize() {
        return (report == null ? 0 : nestedSize(1, report)) + (sessionId == null ? 0 : zzkp.zzc(2, sessionId));
    }

    @Override
    public void writeTo(zzkp output) throws IOException {
        if (report != null) {
            writeNested(output, 1, report);
        }
        if (sessionId != null) {
            output.zzb(2, sessionId);
        }
    }

    @Override
    protected AnalyticsMessage copy() {
        AnalyticsEvent copy = new AnalyticsEvent();
        copy.report = report;
        copy.sessionId = sessionId;
        return copy;
    }
}

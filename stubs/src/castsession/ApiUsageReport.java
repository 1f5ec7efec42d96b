// Stand-in for outside code: the cast API usage report message (published under no usable name, so
// named here after its use): 1 = used features (repeated zzjg numbers), 2 = header (AnalyticsHeader).
package castsession;

import com.google.android.gms.internal.cast.zzjg;
import com.google.android.gms.internal.cast.zzkp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ApiUsageReport extends AnalyticsMessage {
    public final List<zzjg> features = new ArrayList<>();
    public AnalyticsHeader header;

    public static AnalyticsMessage.Builder newBuilder() {
        return new AnalyticsMessage.Builder(new ApiUsageReport());
    }

    public static void addAllFeatures(ApiUsageReport message, Iterable<?> features) {
        for (Object feature : features) {
            message.features.add((zzjg) feature);
        }
    }

    public static void setHeader(ApiUsageReport message, AnalyticsHeader header) {
        message.header = header;
    }

    @Override
    public int serializedSize() {
        int size = header == null ? 0 : nestedSize(2, header);
        for (zzjg feature : features) {
            size += zzkp.zzi(1, feature.zzfw());
        }
        return size;
    }

    @Override
    public void writeTo(zzkp output) throws IOException {
        for (zzjg feature : features) {
            output.zze(1, feature.zzfw());
        }
        if (header != null) {
            writeNested(output, 2, header);
        }
    }

    @Override
    protected AnalyticsMessage copy() {
        ApiUsageReport copy = new ApiUsageReport();
        copy.features.addAll(features);
        copy.header = header;
        return copy;
    }
}

// Stand-in for outside code: the cast API usage report message (a name in no published library):
// 1 = used features (repeated zzjg numbers), 2 = header (d0_2).
package com.google.android.gms.internal.cast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class a0_2 extends g1_2 {
    public final List<zzjg> features = new ArrayList<>();
    public d0_2 header;

    public static g1_2.a_2 p() {
        return new g1_2.a_2(new a0_2());
    }

    public static void o(a0_2 message, Iterable<?> features) {
        for (Object feature : features) {
            message.features.add((zzjg) feature);
        }
    }

    public static void n(a0_2 message, d0_2 header) {
        message.header = header;
    }

    @Override
    public int c() {
        int size = header == null ? 0 : nestedSize(2, header);
        for (zzjg feature : features) {
            size += zzkp.zzi(1, feature.zzfw());
        }
        return size;
    }

    @Override
    public void f(zzkp output) throws IOException {
        for (zzjg feature : features) {
            output.zze(1, feature.zzfw());
        }
        if (header != null) {
            writeNested(output, 2, header);
        }
    }

    @Override
    protected g1_2 copy() {
        a0_2 copy = new a0_2();
        copy.features.addAll(features);
        copy.header = header;
        return copy;
    }
}

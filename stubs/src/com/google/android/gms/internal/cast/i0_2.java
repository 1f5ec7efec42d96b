// Stand-in for outside code: the cast analytics event message (a name in no published library):
// 1 = API usage report (a0_2), 2 = session id.
package com.google.android.gms.internal.cast;

import java.io.IOException;

public final class i0_2 extends g1_2 {
    public a0_2 report;
    public String sessionId;

    public static g1_2.a_2 v() {
        return new g1_2.a_2(new i0_2());
    }

    public static void q(i0_2 message, a0_2 report) {
        message.report = report;
    }

    @Override
    public int c() {
        return (report == null ? 0 : nestedSize(1, report)) + (sessionId == null ? 0 : zzkp.zzc(2, sessionId));
    }

    @Override
    public void f(zzkp output) throws IOException {
        if (report != null) {
            writeNested(output, 1, report);
        }
        if (sessionId != null) {
            output.zzb(2, sessionId);
        }
    }

    @Override
    protected g1_2 copy() {
        i0_2 copy = new i0_2();
        copy.report = report;
        copy.sessionId = sessionId;
        return copy;
    }
}

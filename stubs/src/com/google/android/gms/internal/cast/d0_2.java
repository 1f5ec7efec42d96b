// Stand-in for outside code: the cast analytics header message (a name in no published library):
// 1 = application id, 2 = instance id.
package com.google.android.gms.internal.cast;

import java.io.IOException;

public final class d0_2 extends g1_2 {
    public String appId;
    public String instanceId;

    public static g1_2.a_2 p() {
        return new g1_2.a_2(new d0_2());
    }

    public static void o(d0_2 message, String appId) {
        message.appId = appId;
    }

    public static void n(d0_2 message, String instanceId) {
        message.instanceId = instanceId;
    }

    @Override
    public int c() {
        return (appId == null ? 0 : zzkp.zzc(1, appId)) + (instanceId == null ? 0 : zzkp.zzc(2, instanceId));
    }

    @Override
    public void f(zzkp output) throws IOException {
        if (appId != null) {
            output.zzb(1, appId);
        }
        if (instanceId != null) {
            output.zzb(2, instanceId);
        }
    }

    @Override
    protected g1_2 copy() {
        d0_2 copy = new d0_2();
        copy.appId = appId;
        copy.instanceId = instanceId;
        return copy;
    }
}

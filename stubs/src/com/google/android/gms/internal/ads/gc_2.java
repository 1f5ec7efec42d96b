// Stand-in for outside code: the ads SDK's inspector info (a name in no published library): f the SDK
// version, d_4 the adapters, h the network extras valid until i (seconds), e the app info, f() the slots.
package com.google.android.gms.internal.ads;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

public final class gc_2 {
    public final String f;
    public final JsonSource d_4;
    public final JsonSource e;
    public final List<Object> slots = new ArrayList<>();
    public String h;
    public long i;

    public gc_2(String sdkVersion, JsonSource adapters, JsonSource appInfo) {
        this.f = sdkVersion;
        this.d_4 = adapters;
        this.e = appInfo;
    }

    public JSONArray f() {
        return new JSONArray(slots);
    }
}

// Stand-in for outside code: the ads SDK's inspector info (published under no usable name, so named here
// after its use): the SDK version, the adapters, the network extras valid until extrasExpiry (seconds),
// the app info, and adSlots() the slots.
package app.ads.core;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

public final class InspectorInfo {
    public final String sdkVersion;
    public final JsonSource adapters;
    public final JsonSource appInfo;
    public final List<Object> slots = new ArrayList<>();
    public String networkExtras;
    public long extrasExpiry;

    public InspectorInfo(String sdkVersion, JsonSource adapters, JsonSource appInfo) {
        this.sdkVersion = sdkVersion;
        this.adapters = adapters;
        this.appInfo = appInfo;
    }

    public JSONArray adSlots() {
        return new JSONArray(slots);
    }
}

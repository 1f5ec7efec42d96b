// Stand-in for outside code: the ads SDK's settings holder (a name in no published library): o().e is the
// client-side settings JSON.
package com.google.android.gms.ads.internal.util;

public final class n_2 {
    private final Settings settings;

    public n_2(String json) {
        this.settings = new Settings(json);
    }

    public Settings o() {
        return settings;
    }

    public static final class Settings {
        public final String e;

        Settings(String json) {
            this.e = json;
        }
    }
}

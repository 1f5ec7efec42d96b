// Stand-in for outside code: the ads SDK's settings holder (published under no usable name, so named here
// after its use): clientSettings().json is the client-side settings JSON.
package services;

public final class AdSettings {
    private final Settings settings;

    public AdSettings(String json) {
        this.settings = new Settings(json);
    }

    public Settings clientSettings() {
        return settings;
    }

    public static final class Settings {
        public final String json;

        Settings(String json) {
            this.json = json;
        }
    }
}

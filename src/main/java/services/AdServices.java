/*
 * Holds a clock and a settings provider as public fields. The static instance uses the default
 * clock and a provider that builds a new AdSettings from an empty JSON object on every get.
 */
package services;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

/**
 * The shared ad services: the clock and the settings (an AdSettings).
 */
public final class AdServices {
    public static AdServices instance = new AdServices(DefaultClock.getInstance(), () -> new AdSettings("{}"));

    public final Clock clock;
    public final SettingsProvider settingsProvider;

    public AdServices(Clock clock, SettingsProvider settingsProvider) {
        this.clock = clock;
        this.settingsProvider = settingsProvider;
    }

    public interface SettingsProvider {
        AdSettings get();
    }
}

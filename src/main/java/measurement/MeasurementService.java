/*
 * Bundles what the measurement tasks use and wraps the raw SharedPreferences in typed settings.
 * The constructor builds the scheduler around the given worker looper and the settings around the
 * given preferences; the logger is created here, while the event sink and the clock come from the
 * caller. Callers reach each part through its accessor. The setting objects read and write the
 * preferences on every call, so there is no cached copy to keep in step with the stored values.
 */
package measurement;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.util.Clock;

/**
 * What the measurement jobs use: the worker thread, the preferences, the event log, the logger and the
 * clock.
 */
public final class MeasurementService {
    private final Scheduler scheduler;
    private final Preferences preferences;
    private final Events events;
    private final Logger logger = new Logger();
    private final Clock clock;

    public MeasurementService(Looper worker, SharedPreferences preferences, Events events, Clock clock) {
        this.scheduler = new Scheduler(worker);
        this.preferences = new Preferences(preferences);
        this.events = events;
        this.clock = clock;
    }

    public Scheduler scheduler() {
        return scheduler;
    }

    public Preferences preferences() {
        return preferences;
    }

    public Events events() {
        return events;
    }

    public Logger logger() {
        return logger;
    }

    public Clock clock() {
        return clock;
    }

    public static final class Scheduler {
        private final Looper worker;

        Scheduler(Looper worker) {
            this.worker = worker;
        }

        public void checkOnWorkerThread() {
            // Compares looper identity, so a call from any thread whose current looper is not the
            // worker looper throws.
            if (Looper.myLooper() != worker) {
                throw new IllegalStateException("Call expected from worker thread");
            }
        }
    }

    public static final class Preferences {
        public final StringSetting referrerUrl;
        public final LongSetting referrerTime;

        Preferences(SharedPreferences preferences) {
            // Each setting wraps one fixed key. CampaignReferrer reads referrerTime to decide
            // whether a referrer is stored and whether its cache has expired.
            this.referrerUrl = new StringSetting(preferences, "referrer_url");
            this.referrerTime = new LongSetting(preferences, "referrer_time");
        }
    }

    public static final class StringSetting {
        private final SharedPreferences preferences;
        private final String key;

        StringSetting(SharedPreferences preferences, String key) {
            this.preferences = preferences;
            this.key = key;
        }

        public String get() {
            // Returns null when the key has never been set, so callers must handle a missing URL.
            return preferences.getString(key, null);
        }

        public void set(String value) {
            preferences.edit().putString(key, value).apply();
        }
    }

    public static final class LongSetting {
        private final SharedPreferences preferences;
        private final String key;

        LongSetting(SharedPreferences preferences, String key) {
            this.preferences = preferences;
            this.key = key;
        }

        public long get() {
            // A missing key reads as 0, which CampaignReferrer's hasReferrer treats as no referrer
            // stored.
            return preferences.getLong(key, 0L);
        }

        public void set(long value) {
            // apply updates the in-memory preferences at once and writes to disk later, so a get
            // right after this sees the new value.
            preferences.edit().putLong(key, value).apply();
        }
    }

    /** The event log: logEvent(origin, name, params). */
    public interface Events {
        void logEvent(String origin, String name, Bundle params);
    }

    public static final class Logger {
        public final Channel warning = new Channel(Log.WARN);
    }

    public static final class Channel {
        private final int level;

        Channel(int level) {
            this.level = level;
        }

        public void log(String message) {
            // Every message is written at the channel's fixed level under the tag "Measurement".
            Log.println(level, "Measurement", message);
        }
    }
}

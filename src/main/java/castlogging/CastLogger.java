package castlogging;

import android.util.Log;

import com.google.android.gms.cast.internal.Logger;

/**
 * The cast logger under its own names: the served cast Logger with a debug check by tag.
 */
public class CastLogger extends Logger {
    private final String tag;

    public CastLogger(String tag) {
        super(tag);
        this.tag = tag;
    }

    public boolean isDebugEnabled() {
        return Log.isLoggable(tag, Log.DEBUG);
    }

    public void debug(String message, Object... args) {
        d(message, args);
    }
}

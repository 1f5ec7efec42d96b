/*
 * Static helpers that write to the Android log under one fixed tag: a level check, a fixed warning
 * for a failed overlay, and error or warning entries with a throwable.
 */
package logging;

import android.util.Log;

/**
 * The ads log, under the tag "Ads".
 */
public final class AdLog {
    private static final String TAG = "Ads";

    public static boolean isLoggable(int level) {
        return Log.isLoggable(TAG, level);
    }

    public static void logFailure() {
        Log.w(TAG, "Could not show the overlay.");
    }

    public static void logError(String message, Throwable t) {
        Log.e(TAG, message, t);
    }

    public static void logException(String message, Throwable t) {
        Log.w(TAG, message, t);
    }
}

package app.core;

import android.text.TextUtils;

public class Checks {
    /** Throws IllegalArgumentException with the message when the value is null or empty. */
    public static void checkNotNullOrEmpty(String value, String message) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException(message);
        }
    }
}

/*
 * Joins two strings around a number, so ("Page ", 3, " of") gives "Page 3 of".
 */
package util.futures;

import androidx.annotation.NonNull;

public final class TextBuilders {
    public static StringBuilder appendAll(@NonNull String text, long value, @NonNull String text2) {
        return new StringBuilder().append(text).append(value).append(text2);
    }
}

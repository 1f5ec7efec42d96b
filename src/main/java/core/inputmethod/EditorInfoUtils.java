package core.inputmethod;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.inputmethod.EditorInfo;

public final class EditorInfoUtils {
    public static final String[] EMPTY_STRINGS = {};

    @Deprecated
    public EditorInfoUtils() {}

    /**
     * Returns whether the character at <code>charsUntilCursor</code> is a low surrogate (when
     * <code>charsAfterCursor</code> is 0) or a high surrogate (when it is 1). Returns false for any
     * other value of <code>charsAfterCursor</code>.
     */
    public static boolean isSurrogateAt(final CharSequence text, final int charsUntilCursor, final int charsAfterCursor) {
        switch (charsAfterCursor) {
            case 0:
                return Character.isLowSurrogate(text.charAt(charsUntilCursor));
            case 1:
                return Character.isHighSurrogate(text.charAt(charsUntilCursor));
            default:
                return false;
        }
    }

    /**
     * Stores a copy of the surrounding text together with the selection head and end in the
     * extras of <code>editorInfo</code>, creating the extras bundle if needed.
     *
     * @param editorInfo The EditorInfo in which to set the surrounding text.
     * @param text The surrounding text.
     * @param selectionHead The selection head.
     * @param selectionEnd The selection end.
     */
    public static void setSurroundingText(
            final EditorInfo editorInfo, final CharSequence text, final int selectionHead, final int selectionEnd) {
        if (editorInfo.extras == null) {
            editorInfo.extras = new Bundle();
        }
        CharSequence contentSurroundingText = text == null ? null : new SpannableStringBuilder(text);
        editorInfo.extras.putCharSequence(
                "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", contentSurroundingText);
        editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", selectionHead);
        editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", selectionEnd);
    }
}

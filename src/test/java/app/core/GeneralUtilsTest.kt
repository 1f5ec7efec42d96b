/*
 * Tests a set of small helpers under Robolectric: finding a view below a root, comparing
 * media-browse page extras, duration conversions, injecting a script into HTML, reading a
 * timestamp from a packet buffer, and surrogate checks plus surrounding-text extras on an
 * EditorInfo. Each test builds its own inputs, so the tests share only the application context.
 */
package app.core

import android.content.Context
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import app.util.ViewLookup
import com.google.android.exoplayer2.util.ParsableByteArray
import core.inputmethod.EditorInfoUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GeneralUtilsTest {

    /**
     * The application from RuntimeEnvironment is enough to construct the views, so no activity is
     * needed.
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun childLookupSearchesBelowTheChildrenOnly() {
        val root = FrameLayout(context).apply { id = 1 }
        val text = TextView(context).apply { id = 3 }
        root.addView(LinearLayout(context).apply { id = 2; addView(text) })
        // The id is found two levels down, through the LinearLayout, so the search goes past
        // direct children.
        assertSame(text, ViewLookup.findChildViewById(root, 3))
        // The root's own id is not matched; only views below it are searched.
        assertNull(ViewLookup.findChildViewById(root, 1))
        // A TextView has no children, so even its own id yields null.
        assertNull(ViewLookup.findChildViewById(text, 3))
    }

    @Test
    fun bundlesCompareByPageExtras() {
        val page = "android.media.browse.extra.PAGE"
        // A null bundle counts as equal to an empty one.
        assertTrue(GeneralUtils.bundlesPageEqual(null, Bundle()))
        // A page of -1 compares equal to a bundle without the page key, so -1 behaves like the
        // missing value.
        assertTrue(GeneralUtils.bundlesPageEqual(Bundle().apply { putInt(page, -1) }, Bundle()))
        assertFalse(GeneralUtils.bundlesPageEqual(null, Bundle().apply { putInt(page, 2) }))
        assertTrue(GeneralUtils.bundlesPageEqual(Bundle().apply { putInt(page, 2) }, Bundle().apply { putInt(page, 2) }))
    }

    @Test
    fun rawDurationValuesAndNanos() {
        // For 5 the odd form is 11 and the even form is 10, matching 2 * 5 + 1 and 2 * 5; 3
        // converts to 3,000,000.
        assertEquals(11L, GeneralUtils.toOddValue(5))
        assertEquals(10L, GeneralUtils.toEvenValue(5))
        assertEquals(3_000_000L, GeneralUtils.toMicros(3))
    }

    @Test
    fun scriptGoesIntoTheFirstTagOutsideComments() {
        val tag = "<script type=\"text/javascript\">x()</script>"
        // The tag goes right after the first opening head tag.
        assertEquals("<html><head>$tag<title>t</title></head></html>",
            GeneralUtils.injectScript("x()", "<html><head><title>t</title></head></html>"))
        // The head tag inside the HTML comment is skipped, and with no real head tag the script
        // follows the html tag.
        assertEquals("<!-- <head> --><html>$tag<body></body></html>",
            GeneralUtils.injectScript("x()", "<!-- <head> --><html><body></body></html>"))
        // Input with no tag at all gets the script prepended.
        assertEquals("${tag}plain", GeneralUtils.injectScript("x()", "plain"))
        // Empty input is rejected rather than turned into a bare script.
        assertThrows(IllegalArgumentException::class.java) { GeneralUtils.injectScript("x()", "") }
    }

    @Test
    fun pcrIsReadOnlyFromAMatchingPacketWithThePcrFlag() {
        // The helper writes the pid into the second and third bytes and the flags into the sixth,
        // so each case changes just one of the two conditions.
        fun packet(pid: Int, flags: Int) = ParsableByteArray(byteArrayOf(
            0x47, (pid shr 8).toByte(), pid.toByte(), 0x30, 7, flags.toByte(),
            0x12, 0x34, 0x56, 0x78, 0x80.toByte(), 0
        ))
        assertEquals(610839793L, GeneralUtils.readPcrTimestamp(packet(0x100, 0x10), 0, 0x100))
        // A different pid gives Long.MIN_VALUE + 1 instead of a timestamp.
        assertEquals(Long.MIN_VALUE + 1, GeneralUtils.readPcrTimestamp(packet(0x101, 0x10), 0, 0x100))
        // The same result comes back when the flag byte is zero, even though the pid matches.
        assertEquals(Long.MIN_VALUE + 1, GeneralUtils.readPcrTimestamp(packet(0x100, 0), 0, 0x100))
    }

    @Test
    fun surroundingTextAndSurrogates() {
        // "a" sits at index 0, and the two halves of a surrogate pair sit at indexes 1 and 2.
        val text = "a\uD83D\uDE00"
        assertTrue(EditorInfoUtils.isSurrogateAt(text, 1, 1))
        assertTrue(EditorInfoUtils.isSurrogateAt(text, 2, 0))
        assertFalse(EditorInfoUtils.isSurrogateAt(text, 0, 0))
        assertFalse(EditorInfoUtils.isSurrogateAt(text, 1, 2))
        val info = android.view.inputmethod.EditorInfo()
        // The text and selection are stored in the extras under the EditorInfoCompat keys, which
        // the next asserts read back directly.
        EditorInfoUtils.setSurroundingText(info, text, 1, 2)
        assertEquals(text, info.extras.getCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT").toString())
        assertEquals(2, info.extras.getInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END"))
    }
}

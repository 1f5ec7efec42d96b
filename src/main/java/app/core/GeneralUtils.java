package app.core;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.util.ParsableByteArray;

import kotlinx.coroutines.Job;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;

public class GeneralUtils {
    public static Object sharedHolder;

    /**
     * Compares the page and page size extras of two bundles.
     * A null bundle equals one that has neither extra set.
     */
    public static boolean bundlesPageEqual(Bundle a, Bundle b) {
        // The same instance, or two nulls, counts as equal without reading any extras.
        if (a == b) {
            return true;
        }
        if (null == a) {
            // A null bundle acts as one with both extras at the -1 default, so it equals a bundle
            // that sets neither.
            return b.getInt("android.media.browse.extra.PAGE", -1) == -1
                    && b.getInt("android.media.browse.extra.PAGE_SIZE", -1) == -1;
        }
        if (null == b) {
            return a.getInt("android.media.browse.extra.PAGE", -1) == -1
                    && a.getInt("android.media.browse.extra.PAGE_SIZE", -1) == -1;
        }

        // Missing extras read as -1, so a bundle that lacks an extra matches one holding -1
        // explicitly.
        return a.getInt("android.media.browse.extra.PAGE", -1) == b.getInt("android.media.browse.extra.PAGE", -1)
                && a.getInt("android.media.browse.extra.PAGE_SIZE", -1) == b.getInt("android.media.browse.extra.PAGE_SIZE", -1);
    }

    // Cancels the job of the given context, if it has one.
    public static void cancelJob(kotlin.coroutines.CoroutineContext context, CancellationException cancellationException, int mask, Object marker) {
        Job job = context.get(Job.Key);
        if (job != null) {
            job.cancel(null);
        }
    }

    public static final long toOddValue(long value) {
        // Doubling and then adding one always gives an odd result, e.g. 5 becomes 11. The top bit
        // of value is shifted out.
        long returnValue = (value << 1) + 1;
        Durations.checkRawValue(returnValue);
        return returnValue;
    }

    public static final long toEvenValue(long value) {
        // Doubling always gives an even result, e.g. 5 becomes 10. The top bit of value is shifted
        // out.
        long returnValue = value << 1;
        Durations.checkRawValue(returnValue);
        return returnValue;
    }

    public static final void ensureActive(kotlin.coroutines.CoroutineContext context) {
        Job job = context.get(Job.Key);
        // A context without a job never throws here.
        if (job != null && !job.isActive()) {
            throw job.getCancellationException();
        }
    }

    /**
     * Looks up the view with <code>idRes</code> below each child of <code>view</code>.
     * Returns null if <code>view</code> is not a <code>ViewGroup</code> or no child holds the id.
     */
    public static <T extends View> T findViewByIdRecursive(View view, int idRes) {
        if (!(view instanceof ViewGroup)) {
            return null;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        for (int i = 0, j = viewGroup.getChildCount(); i < j; i++) {
            // Only the children are searched, not view itself. The first child in index order that
            // holds the id wins.
            View target = viewGroup.getChildAt(i).findViewById(idRes);
            if (target != null) {
                return (T) target;
            }
        }
        return null;
    }

    /**
     * Wraps the script in a script tag and inserts it into the html.
     * The ranges of html comments are handed to the injector along with it.
     */
    public static String injectScript(String script, String html) {
        String contentsToInject = new StringBuilder()
                .append("<script type=\"text/javascript\">")
                .append(script)
                .append("</script>")
                .toString();
        Checks.checkNotNullOrEmpty(html, "HTML is null or empty");
        final ArrayList<int[]> blackList = new ArrayList<>();
        final int length = html.length();
        for (int i = 0; i < length; ) {
            i = html.indexOf("<!--", i);
            if (i >= 0) {
                // The stored end is the index of "-->" itself, and the scan resumes just past its
                // three characters.
                int j = html.indexOf("-->", i);
                if (j >= 0) {
                    blackList.add(new int[]{i, j});
                    i = j + 3;
                } else {
                    // An unclosed comment is treated as running to the end of the html.
                    blackList.add(new int[]{i, length});
                    i = length;
                }
            } else {
                i = length;
            }
        }
        // The zero-length array makes toArray allocate one of the exact size.
        final int[][] blackListArray = blackList.toArray(new int[0][2]);

        // This is only the initial capacity, with 16 spare characters; the builder still grows if
        // it needs more.
        int newContentLength =
                html.length()
                        + contentsToInject.length()
                        + 16
                ;
        StringBuilder newContent = new StringBuilder(newContentLength);

        // Each injector writes into newContent and reports whether it found its location.
        if (ScriptInjection.injectAfter(html, newContent, ScriptInjection.HEAD_START, contentsToInject, blackListArray)) {
        } else if (ScriptInjection.injectBefore(html, newContent, ScriptInjection.HEAD_END, contentsToInject, blackListArray)) {
        } else if (ScriptInjection.injectAfter(html, newContent, ScriptInjection.HTML_START, contentsToInject, blackListArray)) {
        } else if (ScriptInjection.injectBefore(html, newContent, ScriptInjection.BODY_START, contentsToInject, blackListArray)) {
        } else if (ScriptInjection.injectAfter(html, newContent, ScriptInjection.DOCTYPE, contentsToInject, blackListArray)) {
        } else if (ScriptInjection.injectBefore(html, newContent, ScriptInjection.BODY_END, contentsToInject, blackListArray)) {
        } else if (ScriptInjection.injectBefore(html, newContent, ScriptInjection.HTML_END, contentsToInject, blackListArray)) {
        } else {
            // no location found
            return Texts.concat(contentsToInject, html);
        }

        return newContent.toString();
    }

    /**
     * Reads the header of a TS packet and returns the first four bytes of the pcr field if present.
     * The pcr timestamp is 33 bits which is rounded down to 32 bits.
     *
     * @param data        A {@link ParsableByteArray} from which data should be read.
     * @param offset      The read offset, in bytes.
     * @param expectedPid The pid the packet has to carry.
     * @return The pcr field stored in the packet header or {@link C#TIME_UNSET} if there isn't one.
     */
    public static long readPcrTimestamp(ParsableByteArray data, int offset, int expectedPid) {
        data.setPosition(offset);
        if (data.bytesLeft() < 5) {
            return C.TIME_UNSET;
        }

        int tsPacketHeader = data.readInt();
        if ((0x800000 & tsPacketHeader) != 0 // transport error indicator
                || (((0x1fff00 & tsPacketHeader /* packet_pid */) >> 8) != expectedPid)
                || ((0x20 & tsPacketHeader /* adaptation_field_exists */) == 0)) {
            return C.TIME_UNSET;
        }

        // A length under 7 cannot hold the flags byte plus the 6 PCR bytes.
        if (data.readUnsignedByte() < 7 || data.bytesLeft() < 7) {
            return C.TIME_UNSET;
        }

        if (((data.readUnsignedByte() & 0x10) == 0x10 /* PCR_flag */)) {
            byte[] pcrBytes = new byte[6];
            System.arraycopy(
                    data.getData(), data.getPosition(), pcrBytes, /* destPos= */ 0, pcrBytes.length);
            // arraycopy reads the backing array directly, so the read position is advanced by
            // hand.
            data.skipBytes(pcrBytes.length);
            // the pcr_base takes 33 bits, but we keep only 32: byte[0], 8 bits; byte[1], 8 bits;
            // byte[2], 8 bits; byte[3], 8 bits; byte[4], 1 bit.
            // the 0xFF prevents sign-extension.
            // the '>> 7' comes from that pcr_base takes 33 bits and we keep 32 bits.
            return ((pcrBytes[0] & 0xFFL) << 25)
                    | ((pcrBytes[1] & 0xFFL) << 17)
                    | ((pcrBytes[2] & 0xFFL) << 9)
                    | ((pcrBytes[3] & 0xFFL) << 1)
                    | ((pcrBytes[4] & 0xFFL) >> 7);
        }
        return C.TIME_UNSET;
    }

    public static final long toMicros(long v) {
        // The int literal is widened to long, e.g. 3 gives 3000000. The result overflows once v
        // exceeds about 9.2e12.
        return 1000000 * v;
    }
}

// Stand-in for the injection helpers of the IAB Open Measurement SDK's script injector (not served by
// any registry here): the tag patterns and the inject-before / inject-after steps, written from the calls
// in app.core.GeneralUtils.injectScript.
package app.core;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ScriptInjection {
    /** Closing head tag. */
    public static final Pattern HEAD_END = Pattern.compile("</head>", Pattern.CASE_INSENSITIVE);
    /** Opening head tag. */
    public static final Pattern HEAD_START = Pattern.compile("<head(?:\\s[^>]*)?>", Pattern.CASE_INSENSITIVE);
    /** Opening body tag. */
    public static final Pattern BODY_START = Pattern.compile("<body(?:\\s[^>]*)?>", Pattern.CASE_INSENSITIVE);
    /** Opening html tag. */
    public static final Pattern HTML_START = Pattern.compile("<html(?:\\s[^>]*)?>", Pattern.CASE_INSENSITIVE);
    /** Closing body tag. */
    public static final Pattern BODY_END = Pattern.compile("</body>", Pattern.CASE_INSENSITIVE);
    /** Doctype declaration. */
    public static final Pattern DOCTYPE = Pattern.compile("<!DOCTYPE[^>]*>", Pattern.CASE_INSENSITIVE);
    /** Closing html tag. */
    public static final Pattern HTML_END = Pattern.compile("</html>", Pattern.CASE_INSENSITIVE);

    /** Writes html with content inserted before the first match outside the ranges; false if none. */
    public static boolean injectBefore(String html, StringBuilder out, Pattern pattern, String content, int[][] ranges) {
        int at = find(html, pattern, ranges, false);
        return at >= 0 && insert(html, out, at, content);
    }

    /** Writes html with content inserted after the first match outside the ranges; false if none. */
    public static boolean injectAfter(String html, StringBuilder out, Pattern pattern, String content, int[][] ranges) {
        int at = find(html, pattern, ranges, true);
        return at >= 0 && insert(html, out, at, content);
    }

    private static int find(String html, Pattern pattern, int[][] ranges, boolean after) {
        Matcher matcher = pattern.matcher(html);
        while (matcher.find()) {
            if (!inside(matcher.start(), ranges)) {
                return after ? matcher.end() : matcher.start();
            }
        }
        return -1;
    }

    private static boolean inside(int index, int[][] ranges) {
        for (int[] range : ranges) {
            if (index >= range[0] && index <= range[1]) {
                return true;
            }
        }
        return false;
    }

    private static boolean insert(String html, StringBuilder out, int at, String content) {
        out.append(html, 0, at).append(content).append(html, at, html.length());
        return true;
    }
}

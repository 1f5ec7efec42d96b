package app.util;

/**
 * Builds log messages from parts.
 */
public final class LogFormatter {
  private LogFormatter() {
  }

  /** Appends the parts to builder, in order, and returns its text. */
  public static String fmt(StringBuilder builder, String... parts) {
    for (String part : parts) {
      builder.append(part);
    }
    return builder.toString();
  }
}

package app.core;

import com.google.android.gms.internal.measurement.zzbl;

import java.util.List;

/**
 * Helpers of the event-script interpreter's built-ins.
 */
public final class MathUtil {
  private MathUtil() {
  }

  /** The command of a name, such as "AND"; an unknown name throws. */
  public static zzbl typeOf(String name) {
    for (zzbl type : zzbl.values()) {
      if (type.name().equals(name)) {
        return type;
      }
    }
    throw new IllegalArgumentException(String.format("Unsupported command: %s", name));
  }

  /** Throws unless a command got exactly count arguments. */
  public static void checkArgs(String name, int count, List<?> args) {
    if (args.size() != count) {
      throw new IllegalArgumentException(
          String.format("%s operation requires %s parameters found %s", name, count, args.size()));
    }
  }

  /** A number without its fraction, toward zero; NaN gives 0, infinities stay. */
  public static double toInteger(double value) {
    if (Double.isNaN(value)) {
      return 0.0;
    }
    if (Double.isInfinite(value) || value == 0.0) {
      return value;
    }
    return Math.signum(value) * Math.floor(Math.abs(value));
  }
}

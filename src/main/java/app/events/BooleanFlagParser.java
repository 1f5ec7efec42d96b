/*
 * Turns a flag's raw string into a Boolean by matching the true and false patterns of
 * FlagPatterns; a string that matches neither is logged under the PhenotypeFlag tag and yields
 * null.
 */
package app.events;

import android.util.Log;

import app.util.LogFormatter;

public final class BooleanFlagParser extends PhenotypeFlag {
  public BooleanFlagParser(FlagFactory factory, String name, Boolean defaultValue) {
    super(factory, name, defaultValue);
  }

  @Override
  public final Object parse(Object obj) {
    // obj must be a CharSequence or the cast throws; the true pattern is tried first, so a string
    // matching both gives true.
    if (FlagPatterns.TRUE_PATTERN.matcher((CharSequence) obj).matches()) {
      return true;
    } else if (FlagPatterns.FALSE_PATTERN.matcher((CharSequence) obj).matches()) {
      return false;
    } else {
      String name = getName();
      String str = (String) obj;
      // Capacity 28 covers the 26 characters of the prefix plus ": "; for name "x" and value
      // "maybe" that is 5 + 1 + 28 = 34.
      Log.e("PhenotypeFlag",
          LogFormatter.fmt(new StringBuilder(str.length() + (String.valueOf(name).length() + 28)),
              "Invalid boolean value for ", name, ": ", str));
      return null;
    }
  }
}

/*
 * Parses a flag's raw string into a Long; a value that is not a number or lies outside the long
 * range is logged under the PhenotypeFlag tag and yields null.
 */
package app.events;

import android.util.Log;

import app.util.LogFormatter;

public final class LongFlagParser extends PhenotypeFlag {
  public LongFlagParser(FlagFactory factory, String name, Long defaultValue) {
    super(factory, name, defaultValue);
  }

  @Override
  public final Object parse(Object obj) {
    String str = (String) obj;
    try {
      return Long.parseLong(str);
    } catch (NumberFormatException e) {
      String name = getName();
      // Capacity 25 covers the 23-character prefix plus ": "; for name "n" and value "abc" that is
      // 3 + 1 + 25 = 29.
      Log.e("PhenotypeFlag",
              LogFormatter.fmt(new StringBuilder(str.length() + (String.valueOf(name).length() + 25)),
                      "Invalid long value for ", name, ": ", str));
      return null;
    }
  }
}

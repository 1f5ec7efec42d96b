package app.events;

import android.util.Log;

import com.google.android.gms.internal.measurement.x0_2;

import app.util.LogFormatter;

public final class LongFlagParser extends x0_2 {
  public LongFlagParser(FlagFactory factory, String name, Long defaultValue) {
    super(factory, name, defaultValue);
  }

  @Override
  public final Object a(Object obj) {
    String str = (String) obj;
    try {
      return Long.parseLong(str);
    } catch (NumberFormatException e) {
      String name = c();
      Log.e("PhenotypeFlag",
              LogFormatter.fmt(new StringBuilder(str.length() + (String.valueOf(name).length() + 25)),
                      "Invalid long value for ", name, ": ", str));
      // Null signals unparsable text instead of propagating the exception.
      return null;
    }
  }
}

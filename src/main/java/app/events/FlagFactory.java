package app.events;

import com.google.android.gms.internal.measurement.x0_2;

/**
 * Defines flags that read their values from one FlagSource.
 */
public final class FlagFactory {
  public final FlagSource source;

  public FlagFactory(FlagSource source) {
    this.source = source;
  }

  @SuppressWarnings("unchecked")
  public x0_2<Boolean> define(String name, boolean defaultValue) {
    return new BooleanFlagParser(this, name, defaultValue);
  }
}

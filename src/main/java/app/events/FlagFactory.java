package app.events;

/**
 * Defines flags that read their values from one FlagSource.
 */
public final class FlagFactory {
  public final FlagSource source;

  public FlagFactory(FlagSource source) {
    this.source = source;
  }

  @SuppressWarnings("unchecked")
  public PhenotypeFlag<Boolean> define(String name, boolean defaultValue) {
    return new BooleanFlagParser(this, name, defaultValue);
  }
}

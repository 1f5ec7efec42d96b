package app.events;

/**
 * The undefined value: falsy, "undefined" as text and NaN as a number.
 */
public final class PlaceholderRecord implements EventRecord {
  @Override
  public boolean isTruthy() {
    return false;
  }

  @Override
  public String stringValue() {
    return "undefined";
  }

  @Override
  public Double numberValue() {
    return Double.NaN;
  }
}

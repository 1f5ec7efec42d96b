package app.events;

/**
 * A boolean value: "true" or "false" as text, 1 or 0 as a number.
 */
public final class BooleanEventRecord implements EventRecord {
  public final boolean value;

  public BooleanEventRecord(boolean value) {
    this.value = value;
  }

  @Override
  public boolean isTruthy() {
    return value;
  }

  @Override
  public String stringValue() {
    return Boolean.toString(value);
  }

  @Override
  public Double numberValue() {
    return value ? 1.0 : 0.0;
  }
}

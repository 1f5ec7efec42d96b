package app.events;

/**
 * The result of a return statement: it ends a statement list and stands for the value returned.
 */
public final class ReturnRecord implements EventRecord {
  public final EventRecord value;

  public ReturnRecord(EventRecord value) {
    this.value = value;
  }

  @Override
  public boolean isTruthy() {
    return value.isTruthy();
  }

  @Override
  public String stringValue() {
    return value.stringValue();
  }

  @Override
  public Double numberValue() {
    return value.numberValue();
  }
}

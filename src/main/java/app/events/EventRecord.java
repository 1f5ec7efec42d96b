package app.events;

/**
 * A value of the event-script interpreter.
 */
public interface EventRecord {
  /** The value of what is not defined. */
  EventRecord UNDEFINED = new PlaceholderRecord();

  boolean isTruthy();

  String stringValue();

  Double numberValue();
}

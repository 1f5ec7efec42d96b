/*
 * Flag contract pairing the current value with whether the flag can be used.
 */
package app.events;

public interface ConfigFlag {
  boolean isEnabled();
  boolean isAvailable();
}

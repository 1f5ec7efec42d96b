/*
 * Single yes/no check implemented by flag wrappers such as AndroidIdFeature.
 */
package app.events;

public interface BooleanFlag {
  boolean isEnabled();
}

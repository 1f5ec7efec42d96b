package app.events;

/**
 * Supplies a value.
 */
public interface Provider<T> {
  T get();
}

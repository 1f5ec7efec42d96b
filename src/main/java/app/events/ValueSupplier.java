package app.events;

/**
 * The name the experiment suppliers use for a Provider.
 */
public interface ValueSupplier<T> extends Provider<T> {
}

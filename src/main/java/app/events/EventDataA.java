package app.events;

/**
 * The value MemoizedProvider supplies.
 */
public interface EventDataA {
}

package app.events;

/**
 * The value MemoizedEventProvider supplies.
 */
public interface EventDataB {
}

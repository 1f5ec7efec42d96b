package app.events;

/**
 * The EventDataB instance that MemoizedEventProvider wraps.
 */
public final class EventProviderFactoryAlt implements EventDataB {
}

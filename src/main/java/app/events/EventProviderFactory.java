package app.events;

/**
 * The EventDataA instance that MemoizedProvider wraps.
 */
public final class EventProviderFactory implements EventDataA {
}

// Stand-in for a Google Play services measurement internal (an event item message, built by EventItemBuilder).
// Published under no usable name, so named here after its use.
package app.events;

public final class EventItem extends GeneratedLiteMessage<EventItem, EventItemBuilder> {
    private static final EventItem DEFAULT = register(EventItem.class, new EventItem());

    private EventItem() {
    }

    public static EventItem defaultInstance() {
        return DEFAULT;
    }
}

// Stand-in for a Google Play services measurement internal (an event parameter message, built by EventParamBuilder).
// Published under no usable name, so named here after its use.
package app.events;

public final class EventParam extends GeneratedLiteMessage<EventParam, EventParamBuilder> {
    private static final EventParam DEFAULT = register(EventParam.class, new EventParam());

    private EventParam() {
    }

    public static EventParam defaultInstance() {
        return DEFAULT;
    }
}

// Stand-in for a Google Play services measurement internal (a message the event bundle
// takes in a list of parameter sets).
// Published under no usable name, so named here after its use.
package app.events;

public final class EventParamSet extends GeneratedLiteMessage<EventParamSet, Void> {
    static {
        register(EventParamSet.class, new EventParamSet());
    }

    private EventParamSet() {
    }
}

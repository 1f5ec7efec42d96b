// Stand-in for a Google Play services measurement internal (the batch message that
// app.events.EventBatchBuilder builds: a list of event bundles). Published under no usable name, so named
// here after its use.
package app.events;

import com.google.android.gms.internal.measurement.l0_2;

public final class EventBatch extends GeneratedLiteMessage<EventBatch, EventBatchBuilder> {
    private static final EventBatch DEFAULT = register(EventBatch.class, new EventBatch());

    private EventBatch() {
    }

    public static EventBatch defaultInstance() {
        return DEFAULT;
    }

    /** Appends an event bundle. */
    public static void addEvent(EventBatch batch, l0_2 event) {
        if (event == null) {
            throw new NullPointerException("event");
        }
        batch.<l0_2>list("events").add(event);
    }

    /** The first event bundle. */
    public l0_2 getEvent() {
        return this.<l0_2>getList("events").get(0);
    }
}

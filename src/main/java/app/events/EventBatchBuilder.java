/*
 * Fluent builder for EventBatch that appends finished events to the held message p and reads the
 * batch's event back out of it.
 */
package app.events;

import app.core.BuilderMarker;
import com.google.android.gms.internal.measurement.l0_2;

/**
 * Builds an EventBatch. Both constructors start from EventBatch.defaultInstance(), and the marker
 * argument is ignored.
 */
public final class EventBatchBuilder extends LiteMessageBuilder<EventBatch, EventBatchBuilder>
{
    public EventBatchBuilder()
    {
        super(EventBatch.defaultInstance());
    }

    public EventBatchBuilder(BuilderMarker marker)
    {
        super(EventBatch.defaultInstance());
    }

    /**
     * Calls p() and clears q only while q is set, before appending; the event builder is finished
     * with n() and cast to l0_2.
     */
    public final EventBatchBuilder addEvent(final EventBuilder builder)
    {
        if(q) {
            p();
            q = false;
        }

        EventBatch.addEvent((EventBatch) p, (l0_2) builder.n());
        return this;
    }

    public final l0_2 getEvent()
    {
        return ((EventBatch) p).getEvent();
    }
}

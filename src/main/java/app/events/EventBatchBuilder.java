package app.events;

import app.core.BuilderMarker;
import com.google.android.gms.internal.measurement.g1_2;
import com.google.android.gms.internal.measurement.k0_2;
import com.google.android.gms.internal.measurement.l0_2;

/**
 * Builds a k0_2 batch. Both constructors start from k0_2.t(), and the marker argument is ignored.
 */
public final class EventBatchBuilder extends g1_2<k0_2, EventBatchBuilder>
{
    public EventBatchBuilder()
    {
        super(k0_2.t());
    }

    public EventBatchBuilder(BuilderMarker marker)
    {
        super(k0_2.t());
    }

    /**
     * Runs the same q/p() guard as EventBuilder before appending builder.n().
     */
    public final EventBatchBuilder addEvent(final EventBuilder builder)
    {
        if(q) {
            p();
            q = false;
        }

        k0_2.w((k0_2) p, (l0_2) builder.n());
        return this;
    }

    /**
     * Reads p directly and skips the guard, so it never triggers p().
     */
    public final l0_2 getEvent()
    {
        return ((k0_2) p).u();
    }
}

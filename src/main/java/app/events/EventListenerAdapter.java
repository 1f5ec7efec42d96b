package app.events;

import android.os.Bundle;

import app.measurement.AppMeasurementListener;
import com.google.android.gms.internal.measurement.p_2;

/**
 * Bridges an AppMeasurementListener into p_2 by forwarding each event callback unchanged to the
 * wrapped listener.
 */
public final class EventListenerAdapter extends p_2
{
    public final AppMeasurementListener listener;

    public EventListenerAdapter(final AppMeasurementListener listener)
    {
        this.listener = listener;
    }

    /**
     * Uses the identity hash rather than listener.hashCode(), so adapters wrapping the same
     * listener instance always report the same value.
     */
    @Override
    public final int g()
    {
        return System.identityHashCode(listener);
    }

    @Override
    public final void s1(String str, String str2, Bundle bundle, long ts)
    {
        listener.onEvent(str, str2, bundle, ts);
    }
}

package app.events;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk.OnEventListener;

/**
 * Bridges an OnEventListener into an EventHandler by forwarding each event callback unchanged to the
 * wrapped listener.
 */
public final class EventListenerAdapter extends EventHandler
{
    public final OnEventListener listener;

    public EventListenerAdapter(final OnEventListener listener)
    {
        this.listener = listener;
    }

    /**
     * Uses the identity hash rather than listener.hashCode(), so adapters wrapping the same
     * listener instance always report the same value.
     */
    @Override
    public final int id()
    {
        return System.identityHashCode(listener);
    }

    @Override
    public final void onEvent(String origin, String name, Bundle params, long timestamp)
    {
        listener.onEvent(origin, name, params, timestamp);
    }
}

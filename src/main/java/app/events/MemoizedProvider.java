/*
 * Supplies EventDataA the same way, built from an EventProviderFactory. Because it implements the
 * raw Provider, get is typed Object, so the cast to EventDataA does not change what callers see.
 */
package app.events;

import app.core.Providers;
import com.google.android.gms.internal.measurement.zzir;

public final class MemoizedProvider implements Provider
{
    public static final MemoizedProvider INSTANCE = new MemoizedProvider();

    public final Provider<EventDataA> provider;

    public MemoizedProvider()
    {
        final Provider<EventDataA> memoized = Providers.memoize(zzir.zzb(new EventProviderFactory()));
        provider = memoized;
    }

    @Override
    public final Object get()
    {
        return (EventDataA) provider.get();
    }
}

/*
 * Supplies EventDataB through a wrapped provider. The constructor passes an
 * EventProviderFactoryAlt through zzir.zzb and Providers.memoize, and get forwards to the result;
 * each new instance builds its own, with INSTANCE as the shared one.
 */
package app.events;

import app.core.Providers;
import com.google.android.gms.internal.measurement.zzir;

public final class MemoizedEventProvider implements Provider<EventDataB>
{
    public static final MemoizedEventProvider INSTANCE = new MemoizedEventProvider();

    public final Provider<EventDataB> provider;

    public MemoizedEventProvider()
    {
        final Provider<EventDataB> memoized = Providers.memoize(zzir.zzb(new EventProviderFactoryAlt()));
        this.provider = memoized;
    }

    @Override
    public final EventDataB get()
    {
        return provider.get();
    }
}

/*
 * Shared singleton that supplies an ExperimentFlagProvider from an ExperimentProviderSource,
 * wrapped by zzir.zzb and passed through Providers.memoize. Unlike ExperimentFlagSupplier it is
 * typed, so get returns the provider without a cast.
 */
package app.events;

import com.google.android.gms.internal.measurement.zzim;
import com.google.android.gms.internal.measurement.zzir;

import app.core.Providers;

public final class ExperimentSupplier implements ValueSupplier<ExperimentFlagProvider> {
  public static final ExperimentSupplier INSTANCE = new ExperimentSupplier();
  public final ValueSupplier<ExperimentFlagProvider> supplier;

  public ExperimentSupplier() {
    ExperimentProviderSource source = new ExperimentProviderSource();
    zzim wrapped = zzir.zzb(source);
    this.supplier = Providers.memoize(wrapped);
  }

  @Override
  public ExperimentFlagProvider get() {
    return supplier.get();
  }

  /**
   * This can still fail if get or the provider's isReady throws.
   */
  public static boolean isReady() {
    // The provider is queried, but the result is always true.
    INSTANCE.get().isReady();
    return true;
  }
}

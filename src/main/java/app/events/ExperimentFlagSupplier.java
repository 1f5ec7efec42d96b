/*
 * Shared singleton that supplies an ExperimentFlag built from an ExperimentFlagSource, which is
 * wrapped by zzir.zzb and passed through Providers.memoize; get returns whatever that wrapper
 * yields, untyped.
 */
package app.events;

import com.google.android.gms.internal.measurement.zzim;
import com.google.android.gms.internal.measurement.zzir;

import app.core.Providers;

public final class ExperimentFlagSupplier implements ValueSupplier {
  public static final ExperimentFlagSupplier INSTANCE = new ExperimentFlagSupplier();
  public final ValueSupplier<ExperimentFlag> supplier;

  public ExperimentFlagSupplier() {
    ExperimentFlagSource source = new ExperimentFlagSource();
    zzim wrapped = zzir.zzb(source);
    this.supplier = Providers.memoize(wrapped);
  }

  @Override
  public Object get() {
    return supplier.get();
  }
}

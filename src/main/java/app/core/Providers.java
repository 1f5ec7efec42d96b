package app.core;

import app.events.ValueSupplier;
import com.google.android.gms.internal.measurement.zzim;
import com.google.android.gms.internal.measurement.zzir;

/**
 * Memoizing suppliers over the measurement library's own supplier type.
 */
public final class Providers {
  private Providers() {
  }

  /** A supplier that asks delegate once, on its first get, and then returns that value. */
  @SuppressWarnings("unchecked")
  public static <T> ValueSupplier<T> memoize(zzim delegate) {
    final zzim memoized = zzir.zza(delegate);
    return () -> (T) memoized.zza();
  }
}

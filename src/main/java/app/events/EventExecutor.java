package app.events;

import com.google.android.gms.internal.measurement.k_2;

import java.util.concurrent.Executor;

/**
 * The background executor the lifecycle bridge hands its tasks to, and the measurement service the
 * tasks call (g, null until the service is connected).
 */
public final class EventExecutor {
  public final Executor executor;
  public volatile k_2 g;

  public EventExecutor(Executor executor) {
    this.executor = executor;
  }
}

package app.events;

import java.util.concurrent.Executor;

/**
 * The background executor the lifecycle bridge hands its tasks to, and the measurement service the
 * tasks call (null until the service is connected).
 */
public final class EventExecutor {
  public final Executor executor;
  public volatile ActivityEventService service;

  public EventExecutor(Executor executor) {
    this.executor = executor;
  }
}

package app.events;

import android.os.Bundle;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Receives one Bundle from another thread; awaitResult waits for it up to a timeout.
 */
public final class BundleResultHolder {
  private final CountDownLatch received = new CountDownLatch(1);
  private volatile Bundle result;

  /** Hands over the result and wakes the waiting thread. */
  public void send(Bundle bundle) {
    result = bundle;
    received.countDown();
  }

  /** The result, or null when none arrived within timeoutMillis or the wait was interrupted. */
  public Bundle awaitResult(long timeoutMillis) {
    try {
      received.await(timeoutMillis, TimeUnit.MILLISECONDS);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
      return null;
    }
    return result;
  }
}

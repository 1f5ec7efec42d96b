package app.measurement;

import android.os.Bundle;

/**
 * Listens to the events the measurement service logs.
 */
public interface AppMeasurementListener {
  void onEvent(String origin, String name, Bundle params, long timestamp);
}

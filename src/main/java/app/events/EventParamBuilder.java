package app.events;

import com.google.android.gms.internal.measurement.g0_2;
import com.google.android.gms.internal.measurement.g1_2;

/**
 * Builds a g0_2 event parameter.
 */
public final class EventParamBuilder extends g1_2<g0_2, EventParamBuilder> {
  public EventParamBuilder() {
    super(g0_2.defaultInstance());
  }
}

package app.events;

import com.google.android.gms.internal.measurement.g1_2;
import com.google.android.gms.internal.measurement.p0_2;

/**
 * Builds a p0_2 event item.
 */
public final class EventItemBuilder extends g1_2<p0_2, EventItemBuilder> {
  public EventItemBuilder() {
    super(p0_2.defaultInstance());
  }
}

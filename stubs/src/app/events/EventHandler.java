// Stand-in for a Google Play services measurement internal (the base of an event handler the
// measurement service calls with each logged event). Published under no usable name, so named here
// after its use.
package app.events;

import android.os.Bundle;

public abstract class EventHandler {
    /** An id that tells handlers apart. */
    public abstract int id();

    /** Called with an event's origin, name, parameters and time. */
    public abstract void onEvent(String origin, String name, Bundle params, long timestamp);
}

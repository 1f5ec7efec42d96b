// Stand-in for outside code: the ads SDK's app-foreground tracker (published under no usable name, so named
// here after its use): under lock, foreground tells the app is in the foreground, leaving that it may
// leave it, listeners are told of a change.
package app.ads.core;

import java.util.ArrayList;
import java.util.List;

public final class ForegroundTracker {
    public final Object lock = new Object();
    public final List<ForegroundListener> listeners = new ArrayList<>();
    public boolean foreground;
    public boolean leaving;
}

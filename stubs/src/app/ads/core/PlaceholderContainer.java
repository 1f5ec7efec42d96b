// Stand-in for outside code: an ads SDK container (published under no usable name, so named here after
// its use): r is the container, u the placeholder view put in it.
package app.ads.core;

import android.view.View;
import android.view.ViewGroup;

public final class PlaceholderContainer {
    public final ViewGroup r;
    public View u;

    public PlaceholderContainer(ViewGroup container) {
        this.r = container;
    }
}

package cast.framework.core;

import com.google.android.gms.cast.framework.i_2;

import castlogging.CastLogger;

/**
 * One logger shared by all instances; castContext is fixed at construction.
 */
public final class DiscoveryManager {
    public static final CastLogger logger = new CastLogger("DiscoveryManager");
    public final i_2 castContext;

    public DiscoveryManager(i_2 castContext) {
        this.castContext = castContext;
    }
}

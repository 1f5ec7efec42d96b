/*
 * Keeps the cast context handle given at construction; the logger is created once and shared by
 * every instance.
 */
package cast.framework.core;

import castlogging.CastLogger;

public final class DiscoveryManager {
    public static final CastLogger logger = new CastLogger("DiscoveryManager");
    public final CastContextHandle castContext;

    public DiscoveryManager(CastContextHandle castContext) {
        this.castContext = castContext;
    }
}

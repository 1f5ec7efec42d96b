/*
 * The constructor takes options, a session manager and a registry but keeps none of them; it only
 * creates a logger that is then discarded.
 */
package cast.framework.core;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.SessionManager;

import castlogging.CastLogger;
import castinternal.Registry;

public class PrecacheManager {
    public PrecacheManager(CastOptions castOptions, SessionManager castComponent, Registry registry) {
        new CastLogger("PrecacheManager");
    }
}

/*
 * Accepts a session manager at construction but neither stores nor uses it.
 */
package cast.framework.core;

import com.google.android.gms.cast.framework.SessionManager;

public class CastBootstrap {
    public CastBootstrap(SessionManager castComponent) {
    }
}

package cast.framework.core;

import com.google.android.gms.cast.framework.CastOptions;

import castinternal.CastLogger;
import castinternal.Registry;

/**
 * Takes options, component and registry at construction but keeps none of them.
 */
public class PrecacheManager {
    public PrecacheManager(CastOptions castOptions, CastComponent castComponent, Registry registry) {
        new CastLogger("PrecacheManager");
    }
}

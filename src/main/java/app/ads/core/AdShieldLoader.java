package app.ads.core;

import android.os.ConditionVariable;

import adruntime.AdRuntime;

/**
 * Decides once whether the ad shield is on (enabled, null until decided) and opens ready then; client
 * is the shield's client when it is on.
 */
public final class AdShieldLoader {
    public static final ConditionVariable ready = new ConditionVariable();
    public static AdShieldClient client;

    public final AdRuntime owner;
    public Boolean enabled;

    public AdShieldLoader(AdRuntime owner) {
        this.owner = owner;
    }
}

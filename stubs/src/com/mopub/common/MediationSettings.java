// Stand-in for the MoPub ad SDK (discontinued, not usable here): marker for per-network
// mediation settings handed to SdkConfiguration.
package com.mopub.common;

public interface MediationSettings {
}

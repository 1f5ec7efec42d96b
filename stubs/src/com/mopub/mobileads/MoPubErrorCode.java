// Stand-in for the MoPub ad SDK (discontinued, not usable here): why an ad did not load.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL,
    NETWORK_TIMEOUT,
    UNSPECIFIED
}

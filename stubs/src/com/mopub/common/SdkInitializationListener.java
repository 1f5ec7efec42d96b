// Stand-in for the MoPub ad SDK (discontinued, not usable here): told when the SDK has started.
package com.mopub.common;

public interface SdkInitializationListener {
    void onInitializationFinished();
}

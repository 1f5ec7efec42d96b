// Stand-in for outside code: MoPub's network error (MoPub is an ad service, not served here).
package com.mopub.network;

public class MoPubNetworkError extends Exception {
    public MoPubNetworkError(String message) {
        super(message);
    }
}

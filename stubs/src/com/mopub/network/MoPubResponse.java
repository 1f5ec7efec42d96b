// Stand-in for outside code: MoPub's network response and its listener (MoPub is an ad service, not
// served here). The listener's defaults are mopub.listeners.MoPubCallbacks.
package com.mopub.network;

import mopub.listeners.MoPubCallbacks;

public class MoPubResponse<T> {
    public interface Listener<T> {
        default void onResponse(T response) {
            MoPubCallbacks.onResponse(this, response);
        }

        default void onErrorResponse(MoPubNetworkError networkError) {
            MoPubCallbacks.onErrorResponse(this, networkError);
        }
    }
}

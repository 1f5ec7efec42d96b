package mopub.listeners

import com.mopub.network.MoPubNetworkError
import com.mopub.network.MoPubResponse

/**
 * Both callbacks ignore their arguments, and a null listener is accepted without any call.
 */
object MoPubCallbacks {
    // No-op default; only the error is required to be non-null.
    @JvmStatic
    fun onErrorResponse(listener: MoPubResponse.Listener<*>?, networkError: MoPubNetworkError) {
    }

    // No-op default; only the response is required to be non-null.
    @JvmStatic
    fun onResponse(listener: MoPubResponse.Listener<*>?, response: Any) {
    }
}

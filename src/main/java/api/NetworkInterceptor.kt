package api

import il.co.belvirio.podcasts.network.cacheControl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Lets the HTTP cache keep each response for the time cacheControl allows, whatever the server says.
 */
class NetworkInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request()).newBuilder()
            .removeHeader("Pragma")
            .header("Cache-Control", cacheControl.toString())
            .build()
}

package api

import il.co.belvirio.podcasts.network.authHeader
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Signs every request to the podcast service with the Basic authorization header.
 */
class ApplicationInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("Authorization", authHeader).build())
}

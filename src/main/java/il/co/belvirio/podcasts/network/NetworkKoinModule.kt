@file:JvmName("NetworkKoinModuleKt")

package il.co.belvirio.podcasts.network

import android.app.Application
import android.util.Base64
import api.ApplicationInterceptor
import api.PodcastApi
import api.NetworkInterceptor
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.OkHttpClient
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

val networkKoinModule = module {
    // One shared client. Responses are cached in the app cache dir, up to 5 MB (5 * 1024 * 1024
    // bytes).
    single { OkHttpClient.Builder()
            .addInterceptor(ApplicationInterceptor())
            .addNetworkInterceptor(NetworkInterceptor())
            .cache(Cache(get<Application>().cacheDir, 5L * 1024 * 1024)).build()
    }
    single {
        // Relative endpoint paths resolve against this base URL, so it must end with a slash.
        // The system property podcasts.api.url replaces it, e.g. with a local stand-in server.
        Retrofit.Builder()
                .baseUrl(System.getProperty("podcasts.api.url", "https://api.service.example/app/v1/"))
                .addConverterFactory(GsonConverterFactory.create(Gson()))
                .client(get())
                .build().create(PodcastApi::class.java)
    }
}

/**
 * "Basic " plus the Base64 of user:password. NO_WRAP keeps the value on one header line.
 */
val authHeader = ("Basic " + Base64.encodeToString("API_USER:API_PASSWORD".toByteArray(Charsets.UTF_8), Base64.NO_WRAP))

/**
 * Lets cached responses be reused for up to two hours.
 */
val cacheControl = CacheControl.Builder().maxAge(2, TimeUnit.HOURS).build()

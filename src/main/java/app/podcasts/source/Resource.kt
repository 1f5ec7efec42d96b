/*
 * Sealed result state: success with a value, loading with an optional value, or failure.
 */
package app.podcasts.source

sealed class Resource<out T>(val value: T?, @Suppress("UNUSED_PARAMETER") e: Throwable?) {
    class Success<T>(value: T) : Resource<T>(value, null)
    class Loading<T>(value: T? = null) : Resource<T>(value, null)
    class Failure(e: Throwable) : Resource<Nothing>(null, e)
}

package app.cache.util

import com.mopub.common.CacheService.DiskLruCacheListener

/**
 * Static no-op handlers; flush results and stored entries, null value included, are ignored.
 */
object DiskLruCacheCallbacks {

    // Default handler: does nothing.
    @JvmStatic
    fun onFlushed(listener: DiskLruCacheListener, succeeded: Boolean) {
    }

    // Default handler: does nothing.
    @JvmStatic
    fun onEntryStored(listener: DiskLruCacheListener, key: String, value: ByteArray?) {
    }
}

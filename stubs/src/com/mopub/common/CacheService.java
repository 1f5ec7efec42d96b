// Stand-in for outside code: MoPub's disk cache and its listener (MoPub is an ad service, not served
// here). The listener's defaults are app.cache.util.DiskLruCacheCallbacks.
package com.mopub.common;

import app.cache.util.DiskLruCacheCallbacks;

public class CacheService {
    public interface DiskLruCacheListener {
        default void onFlushed(boolean succeeded) {
            DiskLruCacheCallbacks.onFlushed(this, succeeded);
        }

        default void onEntryStored(String key, byte[] value) {
            DiskLruCacheCallbacks.onEntryStored(this, key, value);
        }
    }
}

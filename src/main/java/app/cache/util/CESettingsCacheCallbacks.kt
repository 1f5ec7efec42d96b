/*
 * Static handlers for settings-cache success and failure; both have empty bodies, so the listener
 * and the settings or hash they receive are ignored.
 */
package app.cache.util

import com.mopub.common.CESettingsCacheService.CESettingsCacheListener
import com.mopub.mobileads.CreativeExperienceSettings

object CESettingsCacheCallbacks {

    // Default handler: does nothing.
    @JvmStatic
    fun onSuccess(listener: CESettingsCacheListener, settings: CreativeExperienceSettings?) {
    }

    // Default handler: does nothing.
    @JvmStatic
    fun onFailure(listener: CESettingsCacheListener, hash: String) {
    }
}

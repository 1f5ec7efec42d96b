// Stand-in for outside code: MoPub's creative experience settings cache and its listener (MoPub is an ad
// service, not served here). The listener's defaults are app.cache.util.CESettingsCacheCallbacks.
package com.mopub.common;

import com.mopub.mobileads.CreativeExperienceSettings;

import app.cache.util.CESettingsCacheCallbacks;

public class CESettingsCacheService {
    public interface CESettingsCacheListener {
        default void onSuccess(CreativeExperienceSettings settings) {
            CESettingsCacheCallbacks.onSuccess(this, settings);
        }

        default void onFailure(String hash) {
            CESettingsCacheCallbacks.onFailure(this, hash);
        }
    }
}

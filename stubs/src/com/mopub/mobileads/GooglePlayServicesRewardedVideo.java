// Stand-in for MoPub's AdMob mediation adapter (discontinued, not usable here): only the
// mediation settings the app hands to MoPub.
package com.mopub.mobileads;

import android.os.Bundle;

import com.mopub.common.MediationSettings;

public class GooglePlayServicesRewardedVideo {

    public static class GooglePlayServicesMediationSettings implements MediationSettings {
        private final Bundle npaBundle;

        public GooglePlayServicesMediationSettings(Bundle npaBundle) {
            this.npaBundle = npaBundle;
        }
    }
}

// Stand-in for the MoPub ad SDK (discontinued, not usable here): the settings MoPub is started
// with; it only keeps them.
package com.mopub.common;

import java.util.Arrays;
import java.util.List;

public final class SdkConfiguration {
    private final String adUnitId;
    private final List<MediationSettings> mediationSettings;

    private SdkConfiguration(String adUnitId, List<MediationSettings> mediationSettings) {
        this.adUnitId = adUnitId;
        this.mediationSettings = mediationSettings;
    }

    public static final class Builder {
        private final String adUnitId;
        private MediationSettings[] mediationSettings = new MediationSettings[0];

        public Builder(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder withMediationSettings(MediationSettings... settings) {
            mediationSettings = settings;
            return this;
        }

        public SdkConfiguration build() {
            return new SdkConfiguration(adUnitId, Arrays.asList(mediationSettings));
        }
    }
}

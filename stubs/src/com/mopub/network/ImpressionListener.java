// Stand-in for the MoPub ad SDK (discontinued, not usable here): told of each ad impression.
package com.mopub.network;

public interface ImpressionListener {
    void onImpression(String adUnitId, ImpressionData impressionData);
}

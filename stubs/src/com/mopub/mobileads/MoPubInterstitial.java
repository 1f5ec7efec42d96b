// Stand-in for the MoPub ad SDK (discontinued, not usable here): a full-screen ad that always
// fills with a plain placeholder. load() makes it ready and reports it loaded; show() of a ready
// ad reports it shown (and an impression without data) and then dismissed; destroy() drops it.
package com.mopub.mobileads;

import android.app.Activity;

import com.mopub.network.ImpressionsEmitter;

import java.util.Map;

public class MoPubInterstitial {

    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        void onInterstitialShown(MoPubInterstitial interstitial);

        void onInterstitialClicked(MoPubInterstitial interstitial);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }

    private final String adUnitId;
    private Map<String, Object> localExtras;
    private InterstitialAdListener listener;
    private boolean ready;

    public MoPubInterstitial(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void load() {
        ready = true;
        if (listener != null) {
            listener.onInterstitialLoaded(this);
        }
    }

    public boolean isReady() {
        return ready;
    }

    public boolean show() {
        if (!ready) {
            return false;
        }
        ready = false;
        if (listener != null) {
            listener.onInterstitialShown(this);
        }
        // A placeholder carries no revenue data.
        ImpressionsEmitter.send(adUnitId, null);
        if (listener != null) {
            listener.onInterstitialDismissed(this);
        }
        return true;
    }

    public void destroy() {
        listener = null;
        ready = false;
    }

    public Map<String, Object> getLocalExtras() {
        return localExtras;
    }

    public void setLocalExtras(Map<String, Object> localExtras) {
        this.localExtras = localExtras;
    }

    public InterstitialAdListener getInterstitialAdListener() {
        return listener;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }
}

// Stand-in for the MoPub ad SDK (discontinued, not usable here): a banner that fills with a
// plain grey placeholder of the asked height and reports it loaded.
package com.mopub.mobileads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Map;

/**
 * Fills synchronously with a grey view of the chosen height, making no request, so loadAd itself
 * calls onBannerLoaded and onBannerFailed never fires, unlike MoPub, whose banner loads over the
 * network; auto-refresh only toggles a flag.
 */
public class MoPubView extends FrameLayout {

    public interface BannerAdListener {
        void onBannerLoaded(MoPubView banner);

        void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);

        void onBannerClicked(MoPubView banner);

        void onBannerExpanded(MoPubView banner);

        void onBannerCollapsed(MoPubView banner);
    }

    public enum MoPubAdSize {
        HEIGHT_50(50), HEIGHT_90(90), HEIGHT_250(250), HEIGHT_280(280);

        private final int heightDp;

        MoPubAdSize(int heightDp) {
            this.heightDp = heightDp;
        }
    }

    private MoPubAdSize adSize = MoPubAdSize.HEIGHT_50;
    private String adUnitId;
    private Map<String, ?> localExtras;
    private BannerAdListener listener;
    private boolean autoRefresh = true;

    public MoPubView(Context context) {
        super(context);
    }

    public void setAdSize(MoPubAdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setLocalExtras(Map<String, ?> localExtras) {
        this.localExtras = localExtras;
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        removeAllViews();
        View placeholder = new View(getContext());
        placeholder.setBackgroundColor(Color.LTGRAY);
        int height = (int) (adSize.heightDp * getResources().getDisplayMetrics().density);
        addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        if (listener != null) {
            listener.onBannerLoaded(this);
        }
    }

    public void pauseAutoRefresh() {
        autoRefresh = false;
    }

    public void resumeAutoRefresh() {
        autoRefresh = true;
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}

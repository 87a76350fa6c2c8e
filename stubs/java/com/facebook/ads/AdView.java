// Stand-in for the Audience Network ads SDK's AdView: a banner, a plain view as high as its size.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {

    /**
     * placementId is ignored here; the SDK's AdView sends it with each load.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        setMinimumHeight((int) (adSize.height * getResources().getDisplayMetrics().density));
    }

    public LoadConfigBuilder<AdListener> buildLoadAdConfig() {
        return new LoadConfigBuilder<>();
    }

    public void loadAd(LoadAdConfig<AdListener> config) {
        AudienceNetworkAds.answer(() -> config.listener.onAdLoaded(this),
                error -> config.listener.onError(this, error));
    }
}

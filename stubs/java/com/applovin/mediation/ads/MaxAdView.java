// Stand-in for the AppLovin MAX ads SDK's MaxAdView: a banner, a plain view.
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.sdk.AppLovinSdk;

public class MaxAdView extends FrameLayout {

    private final String adUnitId;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    /**
     * Only the callback fires; no banner is drawn, unlike the SDK.
     */
    public void loadAd() {
        AppLovinSdk.answer(() -> listener.onAdLoaded(new MaxAd()),
                error -> listener.onAdLoadFailed(adUnitId, error));
    }
}

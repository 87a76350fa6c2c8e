// Stand-in for the AppLovin MAX ads SDK's MaxNativeAdLoader: loads native ads with their views.
package com.applovin.mediation.nativeAds;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.sdk.AppLovinSdk;

public class MaxNativeAdLoader {

    private final String adUnitId;
    private final Context context;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AppLovinSdk.answer(() -> listener.onNativeAdLoaded(new MaxNativeAdView(context), new MaxAd()),
                error -> listener.onNativeAdLoadFailed(adUnitId, error));
    }

    /** Frees a loaded ad; the stand-in's ads hold nothing to free. */
    public void destroy(MaxAd ad) {
    }
}

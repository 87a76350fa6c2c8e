// Stand-in for the AdMob ads SDK's AdLoader: loads one native ad for its ad unit.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {

    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener nativeAdListener;
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        adUnitId = builder.adUnitId;
        nativeAdListener = builder.nativeAdListener;
        adListener = builder.adListener;
    }

    /** A filled request gives a test ad that names its ad unit. */
    public void loadAd(AdRequest adRequest) {
        // Every filled load gives the same ad, with the ad unit id as its body and a gray icon,
        // where the SDK hands over a served ad.
        MobileAds.answer(() -> nativeAdListener.onNativeAdLoaded(new NativeAd("Test ad", adUnitId,
                        "Open", new NativeAd.Image(new ColorDrawable(Color.GRAY)))),
                error -> adListener.onAdFailedToLoad(error));
    }

    public static class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeAdListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeAdListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}

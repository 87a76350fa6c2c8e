// Stand-in for the AdMob ads SDK's AdListener: a banner's or native loader's load result.
package com.google.android.gms.ads;

/**
 * Only load callbacks here; the SDK's AdListener also has opened, closed, clicked and impression
 * ones.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}

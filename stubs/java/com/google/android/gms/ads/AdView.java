// Stand-in for the AdMob ads SDK's AdView: a banner, a plain view as high as its size.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        setMinimumHeight((int) (adSize.height * getResources().getDisplayMetrics().density));
    }

    /**
     * Ignored here; the SDK loads ads for this unit id.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** The result goes to the listener set by the time it arrives. */
    public void loadAd(AdRequest adRequest) {
        MobileAds.answer(() -> adListener.onAdLoaded(), error -> adListener.onAdFailedToLoad(error));
    }
}

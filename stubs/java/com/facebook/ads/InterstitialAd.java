// Stand-in for the Audience Network ads SDK's InterstitialAd: a full-screen ad, shown once.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd extends LoadableAd<InterstitialAdListener> {

    /**
     * Ignores both arguments; the SDK loads ads for this placement.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    /** The ad shows and the user closes it: displayed, impression, then dismissed. */
    public void show() {
        markShown();
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onInterstitialDisplayed(this);
            listener.onLoggingImpression(this);
            listener.onInterstitialDismissed(this);
        });
    }
}

// Stand-in for the Audience Network ads SDK's RewardedVideoAd: a full-screen video, shown once.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RewardedVideoAd extends LoadableAd<RewardedVideoAdListener> {

    /**
     * Ignores both arguments; the SDK loads ads for this placement.
     */
    public RewardedVideoAd(Context context, String placementId) {
    }

    /** The video plays to its end and the user closes it. */
    public void show() {
        markShown();
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onLoggingImpression(this);
            listener.onRewardedVideoCompleted();
            listener.onRewardedVideoClosed();
        });
    }
}

// Stand-in for the AdMob ads SDK's AdSize: a banner's width and height in dp.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

    final int width;
    final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The full given width; 50 dp high, or 90 dp from a leaderboard's 728 dp width up. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // Here width 728 gives 90 and 727 gives 50; the SDK derives this height from the device.
        return new AdSize(width, width >= 728 ? 90 : 50);
    }
}

// Stand-in for the Audience Network ads SDK's NativeBannerAd.
package com.facebook.ads;

import android.content.Context;

public class NativeBannerAd extends LoadableAd<NativeAdListener> {

    /**
     * Ignores both arguments; the SDK uses the placement id.
     */
    public NativeBannerAd(Context context, String placementId) {
    }
}

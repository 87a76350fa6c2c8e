// Stand-in for the Audience Network ads SDK's NativeAd.
package com.facebook.ads;

import android.content.Context;

public class NativeAd extends LoadableAd<NativeAdListener> {

    /**
     * Ignores both arguments; the SDK uses the placement id.
     */
    public NativeAd(Context context, String placementId) {
    }
}

// Stand-in for the AppLovin MAX ads SDK's MaxNativeAdView: a loaded native ad's view, a plain view.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.widget.FrameLayout;

public class MaxNativeAdView extends FrameLayout {

    MaxNativeAdView(Context context) {
        super(context);
    }
}

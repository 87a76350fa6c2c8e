// Stand-in for the Audience Network ads SDK's NativeBannerAdView: renders a loaded native banner
// as a plain view of its template's height.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class NativeBannerAdView extends FrameLayout {

    private NativeBannerAdView(Context context, int heightDp) {
        super(context);
        setMinimumHeight((int) (heightDp * getResources().getDisplayMetrics().density));
    }

    public static View render(Context context, NativeBannerAd nativeBannerAd, Type type) {
        // Ignores nativeBannerAd: an empty frame, where the SDK draws the ad.
        return new NativeBannerAdView(context, type.heightDp);
    }

    public enum Type {
        HEIGHT_120(120);

        final int heightDp;

        Type(int heightDp) {
            this.heightDp = heightDp;
        }
    }
}

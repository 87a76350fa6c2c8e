// Stand-in for the Audience Network ads SDK's NativeAdView: renders a loaded native ad as a plain
// view of its template's height.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {

    private NativeAdView(Context context, int heightDp) {
        super(context);
        setMinimumHeight((int) (heightDp * getResources().getDisplayMetrics().density));
    }

    public static View render(Context context, NativeAd nativeAd, Type type) {
        // Ignores nativeAd: an empty frame, where the SDK draws the ad.
        return new NativeAdView(context, type.heightDp);
    }

    public enum Type {
        HEIGHT_300(300);

        final int heightDp;

        Type(int heightDp) {
            this.heightDp = heightDp;
        }
    }
}

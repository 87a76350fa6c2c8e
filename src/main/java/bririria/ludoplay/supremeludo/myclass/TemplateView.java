/*
 * Inflates a native-ad template into this frame, keeps its NativeAdView and four asset views, and
 * fills them from a NativeAd. setStyles only changes appearance, so it does not depend on
 * setNativeAd having run. setNativeAd sets the texts and icon, then registers the views with the
 * NativeAdView.
 */
package bririria.ludoplay.supremeludo.myclass;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import bririria.ludoplay.supremeludo.R;

/**
 * Native-ad view: headline, body, call to action and icon of an AdMob native ad, registered on
 * the NativeAdView of its template layout.
 */
public class TemplateView extends FrameLayout {
    private final NativeAdView nativeAdView;
    private final TextView primaryView;
    private final TextView bodyView;
    private final Button callToActionView;
    private final ImageView iconView;

    public TemplateView(Context context, AttributeSet attrs) {
        this(context, attrs, R.layout.native_template_view);
    }

    /**
     * Package-private so subclasses can pick the layout. The layout must contain native_ad_view,
     * primary, body, cta and icon; otherwise the fields hold null and later calls throw.
     */
    TemplateView(Context context, AttributeSet attrs, int layoutId) {
        super(context, attrs);
        // Inflated with this frame as root, so the template's views become its children and
        // findViewById can reach them.
        LayoutInflater.from(context).inflate(layoutId, this);
        nativeAdView = findViewById(R.id.native_ad_view);
        primaryView = findViewById(R.id.primary);
        bodyView = findViewById(R.id.body);
        callToActionView = findViewById(R.id.cta);
        iconView = findViewById(R.id.icon);
    }

    /**
     * Applies the style values that are set (non-null, non-zero): group 1 to the call to action,
     * group 2 to the headline (background3 to the whole ad), group 3 to the body and background5
     * to the icon. Group 4's text values have no view here.
     */
    public void setStyles(ButtonStyle styles) {
        applyStyle(callToActionView, styles.getBackground1(), styles.getTextSize1(), styles.getTypeface1(), styles.getTextColor1());
        applyStyle(primaryView, styles.getBackground2(), styles.getTextSize2(), styles.getTypeface2(), styles.getTextColor2());
        // The third background goes to the NativeAdView and frames the whole ad, not a single text
        // view.
        if (styles.getBackground3() != null) {
            nativeAdView.setBackground(styles.getBackground3());
        }
        // The body takes background4 but its text values come from group 3.
        applyStyle(bodyView, styles.getBackground4(), styles.getTextSize3(), styles.getTypeface3(), styles.getTextColor3());
        if (styles.getBackground5() != null) {
            iconView.setBackground(styles.getBackground5());
        }
    }

    /**
     * A value is applied only when set: a null drawable or typeface, a size of 0 or less, or a
     * colour of 0 leaves the layout's own value. For example, textSize 14f with textColor 0
     * changes only the size, and a colour of 0 can never be applied, even where it would mean
     * transparent.
     */
    private static void applyStyle(TextView view, ColorDrawable background, float textSize, Typeface typeface, int textColor) {
        if (background != null) {
            view.setBackground(background);
        }
        if (textSize > 0) {
            view.setTextSize(textSize);
        }
        if (typeface != null) {
            view.setTypeface(typeface);
        }
        if (textColor != 0) {
            view.setTextColor(textColor);
        }
    }

    public void setNativeAd(NativeAd nativeAd) {
        primaryView.setText(nativeAd.getHeadline());
        bodyView.setText(nativeAd.getBody());
        callToActionView.setText(nativeAd.getCallToAction());
        // An ad without an icon leaves the icon view with whatever image it already held.
        if (nativeAd.getIcon() != null) {
            iconView.setImageDrawable(nativeAd.getIcon().getDrawable());
        }
        // The asset views are registered before setNativeAd, so the ad is bound to views that
        // already hold its content.
        nativeAdView.setHeadlineView(primaryView);
        nativeAdView.setBodyView(bodyView);
        nativeAdView.setCallToActionView(callToActionView);
        nativeAdView.setIconView(iconView);
        nativeAdView.setNativeAd(nativeAd);
    }
}

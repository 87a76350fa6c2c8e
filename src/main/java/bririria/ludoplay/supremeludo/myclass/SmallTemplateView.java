/*
 * Inflates small_native_template_view through TemplateView's layout-taking constructor; that
 * layout must hold the same view ids TemplateView looks up.
 */
package bririria.ludoplay.supremeludo.myclass;

import android.content.Context;
import android.util.AttributeSet;

import bririria.ludoplay.supremeludo.R;

/**
 * Compact native-ad view: the same parts as TemplateView in a one-row layout.
 */
public class SmallTemplateView extends TemplateView {

    public SmallTemplateView(Context context, AttributeSet attrs) {
        super(context, attrs, R.layout.small_native_template_view);
    }
}

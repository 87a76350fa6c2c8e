// Stand-in for the scrolling image view library's ScrollingImageView: draws its image (the
// layout's android:src) repeated side by side and, once started, scrolls it to the left.
package com.q42.android.scrollingimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class ScrollingImageView extends View {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final Drawable image;
    private final float speed;
    private float offset;
    private boolean running;

    public ScrollingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only android:src is read and the speed is fixed, where the library takes both from its
        // own source and speed attributes.
        int src = attrs.getAttributeResourceValue(ANDROID_NS, "src", 0);
        image = src == 0 ? null : context.getDrawable(src);
        // One dp a frame.
        speed = getResources().getDisplayMetrics().density;
    }

    public void start() {
        running = true;
        postInvalidateOnAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (image == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Each tile fills the height; an image with no size of its own is one view wide.
        int tileWidth = image.getIntrinsicWidth() > 0 && image.getIntrinsicHeight() > 0
                ? Math.max(1, image.getIntrinsicWidth() * getHeight() / image.getIntrinsicHeight())
                : getWidth();
        for (int x = -(int) offset; x < getWidth(); x += tileWidth) {
            image.setBounds(x, 0, x + tileWidth, getHeight());
            image.draw(canvas);
        }
        if (running) {
            offset = (offset + speed) % tileWidth;
            postInvalidateOnAnimation();
        }
    }
}

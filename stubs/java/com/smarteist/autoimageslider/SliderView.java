// Stand-in for the auto image slider library's SliderView: shows its adapter's current page and,
// once auto-cycle is started, moves to the next page every scroll time.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class SliderView extends FrameLayout {

    private SliderViewAdapter<?> adapter;
    private int position;
    private int autoCycleDirection;
    private int scrollTimeInSec = 2;
    private boolean cycling;

    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            int count = adapter == null ? 0 : adapter.getCount();
            if (count > 0) {
                // Any nonzero direction steps back, so the library's back-and-forth direction, 2,
                // only moves backward here.
                int step = autoCycleDirection == 0 ? 1 : -1;
                showPage((position + step + count) % count);
            }
            postDelayed(this, scrollTimeInSec * 1000L);
        }
    };

    public SliderView(Context context) {
        super(context);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSliderAdapter(SliderViewAdapter<?> adapter) {
        this.adapter = adapter;
        removeAllViews();
        if (adapter.getCount() > 0) {
            showPage(0);
        }
    }

    /** 0 cycles forward through the pages, any other value backward. */
    public void setAutoCycleDirection(int direction) {
        autoCycleDirection = direction;
    }

    public void setScrollTimeInSec(int seconds) {
        scrollTimeInSec = seconds;
    }

    public void setAutoCycle(boolean autoCycle) {
        if (autoCycle) {
            startAutoCycle();
        } else {
            cycling = false;
            removeCallbacks(cycle);
        }
    }

    public void startAutoCycle() {
        cycling = true;
        removeCallbacks(cycle);
        postDelayed(cycle, scrollTimeInSec * 1000L);
    }

    private void showPage(int page) {
        position = page;
        // Swaps the bound page in with no animation, indicator or swiping, which the library's
        // pager provides.
        View pageView = adapter.bindPage(this, page);
        if (pageView.getParent() != this) {
            addView(pageView);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (cycling) {
            startAutoCycle();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(cycle);
        super.onDetachedFromWindow();
    }
}

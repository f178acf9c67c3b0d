/*
 * Reuses ViewPager's horizontal paging for vertical swipes. Each touch event is rescaled onto
 * swapped axes before ViewPager handles it, and the transformer moves every page so the pages
 * stack top to bottom.
 */
package com.pelnomex.shoppingguide.page.index.category1.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * ViewPager that pages vertically: touch x/y are swapped and each page is moved from the
 * horizontal slot to the vertical one by a page transformer.
 */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setPageTransformer(true, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // ViewPager places the page at position p one width to the right per unit. Here
                // -p*width cancels that shift and p*height moves the page down, so position 1 sits
                // directly below the current page.
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(page.getHeight() * position);
            }
        });
    }

    /**
     * Maps y onto the x range and x onto the y range, scaled by the view size. In a 400x800 view,
     * (100, 400) becomes (200, 200). Applying it twice gives back the original point. The swap is
     * skipped while the size is 0, to avoid dividing by zero.
     */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        if (width > 0 && height > 0) {
            ev.setLocation(ev.getY() / height * width, ev.getX() / width * height);
        }
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // Swaps back, because an event that is not intercepted goes on to the child views, and
        // they need the real coordinates.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }
}

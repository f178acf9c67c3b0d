/*
 * Decides for each touch gesture whether this list may take it over. It remembers the down point
 * and leaves alone any move that has gone farther sideways than up or down, so a parent can handle
 * that move.
 */
package com.pelnomex.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * RecyclerView that intercepts only vertical drags, so horizontal swipes reach the ViewPager.
 */
public class BetterRecyclerView extends RecyclerView {

    private float downX;
    private float downY;

    public BetterRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(e.getX() - downX) > Math.abs(e.getY() - downY)) {
            // Down at (0,0) and a move to (30,10) is mostly sideways, so this returns false; a
            // move to (10,30), or a tie, goes to super.
            return false;
        }
        return super.onInterceptTouchEvent(e);
    }
}

// Stand-in for SwipeToLoadLayout of the SwipeToLoadLayout library (com.aspsine:swipetoloadlayout):
// the child with id swipe_target (else the first child) scrolls; pulling it down while it is at its top,
// past a threshold, starts a refresh. Other children (or a default ProgressBar) act as the header.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class SwipeToLoadLayout extends FrameLayout {

    private final int touchSlop;
    private final int threshold;
    private View target;
    private OnRefreshListener refreshListener;
    private OnTouchListener touchListener;
    private boolean refreshEnabled = true;
    private boolean refreshing;
    private boolean dragging;
    private float downX;
    private float downY;
    private int offset;

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (64 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int id = getResources().getIdentifier("swipe_target", "id", getContext().getPackageName());
        target = getChildAt(0);
        // Here every child other than the target acts as the header, while the library looks the
        // header up by the id swipe_refresh_header.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getId() == id) {
                target = getChildAt(i);
            }
        }
        if (getChildCount() < 2) {
            addView(new ProgressBar(getContext()), new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));
        }
        setOffset(0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        setOffset(offset);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** true shows the header held open; false ends the refresh and puts the content back. */
    public void setRefreshing(boolean refreshing) {
        // Unlike the library, where setRefreshing(true) scrolls the header open with an animation
        // and then calls onRefresh, this stub jumps to the offset at once and never calls the
        // listener; only a finished pull calls it, in onTouchEvent.
        this.refreshing = refreshing;
        setOffset(refreshing ? threshold : 0);
    }

    private void setOffset(int offset) {
        this.offset = offset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setTranslationY(child == target ? offset : offset - child.getHeight());
            if (child != target) {
                child.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
            }
        }
    }

    private boolean canTargetScrollUp() {
        return target != null && canScrollUp(target, downX - target.getX(), downY - target.getY());
    }

    /** Whether the view, or the descendant under the touch point, can still scroll up. */
    private static boolean canScrollUp(View view, float x, float y) {
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float cx = x + group.getScrollX() - child.getX();
                float cy = y + group.getScrollY() - child.getY();
                if (child.getVisibility() == VISIBLE && cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()) {
                    return canScrollUp(child, cx, cy);
                }
            }
        }
        return false;
    }

    /**
     * The touch listener watches every event of a gesture, also those that the children take.
     */
    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        touchListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (touchListener != null) {
            // The listener's result is ignored here, so returning true consumes nothing; in
            // Android's View a true result from onTouch keeps onTouchEvent from running.
            touchListener.onTouch(this, ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (refreshEnabled && !refreshing && ev.getY() - downY > touchSlop && !canTargetScrollUp()) {
                    downY += touchSlop;
                    dragging = true;
                }
                break;
            default:
                dragging = false;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && refreshEnabled && !refreshing && ev.getY() - downY > touchSlop && !canTargetScrollUp()) {
                    downY += touchSlop;
                    dragging = true;
                }
                if (dragging) {
                    setOffset(refreshEnabled ? (int) Math.min(2 * threshold, Math.max(0, (ev.getY() - downY) / 2)) : 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (refreshEnabled && offset >= threshold) {
                        setRefreshing(true);
                        if (refreshListener != null) {
                            refreshListener.onRefresh();
                        }
                    } else {
                        setOffset(0);
                    }
                }
                return true;
            default:
                return true;
        }
    }
}

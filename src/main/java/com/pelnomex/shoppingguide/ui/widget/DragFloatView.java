/*
 * Moves itself with the finger once the pointer has gone farther than the system touch slop from
 * where it went down. onInterceptTouchEvent tracks the same distance; before the slop is passed,
 * child buttons get the touch and handle their own clicks, and after it this view takes the events
 * from them. Positions use raw screen coordinates, so moving the view does not shift the reference
 * point.
 */
package com.pelnomex.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * Floating button group that follows the finger while dragged and stays inside its parent;
 * a tap without a drag still performs its click.
 */
public class DragFloatView extends RelativeLayout {

    private final int touchSlop;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public DragFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = lastX = ev.getRawX();
            downY = lastY = ev.getRawY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Once true it stays true until the next down, so a drag that comes back inside the
            // slop is still a drag.
            dragging = dragging || Math.hypot(ev.getRawX() - downX, ev.getRawY() - downY) > touchSlop;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getRawX();
                downY = lastY = ev.getRawY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                dragging = dragging || Math.hypot(ev.getRawX() - downX, ev.getRawY() - downY) > touchSlop;
                if (dragging) {
                    View parent = (View) getParent();
                    // Each move adds the raw change since the last event, clamped between 0 and
                    // the parent's size minus this view's size; for example, with a parent 1080
                    // wide and a view 160 wide, x stays within 0 to 920.
                    setX(Math.max(0, Math.min(parent.getWidth() - getWidth(), getX() + ev.getRawX() - lastX)));
                    setY(Math.max(0, Math.min(parent.getHeight() - getHeight(), getY() + ev.getRawY() - lastY)));
                    lastX = ev.getRawX();
                    lastY = ev.getRawY();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    // A release without a drag counts as a click on this group itself.
                    performClick();
                }
                dragging = false;
                break;
            default:
                // Cancel and any other action end the drag.
                dragging = false;
        }
        // Always consumes the event, so later moves and the release come back to this view.
        return true;
    }
}

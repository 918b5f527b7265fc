/*
 * Lets horizontal swipes pass through to children instead of being taken by the pull-to-refresh
 * gesture. Once a move goes past the touch slop more sideways than vertically, interception is
 * refused for the rest of that gesture. DOWN, UP and CANCEL reset the flag.
 */
package com.ixvoro.android.olddriver.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 封装的下拉刷新父 view
 */
public class MySwipeRefreshLayout extends SwipeRefreshLayout {
    private final int touchSlop;
    private boolean isIntercepted;
    private float downX;
    private float downY;

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            // DOWN still reaches super, so the refresh logic can track the new gesture.
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                isIntercepted = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (isIntercepted) {
                    return false;
                }
                float moveX = ev.getX();
                float moveY = ev.getY();
                float dx = Math.abs(moveX - downX);
                float dy = Math.abs(moveY - downY);
                // With a slop of 24, dx 30 and dy 10 hands the gesture to the child, while dx 20,
                // or dx 30 with dy 40, leaves it to super.
                if (dx > touchSlop && dx > dy) {
                    isIntercepted = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
                isIntercepted = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                isIntercepted = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}

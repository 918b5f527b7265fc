package com.ixvoro.android.discovery.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A message row that, in multiple-choice mode, takes every touch itself so its children do not
 * react.
 */
public class CustomConstraintLayout extends ConstraintLayout {
    private boolean shouldIntercept;

    public CustomConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShouldIntercept(boolean shouldIntercept) {
        this.shouldIntercept = shouldIntercept;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return shouldIntercept || super.onInterceptTouchEvent(ev);
    }
}

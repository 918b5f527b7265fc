/*
 * Draws a vertical column of letters, each in a row 16dp high. It turns touches into the index of
 * the row under the finger. Listener callbacks report the letter, its index and the y of the row's
 * center, which a tips view can use to place itself, plus whether the bar is being touched.
 */
package com.ixvoro.android.discovery.widget.quickSideBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.callback.StatusListener;

/**
 * A column of index letters: touching it reports the letter under the finger
 * (onValueChanged(letter, index, y)) and whether it is touched (onToggled).
 */
public class QuickSideBarView extends View {
    /**
     * The letter list; its size sets the view's measured height.
     */
    private List<String> letters = new ArrayList<>();
    private StatusListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Row height in pixels: 16dp, so 32px at a density of 2.
     */
    private final float itemHeight;
    /**
     * -1 while untouched, so the first touch always reports its letter.
     */
    private int touchedIndex = -1;

    public QuickSideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        itemHeight = 16 * density;
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.GRAY);
    }

    public void setLetters(List<String> letters) {
        this.letters = letters;
        // requestLayout is needed because the height depends on the letter count; invalidate
        // redraws the letters.
        requestLayout();
        invalidate();
    }

    public void setOnQuickSideBarTouchListener(StatusListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Desired width is 1.5 rows (24dp) and desired height is one row per letter; resolveSize
        // lets the parent's constraints win.
        int width = resolveSize((int) (itemHeight * 1.5f), widthMeasureSpec);
        int height = resolveSize((int) (itemHeight * letters.size()), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < letters.size(); i++) {
            // Subtracting the descent places each letter's bottom at the bottom edge of its row.
            canvas.drawText(letters.get(i), getWidth() / 2f, itemHeight * (i + 1) - paint.descent(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no letters the touch is not consumed.
        if (letters.isEmpty()) {
            return false;
        }
        float y = event.getY();
        // The index is clamped to a valid row. At a density of 2 (32px rows), y = 70 gives 70 / 32
        // = 2, and any y past the last row gives the last index.
        int index = Math.max(0, Math.min(letters.size() - 1, (int) (y / itemHeight)));
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resetting to -1 makes the next touch report its letter again, even if it is the
                // same one.
                touchedIndex = -1;
                if (listener != null) {
                    listener.onToggled(false);
                }
                return true;
            default:
                // onValueChanged fires only when the finger enters a new row. onToggled(true)
                // fires on every down and move.
                if (index != touchedIndex) {
                    touchedIndex = index;
                    if (listener != null) {
                        // The y reported is the row's center: with 32px rows, index 2 gives 32 × 2
                        // + 16 = 80.
                        listener.onValueChanged(letters.get(index), index, itemHeight * index + itemHeight / 2);
                    }
                }
                if (listener != null) {
                    listener.onToggled(true);
                }
                return true;
        }
    }
}

/* Stand-in for Android-PickerView 4.x wheelview (JCenter only, not on Maven Central): a plain wheel of items. */
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * Shows the items of its adapter as rows with the current item in the middle. A vertical drag
 * moves the current item by the rows dragged; the listener hears each new current item.
 */
public class WheelView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private int currentItem;
    private boolean cyclic = true;
    private int visibleCount = 5;
    private float lineSpacingMultiplier = 1.6f;
    private int gravity = Gravity.CENTER;
    private int textColorCenter = 0xFF2A2A2A;
    private int textColorOut = 0xFFA8A8A8;
    private int dividerColor = 0xFFD5D5D5;
    private String label;
    private float downY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextSize(18f);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        currentItem = 0;
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    public int getCurrentItem() {
        int n = getItemsCount();
        if (n == 0) {
            return 0;
        }
        return Math.max(0, Math.min(currentItem, n - 1));
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /** Size in sp. */
    public void setTextSize(float size) {
        if (size > 0) {
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                    getResources().getDisplayMetrics()));
        }
    }

    public void setItemsVisibleCount(int visibleCount) {
        this.visibleCount = Math.max(1, visibleCount | 1);
        requestLayout();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        if (lineSpacingMultiplier != 0) {
            this.lineSpacingMultiplier = lineSpacingMultiplier;
        }
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
    }

    public void setTextColorOut(int color) {
        textColorOut = color;
    }

    public void setDividerColor(int color) {
        dividerColor = color;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * The argument is ignored in this stub: the label is always appended to the centre item's
     * text. The library can instead draw the label fixed at the centre.
     */
    public void isCenterLabel(boolean centerLabel) {
    }

    /** The text shown for an item. */
    public String getContentText(Object item) {
        if (item == null) {
            return "";
        }
        if (item instanceof IPickerViewData) {
            return ((IPickerViewData) item).getPickerViewText();
        }
        return item.toString();
    }

    private float rowHeight() {
        return (paint.descent() - paint.ascent()) * lineSpacingMultiplier;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) (rowHeight() * visibleCount);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = getItemsCount();
        if (n == 0) {
            return;
        }
        float row = rowHeight();
        float centerTop = (getHeight() - row) / 2f;
        paint.setColor(dividerColor);
        canvas.drawLine(0, centerTop, getWidth(), centerTop, paint);
        canvas.drawLine(0, centerTop + row, getWidth(), centerTop + row, paint);
        int half = visibleCount / 2;
        for (int k = -half; k <= half; k++) {
            int index = getCurrentItem() + k;
            if (cyclic) {
                index = ((index % n) + n) % n;
            } else if (index < 0 || index >= n) {
                continue;
            }
            String text = getContentText(adapter.getItem(index));
            if (k == 0 && label != null) {
                text = text + label;
            }
            paint.setColor(k == 0 ? textColorCenter : textColorOut);
            float w = paint.measureText(text);
            int hg = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
            float x = hg == Gravity.LEFT ? 0 : hg == Gravity.RIGHT ? getWidth() - w : (getWidth() - w) / 2f;
            float y = centerTop + k * row + (row - paint.descent() - paint.ascent()) / 2f;
            canvas.drawText(text, x, y, paint);
        }
    }

    /**
     * In this stub the wheel moves only when the finger lifts, by the whole rows dragged. For
     * example, 2.4 rows up rounds to 2, and 0.4 rows changes nothing. There is no fling, scroll
     * animation or 3D curve as in the library, and a drag draws no motion while it lasts.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int rows = Math.round((downY - event.getY()) / rowHeight());
                if (rows != 0) {
                    select(getCurrentItem() + rows);
                }
                return true;
            default:
                return true;
        }
    }

    private void select(int index) {
        int n = getItemsCount();
        if (n == 0) {
            return;
        }
        index = cyclic ? ((index % n) + n) % n : Math.max(0, Math.min(index, n - 1));
        if (index != currentItem) {
            currentItem = index;
            invalidate();
            if (listener != null) {
                listener.onItemSelected(index);
            }
        }
    }
}

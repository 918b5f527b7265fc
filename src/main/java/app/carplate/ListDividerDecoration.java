/*
 * Draws a one-colour line under the items of a RecyclerView. Every item is pushed apart by a
 * divider height read from a dimension resource. onDraw then paints a rect of that height in the
 * gap under each laid-out child except the last, spanning the width between the list's left and
 * right padding.
 */
package app.carplate;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvoro.android.youhuodriver.R;

public class ListDividerDecoration extends RecyclerView.ItemDecoration {
    private int dividerHeight;
    private Paint dividerPaint;

    public ListDividerDecoration(Context context, int colorResId) {
        dividerPaint = new Paint();
        dividerPaint.setColor(context.getResources().getColor(colorResId));
        dividerHeight = context.getResources().getDimensionPixelSize(R.dimen.decorationd_1dp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Every item, the last one included, gets this bottom gap, so the last item keeps blank
        // space with no line drawn in it.
        outRect.bottom = dividerHeight;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int childCount = parent.getChildCount();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        // Only children attached on screen are counted. Stopping at childCount - 1 skips the last
        // child on screen, even when it is not the last item of the adapter.
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);
            int top = child.getBottom();
            // The rect starts at the child's bottom edge and fills exactly the gap that
            // getItemOffsets reserved.
            int bottom = top + dividerHeight;
            c.drawRect(left, top, right, bottom, dividerPaint);
        }

    }
}

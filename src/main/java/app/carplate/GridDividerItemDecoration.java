/*
 * Grid decoration that gives every cell equal gaps and paints lines into them: the theme's
 * listDivider drawable, plus a filled rectangle in a chosen color when built with the
 * four-argument constructor. getItemOffsets reserves the gaps from the adapter position and
 * spanCount, and onDraw paints the strips above and below children (drawVertical) and beside them
 * (drawHorizontal) into those gaps. spanCount is set only by the four-argument constructor and is
 * used as a divisor throughout.
 */
package app.carplate;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable divider;
    private int spanCount;
    private int dividerSize = 1;
    private Paint paint;
    /**
     * Attributes read in the constructor; index 0 of the obtained array is listDivider.
     */
    public final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    public GridDividerItemDecoration(Context context) {
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
    }

    public GridDividerItemDecoration(Context context, int dividerSize, int dividerColor, int spanCount) {
        this(context);
        this.dividerSize = dividerSize;
        paint = new Paint();
        int dividerColorValue = ContextCompat.getColor(context,dividerColor);
        paint.setColor(dividerColorValue);
        this.spanCount = spanCount;

    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The strip reaches dividerSize further left than the margin so it also covers the gap
            // on the child's left.
            final int left = child.getLeft() - params.leftMargin - dividerSize;
            final int right = child.getRight() + params.rightMargin;
            int top;
            int bottom;
            // 第一行额外绘制顶部分割线
            if (i / spanCount == 0) {
                top = child.getTop() - dividerSize;
                bottom = child.getTop();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
                // paint stays null with the one-argument constructor, so only the drawable is
                // painted then.
                if (paint != null) {
                    c.drawRect(left, top, right, bottom, paint);
                }
            }
            top = child.getBottom() + params.bottomMargin;
            bottom = top + dividerSize;
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;
            int left;
            int right;
            // Children starting each visible row also get a strip on their left edge: with
            // spanCount 3 that is i = 0, 3, 6.
            if (i % spanCount == 0) {
                left = child.getLeft() - dividerSize;
                right = child.getLeft();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
                if (paint != null) {
                    c.drawRect(left, top, right, bottom, paint);
                }

                left = child.getRight() + params.rightMargin;
                right = left + dividerSize;
            } else {
                left = child.getRight() + params.rightMargin;
                right = left + dividerSize;
            }
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        final int index = parent.getChildAdapterPosition(view);

        final int column = index % spanCount;

        // Splitting dividerSize between neighbours keeps cell widths equal: with dividerSize 6 and
        // spanCount 3, columns 0, 1, 2 get left/right 6/2, 4/4, 2/6, so each inner gap is 2 + 4 =
        // 6, both outer edges are 6, and every cell loses 8.
        outRect.left = dividerSize - column * dividerSize / spanCount;
        outRect.right = (column + 1) * dividerSize / spanCount;

        // Only the first row gets a top gap; each row gets a bottom gap, so rows end up one
        // dividerSize apart.
        if (index < spanCount) {
            outRect.top = dividerSize;
        }
        outRect.bottom = dividerSize;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        drawVertical(c, parent);
        drawHorizontal(c, parent);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
    }
}

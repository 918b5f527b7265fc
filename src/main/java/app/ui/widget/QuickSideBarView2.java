/*
 * Draws a tip bubble: a filled rounded shape with one square corner and a single line of text.
 * Colours and text size start from system and resource defaults, and QuickSideBarView styled
 * attributes override them. onMeasure records the size and corner radius, and setText positions
 * the text from those values and invalidates. onDraw paints the shape and text, and draws nothing
 * while the text is empty.
 */
package app.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.ixvoro.android.discovery.R;

public class QuickSideBarView2 extends View {

    private Path path = new Path();
    private RectF rect = new RectF();
    private String text = "";
    private int w, h, r;
    private int mSidebarTextColor, mSidebarBackColor;
    private Paint paint, textPaint;
    private float mSidebarTextSize;

    public QuickSideBarView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickSideBarView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        mSidebarTextColor = context.getResources().getColor(android.R.color.black);
        mSidebarBackColor = context.getResources().getColor(android.R.color.darker_gray);
        mSidebarTextSize = context.getResources().getDimension(R.dimen.textSize_quicksidebartips);

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.QuickSideBarView);
            mSidebarTextColor = a.getColor(R.styleable.QuickSideBarView_sidebarTextColor, mSidebarTextColor);
            mSidebarBackColor = a.getColor(R.styleable.QuickSideBarView_sidebarBackgroundColor, mSidebarBackColor);
            mSidebarTextSize = a.getDimension(R.styleable.QuickSideBarView_sidebarTextSize, mSidebarTextSize);
            // Recycling releases the TypedArray, so it must come after the last read.
            a.recycle();
        }
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(mSidebarBackColor);
        textPaint.setColor(mSidebarTextColor);

        textPaint.setTextSize(mSidebarTextSize);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public boolean isRtl() {
        return Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1 &&
                getContext()
                        .getResources()
                        .getConfiguration()
                        .getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (TextUtils.isEmpty(text)) {
            return;
        }
        canvas.drawColor(getResources().getColor(android.R.color.transparent));
        rect.set(0, 0, w, h);

        float[] radii;

        if (isRtl()) {
            // radii holds x,y pairs for the top-left, top-right, bottom-right and bottom-left
            // corners. Right-to-left layout squares the bottom-left corner, and left-to-right
            // squares the bottom-right.
            radii = new float[]{r, r, r, r, r, r, 0, 0};
        } else {
            radii = new float[]{r, r, r, r, 0, 0, r, r,};
        }

        path.addRoundRect(rect, radii, Path.Direction.CW);
        canvas.drawPath(path, paint);

        canvas.drawText(text, textX, textY, textPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        w = getMeasuredWidth();
        // w and h both take the measured width, and r is half of it. For example, width 80 gives w
        // = h = 80 and r = 40.
        h = getMeasuredWidth();
        r = (int) (w * 0.5);
    }

    public void setText(String text) {
        this.text = text;
        Rect rect = new Rect();
        textPaint.getTextBounds(this.text, 0, this.text.length(), rect);
        // Centres the text horizontally: w 80 and text width 30 give textX 25. textY puts the
        // baseline one text height above the bottom, for example 80 - 20 = 60. Uses w and h from
        // the last onMeasure, so both are 0 before the first measure.
        textX = (int) ((w - rect.width()) * 0.5);
        textY = h - rect.height();
        this.invalidate();
    }

    private int textX, textY;

}

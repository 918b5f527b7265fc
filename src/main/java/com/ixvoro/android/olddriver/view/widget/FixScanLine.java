/*
 * Draws a scanner frame: a thin rectangle with thick corner marks, plus a horizontal line faded
 * toward both ends. While lineAnimate is true, each onDraw moves the line down a step and
 * schedules the next frame 16 ms later, so the line sweeps down and wraps. Otherwise it sits at
 * mid-height. width and height come from onSizeChanged.
 */
package com.ixvoro.android.olddriver.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.ixvoro.android.youhuodriver.R;

import app.util.ScreenUtil;

public final class FixScanLine extends View {
    private int height;
    private int width;
    /**
     * Read on every frame. setLineAnimate(true) alone does not trigger a redraw, so motion resumes
     * only at the next draw.
     */
    private boolean lineAnimate = true;
    private Paint linePaint; // 绘制扫描线的Paint
    private Paint borderPaint;// 绘制框的Paint
    private int scrollOffset = 0;
    private int lineColor;
    private int[] gradientColors;

    public FixScanLine(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public FixScanLine(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        lineColor = context.getResources().getColor(R.color.colorOrange1);
        // Seven stops with alphas 0, 42, 127, full, 127, 42, 0, spread evenly because positions
        // are null, so the line is solid at its center and transparent at both ends.
        int alpha0 = Color.argb(0, Color.red(lineColor), Color.green(lineColor), Color.blue(lineColor));
        int alpha1 = Color.argb(42, Color.red(lineColor), Color.green(lineColor), Color.blue(lineColor));
        int alpha2 = Color.argb(127, Color.red(lineColor), Color.green(lineColor), Color.blue(lineColor));
        int alpha3 = lineColor;
        gradientColors = new int[]{alpha0, alpha1, alpha2, alpha3, alpha2, alpha1, alpha0};
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // The defaults are screen width by half the screen width. On a 1080-pixel screen with
        // AT_MOST specs of 900 × 2000, that gives 900 × 540.
        setMeasuredDimension(measureSize(displayMetrics.widthPixels, widthMeasureSpec),
                measureSize(displayMetrics.widthPixels / 2, heightMeasureSpec));
    }

    private int measureSize(int defaultSize, int measureSpec) {
        int result = 0;

        int size = View.MeasureSpec.getSize(measureSpec);
        int mode = View.MeasureSpec.getMode(measureSpec);

        switch (mode) {
            case View.MeasureSpec.UNSPECIFIED:
                result = defaultSize;
                break;
            case View.MeasureSpec.AT_MOST:
                result = Math.min(defaultSize, size);
                break;
            case View.MeasureSpec.EXACTLY:
                result = size;
                break;
        }
        return result;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBorder(canvas);
        drawScanLine(canvas);
        if (lineAnimate) {
            postInvalidateDelayed(16L, 0, 0, width, height);
        }
    }

    private void drawScanLine(Canvas canvas) {
        // Built on the first draw; the gradient spans 0 to the width at that moment and is not
        // rebuilt later.
        if (linePaint == null) {
            linePaint = new Paint();
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setAntiAlias(true);
            linePaint.setStrokeWidth(ScreenUtil.dpToPx(2.0f));
            LinearGradient linearGradient = new LinearGradient(0, 0, width, 0, gradientColors,
                    null, Shader.TileMode.CLAMP);
            linePaint.setShader(linearGradient);
        }
        if (lineAnimate) {
            // Advances by ScreenUtil.dpToPx(2.0f) per frame and wraps once it passes the bottom.
            // For example, with 6-pixel steps and a height of 540, the offset reaches 540, then
            // 546 resets it to 0.
            scrollOffset += ScreenUtil.dpToPx(2.0f);
            if (scrollOffset > height) {
                scrollOffset = 0;
            }
            canvas.drawLine(0, scrollOffset, width, scrollOffset, linePaint);
        } else {
            canvas.drawLine(0, 1.0f * height / 2, width, 1.0f * height / 2, linePaint);
        }
    }

    private void drawBorder(Canvas canvas) {
        if (borderPaint == null) {
            borderPaint = new Paint();
            borderPaint.setColor(lineColor);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setAntiAlias(true);
        }
        // One paint serves both strokes, so the width is set before each part. Otherwise the
        // rectangle would be drawn with the 5 dp width left over from the previous frame.
        borderPaint.setStrokeWidth(ScreenUtil.dpToPx(1.5f));
        canvas.drawRect(0, 0, width, height, borderPaint);
        borderPaint.setStrokeWidth(ScreenUtil.dpToPx(5.0f));
        float lineLength = ScreenUtil.dpToPx(20.0f);

        // Eight segments of four coordinates each (startX, startY, stopX, stopY), two per corner,
        // each lineLength long.
        float[] lines = new float[]{
                // left top
                0, 0, lineLength, 0,
                0, 0, 0, lineLength,
                // left bottom
                0, height - lineLength, 0, height,
                0, height - 1, lineLength, height - 1,
                // right top
                width - lineLength, 0, width, 0,
                width, 0, width, lineLength,
                // right bottom
                width, height - lineLength, width, height,
                width - lineLength, height - 1, width, height - 1
        };
        canvas.drawLines(lines, borderPaint);
    }

    public void setLineAnimate(boolean lineAnimate) {
        this.lineAnimate = lineAnimate;
    }

    public void setVisible(boolean visible) {
        // GONE also frees the view's layout space. While it is hidden no onDraw runs, so no new
        // frames are scheduled.
        setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}

/*
 * Draws a RecyclerView's children as if laid on a rotating cylinder, then paints two divider lines
 * and fading masks over them. onLayout stores the view's center. drawChild turns each child's
 * distance from that center into an angle, and transformVertical or transformHorizontal maps the
 * angle onto the canvas through one shared Camera and Matrix. dispatchDraw calls super first, so
 * the dividers and masks land on top of the children. getCurrentItem looks up the child under the
 * same center point, so it returns -1 until a layout has happened.
 */
package com.ixvoro.android.olddriver.view.widget.wheel;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Shader;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 这个轮播View提供了3D特效
 */
public class WheelView2 extends RecyclerView {
    private static final int TRANSPARENT_COLOR = Color.parseColor("#00ffffff");
    private static final int OPAQUE_COLOR = Color.parseColor("#ffffffff");

    /**
     * 选中item的偏移量
     */
    final int offset;
    /**
     * 每个条目的尺寸
     */
    final int itemSize;

    /**
     * 每个条目对应的角度
     */
    final float itemAngle;
    /**
     * 3d效果的偏移半径
     */
    final float radius;
    /**
     * Compared with LinearLayout.VERTICAL; any other value is drawn as horizontal, and the same
     * value sets the layout manager's direction.
     */
    final int orientation;
    final Camera camera;
    final Matrix matrix;
    float centerX;
    float centerY;

    final LinearLayoutManager layoutManager;
    final Paint linePaint;
    final int mode;
    final int dividerGap;

    /**
     * Built once, on the first draw, from that draw's size and then reused.
     */
    LinearGradient startShader;
    LinearGradient endShader;
    Paint startPaint;
    Paint endPaint;


    public WheelView2(Context context, int mode, int offset, int itemSize, int orientation, int color, int dividerFillOffset) {
        super(context);
        this.offset = offset;
        this.itemSize = itemSize;
        this.orientation = orientation;
        this.mode = mode;
        // The 2*offset+1 items around the center share 180 degrees; offset 2 gives 36 degrees per
        // item.
        this.itemAngle = 180f / (offset * 2 + 1);
        this.radius = (float) WheelUtils.computeRadius(itemSize, itemAngle);
        camera = new Camera();
        matrix = new Matrix();
        // Moves the virtual camera farther back than the default z of -8, which lessens
        // perspective stretching when children turn.
        camera.setLocation(0, 0, -24f);
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(color);
        this.dividerGap = dividerFillOffset;

        startPaint = new Paint();
        endPaint = new Paint();


        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(orientation);
        setLayoutManager(layoutManager);

    }

    /**
     * 不同的模式对旋转中心的横坐标做了不同的缩放
     */
    private float scaleForMode(float v) {
        // Mode 1 moves the pivot to 1.75 times centerX and mode 3 to 0.25 times; with centerX 200
        // that is 350 or 50, and every other mode keeps 200.
        switch (mode) {
            case 1:
                v *= 1.75f;
                break;
            case 3:
                v *= 0.25f;
                break;
            default:
                break;
        }

        return v;
    }

    /**
     * 返回当前选中的条目
     */
    public int getCurrentItem() {
        // Before onLayout the center is zero, so no child can be looked up yet.
        if (getAdapter() == null || centerY == 0 || centerX == 0) {
            return -1;
        }
        View view = findChildViewUnder(centerX, centerY);
        if (view != null) {
            int position = getChildAdapterPosition(view);
            // The first offset adapter positions fall below zero and report -1; position 5 with
            // offset 2 gives item 3.
            position -= offset;
            return position >= 0 ? position : -1;
        }
        return -1;
    }

    void transformHorizontal(Canvas canvas, View target) {
        float childCenterX = (target.getLeft() + target.getRight()) * 0.5f;
        float center2ChildCenterX = childCenterX - centerX;
        // One itemSize of distance equals one itemAngle, and clamping keeps far items at most
        // edge-on.
        float angle = clampAngle(itemAngle * center2ChildCenterX / itemSize);
        float translateX = radius * (float) Math.sin(Math.toRadians(angle));
        // Moves the child from its flat position to where the cylinder projects it, closing the
        // gap between the distance and radius*sin(angle).
        canvas.translate(-(center2ChildCenterX - translateX), 0);
        camera.save();
        float translateZ = (float) (radius * (1 - Math.abs(Math.cos(Math.toRadians(angle)))));
        camera.translate(0, 0, translateZ);
        camera.rotateY(angle);
        camera.getMatrix(matrix);
        camera.restore();
        // Pre and post translation make the rotation pivot on the child's center instead of the
        // canvas origin.
        matrix.preTranslate(-childCenterX, -centerY);
        matrix.postTranslate(childCenterX, centerY);
        canvas.concat(matrix);

    }

    void transformVertical(Canvas canvas, View target, float viewX) {
        float childCenterY = (target.getTop() + target.getBottom()) * 0.5f;
        float center2ChildCenterY = childCenterY - centerY;
        float angle = clampAngle(itemAngle * center2ChildCenterY / itemSize);
        float translateY = radius * (float) Math.sin(Math.toRadians(angle));
        // With radius 159.2 and itemSize 100, a child 100 below center gets 36 degrees and sin
        // gives 93.6, so the canvas lifts it 6.4; cos 0.809 then gives a z push of about 30.4.
        canvas.translate(0, -(center2ChildCenterY - translateY));
        camera.save();
        float translateZ = (float) (radius * (1 - Math.abs(Math.cos(Math.toRadians(angle)))));
        camera.translate(0, 0, translateZ);
        camera.rotateX(-angle);
        camera.getMatrix(matrix);
        camera.restore();
        // viewX is the mode-scaled pivot, so modes 1 and 3 rotate about a point right or left of
        // center.
        matrix.preTranslate(-viewX, -childCenterY);
        matrix.postTranslate(viewX, childCenterY);
        canvas.concat(matrix);

    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        // Adds anti-alias and bitmap filtering to the paints used by the draws that follow on this
        // canvas.
        PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        canvas.setDrawFilter(drawFilter);
        //绘制分割线和两侧的渐变遮罩
        if (orientation == LinearLayout.VERTICAL) {
            // Places the lines dividerGap apart around the middle: height 500 and gap 100 give
            // lines at 200 and 300.
            float y = (getHeight() - dividerGap) / 2f;
            float topLineY = y;
            canvas.drawLine(0, topLineY, getWidth(), topLineY, linePaint);
            float bottomLineY = getHeight() - y;
            canvas.drawLine(0, bottomLineY, getWidth(), bottomLineY, linePaint);

            // Each mask reaches radius beyond its line; with radius 159.2 the top one starts at
            // 200 - 159.2 = 40.8.
            float start = topLineY - radius;
            float end = bottomLineY + radius;
            if (startShader == null) {
                startShader = new LinearGradient(0, topLineY, 0, start,
                        TRANSPARENT_COLOR, OPAQUE_COLOR, Shader.TileMode.MIRROR);
                startPaint.setShader(startShader);
            }
            if (endShader == null) {
                endShader = new LinearGradient(0, bottomLineY, 0, end,
                        TRANSPARENT_COLOR, OPAQUE_COLOR, Shader.TileMode.MIRROR);
                endPaint.setShader(endShader);
            }

            canvas.drawRect(0, start, getWidth(), topLineY, startPaint);
            canvas.drawRect(0, bottomLineY, getWidth(), end, endPaint);
        } else {

            float x = (getWidth() - dividerGap) / 2f;

            float leftLineX = x;
            canvas.drawLine(leftLineX, 0, leftLineX, getHeight(), linePaint);
            float rightLineX = getWidth() - x;
            canvas.drawLine(rightLineX, 0, rightLineX, getHeight(), linePaint);

            float start = leftLineX - radius;
            float end = rightLineX + radius;

            //横向
            if (startShader == null) {
                startShader = new LinearGradient(leftLineX, 0,start, 0,
                        TRANSPARENT_COLOR, OPAQUE_COLOR, Shader.TileMode.MIRROR);
                startPaint.setShader(startShader);
            }
            if (endShader == null) {
                endShader = new LinearGradient(rightLineX, 0, end, 0,
                        TRANSPARENT_COLOR, OPAQUE_COLOR, Shader.TileMode.MIRROR);
                endPaint.setShader(endShader);
            }
            canvas.drawRect(start, 0, leftLineX, getHeight(), startPaint);
            canvas.drawRect(rightLineX, 0, end, getHeight(), endPaint);
        }

    }

    /**
     * 绘制子View
     */
    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // Save and restore confine each child's transform to that child, since one canvas draws
        // all of them.
        canvas.save();
        if (orientation == LinearLayout.VERTICAL) {
            transformVertical(canvas, child, scaleForMode(centerX));
        } else {
            transformHorizontal(canvas, child);
        }
        boolean more = super.drawChild(canvas, child, drawingTime);
        canvas.restore();
        return more;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        centerX = (r - l) * 0.5f;
        centerY = (b - t) * 0.5f;
    }


    /**
     * Limits an angle to -90..90 degrees so sin and cos stay on the front half of the cylinder.
     */
    float clampAngle(float angle) {
        if (angle >= 90) {
            angle = 90f;
        } else if (angle <= -90) {
            angle = -90f;
        }
        return angle;
    }
}

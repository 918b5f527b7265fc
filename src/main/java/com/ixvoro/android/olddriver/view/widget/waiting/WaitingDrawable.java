/*
 * Draws a spinning three-arc loading ring, driven by a 1.2-second ValueAnimator that repeats
 * without end and runs from 0 to 1. Each frame calls setProgress, which recomputes a shared start
 * angle, three sweep angles and a canvas rotation, then invalidates so draw paints faint, muted
 * and full tints of one base color. In the first half of each cycle one end of the ring eases 288
 * degrees ahead; in the second half the other end catches up. The repeat listener stores the
 * angles reached so the next cycle continues from there, and start zeroes them before running.
 */
package com.ixvoro.android.olddriver.view.widget.waiting;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import android.view.animation.AccelerateDecelerateInterpolator;
import app.util.ScreenUtil;

/**
 * 转圈动画类
 */

public class WaitingDrawable extends Drawable implements Animatable {

    /**
     * Stateless interpolators shared by all instances; setProgress only uses them to shape
     * fractions.
     */
    private static final Interpolator linearInterpolator = new LinearInterpolator();
    private static final Interpolator easeInterpolator = new AccelerateDecelerateInterpolator();
    private static final Interpolator accelerateInterpolator = new AccelerateInterpolator();
    private static final Interpolator decelerateInterpolator = new DecelerateInterpolator();

    /**
     * Smallest sweep, so that after a reset each arc draws as a round-capped dot rather than
     * nothing.
     */
    private static final float STEP_ONE = 0.1f;


    /**
     * Reused on every draw so no RectF is allocated per frame.
     */
    private final RectF arcRect = new RectF();
    private ValueAnimator animator;
    private Paint paint;
    private float rotation;
    private int inset;
    private int faintColor;
    private int mutedColor;
    private int fullColor;
    private int baseColor;
    private float startAngle;

    private float sweepAngle;
    private float secondSweepAngle;
    private float thirdSweepAngle;

    private float storedStartAngle;
    private float storedLastStartAngle;
    private float lastStartAngle;
    /**
     * Counts repeats modulo 5 (0 to 4) and feeds the rotation offset in setProgress.
     */
    private float cycleCount;
    private Rect bounds;

    public WaitingDrawable() {
        initAnimator();
        initPaint();
    }

    private void initPaint() {
        // -1 is 0xFFFFFFFF as an ARGB int, opaque white; this does not touch paint, so it may run
        // before paint exists.
        setBaseColor(-1);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(ScreenUtil.dpToPx(6.0F));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    private void initAnimator() {
        // With the linear interpolator, the animated value equals the elapsed fraction of the 1200
        // ms cycle.
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final float contentFraction = (float) animation.getAnimatedValue();
                setProgress(contentFraction);
                invalidateSelf();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                // Trace from a reset: after cycle one both angles are 288, so both stored values
                // become 288 and cycle two moves them from 288 to 576.
                storeAngles();
                lastStartAngle = startAngle;
                // Modulo 5 because five cycles of 216 degrees add up to 1080, three whole turns,
                // so the rotation wraps without a jump.
                cycleCount = (cycleCount + 1) % 5;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                cycleCount = 0;
            }
        });
        animator.setDuration(1200);
    }

    /**
     * Keeps RGB and cuts alpha to a third, e.g. alpha 255 becomes 85; masking after the shift
     * removes sign extension from negative colors.
     */
    private int faintenColor(int faintenColor) {
        int alpha = (faintenColor >> 24 & 0xff) / 3;
        int red = faintenColor >> 16 & 0xff;
        int green = faintenColor >> 8 & 0xff;
        int blue = faintenColor & 0xff;
        return alpha << 24 | red << 16 | green << 8 | blue;
    }

    /**
     * Same as faintenColor but to two thirds of alpha, e.g. 255 becomes 170.
     */
    private int mutedenColor(int mutedenColor) {
        int mutedAlpha = (mutedenColor >> 24 & 0xff) * 2 / 3;
        int mutedRed = mutedenColor >> 16 & 0xff;
        int mutedGreen = mutedenColor >> 8 & 0xff;
        int mutedBlue = mutedenColor & 0xff;
        return mutedAlpha << 24 | mutedRed << 16 | mutedGreen << 8 | mutedBlue;
    }

    private void resetAngles() {
        storedStartAngle = storedLastStartAngle = startAngle = lastStartAngle = 0;
        sweepAngle = secondSweepAngle = thirdSweepAngle = STEP_ONE;
    }

    private void storeAngles() {
        storedStartAngle = startAngle;
        storedLastStartAngle = lastStartAngle;
    }


    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void draw(Canvas canvas) {
        bounds = getBounds();
        int saveCount = canvas.save();

        canvas.rotate(rotation, bounds.exactCenterX(), bounds.exactCenterY());


        final RectF arcBounds = arcRect;
        arcBounds.set(bounds);
        // The stroke straddles the arc path, so the inset must cover half the stroke width to keep
        // the ring inside the bounds.
        arcBounds.inset(inset, inset);

        // All three arcs share startAngle; the faint one is drawn first so the shorter muted and
        // full arcs lie over it.
        paint.setColor(faintColor);
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint);
        paint.setColor(mutedColor);
        canvas.drawArc(arcBounds, startAngle, secondSweepAngle, false, paint);
        paint.setColor(fullColor);
        canvas.drawArc(arcBounds, startAngle, thirdSweepAngle, false, paint);

        canvas.restoreToCount(saveCount);
    }

    /**
     * Expects value in 0 to 1: the first half moves lastStartAngle, the second moves startAngle,
     * and both halves set the rotation.
     */
    public void setProgress(float value) {
        if (value <= 0.5f) {
            lastStartAngle = storedLastStartAngle + easeInterpolator.getInterpolation(value / 0.5f) * 288f;
            float offsetAngle;
            // When the two ends nearly coincide, a fixed 0.1 stands in for the gap.
            if (Math.abs(startAngle - lastStartAngle) > 0.1f) {
                offsetAngle = startAngle - lastStartAngle;
            } else {
                offsetAngle = 0.1f;
            }
            // Scales the gap by 288, the distance an end travels per half cycle, giving roughly 0
            // to 1.
            float offset = Math.abs(offsetAngle) / (360f - 72f);
            // On 0 to 1, decelerate is at least linear and accelerate at most, so firstStep is
            // never negative and secondStep never positive. Gap 144: offset 0.5, sweeps 180, 126
            // and 67.5.
            float firstStep = decelerateInterpolator.getInterpolation(offset) - linearInterpolator.getInterpolation(offset);
            float secondStep = accelerateInterpolator.getInterpolation(offset) - linearInterpolator.getInterpolation(offset);

            sweepAngle = -offsetAngle * (1 + firstStep);
            secondSweepAngle = -offsetAngle * 0.875f;
            thirdSweepAngle = -offsetAngle * 0.625f * (1 + secondStep);

        }
        if (value > 0.5f) {
            startAngle = storedStartAngle + easeInterpolator.getInterpolation((value - 0.5f) / 0.5f) * 288f;
            float offsetAngle = Math.abs(startAngle - lastStartAngle) > 0.1f ? startAngle - lastStartAngle : 0.1f;
            float offset = Math.abs(offsetAngle) / (360f - 72f);
            
            // The thresholds match the 0.875 and 0.625 ratios above. As the gap shrinks the faint
            // arc collapses first, then the muted one. Gap 200: offset 0.694, so the sweeps are
            // 0.1, 200 and 180.
            if (offset > 0.875f) {
                sweepAngle = -offsetAngle;
                secondSweepAngle = (360f - 108f);
                thirdSweepAngle = 180f;
            } else if (offset > 0.625f) {
                sweepAngle = 0.1f;
                secondSweepAngle = -offsetAngle;
                thirdSweepAngle = 180f;
            } else {
                sweepAngle = 0.1f;
                secondSweepAngle = 0.1f;
                thirdSweepAngle = -offsetAngle;
            }

        }

        // cycleCount is a float, so the added term is 0, 216, 432, 648 or 864. Each cycle ends
        // where the next begins, and cycle four ends at 1080.
        rotation = 216f * value + cycleCount / 5 * 1080f;
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    /**
     * Derives all three arc colors from one value; they take effect on the next draw.
     */
    public void setBaseColor(int baseColor) {
        this.baseColor = baseColor;
        faintColor = faintenColor(this.baseColor);
        mutedColor = mutedenColor(this.baseColor);
        fullColor = this.baseColor;
    }

    public void setInset(int inset) {
        this.inset = inset;
    }

    public void setStrokeWidth(int strokeWidth) {
        paint.setStrokeWidth(strokeWidth);
    }

    @Override
    public void start() {

        // Angles are zeroed here and cycleCount in onAnimationStart, so a restart begins from a
        // dot.
        resetAngles();
        animator.start();
    }

    @Override
    public void stop() {
        // Cancelling leaves the angles and rotation where they stopped.
        animator.cancel();
    }
}

/*
 * Draws a round-capped, stroked arc centred in its bounds. start creates a looping ValueAnimator
 * whose value is stored in rotation and followed by the invalidate callback. draw then picks the
 * turning arc while isRunning holds, else the progress arc, else nothing. Every setter except
 * setInvalidateCallback redraws at once. The intrinsic size is fixed by the constructor and does
 * not follow setRadius.
 */
package com.bellalor.core.ui.widget;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

/**
 * A progress ring of the given size: while running, a 270° arc turns once a second; when
 * stopped with a progress set (0..100), the arc shows that share of the circle.
 */
public class SpinnerDrawable extends Drawable implements Animatable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private final int size;
    private int radius;
    /**
     * -1 means no progress is set, and a stopped spinner then draws nothing.
     */
    private int progress = -1;
    private float rotation;
    private ValueAnimator animator;
    private Runnable invalidateCallback = this::invalidateSelf;

    public SpinnerDrawable(int color, int size, int strokeWidth) {
        this.size = size;
        // Puts the stroke's centre line at this radius so the whole ring fits the size: size 48
        // and stroke 4 give radius 22, whose outer edge lies 24 from the centre.
        this.radius = (size - strokeWidth) / 2;
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidateSelf();
    }

    public void setStrokeWidth(int strokeWidth) {
        paint.setStrokeWidth(strokeWidth);
        invalidateSelf();
    }

    /**
     * Shows a determinate arc for progress percent (0..100) when the spinner is not running.
     */
    public void setSpinnerProgress(int progress) {
        this.progress = progress;
        invalidateSelf();
    }

    /**
     * Run on every animation frame; by default the drawable invalidates itself.
     */
    public void setInvalidateCallback(Runnable invalidateCallback) {
        this.invalidateCallback = invalidateCallback;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY();
        arcBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        if (isRunning()) {
            // Canvas angles start at three o'clock, so subtracting 90 starts the arc at twelve. At
            // rotation 90 it starts at three and sweeps 270 degrees clockwise.
            canvas.drawArc(arcBounds, rotation - 90, 270, false, paint);
        } else if (progress >= 0) {
            // Progress is capped at 100: 25 sweeps 90 degrees from the top, and 150 sweeps a full
            // circle.
            canvas.drawArc(arcBounds, -90, 360f * Math.min(progress, 100) / 100f, false, paint);
        }
    }

    @Override
    public void start() {
        // Without this guard a second animator would replace the field, and stop would then cancel
        // only the newer one.
        if (isRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 360f);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            rotation = (float) animation.getAnimatedValue();
            invalidateCallback.run();
        });
        animator.start();
    }

    @Override
    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        invalidateSelf();
    }

    @Override
    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}

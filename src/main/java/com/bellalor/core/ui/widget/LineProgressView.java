/*
 * A thin horizontal progress bar that animates forward changes and fades out once full.
 * setProgress stores the target, and each onDraw paints the bar and then calls updateAnimation.
 * updateAnimation advances the shown value and invalidates again, so drawing keeps the animation
 * running until it settles.
 */
package com.bellalor.core.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public class LineProgressView extends View {

    private float progress;
    private int progressColor;
    private int backColor;
    private long lastFrameTime;
    private float displayedProgress;
    private float alpha = 1.0f;
    private float animFrom;
    private long elapsed;

    /**
     * Both statics are shared by all instances; onDraw sets color and alpha before every
     * rectangle, so no paint state carries over between views.
     */
    private static DecelerateInterpolator interpolator = new DecelerateInterpolator();
    private static Paint paint = new Paint();

    public LineProgressView(Context context) {
        super(context);
    }

    private void updateAnimation() {
        long newTime = System.currentTimeMillis();
        long dt = newTime - lastFrameTime;
        lastFrameTime = newTime;
        if (displayedProgress != 1.0f && displayedProgress != progress) {
            // Forward moves take 300 ms with deceleration; e.g. from 0.2 to 0.6, at 150 ms the
            // interpolation gives 0.75, so 0.2 + 0.4 × 0.75 = 0.5 is shown.
            float diff = progress - animFrom;
            if (diff > 0) {
                elapsed += dt;
                if (elapsed >= 300) {
                    displayedProgress = progress;
                    animFrom = progress;
                    elapsed = 0;
                } else {
                    displayedProgress = animFrom + diff * interpolator.getInterpolation(elapsed / (float) 300);
                }
            }
            invalidate();
        }

        // Once the shown value is exactly 1, alpha drops by dt/200 per frame, so the bar becomes
        // fully transparent about 200 ms later.
        if (displayedProgress >= 1.0f && displayedProgress == 1.0f && alpha!=0.0f) {
            alpha -= dt / 200.0f;
            if (alpha <= 0.0f) {
                alpha = 0.0f;
            }
            invalidate();
        }
    }

    /**
     * Sets the target value; the bar animates forward to it from the one shown, and shows a lower
     * value at once. A value below 1 makes a faded bar visible again.
     */
    public void setProgress(float value) {
        if (value < displayedProgress) {
            displayedProgress = value;
        }
        if (value != 1.0f) {
            alpha = 1.0f;
        }
        // The animation restarts from what is on screen, and lastFrameTime is reset so the first
        // frame's dt is not measured from an old frame.
        animFrom = displayedProgress;
        progress = value;
        elapsed = 0;
        lastFrameTime = System.currentTimeMillis();
        invalidate();
    }

    public float getCurrentProgress() {
        // Returns the target set last, not the animated value currently on screen.
        return progress;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (backColor != 0 && displayedProgress != 1.0f) {
            paint.setColor(backColor);
            paint.setAlpha((int) (255 * alpha));
            // With width 500 and 0.4 shown, the track covers 200 to 500 and the bar 0 to 200; the
            // track is skipped when the bar is full or backColor is 0.
            canvas.drawRect((int) (getWidth() * displayedProgress), 0, getWidth(), getHeight(), paint);
        }
        paint.setColor(progressColor);
        paint.setAlpha((int) (255 * alpha));
        canvas.drawRect(0, 0, getWidth() * displayedProgress, getHeight(), paint);
        updateAnimation();
    }

    public void setBackColor(int value) {
        backColor = value;
    }

    public void setProgressColor(int value) {
        progressColor = value;
    }
}

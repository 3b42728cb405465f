/*
 * An indeterminate circular spinner. Each onDraw paints one arc, then advances the animation and
 * invalidates, so the view keeps redrawing while it is drawn. The arc turns once per 2000 ms while
 * it alternately grows from 4 to 270 degrees and shrinks back to 4, in 500 ms phases.
 */
package com.bellalor.core.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;

import com.bellalor.core.util.ViewUtils;

import app.resources3.ColorRes;

public class RadialProgressView extends View {

    private final RectF bounds = new RectF();
    private DecelerateInterpolator decelerateInterpolator;
    private AccelerateInterpolator accelerateInterpolator;
    private long lastFrameTime;
    private float startAngle;
    private float sweepAngle;
    private float elapsed;
    private Paint paint;
    private boolean growing;
    private int size;
    private int progressColor;

    public RadialProgressView(Context context) {
        super(context);
        init(context, null, 0);
    }

    private void updateAnimation() {
        long newTime = System.currentTimeMillis();
        long dt = newTime - lastFrameTime;
        // Caps the step at 17 ms, so the first frame (lastFrameTime starts at 0) or a long pause
        // advances by one frame only.
        if (dt > 17) {
            dt = 17;
        }
        lastFrameTime = newTime;

        // At the 17 ms cap this adds 17 * 360 / 2000 = 3.06 degrees.
        startAngle += dt * 360 / 2000.0f;
        // Wraps into the range 0 to 360, so 365.5 becomes 5.5.
        startAngle = startAngle - ((int) (startAngle / 360) * 360);
        elapsed += dt;
        // Clamped to exactly 500 so the equality test below is reached.
        if (elapsed >= 500) {
            elapsed = 500;
        }
        if (growing) {
            sweepAngle = accelerateInterpolator.getInterpolation(elapsed / 500.0f) * 266 + 4;
        } else {
            sweepAngle = 4 - (1.0f - decelerateInterpolator.getInterpolation(elapsed / 500.0f)) * 270;
        }
        if (elapsed == 500) {
            if (growing) {
                // Switching from growing to shrinking keeps the arc in place. Start S with sweep
                // 270 covers S to S+270, and start S+270 with sweep -266 covers S+4 to S+270. The
                // shrinking formula gives the same -266 at t = 0 (4 - 270).
                startAngle += 270;
                sweepAngle = -266;
            }
            growing = !growing;
            elapsed = 0;
        }
        invalidate();
    }

    public void init(Context context, AttributeSet attrs, int defStyle) {
        size = ViewUtils.dpToPx(35);
        progressColor = ContextCompat.getColor(context, ColorRes.progress);

        decelerateInterpolator = new DecelerateInterpolator();
        accelerateInterpolator = new AccelerateInterpolator();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(ViewUtils.dpToPx(4));
        paint.setColor(progressColor);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        // Centres a size-by-size square in the view; width 200 and size 100 give x = 50.
        final int x = (getMeasuredWidth() - size) / 2;
        final int y = (getMeasuredHeight() - size) / 2;
        bounds.set(x, y, x + size, y + size);
        canvas.drawArc(bounds, startAngle, sweepAngle, false, paint);
        updateAnimation();
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        // No invalidate here; the running draw loop shows the new color on its next frame.
        paint.setColor(progressColor);
    }

    public void setSize(int size) {
        this.size = size;
        invalidate();
    }

    public RadialProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public RadialProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }
}

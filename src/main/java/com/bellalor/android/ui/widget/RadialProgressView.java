/*
 * Spinner that draws a single arc centred in the view and advances the arc's angles every time it
 * is drawn. It then invalidates itself, so it keeps redrawing as long as it is drawn. The arc
 * rotates at a steady rate while its sweep grows for 500ms, flips direction and shrinks for 500ms.
 * Size defaults to 35dp, with a 4dp round-capped stroke in the accent colour.
 */
package com.bellalor.android.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;

import com.bellalor.android.R;
import com.bellalor.android.util.ViewUtils;

public class RadialProgressView extends View {

    private RectF arcBounds = new RectF();
    private Paint paint;

    private int color;
    private int size;
    /**
     * Starts at 0, so the first frame's step is far larger than 17ms and is capped to 17ms.
     */
    private long lastFrameTime;


    private DecelerateInterpolator decelerateInterpolator;
    private AccelerateInterpolator accelerateInterpolator;

    /**
     * Starts false, so the first phase shrinks the sweep.
     */
    private boolean growing;
    private float elapsed;
    private float startAngle;
    private float sweepAngle;

    public RadialProgressView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public RadialProgressView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public void init(final Context context, final AttributeSet attrs, int defStyleAttr) {
        size = ViewUtils.dpToPx(35);
        color = ContextCompat.getColor(context, R.color.colorAccent);
        decelerateInterpolator = new DecelerateInterpolator();
        accelerateInterpolator = new AccelerateInterpolator();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(ViewUtils.dpToPx(4));
        paint.setColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // The arc is centred in the measured bounds; a view smaller than size gives negative
        // offsets and the arc overflows its edges.
        int x = (getMeasuredWidth() - size) / 2;
        int y = (getMeasuredHeight() - size) / 2;
        arcBounds.set(x, y, x + size, y + size);

        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint);
        updateAnimation();
    }

    private void updateAnimation() {
        long newTime = System.currentTimeMillis();
        long dt = newTime - lastFrameTime;
        // Capping the step at 17ms keeps a long gap between frames from jumping the animation.
        if (dt > 17) {
            dt = 17;
        }
        lastFrameTime = newTime;

        // Rotates 360 degrees per 2000ms; a 17ms step adds 3.06 degrees.
        float radOffset = 360L * dt / 2000.0f;
        startAngle = startAngle + radOffset;
        // Subtracting whole turns keeps a positive angle within 0 to 360.
        startAngle = startAngle - ((int)(startAngle / 360)) * 360;

        elapsed += dt;
        if (elapsed >= 500.0f) {
            elapsed = 500.0f;
        }

        if (growing) {
            // Growing takes the sweep from 4 at elapsed 0 up to 270 at 500ms.
            sweepAngle = 4 + 266.0f * accelerateInterpolator.getInterpolation(elapsed / 500.0f);
        }
        else {
            // Shrinking takes the sweep from -266 at elapsed 0 to 4 at 500ms.
            sweepAngle = 4 - 270.0f * (1.0f - decelerateInterpolator.getInterpolation(elapsed / 500.0f));
        }

        if (elapsed == 500.0f) {
            if (growing) {
                // At the end of growth the arc runs from s to s+270; moving the start to s+270
                // with a sweep of -266 draws nearly the same arc from its other end, so shrinking
                // can continue without a jump.
                startAngle = startAngle + 270;
                sweepAngle = -266;
            }
            growing = !growing;
            elapsed = 0.0f;
        }
        invalidate();
    }

    public void setProgressColor(int color) {
        // No invalidate here; the new colour shows on the next animation frame.
        this.color = color;
        paint.setColor(color);
    }

    public void setSize(int size) {
        this.size = size;
        invalidate();
    }

}

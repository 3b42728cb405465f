package app.animation;

import android.view.animation.Interpolator;

import androidx.core.view.animation.PathInterpolatorCompat;

/** Eases along the cubic bezier curve from (0,0) to (1,1) with control points (x1,y1) and (x2,y2). */
public final class CubicBezierInterpolator implements Interpolator {
    private final Interpolator curve;

    public CubicBezierInterpolator(float x1, float y1, float x2, float y2) {
        curve = PathInterpolatorCompat.create(x1, y1, x2, y2);
    }

    @Override
    public float getInterpolation(float input) {
        return curve.getInterpolation(input);
    }
}

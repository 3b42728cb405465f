package ui.squircle;

import android.graphics.Path;

import androidx.annotation.NonNull;

import kotlin.ranges.RangesKt;

/**
 * Util for building a squircle path [|x|^n + |y|^n = radius^n] with curvature n,
 * approximated by line segments.
 */
public final class SquirclePath {

    /**
     * Cache of built squircle paths.
     */
    private static final androidx.collection.LruCache<SquircleParams, Path> fullSquirclePathCache = new SquircleCache(10);

    /**
     * Sets [dstPath] to a squircle of the given radius and curvature, placed in the square
     * from (0, 0) to (2 * radius, 2 * radius).
     * No need to reset [dstPath] every call.
     */
    public static final void fillPath(@NonNull Path dstPath, int radius, double curvature) {
        SquircleParams params = new SquircleParams(radius, curvature);
        Path cachedPath = (Path) fullSquirclePathCache.get(params);
        // A null lookup builds the path directly. Path.set copies it, so changes to dstPath never
        // touch a cached path.
        if (cachedPath == null) {
            cachedPath = createPath(radius, curvature);
        }

        dstPath.set(cachedPath);
    }

    /**
     * Traces the upper half from left to right, then the lower half from right to left,
     * with a step of radius / 80 clamped to [0.2, 1].
     */
    @NonNull
    public static final Path createPath(int radius, double curvature) {
        Path path = new Path();
        // A non-positive radius yields an empty path.
        if (radius <= 0) {
            return path;
        }
        double r = radius;
        double radiusPow = Math.pow(r, curvature);
        float offset = radius;
        path.moveTo(-offset, 0.0F);

        double x = -r;
        boolean lastStep = false;
        while (true) {
            // Rounding can make rest slightly negative. Taking abs and reapplying the sign avoids
            // the NaN that pow gives for a negative base.
            double rest = radiusPow - Math.pow(Math.abs(x), curvature);
            double sign = Math.signum(rest);
            path.lineTo((float) x, (float) (inverseCurvePow(Math.abs(rest), curvature) * sign));
            if (lastStep) {
                break;
            }
            // For radius 40 the step is 0.5, about 160 points per half. For radius 8 it is 0.2;
            // for radius 200 it is 1.0.
            x += RangesKt.coerceIn(r / 80, 0.2, 1.0);
            // The last point is placed exactly at x = r so the half ends on the axis.
            if (x >= r) {
                x = r;
                lastStep = true;
            }
        }

        x = r;
        lastStep = false;
        while (true) {
            double rest = radiusPow - Math.pow(Math.abs(x), curvature);
            path.lineTo((float) x, (float) (-Math.signum(rest) * inverseCurvePow(Math.abs(rest), curvature)));
            if (lastStep) {
                break;
            }
            x -= RangesKt.coerceIn(r / 80, 0.2, 1.0);
            if (x <= -radius) {
                x = -r;
                lastStep = true;
            }
        }

        path.close();
        // Tracing is centred at the origin, then shifted by radius so the shape fills the square
        // from (0, 0) to (2 * radius, 2 * radius).
        path.offset(offset, offset);
        return path;
    }

    public static final double inverseCurvePow(double original, double curvature) {
        return Math.pow(original, 1.0 / curvature);
    }
}

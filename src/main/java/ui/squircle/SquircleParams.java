/*
 * Value key for the squircle path cache. Equal radius and curvature give equal objects and equal
 * hashes, which the LRU lookup depends on.
 */
package ui.squircle;

import androidx.annotation.NonNull;

/**
 * radius and curvature define everything about squircle.
 * Immutable, so it can be used as a cache key.
 */
final class SquircleParams {

    private final int radius;
    private final double curvature;

    public SquircleParams(int radius, double curvature) {
        this.radius = radius;
        this.curvature = curvature;
    }

    public final double getCurvature() {
        return this.curvature;
    }

    public final int getRadius() {
        return this.radius;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SquircleParams) {
                SquircleParams other = (SquircleParams) obj;
                // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0,
                // matching Double.hashCode below.
                if (this.radius == other.radius && Double.compare(this.curvature, other.curvature) == 0) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        // Example: radius 10 with curvature 4.0 gives 310 + Double.hashCode(4.0) = 310 +
        // 1074790400 = 1074790710.
        return this.radius * 31 + Double.hashCode(this.curvature);
    }

    @NonNull
    public String toString() {
        return "FullSquircleParams(radius=" + this.radius + ", curvature=" + this.curvature + ")";
    }
}

/*
 * Evaluates a piecewise-linear curve through points given as a time array plus one row of values
 * per time; outside the first and last time it returns the end rows. Each lookup scans the
 * segments from the start, so the times must be ascending. Position is interpolated linearly
 * within a segment, and slope is that segment's constant difference quotient. The constructor
 * keeps the caller's arrays themselves, so later changes to them alter the curve.
 */
package motion.curve;

/**
 * Piecewise linear interpolation through the given points.
 */
public class SplineCurve extends Curve {
    private double[] timePoints;
    private double[][] values;

    public SplineCurve(double[] pos, double[][] values) {
        int len = pos.length;
        int dim = values[0].length;
        double last0;
        double lastY;
        this.timePoints = pos;
        this.values = values;
        if (dim <= 2) {
            return;
        }
        lastY = last0 = 0;

        for (int j = 0; j < pos.length; j++) {
            double y = values[j][0];
            double x = values[j][0];
            if (j > 0) {
                double h = Math.hypot(x - last0, y - lastY);
            }
            last0 = x;
            lastY = y;
        }
    }

    @Override
    public double getPos(double v, int component) {
        int n = timePoints.length;
        // Before the first time or after the last, the end value is held.
        if (v <= timePoints[0]) {
            return values[0][component];
        }
        if (v >= timePoints[n - 1]) {
            return values[n - 1][component];
        }
        for (int i = 0; i < n - 1; i++) {
            if (v == timePoints[i]) {
                return values[i][component];
            }
            // Example: times {0,1,3}, component values {10,20,40}, v=2. This falls in segment 1
            // with h=2 and t=0.5, so the result is 20·0.5 + 40·0.5 = 30.
            if (v < timePoints[i + 1]) {
                double h = timePoints[i + 1] - timePoints[i];
                double t = (v - timePoints[i]) / h;
                return (values[i][component] * (1 - t) + values[i + 1][component] * t);
            }

        }

        return 0;
    }

    /**
     * Writes values[0].length components into v, so v must have at least that many entries.
     */
    @Override
    public void getPos(double t, double[] v) {
        int n = timePoints.length;
        int dim = values[0].length;
        if (t <= timePoints[0]) {
            for (int i = 0; i < dim; i++) {
                v[i] = values[0][i];
            }
            return;
        }
        if (t >= timePoints[n - 1]) {
            for (int i = 0; i < dim; i++) {
                v[i] = values[n - 1][i];
            }
            return;
        }
        for (int i = 0; i < n - 1; i++) {
            // There is no return here; the check below then interpolates with T = 0 and writes the
            // same values.
            if (t == timePoints[i]) {
                for (int j = 0; j < dim; j++) {
                    v[j] = values[i][j];
                }
            }
            if (t < timePoints[i + 1]) {

                double h = timePoints[i + 1] - timePoints[i];
                double T = (t - timePoints[i]) / h;
                for (int j = 0; j < dim; j++) {
                    v[j] = (values[i][j] * (1 - T) + values[i + 1][j] * T);
                }

                return;
            }

        }


    }

    /**
     * Same as the double version, narrowing each result to float.
     */
    @Override
    public void getPos(double t, float[] v) {
        int n = timePoints.length;
        int dim = values[0].length;
        if (t <= timePoints[0]) {
            for (int i = 0; i < dim; i++) {
                v[i] = (float) values[0][i];
            }
            return;
        }
        if (t >= timePoints[n - 1]) {
            for (int i = 0; i < dim; i++) {
                v[i] = (float) values[n - 1][i];
            }
            return;
        }
        for (int i = 0; i < n - 1; i++) {
            if (t == timePoints[i]) {
                for (int j = 0; j < dim; j++) {
                    v[j] = (float) values[i][j];
                }
            }
            if (t < timePoints[i + 1]) {

                double h = timePoints[i + 1] - timePoints[i];
                double T = (t - timePoints[i]) / h;
                for (int j = 0; j < dim; j++) {
                    v[j] = (float) (values[i][j] * (1 - T) + values[i + 1][j] * T);
                }

                return;
            }

        }


    }

    /**
     * The slope is constant within a segment. At an interior time, the <= test picks the segment
     * that ends there. Example: times {0,1,3}, values {10,20,60} give slope 10 at time 1, and 20
     * at time 3 and beyond.
     */
    @Override
    public double getSlope(double v, int component) {
        int n = timePoints.length;
        if (v < timePoints[0]) {
            v = timePoints[0];
        } else if (v >= timePoints[n - 1]) {
            v = timePoints[n - 1];
        }
        for (int i = 0; i < n - 1; i++) {

            if (v <= timePoints[i + 1]) {
                double h = timePoints[i + 1] - timePoints[i];
                double t = (v - timePoints[i]) / h;
                double range = values[i + 1][component] - values[i][component];
                return (range / h);
            }

        }
        // Reached with a single time point, where no segment exists.
        return 0;

    }

    /**
     * Same rule for each component; with a single time point, v is left unchanged.
     */
    @Override
    public void getSlope(double t, double[] v) {
        int n = timePoints.length;
        int dim = values[0].length;
        if (t <= timePoints[0]) {
            t = timePoints[0];
        } else if (t >= timePoints[n - 1]) {
            t = timePoints[n - 1];
        }
        for (int i = 0; i < n - 1; i++) {
            if (t <= timePoints[i + 1]) {
                double h = timePoints[i + 1] - timePoints[i];
                double T = (t - timePoints[i]) / h;
                for (int j = 0; j < dim; j++) {
                    double range = values[i + 1][j] - values[i][j];
                    v[j] = (range / h);
                }
                return;
            }

        }


    }

    /**
     * Returns the stored array itself, so changes by the caller alter this curve.
     */
    @Override
    public double[] getTimePoints() {

        return timePoints;
    }
}

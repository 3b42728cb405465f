/*
 * Keeps amplitude points sorted by time in parallel arrays, plus a running integral of the
 * piecewise-linear amplitude. addPoint inserts points; normalize rescales the amplitudes and fills
 * the running integral. integrateAt then gives the wave's phase at a time in 0..1 as that
 * integral. getDerivative evaluates the chosen wave shape at that phase, while getValue returns
 * amplitude-scaled terms, which for the default sine are the time derivative of what getDerivative
 * returns.
 */
package motion.curve;

import java.util.Arrays;

/**
 * Periodic wave whose amplitude is interpolated between the added points.
 */
public class OscillatorCurve {
    /**
     * cumulative[i] is the integral of amplitude from times[0] to times[i]. addPoint replaces it
     * with zeros, so normalize must run after the last addPoint and before integrateAt.
     */
    double[] cumulative;
    double[] times = {};
    float[] amplitudes = {};
    double twoPi = 2 * Math.PI;
    /**
     * 0, or any value outside 1..6, selects the sine-based default case.
     */
    int waveShape;
    public void addPoint(double time, float amplitude) {
        int len = amplitudes.length+1;
        // A new time goes at its insertion point; if an equal time is already present, the new
        // entry lands just before it, so duplicates are kept.
        int at = Arrays.binarySearch(times,time);
        if (at < 0) {
            at = -at - 1;
        }
        times = Arrays.copyOf(times, len);
        amplitudes = Arrays.copyOf(amplitudes, len);
        cumulative = new double[len];
        // Shifts the tail right by one after growing the arrays. For example, times {0,1} plus 0.5
        // gives insertion point 1; {0,1,0} becomes {0,1,1}, and then times[1]=0.5 makes it
        // {0,0.5,1}.
        System.arraycopy(times, at, times, at + 1, len - at - 1);
        System.arraycopy(amplitudes, at, amplitudes, at + 1, len - at - 1);
        times[at] = time;
        amplitudes[at] = amplitude;
    }

    double interpolateAmplitude(double time) {
        // Clamping into the open interval makes the search land between two points. The clamped
        // time must lie after the first point and before the last, or the neighbour index runs out
        // of range.
        if (time <= 0.0) {
            time = 0.00001;
        } else if (time >= 1.0) {
            time = .999999;
        }

        int at = Arrays.binarySearch(times,time);
        double amplitude = 0.0;
        if (at > 0) {
            return 0.0;
        } else if (at != 0) {
            at = -at - 1;

            // The line through the two neighbouring points. Example: (0,1) and (1,3) at time 0.5
            // give m=2 and b=1, so the amplitude is 2.
            double m = (amplitudes[at] - amplitudes[at - 1]) / (times[at] - times[at - 1]);
            double b = amplitudes[at - 1] - m * times[at - 1];

            amplitude = time * m + b;
        }
        return amplitude;
    }

    /**
     * Phase at a time: the stored integral up to the previous point, plus the exact integral of
     * m·x + b from that point to the time.
     */
    double integrateAt(double time) {
        double amplitude = 1.0;
        if (time < 0.0) {
            time = 0;
        } else if (time > 1.0) {
            time = 1;
        }

        int at = Arrays.binarySearch(times,time);
        if (at > 0) {
            amplitude = 1;
        } else if (at != 0) {
            at = -at - 1;

            double m = (amplitudes[at] - amplitudes[at - 1]) / (times[at] - times[at - 1]);
            double b = amplitudes[at - 1] - m * times[at - 1];

            // Example: points (0,1) and (1,1) have amplitudes 2 and 2 after normalize, so time
            // 0.25 gives 0 + 2·0.25 = 0.5.
            amplitude = cumulative[at - 1]
                    + b * (time - times[at - 1])
                    + m * (time * time - times[at - 1] * times[at - 1]) / 2;

        } else {
            amplitude = 0;
        }

        return amplitude;
    }

    public double getValue(double time) {
        switch (waveShape) {
            case 1:
                return 0;
            case 2:
                return interpolateAmplitude(time) * 4 * Math.signum((4.0 * integrateAt(time) + 3.0) % 4.0 - 2.0);
            case 3:
                return interpolateAmplitude(time) * 2;
            case 4:
                return -interpolateAmplitude(time) * 2;
            case 5:
                return -twoPi * interpolateAmplitude(time) *
                        Math.sin(twoPi * integrateAt(time));
            case 6:
                return interpolateAmplitude(time) * 4 * ((4.0 * integrateAt(time) + 2.0) % 4.0 - 2.0);
            default:
                // 2π·amplitude·cos(2π·phase) is the time derivative of the sin(2π·phase) from
                // getDerivative, since the phase grows at the interpolated amplitude.
                return twoPi * interpolateAmplitude(time) *
                        Math.cos(twoPi * integrateAt(time));
        }
    }

    /**
     * Returns the wave itself at phase = integrateAt(time): a square wave in case 1, saws in cases
     * 3 and 4, a cosine in case 5, and a sine by default.
     */
    public double getDerivative(double time) {
        switch (waveShape) {
            case 1:
                return Math.signum(.5 - integrateAt(time) % 1.0);
            case 2:
                return 1 - Math.abs((1 + 4 * integrateAt(time)) % 4.0 - 2);
            case 3:
                return (1 + 2 * integrateAt(time)) % 2.0 - 1;
            case 4:
                return 1 - (1 + 2 * integrateAt(time)) % 2;
            case 5:
                return Math.cos(twoPi * integrateAt(time));
            case 6: {
                double wave = 1 - Math.abs((4 * integrateAt(time)) % 4 - 2);
                return 1 - wave * wave;
            }
            default:
                return Math.sin(twoPi * integrateAt(time));
        }
    }

    /**
     * Scales the amplitudes so the trapezoid area under them equals their sum, then refills
     * cumulative with running trapezoid areas. Example: points (0,1) and (1,1) give sum 2 and area
     * 1, so the amplitudes become 2 and 2, and cumulative becomes {0,2}.
     */
    public void normalize() {
        double sum = 0;
        for (int i = 0; i < amplitudes.length; i++) {
            sum += amplitudes[i];
        }
        double area = 0;
        for (int i = 1; i < amplitudes.length; i++) {

            float h = (amplitudes[i - 1] + amplitudes[i]) / 2;
            area += (times[i] - times[i - 1]) * h;

        }
        for (int i = 0; i < amplitudes.length; i++) {
            amplitudes[i] *= sum / area;

        }
        // Needs at least one point, since cumulative stays null until the first addPoint.
        cumulative[0] = 0;
        for (int i = 1; i < amplitudes.length; i++) {

            float h = (amplitudes[i - 1] + amplitudes[i]) / 2;
            cumulative[i] = cumulative[i - 1] + (times[i] - times[i - 1]) * h;

        }

    }

    public void setWaveShape(int shapeType) {
        waveShape = shapeType;
    }

    @Override
    public String toString() {

        // Prints the times under the label pos and the amplitudes under period.
        return "pos =" + Arrays.toString(times) + " period=" + Arrays.toString(amplitudes);
    }
}

/*
 * Compares floats with a tolerance of one millionth and treats any closer pair as equal.
 */
package ad.core;

public final class FloatComparator {

    private static final float EPSILON = 0.000001f;

    public static int compare(float a, float b) {
        return (a - b) > EPSILON ? 1 : (a - b) < -EPSILON ? -1 : 0;
    }

}

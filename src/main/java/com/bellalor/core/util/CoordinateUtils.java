/*
 * Compares two coordinate pairs by their exact double bit patterns, so NaN matches NaN while 0.0
 * and -0.0 differ.
 */
package com.bellalor.core.util;

public class CoordinateUtils {

    public static boolean sameCoordinates(double lat1, double lng1, double lat2, double lng2) {
        return Double.doubleToLongBits(lat1) == Double.doubleToLongBits(lat2) && Double.doubleToLongBits(lng1) == Double.doubleToLongBits(lng2);
    }
}

/*
 * Turns dp into pixels and reads display sizes, all through static helpers. Every dp helper ends
 * in dpToPx, dpCeil or dpToPxFloat, which multiply by density(), and the other dp names just call
 * one of those three. width(), height() and density() read the system display metrics. The Context
 * overloads, the status bar height and the tablet check read the given Context's resources.
 */
package com.vk.core.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Converts dp to pixels with the screen density, and reads screen and status bar sizes.
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    /**
     * Resources.getSystem() needs no Context, so these figures can be read anywhere, but they are
     * the system's metrics rather than a particular Context's.
     */
    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static float density() {
        return metrics().density;
    }

    /**
     * dp to pixels, rounded to the nearest pixel.
     */
    public static int dpToPx(int dp) {
        // Math.round gives the nearest int: 3 dp at density 2.625 is 7.875, so 8 px.
        return Math.round(dp * density());
    }

    public static int dpToPx(float dp) {
        return Math.round(dp * density());
    }

    public static int dpToPxInt(int dp) {
        return dpToPx(dp);
    }

    public static int dp(int dp) {
        return dpToPx(dp);
    }

    public static int dp(float dp) {
        return dpToPx(dp);
    }

    public static int dpSize(int dp) {
        return dpToPx(dp);
    }

    public static int dpRound(float dp) {
        return dpToPx(dp);
    }

    public static int dpRounded(float dp) {
        return dpToPx(dp);
    }

    public static int floatDpToPx(float dp) {
        return dpToPx(dp);
    }

    /**
     * dp to pixels, rounded up, so a positive size never becomes 0.
     */
    public static int dpCeil(float dp) {
        // At density 2.625, 0.1 dp is 0.2625: dpToPx(float) rounds that to 0, while this gives 1.
        return (int) Math.ceil(dp * density());
    }

    /**
     * dp to pixels without rounding.
     */
    public static float dpToPxFloat(float dp) {
        return dp * density();
    }

    public static float dpFloat(float dp) {
        return dpToPxFloat(dp);
    }

    public static float alphaFromFraction(float dp) {
        return dpToPxFloat(dp);
    }

    public static int width() {
        return metrics().widthPixels;
    }

    public static int height() {
        return metrics().heightPixels;
    }

    public static int screenWidth() {
        return width();
    }

    public static int screenHeight() {
        return height();
    }

    /**
     * Unlike height(), this uses the given Context's metrics rather than the system's.
     */
    public static int screenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenHeight(Context context) {
        return screenHeight(context);
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // getIdentifier returns 0 when the platform has no such dimen, so the result is 0 rather
        // than a lookup of resource id 0.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * A screen whose smallest side is at least 600 dp.
     */
    public static boolean isTablet(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        // smallestScreenWidthDp is the smaller side in either orientation, so the answer stays the
        // same on rotation.
        return configuration.smallestScreenWidthDp >= 600;
    }

    /** The display's full size in pixels, system bars included. */
    public static Point getPhysicalDisplaySize(Context context) {
        Point size = new Point();
        // Measures the default display, whichever display the Context belongs to.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getRealSize(size);
        return size;
    }
}

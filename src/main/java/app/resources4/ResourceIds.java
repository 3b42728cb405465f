/*
 * Holds two fixed integer constants named as resource IDs.
 */
package app.resources4;

public final class ResourceIds {
    public static final int iconResId = 2131427332;
    public static final int titleResId = 2131427374;
}

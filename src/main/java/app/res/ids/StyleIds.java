/*
 * Holds one fixed integer identifier grouped under style ids.
 */
package app.res.ids;

public final class StyleIds {
    public static final int styleId = 2130970334;
}

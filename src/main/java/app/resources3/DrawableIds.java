/*
 * Holds a single hard-coded drawable resource id for an icon.
 */
package app.resources3;

public final class DrawableIds {
    
    public static final int drawableIcon = 2130837532;
}

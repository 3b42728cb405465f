/*
 * Two public int constants named as drawable resource ids, with no logic.
 */
package app.bottomsheet;

public final class DrawableIds {
    public static final int drawablePrimary = 2131232348;
    public static final int drawableSecondary = 2131232349;
}

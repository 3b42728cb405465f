/*
 * Holds two hard-coded color resource ids, primary and secondary, as literals.
 */
package app.resources3;

public final class ColorIds {
    
    public static final int colorPrimary = 2131034116;
    
    public static final int colorSecondary = 2131034117;
}

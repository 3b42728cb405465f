/*
 * Holds one fixed integer constant named as a text identifier.
 */
package app.resid;

public final class TextIds {
    public static final int textResource = 2131951874;
}

/*
 * Holds one fixed integer identifier grouped under text ids.
 */
package app.ui.ids;

public final class TextIds {
    public static final int textId = 2131888512;
}

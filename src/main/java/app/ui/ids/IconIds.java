/*
 * Holds one fixed integer identifier grouped under icon ids.
 */
package app.ui.ids;

public final class IconIds {
    public static final int iconId = 2131165896;
}

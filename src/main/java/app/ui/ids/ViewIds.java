/*
 * Holds one fixed integer identifier grouped under view ids.
 */
package app.ui.ids;

public final class ViewIds {
    public static final int layoutId = 2131559091;
}

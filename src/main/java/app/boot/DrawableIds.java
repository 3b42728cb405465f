/*
 * Declares two fixed int constants, iconSend and iconAttach, named as drawable resource ids.
 */
package app.boot;

public final class DrawableIds {
    public static final int iconSend = 2131231380;
    public static final int iconAttach = 2131231549;
}

/*
 * Declares three consecutive fixed int constants named as layout ids for a message's title, body
 * and footer.
 */
package app.boot;

public final class LayoutIds {
    public static final int layoutMessageTitle = 2131558463;
    public static final int layoutMessageBody = 2131558464;
    public static final int layoutMessageFooter = 2131558465;
}

/*
 * Two dimension resource ids held as literal integer constants.
 */
package app.auth.resources;

public final class DimenIds {

    public static final int dimena = 0x7f0702b7;
    public static final int dimenb = 0x7f0702b8;
}

/*
 * A single fixed integer identifier named colorAccent.
 */
package ids.theme;

public final class ThemeColorIds {
   public static final int colorAccent = 2131623936;
}

/*
 * Fixed integer identifiers named themeDark and themeDefault.
 */
package ids.theme;

public final class ThemeStyleIds {
   public static final int themeDark = 2131558508;
   public static final int themeDefault = 2131558507;
}

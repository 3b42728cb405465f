/*
 * Fixed integer identifiers named themeBody, themeCaption and themeTitle.
 */
package ids.theme;

public final class ThemeDimenIds {
   public static final int themeBody = 2131886554;
   public static final int themeCaption = 2131887579;
   public static final int themeTitle = 2131886553;
}

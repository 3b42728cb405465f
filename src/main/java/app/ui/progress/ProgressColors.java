/*
 * Three theme attribute ids that ProgressBarDrawable resolves to colors through
 * ThemeColors.getColor.
 */
package app.ui.progress;

public final class ProgressColors {

    public static final int colorAccent = 2130968839;
    public static final int colorBackground = 2130968840;
    public static final int colorPrimary = 2130968838;

}

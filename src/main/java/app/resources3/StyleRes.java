/*
 * Style resource ids, each copying the generated field of the same name, for use where a theme or
 * style id is expected, such as a dialog constructor or a view's style.
 */
package app.resources3;

/**
 * Style resources of the app, by the names the code uses.
 */
public final class StyleRes {

    public static final int button = com.bellalor.android.R.style.button;
    public static final int datePickerTheme = com.bellalor.android.R.style.datePickerTheme;
    /**
     * defaultDialogTheme and dialogTheme are two distinct styles; swapping one for the other
     * changes which style is applied.
     */
    public static final int defaultDialogTheme = com.bellalor.android.R.style.defaultDialogTheme;
    public static final int dialogTheme = com.bellalor.android.R.style.dialogTheme;
    public static final int floatingButton = com.bellalor.android.R.style.floatingButton;
    public static final int styleButton = com.bellalor.android.R.style.styleButton;
    public static final int windowAnimation = com.bellalor.android.R.style.windowAnimation;
}

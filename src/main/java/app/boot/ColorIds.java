/*
 * Holds color resource ids as int constants: four are fixed literals and three are taken from the
 * R.color fields of the same name.
 */
package app.boot;

import com.bellalor.android.R;

public final class ColorIds {
    public static final int colorPrimary = 2131099685;
    public static final int colorAccent = 2131099691;
    public static final int colorSurface = 2131099895;
    public static final int colorDivider = 2131100537;

    public static final int code_accepted = R.color.code_accepted;
    public static final int code_default = R.color.code_default;
    public static final int code_error = R.color.code_error;
}

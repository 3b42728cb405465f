/*
 * Integer color resource ids: three literal values and three copied from the generated R.color
 * class.
 */
package app.auth.resources;

import com.bellalor.android.R;

public final class ColorIds {
    public static final int colora = 0x7f0603b9;
    public static final int colorb = 0x7f060404;
    public static final int colorc = 0x7f060412;

    public static final int criticalWarning = R.color.criticalWarning;
    public static final int icon_shadow = R.color.icon_shadow;
    public static final int normalWarning = R.color.normalWarning;
}

/*
 * Mirrors color ids of the generated R class under the same names, so each constant equals the
 * R.color field it names.
 */
package bi;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class ColorRes {
    /**
     * Values are read from R when this class is initialized; removing any of these colors from the
     * resources stops this class compiling.
     */
    public static final int black = R.color.black;
    public static final int button_text_on = R.color.button_text_on;
    public static final int colorAccent = R.color.colorAccent;
    public static final int dark_blue = R.color.dark_blue;
    public static final int gray = R.color.gray;
    public static final int gray_light = R.color.gray_light;
    public static final int main_a03 = R.color.main_a03;
    public static final int midpoint_color = R.color.midpoint_color;
    public static final int orange = R.color.orange;
    public static final int red = R.color.red;
    public static final int status_bar_color = R.color.status_bar_color;
    public static final int white = R.color.white;
}

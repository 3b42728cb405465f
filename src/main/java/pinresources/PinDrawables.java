package pinresources;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class PinDrawables {
    public static final int backspaceBackground = R.drawable.backspace_background;
    public static final int digitBackground = R.drawable.digit_background;
    public static final int dotFilled = R.drawable.dot_filled;
    public static final int dotIdle = R.drawable.dot_idle;
    public static final int removeIcon = R.drawable.remove_icon_2;
}

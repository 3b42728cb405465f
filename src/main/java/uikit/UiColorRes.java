package uikit;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class UiColorRes {
    public static final int error = R.color.error;
    public static final int text_secondary = R.color.text_secondary;
}

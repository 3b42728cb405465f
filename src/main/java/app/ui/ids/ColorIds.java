package app.ui.ids;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class ColorIds {
    public static final int dividerColor = R.color.dividerColor;
}

package app.ui.ids;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class ColorAttrs {
    public static final int accent = R.attr.accent;
    public static final int fieldBackground = R.attr.fieldBackground;
    public static final int fieldBorder = R.attr.fieldBorder;
}

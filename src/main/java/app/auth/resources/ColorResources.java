package app.auth.resources;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class ColorResources {
    public static final int accent = R.attr.accent;
    public static final int color_error = R.color.color_error;
    public static final int color_normal = R.color.color_normal;
}

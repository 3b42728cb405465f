package app.layout;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class LayoutIds {
    public static final int button = R.layout.button;
    public static final int divider = R.layout.divider;
    public static final int empty = R.layout.empty;
    public static final int error = R.layout.error;
    public static final int field = R.layout.field;
    public static final int header = R.layout.header;
    public static final int loading = R.layout.loading;
    public static final int text = R.layout.text;
}

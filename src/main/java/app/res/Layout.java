package app.res;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class Layout {
    public static final int silent_login_sheet = R.layout.silent_login_sheet;
}

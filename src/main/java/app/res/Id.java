package app.res;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class Id {
    public static final int silent_login_view = R.id.silent_login_view;
}

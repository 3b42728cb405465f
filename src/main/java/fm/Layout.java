package fm;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class Layout {
    public static final int auth_scroll_view = R.layout.auth_scroll_view;
}

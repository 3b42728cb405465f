package res;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class Id {
    public static final int avatar_container = R.id.avatar_container;
    public static final int fast_login_view = R.id.fast_login_view;
    public static final int icon = R.id.icon;
    public static final int selected_icon = R.id.selected_icon;
    public static final int text = R.id.text;
}

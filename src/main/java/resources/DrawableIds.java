package resources;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class DrawableIds {
    public static final int appIconPlaceholder = R.drawable.app_icon_placeholder;
    public static final int checkIcon = R.drawable.check_icon_3;
    public static final int customTabIcon = R.drawable.custom_tab_icon;
    public static final int itemBackground = R.drawable.item_background;
}

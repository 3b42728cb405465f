package res;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class DrawableIds {
    public static final int add_icon = R.drawable.add_icon;
    public static final int closeIcon = R.drawable.close_icon;
    public static final int defaultIcon = R.drawable.default_icon_3;
    public static final int label_background = R.drawable.label_background;
    public static final int selected_icon = R.drawable.selected_icon;
}

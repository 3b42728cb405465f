package search;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class LayoutIds {
    public static final int cityItemLayoutId = R.layout.city_item_layout_id;
    public static final int userItem = R.layout.user_item;
}

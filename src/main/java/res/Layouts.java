package res;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class Layouts {
    public static final int empty_state = R.layout.empty_state;
    public static final int filter_panel = R.layout.filter_panel;
    public static final int profile_card = R.layout.profile_card;
    public static final int refresh_list = R.layout.refresh_list;
    public static final int two_item = R.layout.two_item;
}

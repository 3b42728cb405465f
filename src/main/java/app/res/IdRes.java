package app.res;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class IdRes {
    public static final int balance_text = R.id.balance_text;
    public static final int buy_more_button = R.id.buy_more_button;
    public static final int content_container = R.id.content_container;
    public static final int expires_text = R.id.expires_text;
    public static final int recycler_view = R.id.recycler_view;
    public static final int tip_button = R.id.tip_button;
}

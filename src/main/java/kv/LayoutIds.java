package kv;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class LayoutIds {
    public static final int vk_autobuy_action_dialog_view = R.layout.vk_autobuy_action_dialog_view;
    public static final int vk_game_subscription_dialog_view = R.layout.vk_game_subscription_dialog_view;
}

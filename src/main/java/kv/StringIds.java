/*
 * Gives this package the string resource ids it uses. Code here refers to them as StringIds
 * fields, and each value equals the R.string field of the same name.
 */
package kv;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class StringIds {
    public static final int vk_autobuy_choose_user = R.string.vk_autobuy_choose_user;
    public static final int vk_autobuy_modal_off_subtitle = R.string.vk_autobuy_modal_off_subtitle;
    public static final int vk_autobuy_modal_on_subtitle = R.string.vk_autobuy_modal_on_subtitle;
    public static final int vk_autobuy_modal_self = R.string.vk_autobuy_modal_self;
    public static final int vk_autobuy_modal_user = R.string.vk_autobuy_modal_user;
    public static final int vk_autobuy_refill_balance = R.string.vk_autobuy_refill_balance;
    public static final int vk_autobuy_turned_off = R.string.vk_autobuy_turned_off;
    public static final int vk_autobuy_turned_on = R.string.vk_autobuy_turned_on;
    public static final int vk_game_subscription_buy_title = R.string.vk_game_subscription_buy_title;
    public static final int vk_game_subscription_updates_until = R.string.vk_game_subscription_updates_until;
}

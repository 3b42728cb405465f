/*
 * Holds thirty-six drawable ids copied from R.drawable. Most fields share the name of their
 * target, but ic_back points at a differently named entry, so the field name is not always the
 * resource name to look for.
 */
package res;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class DrawableRes {
    public static final int avatar_placeholder = R.drawable.avatar_placeholder;
    public static final int blue_4_corners_8_dp = R.drawable.blue_4_corners_8_dp;
    public static final int border_green_6_corners_12_dp_2 = R.drawable.border_green_6_corners_12_dp_2;
    public static final int border_grey_6_corners_12_dp = R.drawable.border_grey_6_corners_12_dp;
    public static final int grey_4_corners_8_dp = R.drawable.grey_4_corners_8_dp;
    public static final int ic_add = R.drawable.ic_add;
    public static final int ic_add_black_24dp = R.drawable.ic_add_black_24dp;
    /**
     * Targets ic_back_3, not a drawable called ic_back; ic_back_24dp below is a separate resource.
     */
    public static final int ic_back = R.drawable.ic_back_3;
    public static final int ic_back_24dp = R.drawable.ic_back_24dp;
    public static final int ic_clear_black_24dp = R.drawable.ic_clear_black_24dp;
    public static final int ic_close = R.drawable.ic_close;
    public static final int ic_close_24dp = R.drawable.ic_close_24dp;
    public static final int ic_close_black_24dp = R.drawable.ic_close_black_24dp;
    public static final int ic_filter = R.drawable.ic_filter;
    public static final int ic_fullscreen = R.drawable.ic_fullscreen;
    /**
     * ic_invite and ic_invite_in_progress are two separate drawables; the same split holds for
     * ic_lock and ic_locked with their _in_progress forms.
     */
    public static final int ic_invite = R.drawable.ic_invite;
    public static final int ic_invite_in_progress = R.drawable.ic_invite_in_progress;
    public static final int ic_job_promote = R.drawable.ic_job_promote;
    public static final int ic_lock = R.drawable.ic_lock;
    /**
     * ic_lock_grey_24dp is its own resource, distinct from ic_lock and ic_locked.
     */
    public static final int ic_lock_grey_24dp = R.drawable.ic_lock_grey_24dp;
    public static final int ic_lock_in_progress = R.drawable.ic_lock_in_progress;
    public static final int ic_locked = R.drawable.ic_locked;
    public static final int ic_locked_in_progress = R.drawable.ic_locked_in_progress;
    public static final int ic_search = R.drawable.ic_search;
    public static final int ic_toolbar_close = R.drawable.ic_toolbar_close;
    public static final int ic_toolbar_navigation = R.drawable.ic_toolbar_navigation;
    /**
     * Each img_empty_ field copies the R.drawable entry of the same name, seven in all.
     */
    public static final int img_empty_actual = R.drawable.img_empty_actual;
    public static final int img_empty_applications = R.drawable.img_empty_applications;
    public static final int img_empty_archived = R.drawable.img_empty_archived;
    public static final int img_empty_expired = R.drawable.img_empty_expired;
    public static final int img_empty_moderation = R.drawable.img_empty_moderation;
    public static final int img_empty_not_paid = R.drawable.img_empty_not_paid;
    public static final int img_empty_rejected = R.drawable.img_empty_rejected;
    /**
     * publish_disabled and publish_enabled are separate ids rather than one drawable with states.
     */
    public static final int publish_disabled = R.drawable.publish_disabled;
    public static final int publish_enabled = R.drawable.publish_enabled;
    public static final int vas_applied = R.drawable.vas_applied;
}

/*
 * Gathers string resource ids as constants so callers can refer to them through one class.
 */
package app.res;

import com.bellalor.android.R;

public final class StringIds {

    /**
     * Fixed integer literals, unlike the entries below, which take their values from the generated
     * R class.
     */
    public static final int stringFirst = 2131755008;
    public static final int stringSecond = 2131755035;
    public static final int stringThird = 2131755047;

    /**
     * Aliases of R.string entries; a missing or renamed string resource fails compilation here.
     */
    public static final int app_shortcut_subtitle = R.string.app_shortcut_subtitle;
    public static final int app_shortcut_title = R.string.app_shortcut_title;
    public static final int confirm_recommendation = R.string.confirm_recommendation;
    public static final int flashlightPermissionRationale = R.string.flashlightPermissionRationale;
    public static final int game_shortcut_subtitle = R.string.game_shortcut_subtitle;
    public static final int game_shortcut_title = R.string.game_shortcut_title;
    public static final int recommend_app_title = R.string.recommend_app_title;
}

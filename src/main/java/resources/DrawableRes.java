/*
 * Gathers drawable ids; each must be loaded through the resources or a context before it can be
 * shown.
 */
package resources;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class DrawableRes {
    public static final int ic_arrow_back = R.drawable.ic_arrow_back;
    public static final int ic_bank_card = R.drawable.ic_bank_card;
    public static final int ic_payment_failed = R.drawable.ic_payment_failed;
    public static final int ic_payment_success = R.drawable.ic_payment_success;
    public static final int option_background = R.drawable.option_background;
    public static final int option_background_selected = R.drawable.option_background_selected;
    public static final int pay_dialog_icon = R.drawable.pay_dialog_icon;
    /**
     * The field name drops the resource's numeric suffix, so searching for the field name will not
     * find the drawable file.
     */
    public static final int selectedIcon = R.drawable.selected_icon_2;
}

/*
 * Names ten layout ids. The camelCase fields map to snake_case R.layout names (autoBuyDialog to
 * auto_buy_dialog), while the menu_ fields keep the resource name as is.
 */
package res;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class LayoutIds {
    public static final int autoBuyDialog = R.layout.auto_buy_dialog;
    public static final int horizontalAction = R.layout.horizontal_action;
    public static final int horizontalActions = R.layout.horizontal_actions;
    public static final int imageAndTextActivity = R.layout.image_and_text_activity;
    public static final int menu_header = R.layout.menu_header;
    public static final int menu_recommendation_item = R.layout.menu_recommendation_item;
    public static final int menu_recommendations = R.layout.menu_recommendations;
    public static final int menu_spacer = R.layout.menu_spacer;
    /**
     * Targets profile_action, so search the layout files under that name, not profileAction.
     */
    public static final int profileAction = R.layout.profile_action;
    public static final int retryPurchaseDialog = R.layout.retry_purchase_dialog;
}

/*
 * Gathers layout ids that are inflated into views; each field only names a layout and creates
 * nothing by itself.
 */
package resources;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class LayoutIds {
    /**
     * Unlike its camelCase neighbours, this constant is upper case, while the resource it points
     * to keeps its snake_case name.
     */
    public static final int FRAGMENT_ENTER_EMAIL = R.layout.fragment_enter_email;
    public static final int acceptTermsItem = R.layout.accept_terms_item;
    public static final int cardFormItem = R.layout.card_form_item;
    public static final int cardSelectorItem = R.layout.card_selector_item;
    public static final int emptyItem = R.layout.empty_item;
    public static final int orderInfoItem = R.layout.order_info_item;
    public static final int payButtonItem = R.layout.pay_button_item;
    public static final int paymentMethodItem = R.layout.payment_method_item;
    public static final int progressItem = R.layout.progress_item;
    public static final int replenishAmountItem = R.layout.replenish_amount_item;
}

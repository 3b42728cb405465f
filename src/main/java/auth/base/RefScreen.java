/*
 * Gathers the view ids named for the PIN views, the checkout code and PIN steps, and the wallet
 * payment view. They are static ints read from the app's generated id class when this class loads.
 */
package auth.base;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class RefScreen {
    /**
     * Each field must match an id declared in some layout; renaming or removing that id in XML
     * stops this line from compiling rather than failing at run time.
     */
    public static final int pin_dots = R.id.pin_dots;
    public static final int pin_hint = R.id.pin_hint;
    public static final int pin_keyboard = R.id.pin_keyboard;
    public static final int pin_root = R.id.pin_root;
    public static final int pin_title = R.id.pin_title;
    public static final int root = R.id.root;
    /**
     * The vk_pay_checkout_ fields and the pin_ fields are separate ids, so looking one up in a
     * layout that declares only the other set finds nothing.
     */
    public static final int vk_pay_checkout_code_input = R.id.vk_pay_checkout_code_input;
    public static final int vk_pay_checkout_code_sent_text = R.id.vk_pay_checkout_code_sent_text;
    public static final int vk_pay_checkout_ll_code_input = R.id.vk_pay_checkout_ll_code_input;
    public static final int vk_pay_checkout_ll_code_request = R.id.vk_pay_checkout_ll_code_request;
    public static final int vk_pay_checkout_ll_pin = R.id.vk_pay_checkout_ll_pin;
    public static final int vk_pay_checkout_new_pin_title = R.id.vk_pay_checkout_new_pin_title;
    public static final int vk_pay_checkout_pin_dots = R.id.vk_pay_checkout_pin_dots;
    public static final int vk_pay_checkout_pin_keyboard = R.id.vk_pay_checkout_pin_keyboard;
    public static final int vk_pay_checkout_request_code = R.id.vk_pay_checkout_request_code;
    public static final int vk_pay_checkout_resend_code = R.id.vk_pay_checkout_resend_code;
    public static final int vk_pay_checkout_restore_hint = R.id.vk_pay_checkout_restore_hint;
    public static final int vk_pay_checkout_timer = R.id.vk_pay_checkout_timer;
    /**
     * The wallet_pay_ ids form a third set of their own, with the same caveat.
     */
    public static final int wallet_pay_amount = R.id.wallet_pay_amount;
    public static final int wallet_pay_dots = R.id.wallet_pay_dots;
    public static final int wallet_pay_hint = R.id.wallet_pay_hint;
    public static final int wallet_pay_keyboard = R.id.wallet_pay_keyboard;
    public static final int wallet_pay_merchant = R.id.wallet_pay_merchant;
    public static final int wallet_pay_restore = R.id.wallet_pay_restore;
}

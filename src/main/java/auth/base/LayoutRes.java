package auth.base;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class LayoutRes {
    public static final int fragment_checkout_methods = R.layout.fragment_checkout_methods;
    public static final int pin_fragment = R.layout.pin_fragment;
    public static final int vk_pay_checkout_pin = R.layout.vk_pay_checkout_pin;
    public static final int checkout_wallet_pay = R.layout.checkout_wallet_pay;
}

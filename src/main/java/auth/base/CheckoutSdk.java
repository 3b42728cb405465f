package auth.base;

import android.util.Log;

import com.vk.superapp.welleza.checkout.config.WelleZaCheckoutConfig;

import navigation.PayRouter;
import payment.Analytics;

/**
 * The checkout SDK's shared entry point: the config and router of the screen that hosts the
 * checkout, the checkout's stats and the SDK's error log.
 */
public final class CheckoutSdk {
    public static final CheckoutSdk instance = new CheckoutSdk();

    private static final String TAG = "CheckoutSdk";

    private WelleZaCheckoutConfig config;

    private PayRouter router;

    private final Analytics analytics = new Analytics();

    private CheckoutSdk() {
    }

    /** The host of the checkout screens gives its config and router here when it opens them. */
    public void start(WelleZaCheckoutConfig config, PayRouter router) {
        this.config = config;
        this.router = router;
    }

    public WelleZaCheckoutConfig getConfig() {
        WelleZaCheckoutConfig current = this.config;
        if (current == null) {
            throw new IllegalStateException("Checkout is not started: no config");
        }
        return current;
    }

    /** Replaces the config of the running checkout (the order description filled in from its title). */
    public void setConfig(WelleZaCheckoutConfig config) {
        this.config = config;
    }

    public PayRouter getRouter() {
        PayRouter current = this.router;
        if (current == null) {
            throw new IllegalStateException("Checkout is not started: no router");
        }
        return current;
    }

    public Analytics getAnalytics() {
        return this.analytics;
    }

    public void logError(Throwable error) {
        Log.e(TAG, String.valueOf(error.getMessage()), error);
    }

    public void logMessage(String message) {
        Log.w(TAG, String.valueOf(message));
    }
}

package auth.base;

import android.app.Application;
import android.util.Log;

import com.bellalor.core.App;

import com.vk.superapp.api.dto.checkout.model.VkTransactionInfo;
import com.vk.superapp.welleza.checkout.config.WelleZaCheckoutConfig;
import com.vk.superapp.welleza.checkout.data.VkCheckoutUserInfo;

import app.provider.ProviderHolder;
import checkout.presenter.CheckoutInteractor;
import com.vk.superapp.welleza.checkout.data.source.StandInCheckoutDataSource;

import navigation.PayRouter;
import payment.Analytics;

import superapp.bridge.WelleZaCheckoutDelegate;

/**
 * The checkout SDK's shared entry point: the config and router of the screen that hosts the
 * checkout, the checkout's stats and the SDK's error log.
 */
public final class CheckoutSdk implements WelleZaCheckoutDelegate {
    public static final CheckoutSdk instance = new CheckoutSdk();

    private static final String TAG = "CheckoutSdk";

    private WelleZaCheckoutConfig config;

    private PayRouter router;

    private final Analytics analytics = new Analytics();

    private Component component;

    private VkCheckoutUserInfo userInfo;

    /** The checkout's payment server: its wallet, PIN, attempts and lock last for the app's run, not one checkout. */
    private StandInCheckoutDataSource payServer;

    /** The app (its Application) whose run the payment server belongs to. */
    private Application payServerApp;

    private CheckoutSdk() {
    }

    /** The host of the checkout screens gives its config, the transaction to pay, the payer and its router here when it opens them. */
    public void start(WelleZaCheckoutConfig config, VkTransactionInfo transactionInfo, VkCheckoutUserInfo userInfo, PayRouter router) {
        this.config = config;
        this.router = router;
        this.userInfo = userInfo;
        this.component = new Component(transactionInfo);
        if (payServerApp != App.getInstance()) {
            payServerApp = App.getInstance();
            payServer = new StandInCheckoutDataSource();
        }
        // The checkout's screens reach its payment server through this interactor (a stand-in server here).
        ProviderHolder.setProvider(new CheckoutInteractor(payServer));
    }

    /** The running checkout's state: the transaction it pays and whether its payment went through. */
    public Component getComponent() {
        Component current = this.component;
        if (current == null) {
            throw new IllegalStateException("Checkout is not started: no transaction");
        }
        return current;
    }

    /** The payer: the user's id and phone number. */
    public VkCheckoutUserInfo getUserInfo() {
        VkCheckoutUserInfo current = this.userInfo;
        if (current == null) {
            throw new IllegalStateException("Checkout is not started: no user");
        }
        return current;
    }

    /** Ends the running checkout: the host closes the checkout screens. */
    public void finishCheckout() {
        getRouter().finish();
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

    public static final class Component {
        private final VkTransactionInfo transactionInfo;

        private boolean paymentFinished;

        Component(VkTransactionInfo transactionInfo) {
            this.transactionInfo = transactionInfo;
        }

        public VkTransactionInfo getTransactionInfo() {
            return transactionInfo;
        }

        public boolean isPaymentFinished() {
            return paymentFinished;
        }

        public void setPaymentFinished(boolean paymentFinished) {
            this.paymentFinished = paymentFinished;
        }
    }
}

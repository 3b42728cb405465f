/*
 * Runs a checkout inside one activity. onCreate prepares sign-in, nests a screens frame inside the
 * container frame, starts the checkout SDK with a fixed order and the inner Router, and adds the
 * pay-method list on a fresh start. After that the SDK drives the activity through Router calls:
 * navigate stacks screens in the inner frame, goBack pops them or closes, and the status calls
 * open dialogs. finish(...) only records the result, which close() then delivers by finishing the
 * activity.
 */
package com.bellalor.android.checkout;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.biometric.checkout.WalletPayFragment;
import app.cardconfirm.CardConfirmationFragment;
import app.googlepay.GooglePayConfirmationFragment;
import app.pin.PinFragment;
import app.pin3.PinCheckoutFragment;
import app.provider.ProviderHolder;
import app.ui.icon.ButtonModel;

import auth.base.CheckoutSdk;

import bindcard.BindNewCardFragment;

import checkout2.CheckoutMethodsFragment;

import com.bellalor.android.R;
import com.bellalor.android.auth.AuthManager;
import com.bellalor.core.App;
import com.vk.dto.common.id.UserId;
import com.vk.superapp.api.dto.checkout.model.CheckoutTokenType;
import com.vk.superapp.api.dto.checkout.model.VkExtraPaymentOptions;
import com.vk.superapp.api.dto.checkout.model.VkMerchantInfo;
import com.vk.superapp.api.dto.checkout.model.VkTransactionInfo;
import com.vk.superapp.welleza.checkout.config.WelleZaCheckoutConfig;
import com.vk.superapp.welleza.checkout.data.VkCheckoutUserInfo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import kotlin.jvm.functions.Function0;

import listing.BaseFragment;
import navigation.ResumablePayRouter;
import payment.card.CardPayMethod;
import payment.card.OrderedPaymentItem;
import payment.card.PayMethodData;
import payment.card.WalletPayMethod;
import payment.threeds.PaymentData3DS;
import responses.Status2;
import status.presenter.DialogFactory;
import status.presenter.StatusModel;

/**
 * An example of the checkout's caller: it sets up the SDK kit that the checkout's screens use (as the
 * connect sign-in does), starts the checkout for an example order with its router, and shows the
 * SDK's screens in its frame, from the pay-method list on. It finishes with RESULT_OK and the
 * transaction id when a payment went through.
 */
public class CheckoutHostActivity extends AppCompatActivity {
    /**
     * Key under which finish(transactionId) puts the id into the result intent.
     */
    public static final String EXTRA_TRANSACTION_ID = "transaction_id";

    private final Router router = new Router();
    /**
     * Holds the transaction-status checks started by openTransactionStatus.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onDestroy() {
        // clear disposes the pending checks, so a late result does not reach a destroyed activity.
        disposables.clear();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the SDK is started below, so sign-in is set up first.
        AuthManager.getInstance().initialize(App.getInstance());
        // The checkout's screens put their loading view in the frame with the id container.
        FrameLayout frame = new FrameLayout(this);
        frame.setId(R.id.container);
        // Fragments go into this inner frame. Replacing them in navigate leaves the outer
        // container frame and anything else placed in it untouched.
        FrameLayout screens = new FrameLayout(this);
        screens.setId(R.id.checkout_screens);
        frame.addView(screens);
        setContentView(frame);

        VkCheckoutUserInfo payer = new VkCheckoutUserInfo(new UserId(701), "79990000011");
        WelleZaCheckoutConfig config = new WelleZaCheckoutConfig(1, payer, new VkExtraPaymentOptions(), true,
                new WelleZaCheckoutConfig.Features(false), new WelleZaCheckoutConfig.PaymentSettings(false), new VkMerchantInfo(1, "Bellalor"));
        // Runs on every onCreate, including after recreation, while the first screen is added only
        // on a fresh start.
        CheckoutSdk.instance.start(config, new VkTransactionInfo(49900, VkTransactionInfo.Currency.RUB, VkTransactionInfo.Status.NEW), payer, router);
        // On recreation the fragment manager restores the shown screens itself. Adding the list
        // again would stack a second copy.
        if (savedInstanceState == null) {
            // Added without a back-stack entry. goBack on the list then sees a count of 0 and
            // closes the activity.
            getSupportFragmentManager().beginTransaction().add(R.id.checkout_screens, CheckoutMethodsFragment.Companion.newInstance()).commit();
        }
    }

    /** Shows a status of the checkout: its texts and its button; back runs onBack when given. */
    private void showStatusDialog(StatusModel status, Function0<Boolean> onBack) {
        // The status action must be a ButtonModel, or this cast throws.
        ButtonModel button = (ButtonModel) status.getAction();
        new AlertDialog.Builder(this)
                .setTitle(status.getState().getTitle())
                .setMessage(status.getState().getSubtitle())
                .setPositiveButton(button.getText(), (dialog, which) -> button.getAction().invoke())
                .setOnCancelListener(dialog -> {
                    // showStatus passes null, so cancelling its dialog does nothing. The Boolean
                    // that onBack returns is ignored.
                    if (onBack != null) {
                        onBack.invoke();
                    }
                })
                .show();
    }

    /** Where the checkout's screens send the user. */
    private final class Router implements ResumablePayRouter {
        @Override
        public void close() {
            CheckoutHostActivity.this.finish();
        }

        @Override
        public void goBack() {
            // Example: list, then a card screen via navigate, gives a count of 1, so goBack pops
            // back to the list. A second goBack sees 0 and closes.
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                getSupportFragmentManager().popBackStack();
            } else {
                close();
            }
        }

        /** The screens reload themselves after a retry. */
        @Override
        public void retry() {
        }

        @Override
        public void attach() {
        }

        @Override
        public void detach() {
        }

        /** The checkout ended unpaid. */
        @Override
        public void finish() {
            // Sets the result only; the activity stays open until close is called.
            setResult(RESULT_CANCELED);
        }

        @Override
        public void finish(String transactionId) {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_TRANSACTION_ID, transactionId));
        }

        @Override
        public void navigate(Fragment fragment) {
            // Each screen is pushed on the back stack, so goBack returns through them in reverse
            // order.
            getSupportFragmentManager().beginTransaction().replace(R.id.checkout_screens, fragment).addToBackStack(null).commit();
        }

        @Override
        public void showStatus(StatusModel status) {
            showStatusDialog(status, null);
        }

        @Override
        public void openBlockingStatus(StatusModel status, Function0<Boolean> onBack) {
            showStatusDialog(status, onBack);
        }

        /** Asks the payment server how the transaction ended: paid closes the checkout, else the failure is shown. */
        @Override
        public void openTransactionStatus(CheckoutTokenType method, String transactionId, String screenTag) {
            // The result is handled on the main thread because it sets the activity result and
            // opens dialogs.
            disposables.add(ProviderHolder.getProvider().checkTransaction(method, transactionId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        // Only DONE counts as paid; any other status shows the failure.
                        if (result.getTransactionStatus() == Status2.StatusCode.DONE) {
                            // The result is set before close finishes the activity, so the caller
                            // receives RESULT_OK with the id.
                            finish(transactionId);
                            close();
                        } else {
                            showPaymentError();
                        }
                    }, error -> {
                        // A failed request is logged and then treated like an unpaid status.
                        CheckoutSdk.instance.logError(error);
                        showPaymentError();
                    }));
        }

        /** Shows the payment failure; its button closes the checkout. */
        private void showPaymentError() {
            showStatus(DialogFactory.createPaymentErrorStatus(CheckoutHostActivity.this, () -> {
                close();
                // Returns Unit because the callback is a Kotlin function type.
                return kotlin.Unit.INSTANCE;
            }));
        }

        @Override
        public void openRestoreAccess() {
            navigate(new PinCheckoutFragment());
        }

        @Override
        public void openWalletCreation() {
            navigate(new PinFragment());
        }

        /** The payment server here asks for no 3-D Secure check. */
        @Override
        public void openThreeDs(PaymentData3DS data) {
        }

        @Override
        public void openPayMethod(OrderedPaymentItem method) {
            // A wallet opens its own screen with no arguments.
            if (method instanceof WalletPayMethod) {
                navigate(WalletPayFragment.newInstance());
                return;
            }
            Fragment screen;
            // Any method that is neither a wallet nor PayMethodData must be a CardPayMethod, or
            // the cast on the next branch throws.
            if (method instanceof PayMethodData) {
                screen = new BindNewCardFragment();
            } else if (CardPayMethod.googlePay.getCardId().equals(((CardPayMethod) method).getCardId())) {
                screen = new GooglePayConfirmationFragment();
            } else {
                screen = new CardConfirmationFragment();
            }
            Bundle args = new Bundle();
            // The chosen method travels as a Serializable argument, so every method passed here
            // must be serializable.
            args.putSerializable(BaseFragment.PAY_METHOD, method);
            screen.setArguments(args);
            navigate(screen);
        }
    }
}

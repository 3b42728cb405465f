// Stand-in for the checkout SDK's payment server: keeps the wallet PIN in memory, refuses a wallet payment with another PIN and answers every payment unpaid.
package com.vk.superapp.welleza.checkout.data.source;

import android.util.Log;

import com.vk.superapp.api.dto.checkout.model.CheckoutTokenType;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.checkout.InternalAuth;

import app.checkout.PaymentSource;
import app.checkout.VkBindAuth;
import app.checkout.VkCardAuth;
import app.checkout.VkFullCardData;
import app.checkout.result.CardStatusResult;
import app.checkout.result.PayResult;
import app.checkout.result.PinForgotResult;
import app.checkout.result.StatusResult;
import app.checkout.result.TokenCreateResult;
import app.checkout.result.TransactionResult;
import auth.base.CheckoutSdk;
import io.reactivex.rxjava3.core.Single;
import payment.card.CardPayMethod;
import payment.card.CheckoutData;
import payment.card.OrderedPaymentItem;
import payment.card.WalletPayMethod;
import responses.ErrorResponse.ErrorCode;
import responses.Status2.StatusCode;

public final class StandInCheckoutDataSource implements CheckoutDataSource {
    private static final String TAG = "CheckoutStandIn";
    private static final int PIN_ATTEMPTS = 3;

    private final SecureRandom random = new SecureRandom();

    private String walletPin;
    private String forgotId;
    private String forgotCode;
    private int pinAttemptsLeft = PIN_ATTEMPTS;

    /** Offers the wallet (to create while there is none) and Google Pay, unless the checkout's settings turn it off. */
    @Override
    public Single<CheckoutData> getCheckoutData() {
        return Single.fromCallable(() -> {
            List<OrderedPaymentItem> methods = new ArrayList<>();
            methods.add(new WalletPayMethod(walletPin != null));
            if (!CheckoutSdk.instance.getConfig().getPaymentSettings().isGooglePayDisabled()) {
                methods.add(CardPayMethod.googlePay);
            }
            return new CheckoutData(ErrorCode.OK, "", methods);
        });
    }

    @Override
    public Single<StatusResult> createWallet(String pin) {
        return Single.fromCallable(() -> {
            walletPin = pin;
            return new StatusResult(ErrorCode.OK);
        });
    }

    @Override
    public Single<TokenCreateResult> getPinStatus(String pin) {
        return Single.fromCallable(() -> walletPin != null && walletPin.equals(pin)
                ? new TokenCreateResult(ErrorCode.OK, UUID.randomUUID().toString(), System.currentTimeMillis())
                : new TokenCreateResult(ErrorCode.ERR_WRONG_PIN, "", 0L));
    }

    /** Starts a PIN reset: sends a one-time code (to the log, as the server stand-in does) under a new request id. */
    @Override
    public Single<PinForgotResult> getWalletInfo() {
        return Single.fromCallable(() -> {
            forgotId = UUID.randomUUID().toString();
            forgotCode = String.format("%04d", random.nextInt(10000));
            Log.i(TAG, "SMS code " + forgotCode);
            return new PinForgotResult(ErrorCode.OK, forgotId);
        });
    }

    @Override
    public Single<StatusResult> checkPinCode(String code, String id) {
        return Single.fromCallable(() -> new StatusResult(codeMatches(code, id) ? ErrorCode.OK : ErrorCode.ERR_WRONG_PASSWORD));
    }

    @Override
    public Single<StatusResult> setPin(String code, String pin, String id) {
        return Single.fromCallable(() -> {
            if (!codeMatches(code, id)) {
                return new StatusResult(ErrorCode.ERR_WRONG_PASSWORD);
            }
            walletPin = pin;
            forgotId = null;
            pinAttemptsLeft = PIN_ATTEMPTS;
            return new StatusResult(ErrorCode.OK);
        });
    }

    private boolean codeMatches(String code, String id) {
        return forgotId != null && forgotId.equals(id) && forgotCode.equals(code);
    }

    /** No card is ever saved here. */
    @Override
    public Single<CardStatusResult> deleteBindCard(String id) {
        return Single.fromCallable(() -> new CardStatusResult(ErrorCode.ERR_SYSTEM, id));
    }

    /**
     * A wallet payment by PIN goes through only with the wallet's PIN; each other PIN uses up one attempt, and
     * with none left the wallet is locked until its PIN is reset.
     */
    @Override
    public Single<PayResult> payWithAuthMethod(PaymentSource data) {
        return Single.fromCallable(() -> {
            if (data instanceof InternalAuth && pinAttemptsLeft == 0) {
                return new PayResult(ErrorCode.ERR_PWD_BANNED, StatusCode.FAILED, "", CheckoutTokenType.WALLET, 0);
            }
            if (data instanceof InternalAuth && !((InternalAuth) data).getPin().equals(walletPin)) {
                pinAttemptsLeft = Math.max(0, pinAttemptsLeft - 1);
                return new PayResult(ErrorCode.ERR_WRONG_PIN, StatusCode.FAILED, "", CheckoutTokenType.WALLET, pinAttemptsLeft);
            }
            pinAttemptsLeft = PIN_ATTEMPTS;
            return new PayResult(ErrorCode.OK, StatusCode.FAILED, UUID.randomUUID().toString(), CheckoutTokenType.WALLET, 0);
        });
    }

    @Override
    public Single<PayResult> payWithCard(VkFullCardData data) {
        return unpaid(CheckoutTokenType.TOKEN);
    }

    @Override
    public Single<PayResult> payWithBindId(String data) {
        return unpaid(CheckoutTokenType.BIND_ID);
    }

    @Override
    public Single<PayResult> payWithWelleZaCard(VkBindAuth data) {
        return unpaid(CheckoutTokenType.WALLET_BIND_ID);
    }

    @Override
    public Single<PayResult> payWithNewCard(VkCardAuth data) {
        return unpaid(CheckoutTokenType.WALLET_NEW_CARD);
    }

    @Override
    public Single<PayResult> payWithToken(String data) {
        return unpaid(CheckoutTokenType.TOKEN);
    }

    @Override
    public Single<TransactionResult> getTransactionStatus(CheckoutTokenType method, String transactionId) {
        return Single.fromCallable(() -> new TransactionResult(ErrorCode.OK, StatusCode.FAILED, "", null));
    }

    /** Every payment is declined: the transaction ends FAILED and nothing is charged. */
    private Single<PayResult> unpaid(CheckoutTokenType method) {
        return Single.fromCallable(() -> new PayResult(ErrorCode.OK, StatusCode.FAILED, UUID.randomUUID().toString(), method, 0));
    }
}

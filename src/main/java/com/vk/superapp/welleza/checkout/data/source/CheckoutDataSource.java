/*
 * Declares the asynchronous operations the checkout flow needs from its backend: loading checkout
 * data, managing the wallet and its PIN, removing a saved card, paying with several kinds of
 * payment source, and checking a transaction's status. Every method returns an RxJava Single, so
 * each call yields exactly one result or one error. Callers subscribe to each call and get no
 * shared state between calls.
 */
package com.vk.superapp.welleza.checkout.data.source;

import com.vk.superapp.api.dto.checkout.model.CheckoutTokenType;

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

import payment.card.CheckoutData;

import io.reactivex.rxjava3.core.Single;

public interface CheckoutDataSource {
   Single<CheckoutData> getCheckoutData();
   Single<StatusResult> createWallet(String code);
   Single<StatusResult> setPin(String code, String pin, String id);
   Single<TokenCreateResult> getPinStatus(String code);
   Single<PinForgotResult> getWalletInfo();
   Single<StatusResult> checkPinCode(String code, String forgotId);
   Single<CardStatusResult> deleteBindCard(String id);

   Single<PayResult> payWithAuthMethod(PaymentSource data);

   Single<PayResult> payWithCard(VkFullCardData data);

   Single<PayResult> payWithBindId(String data);

   Single<PayResult> payWithWelleZaCard(VkBindAuth data);

   Single<PayResult> payWithNewCard(VkCardAuth data);

   Single<PayResult> payWithToken(String data);

   /**
    * The token type is passed along with the id, so a caller checking a payment must keep both.
    */
   Single<TransactionResult> getTransactionStatus(CheckoutTokenType method, String transactionId);
}

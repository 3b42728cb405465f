package com.vk.superapp.welleza.checkout.data.source;

import com.vk.superapp.api.dto.checkout.model.CheckoutTokenType;

import app.checkout.PaymentSource;
import app.checkout.VkBindAuth;
import app.checkout.VkCardAuth;
import app.checkout.VkFullCardData;
import app.checkout.result.CardStatusResult;
import app.checkout.result.PayResult;
import app.checkout.result.PinForgotResult;
import results.Statused;
import app.checkout.result.TokenCreateResult;
import app.checkout.result.TransactionResult;

import paymentitems.CheckoutData;

import u00.t_2;

/**
 * Every call returns a deferred result. Wallet and PIN calls report only a status, while the pay
 * calls differ only in how the payer is identified.
 */
public interface CheckoutDataSource {
   t_2<CheckoutData> getCheckoutData();
   t_2<Statused> createWallet(String code);
   t_2<Statused> setPin(String code, String pin, String id);
   t_2<TokenCreateResult> getPinStatus(String code);
   t_2<PinForgotResult> getWalletInfo();
   t_2<Statused> checkPinCode(String code, String forgotId);
   t_2<CardStatusResult> deleteBindCard(String id);

   t_2<PayResult> payWithAuthMethod(PaymentSource data);

   t_2<PayResult> payWithCard(VkFullCardData data);

   t_2<PayResult> payWithBindId(String data);

   t_2<PayResult> payWithWelleZaCard(VkBindAuth data);

   t_2<PayResult> payWithNewCard(VkCardAuth data);

   t_2<PayResult> payWithToken(String data);

   /**
    * The token type is passed along with the id, so the same id may be looked up per method.
    */
   t_2<TransactionResult> getTransactionStatus(CheckoutTokenType method, String transactionId);
}

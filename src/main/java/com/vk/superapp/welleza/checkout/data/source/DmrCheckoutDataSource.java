/*
 * Implements the checkout data source on top of CheckoutApi, adding the payment context held in
 * UtilConfig to the calls that need it. Wallet, PIN and card-deletion responses are rebuilt into
 * fresh result objects, while the pin-status and wallet-info calls pass the API result through
 * unchanged. getCheckoutData pairs a Google Pay readiness check with the API's bank info and hands
 * both to buildCheckoutData. That method flattens saved cards, the wallet status and, when
 * available, Google Pay into one ordered list. Merchant info and extra payment options are read
 * from the config once, in the constructor, and reused for every payment call.
 */
package com.vk.superapp.welleza.checkout.data.source;

import app.superapp.api.AppServices;

import com.vk.superapp.api.dto.checkout.model.CheckoutTokenType;
import com.vk.superapp.api.dto.checkout.model.VkExtraPaymentOptions;
import com.vk.superapp.api.dto.checkout.model.VkMerchantInfo;
import com.vk.superapp.api.dto.checkout.model.VkTransactionInfo;
import com.vk.superapp.welleza.checkout.config.WelleZaCheckoutConfig;

import kotlin.jvm.internal.Intrinsics;

import auth.base.CheckoutSdk;

import app.checkout.PaymentState;
import app.checkout.PaymentSource;
import app.checkout.VkBindAuth;
import app.checkout.VkCardAuth;
import app.checkout.VkFullCardData;
import app.checkout.result.CardStatusResult;
import app.checkout.result.InitResult;
import app.checkout.result.PayResult;
import app.checkout.result.PinForgotResult;
import app.checkout.result.StatusResult;
import app.checkout.result.TokenCreateResult;
import app.checkout.result.TransactionResult;

import app.gateway.CheckoutApi;

import payment.card.CardType;
import payment.card.CheckoutData;
import paymentitems.ConfigPaymentItem;
import paymentitems.EmptyPaymentItem;
import paymentitems.GooglePayItem;
import payment.card.OrderedPaymentItem;
import payment.card.PayMethodData2;

import u00.t_2;

import s10.l_2;
import s10.m_2;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

public final class DmrCheckoutDataSource implements CheckoutDataSource {
   private final CheckoutApi api;
   private final UtilConfig utilConfig;

   /**
    * Captured once at construction; the payment calls reuse these, whereas getTransactionStatus
    * reads the merchant id through utilConfig on each call.
    */
   private final VkMerchantInfo merchantInfo;
   private final VkExtraPaymentOptions extraPaymentOptions;

   /**
    * The config is read immediately, so a null utilConfig fails here rather than at the first
    * payment.
    */
   public DmrCheckoutDataSource(CheckoutApi api, UtilConfig utilConfig) {
      this.api = api;
      this.utilConfig = utilConfig;

      this.merchantInfo = utilConfig.getConfig().getMerchantInfo();
      this.extraPaymentOptions = utilConfig.getConfig().getExtraPaymentOptions();
   }

   @Override
   public t_2<StatusResult> createWallet(String pin) {
      return api.createWallet(pin).w((it) -> toStatusedWallet(it));
   }

   @Override
   public t_2<CardStatusResult> deleteBindCard(String cardId) {
      // The API answers with a status only, so the card id from the request is attached to the
      // result here.
      return api.deleteBindCard(cardId).w((it) -> toCardDeleted(cardId, it));
   }

   @Override
   public t_2<TokenCreateResult> getPinStatus(String pin) {
      // Unlike the wallet and PIN calls, this call and getWalletInfo return the API result without
      // rebuilding it.
      return api.getPaymentMethod(pin);
   }

   @Override
   public t_2<PinForgotResult> getWalletInfo() {
      return api.getCards();
   }

   @Override
   public t_2<StatusResult> checkPinCode(String code, String pinForgotId) {
      return api.checkPinCode(code, pinForgotId).w(it -> toStatusedPinCheck(it));
   }

   @Override
   public t_2<CheckoutData> getCheckoutData() {
      // The readiness check goes through toGooglePayAvailability, so buildCheckoutData receives
      // Google Pay's availability as a value to test, not as a thrown error.
      return t_2.L(getGooglePayObservable(), api.getBankInfo(), (googlePayOptional, it) -> buildCheckoutData(this, googlePayOptional, it)).F(new i10.f_2());
   }

   @Override
   public t_2<StatusResult> setPin(String code, String pin, String pinForgotId) {
      return api.setPin(code, pin, pinForgotId).w(it -> toStatusedPin(it));
   }

   @Override
   public t_2<PayResult> payWithAuthMethod(PaymentSource authMethod) {
      // Routed to the API's SBP call; every pay method here sends the same transaction info,
      // merchant info and extra options with its own argument.
      return api.payWithSbp(authMethod, utilConfig.getTransactionInfo(), merchantInfo, extraPaymentOptions);
   }

   @Override
   public t_2<PayResult> payWithCard(VkFullCardData cardData) {
      // Routed to api.payWithGooglePay, not api.payWithCard, which serves payWithNewCard instead.
      return api.payWithGooglePay(cardData, utilConfig.getTransactionInfo(), merchantInfo, extraPaymentOptions);
   }

   @Override
   public t_2<PayResult> payWithBindId(String bindId) {
      // The bind id goes to the API's phone payment call.
      return api.payWithPhone(bindId, utilConfig.getTransactionInfo(), merchantInfo, extraPaymentOptions);
   }

   @Override
   public t_2<PayResult> payWithWelleZaCard(VkBindAuth welleZaWithCardData) {
      return api.payWithWallet(welleZaWithCardData, utilConfig.getTransactionInfo(), merchantInfo, extraPaymentOptions);
   }

   @Override
   public t_2<PayResult> payWithNewCard(VkCardAuth welleZaWithNewCardData) {
      return api.payWithCard(welleZaWithNewCardData, utilConfig.getTransactionInfo(), merchantInfo, extraPaymentOptions);
   }

   @Override
   public t_2<PayResult> payWithToken(String token) {
      // The token goes to the API's saved-card call.
      return api.payWithSavedCard(token, utilConfig.getTransactionInfo(), merchantInfo, extraPaymentOptions);
   }

   @Override
   public t_2<TransactionResult> getTransactionStatus(CheckoutTokenType method, String transactionId) {
      // The merchant id is read through utilConfig at call time rather than from the cached
      // merchantInfo field.
      return api.transactionStatus(method, transactionId, utilConfig.getConfig().getMerchantInfo().getMerchantId()).w(it -> toTransactionStatus(it));
   }

   // Succeeds with the Google Pay item only when Google Pay is ready and not disabled
   private static l_2<GooglePayItem> toGooglePayAvailability(Boolean isReady) {
      Object result;
      // The disable switch comes from the global CheckoutSdk config, not from this source's
      // UtilConfig. A false readiness flag or an enabled switch both give the unavailable result.
      if (isReady && !CheckoutSdk.instance.getConfig().getPaymentSettings().isGooglePayDisabled()) {
         result = l_2.b(GooglePayItem.INSTANCE);
      } else {
         result = l_2.b(m_2.a(new GooglePayUnavailableException()));
      }
      return l_2.a(result);
   }

   /**
    * toStatusedWallet, toStatusedPin and toStatusedPinCheck each copy only the status into a new
    * StatusResult, so no other field of the API response reaches the caller.
    */
   private static StatusResult toStatusedWallet(StatusResult status) {
      return new StatusResult(status.getStatus());
   }

   private static StatusResult toStatusedPin(StatusResult status) {
      return new StatusResult(status.getStatus());
   }

   private static CardStatusResult toCardDeleted(String cardId, StatusResult status) {
      return new CardStatusResult(status.getStatus(), cardId);
   }

   private static StatusResult toStatusedPinCheck(StatusResult it) {
      return new StatusResult(it.getStatus());
   }

   private static CheckoutData buildCheckoutData(DmrCheckoutDataSource instance, l_2 googlePayResult, InitResult init) {
      final List<OrderedPaymentItem> items = new ArrayList<>();
      // A failed result means Google Pay is unavailable
      Object googlePayValue = googlePayResult.j();
      GooglePayItem googlePayItem = (GooglePayItem) (l_2.f(googlePayValue) ? null : googlePayValue);

      // Saved cards come first, in the order init returns them. Each becomes a PayMethodData2
      // whose card type is resolved from the raw type.
      Iterable<PaymentState.Card> cards = init.getCards();
      // collectionSizeOrDefault only sizes the list: it uses the real size for a Collection and 10
      // otherwise.
      ArrayList<PayMethodData2> cardItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(cards, 10));
      for (PaymentState.Card card : cards) {
         cardItems.add(
            new PayMethodData2(
               card.getId(),
               card.getNumber(),
               card.getExpiryDate(),
               CardType.Companion.from(card.getType())
            )
         );
      }
      items.addAll(cardItems);

      // Exactly one status item follows the cards: EmptyPaymentItem for an Empty status, or a
      // ConfigPaymentItem carrying id, balance, currency and state for a Config status.
      PaymentState.Status status = init.getStatus();
      OrderedPaymentItem statusItem = null;
      if (status instanceof PaymentState.Status.Empty) {
         statusItem = EmptyPaymentItem.INSTANCE;
      }
      if (status instanceof PaymentState.Status.Config) {
         PaymentState.Status.Config config = (PaymentState.Status.Config) status;
         statusItem = new ConfigPaymentItem(config.getId(), config.getBalance(), config.getCurrency(), config.getState());
      }
      // Any other status, including null, leaves statusItem unset and throws
      // NoWhenBranchMatchedException, so no CheckoutData is built.
      if (null == statusItem) {
         throw new NoWhenBranchMatchedException();
      }
      items.add(statusItem);

      //Add google pay item
      if (googlePayItem != null) {
         items.add(googlePayItem);
      }

      // Example: two saved cards, a Config status and a ready Google Pay give four items in the
      // order card, card, ConfigPaymentItem, GooglePayItem. Without Google Pay, the list ends at
      // the status item.
      return new CheckoutData(
         init.getAccountInfo(),
         init.getTitle(),
         CollectionsKt.E0(items)
      );
   }

   /**
    * Asks the superapp Google Pay service whether it is ready to pay and turns the answer into
    * either the Google Pay item or the unavailable result.
    */
   private t_2<l_2<GooglePayItem>> getGooglePayObservable() {
      return AppServices.getSuperappGooglePayTransactions().isReadyToPay()
         .w(it -> toGooglePayAvailability(it))
         .F(o10.a_2.c());
   }

   /**
    * Rebuilds the result from status, transaction id, ACS URL and 3DS data, so only those four
    * fields reach the caller.
    */
   private static TransactionResult toTransactionStatus(TransactionResult it) {
      return new TransactionResult(it.getStatus(), it.getTransactionId(), it.getAcsUrl(), it.getData3ds());
   }

   /**
    * Serves only as the failure value built in toGooglePayAvailability; it has no message or
    * fields.
    */
   private static final class GooglePayUnavailableException extends Exception {
   }

   /**
    * Pairs the checkout config with the transaction being paid. Both are required and compared by
    * value.
    */
   public final static class UtilConfig {
      private final WelleZaCheckoutConfig config;
      private final VkTransactionInfo transactionInfo;

      public UtilConfig(WelleZaCheckoutConfig config, VkTransactionInfo transactionInfo) {
         // A null config or transactionInfo is rejected here, so the getters and hashCode can rely
         // on both being present.
         Intrinsics.checkNotNullParameter(config, "config");
         Intrinsics.checkNotNullParameter(transactionInfo, "transactionInfo");
         this.config = config;
         this.transactionInfo = transactionInfo;
      }

      public final WelleZaCheckoutConfig getConfig() {
         return this.config;
      }

      public final VkTransactionInfo getTransactionInfo() {
         return this.transactionInfo;
      }

      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof UtilConfig)) {
            return false;
         } else {
            final UtilConfig that = (UtilConfig)other;
            if (!Intrinsics.areEqual(this.config, that.config)) {
               return false;
            } else if (!Intrinsics.areEqual(this.transactionInfo, that.transactionInfo)) {
               return false;
            } else {
               return true;
            }
         }
      }

      /**
       * Consistent with equals. For example, a config hash of 2 and a transaction hash of 5 give 2
       * * 31 + 5 = 67.
       */
      public int hashCode() {
         return this.config.hashCode() * 31 + this.transactionInfo.hashCode();
      }

      public String toString() {
         return "UtilConfig(config=" + this.config + ", transactionInfo=" + this.transactionInfo + ")";
      }
   }
}

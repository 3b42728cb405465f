/*
 * Declares the checkout gateway: invoice lookup, status and cancellation, bank and card info, and
 * one payment entry for each way of paying. Every method returns a Single, so each call yields one
 * result or one error. The pay methods, except payWithToken, share the same trailing transaction
 * info, merchant info and extra options, and differ only in the first argument that identifies the
 * payer's means. payWithToken instead takes a token type, a value and an integer amount, and
 * returns a TransactionResult.
 */
package app.gateway;

import com.vk.superapp.api.dto.checkout.model.VkExtraPaymentOptions;
import com.vk.superapp.api.dto.checkout.model.VkMerchantInfo;
import com.vk.superapp.api.dto.checkout.model.VkTransactionInfo;
import com.vk.superapp.api.dto.checkout.model.b_2;

import app.checkout.PaymentSource;
import app.checkout.VkBindAuth;
import app.checkout.VkCardAuth;
import app.checkout.VkFullCardData;
import app.checkout.result.InitResult;
import app.checkout.result.PayResult;
import app.checkout.result.PinForgotResult;
import app.checkout.result.StatusResult;
import app.checkout.result.TokenCreateResult;
import app.checkout.result.TransactionResult;
import io.reactivex.rxjava3.core.Single;

public interface CheckoutApi {

    Single<StatusResult> cancelInvoice(String invoiceUid);

    Single<InitResult> getBankInfo();

    Single<PinForgotResult> getCards();

    Single<StatusResult> getInvoice(String invoiceUid);

    Single<TokenCreateResult> getPaymentMethod(String methodId);

    Single<StatusResult> getPaymentStatus(String invoiceUid, String transactionId);

    /**
     * Takes the invoice together with a sid and code pair, and returns the same StatusResult type
     * as getInvoice and getPaymentStatus.
     */
    Single<StatusResult> confirmPayment(String invoiceUid, String sid, String code);

    Single<PayResult> payWithCard(VkCardAuth authData, VkTransactionInfo txnData, VkMerchantInfo merchantInfo, VkExtraPaymentOptions extras);

    Single<PayResult> payWithGooglePay(VkFullCardData fullCardData, VkTransactionInfo txnData, VkMerchantInfo merchantInfo, VkExtraPaymentOptions extras);

    Single<PayResult> payWithPhone(String phone, VkTransactionInfo txnData, VkMerchantInfo merchantInfo, VkExtraPaymentOptions extras);

    Single<PayResult> payWithSavedCard(String cardId, VkTransactionInfo txnData, VkMerchantInfo merchantInfo, VkExtraPaymentOptions extras);

    Single<PayResult> payWithSbp(PaymentSource paymentSource, VkTransactionInfo txnData, VkMerchantInfo merchantInfo, VkExtraPaymentOptions extras);

    Single<TransactionResult> payWithToken(b_2 tokenType, String tokenValue, int amount);

    Single<PayResult> payWithWallet(VkBindAuth token, VkTransactionInfo txnData, VkMerchantInfo merchantInfo, VkExtraPaymentOptions extras);
}

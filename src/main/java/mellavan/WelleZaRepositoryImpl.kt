/*
 * Implements CheckoutApi by turning each call into a request object built with the shared
 * CheckoutConfig, sending it through AppConfig.apiManager with toObservable, and narrowing the
 * stream to one response with singleOrError before mapping it to a result type. All six payment
 * methods lead into payWithRequest, which builds one PayRequest tagged with a CheckoutTokenType
 * and fills only the slots that method uses, leaving the rest null. When config.isUseTestMerchant
 * is set, a merchant-info request runs first and its value becomes the merchant name before the
 * pay operation is sent. requestPayOperation maps each pay response through PayOperationResponse
 * into a PayResult.
 */
package mellavan

import app.checkout.PayMethodData
import app.checkout.PaymentSource
import app.checkout.VkCardAuth
import app.checkout.VkCardBindList
import app.checkout.VkFullCardData
import app.checkout.VkNewCardData
import app.checkout.card.CardDeleteRequest
import app.checkout.init.InitRequest
import app.checkout.merchant.MerchantInfoRequest
import app.checkout.pay.PayOperationRequest
import app.checkout.pay.TokenCreateRequest
import app.checkout.pay.TransactionStatusRequest
import app.checkout.pin.PinCheckCode
import app.checkout.pin.PinForgotRequest
import app.checkout.pin.PinSetRequest
import app.checkout.request.PayRequest
import app.checkout.result.InitResult
import app.checkout.result.PayResult
import app.checkout.result.PinForgotResult
import app.checkout.result.StatusResult
import app.checkout.result.TokenCreateResult
import app.checkout.result.TransactionResult
import app.checkout.wallet.WalletCreateRequest
import app.config.AppConfig
import app.gateway.CheckoutApi
import app.network.toObservable
import checkout.pay.PayOperationResponse
import checkout.pay.PayOperationStatus
import com.vk.superapp.api.dto.checkout.model.CheckoutTokenType
import com.vk.superapp.api.dto.checkout.model.VkExtraPaymentOptions
import com.vk.superapp.api.dto.checkout.model.VkMerchantInfo
import com.vk.superapp.api.dto.checkout.model.VkPaymentToken
import com.vk.superapp.api.dto.checkout.model.VkTransactionInfo
import io.reactivex.rxjava3.core.Single
import welleza.checkout.CheckoutConfig

/**
 * The config is handed to every request object. The environment value is read from
 * AppConfig.settings on each token or pay call, not once at construction, so a settings change
 * applies to the next request.
 */
internal class WelleZaRepositoryImpl(private val config: CheckoutConfig) : CheckoutApi {

    override fun createWallet(pin: String): Single<StatusResult> {
        // singleOrError fails the Single if the stream completes empty or emits more than one
        // item, so a caller never gets a partial result. Every request in this class follows the
        // same pattern.
        return WalletCreateRequest(pin, config)
            .toObservable(AppConfig.apiManager)
            .singleOrError()
            .map { StatusResult(it.status) }
    }

    override fun deleteCard(cardId: String): Single<StatusResult> {
        return CardDeleteRequest(cardId, config)
            .toObservable(AppConfig.apiManager)
            .singleOrError()
            .map { StatusResult(it.status) }
    }

    override fun createToken(pin: String): Single<TokenCreateResult> {
        // The environment is read at call time, so each token is created for the environment set
        // at that moment.
        return TokenCreateRequest(pin, AppConfig.settings.environment.value, config)
            .toObservable(AppConfig.apiManager)
            .singleOrError()
            .map { TokenCreateResult(it.status, it.token, it.creationDate) }
    }

    override fun forgotPin(): Single<PinForgotResult> {
        // The response's forgotId goes back to the caller unchanged, and checkPinCode and setPin
        // each take a pinForgotId alongside their code.
        return PinForgotRequest(config)
            .toObservable(AppConfig.apiManager)
            .singleOrError()
            .map { PinForgotResult(it.status, it.forgotId) }
    }

    override fun checkPinCode(code: String, pinForgotId: String): Single<StatusResult> {
        return PinCheckCode(code, pinForgotId, config)
            .toObservable(AppConfig.apiManager)
            .singleOrError()
            .map { StatusResult(it.status) }
    }

    override fun getInitInfo(): Single<InitResult> {
        // A null card list becomes an empty list through mapCards rather than an error. The status
        // and title are passed through as received.
        return InitRequest(config)
            .toObservable(AppConfig.apiManager)
            .singleOrError()
            .map { response ->
                InitResult(
                    response.status,
                    mapCards(response.cards),
                    // Without VK Pay info in the response VK Pay is reported as not available
                    response.welleZa?.let { info ->
                        PayMethodData.WelleZa.Available(info.balance, info.bonusBalance, info.isActive, info.cardCount)
                    } ?: PayMethodData.WelleZa.NotAvailable,
                    response.title
                )
            }
    }

    override fun setPin(
        code: String,
        pin: String,
        pinForgotId: String
    ): Single<StatusResult> {
        return PinSetRequest(code, pin, pinForgotId, config)
            .toObservable(AppConfig.apiManager)
            .singleOrError()
            .map { StatusResult(it.status) }
    }

    override fun payByWalletWithNewCard(
        welleZaWithNewCardData: VkNewCardData,
        transactionInfo: VkTransactionInfo,
        merchantConfiguration: VkMerchantInfo,
        extraPaymentOptions: VkExtraPaymentOptions
    ): Single<PayResult> {
        // The new-card wallet path sends the card data, the wallet auth method as paymentSource,
        // and the cardId, while bindId and token stay null.
        return payWithRequest(
            CheckoutTokenType.WALLET_NEW_CARD,
            cardData = welleZaWithNewCardData.cardData,
            transactionInfo = transactionInfo,
            merchantConfiguration = merchantConfiguration,
            paymentSource = welleZaWithNewCardData.authMethod,
            cardId = welleZaWithNewCardData.cardId,
            extraPaymentOptions = extraPaymentOptions
        )
    }

    override fun getTransactionStatus(
        method: CheckoutTokenType,
        transactionId: String,
        attempt: Int
    ): Single<TransactionResult> {
        // The attempt count is passed through unchanged. The result keeps acsUrl and data3ds from
        // the response alongside status and transactionId.
        return TransactionStatusRequest(method, transactionId, attempt, config)
            .toObservable(AppConfig.apiManager)
            .singleOrError()
            .map { TransactionResult(it.status, it.transactionId, it.acsUrl, it.data3ds) }
    }

    override fun payWithGooglePay(
        token: String,
        transactionInfo: VkTransactionInfo,
        merchantConfiguration: VkMerchantInfo,
        extraPaymentOptions: VkExtraPaymentOptions
    ): Single<PayResult> {
        // This is the only path that sets token: the raw string is wrapped in a VkPaymentToken
        // marked GOOGLE_PAY, and card, bind and wallet fields stay null.
        return payWithRequest(
            CheckoutTokenType.TOKEN,
            transactionInfo = transactionInfo,
            merchantConfiguration = merchantConfiguration,
            token = VkPaymentToken(token, VkPaymentToken.WalletType.GOOGLE_PAY),
            extraPaymentOptions = extraPaymentOptions
        )
    }

    override fun payByWalletWithCard(
        welleZaWithCardData: VkCardAuth,
        transactionInfo: VkTransactionInfo,
        merchantConfiguration: VkMerchantInfo,
        extraPaymentOptions: VkExtraPaymentOptions
    ): Single<PayResult> {
        // This path pairs a stored bindId with the wallet auth method and cardId, so
        // WALLET_BIND_ID requests carry both the binding and the wallet source.
        return payWithRequest(
            CheckoutTokenType.WALLET_BIND_ID,
            bindId = welleZaWithCardData.bindId,
            transactionInfo = transactionInfo,
            merchantConfiguration = merchantConfiguration,
            paymentSource = welleZaWithCardData.authMethod,
            cardId = welleZaWithCardData.cardId,
            extraPaymentOptions = extraPaymentOptions
        )
    }

    override fun payWithNewCard(
        cardData: VkFullCardData,
        transactionInfo: VkTransactionInfo,
        merchantConfiguration: VkMerchantInfo,
        extraPaymentOptions: VkExtraPaymentOptions
    ): Single<PayResult> {
        // Only cardData is filled here. With no paymentSource or cardId, the request is a plain
        // card payment outside the wallet.
        return payWithRequest(
            CheckoutTokenType.NEW_CARD,
            cardData = cardData,
            transactionInfo = transactionInfo,
            merchantConfiguration = merchantConfiguration,
            extraPaymentOptions = extraPaymentOptions
        )
    }

    override fun payWithWallet(
        authMethod: PaymentSource,
        transactionInfo: VkTransactionInfo,
        merchantConfiguration: VkMerchantInfo,
        extraPaymentOptions: VkExtraPaymentOptions
    ): Single<PayResult> {
        // Only paymentSource is filled. No card, binding or token goes with a WALLET request.
        return payWithRequest(
            CheckoutTokenType.WALLET,
            transactionInfo = transactionInfo,
            merchantConfiguration = merchantConfiguration,
            paymentSource = authMethod,
            extraPaymentOptions = extraPaymentOptions
        )
    }

    override fun payWithBindId(
        bindId: String,
        transactionInfo: VkTransactionInfo,
        merchantConfiguration: VkMerchantInfo,
        extraPaymentOptions: VkExtraPaymentOptions
    ): Single<PayResult> {
        // A bindId without paymentSource or cardId marks a plain stored-card payment, in contrast
        // to payByWalletWithCard.
        return payWithRequest(
            CheckoutTokenType.BIND_ID,
            bindId = bindId,
            transactionInfo = transactionInfo,
            merchantConfiguration = merchantConfiguration,
            extraPaymentOptions = extraPaymentOptions
        )
    }

    /**
     * Returns an empty list if either the outer object or its inner cards list is null. Otherwise
     * each entry copies id, number, expireDate and type in that order.
     */
    private fun mapCards(cards: VkCardBindList?): List<PayMethodData.Card> =
        cards?.cards?.map { PayMethodData.Card(it.id, it.number, it.expireDate, it.type) } ?: emptyList()

    /**
     * Every optional slot defaults to null, so each public method names only the fields its token
     * type needs. The sum is taken from transactionInfo, and transactionInfo itself is also passed
     * whole.
     */
    private fun payWithRequest(
        method: CheckoutTokenType,
        bindId: String? = null,
        cardData: VkFullCardData? = null,
        transactionInfo: VkTransactionInfo,
        merchantConfiguration: VkMerchantInfo,
        paymentSource: PaymentSource? = null,
        cardId: Int? = null,
        token: VkPaymentToken? = null,
        extraPaymentOptions: VkExtraPaymentOptions? = null
    ): Single<PayResult> {
        // This is a var because the test-merchant branch replaces it with a copy. The arguments
        // are positional, so their order must match PayRequest's constructor.
        var payRequest = PayRequest(
            method,
            bindId,
            cardData,
            transactionInfo.sum,
            merchantConfiguration,
            transactionInfo,
            paymentSource,
            cardId,
            AppConfig.settings.environment.value,
            token,
            extraPaymentOptions
        )
        // Both branches end in requestPayOperation. They differ only in whether the merchant name
        // is replaced first.
        return if (config.isUseTestMerchant) {
            // The merchant value received first replaces the one in the pay request
            MerchantInfoRequest(payRequest, config)
                .toObservable(AppConfig.apiManager)
                .singleOrError()
                .doOnSuccess {
                    // Only the name changes. copy keeps every other field of merchantInfo and of
                    // the request.
                    payRequest = payRequest.copy(
                        merchantInfo = payRequest.merchantInfo.copy(
                            name = it
                        )
                    )
                }
                .flatMap {
                    // The lambda ignores its argument and reads the captured variable. This is
                    // correct because doOnSuccess has already stored the updated request. If the
                    // merchant request fails, this step never runs and no payment is sent.
                    requestPayOperation(payRequest, method)
                }
        } else {
            // Without the test flag, the request goes out exactly as built.
            requestPayOperation(payRequest, method)
        }
    }

    /**
     * Each emitted status is mapped before singleOrError, so more than one response still fails
     * the Single. The method comes from the caller, not from the response.
     */
    private fun requestPayOperation(
        updatedPayRequest: PayRequest,
        paymentMethod: CheckoutTokenType
    ): Single<PayResult> = PayOperationRequest(
        updatedPayRequest,
        config
    ).toObservable(AppConfig.apiManager)
        .map { mapPayOperationResult(paymentMethod, it) }
        .singleOrError()
        .map { it.mapPayOperation() }

    /**
     * Copies the five fields in constructor order, so status, transactionId, redirectUrl, method
     * and attemptsLeft reach PayResult unchanged.
     */
    private fun PayOperationResponse.mapPayOperation() =
        PayResult(status, transactionId, redirectUrl, method, attemptsLeft)

    /**
     * Copies the response fields and puts the caller's method in fourth position, between
     * redirectUrl and attemptsLeft.
     */
    private fun mapPayOperationResult(
        method: CheckoutTokenType,
        response: PayOperationStatus
    ): PayOperationResponse {
        return PayOperationResponse(
            response.status,
            response.transactionId,
            response.redirectUrl,
            method,
            response.attemptsLeft
        )
    }

}

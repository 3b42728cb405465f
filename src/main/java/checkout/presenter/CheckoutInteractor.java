/*
 * Drives a checkout flow on top of CheckoutDataSource: it loads the payment methods, runs
 * payments, PIN and wallet calls, and polls transaction status. Each remote call comes back as an
 * RxJava Single passed through withErrorLogging. Payment calls also pass through
 * handlePaymentEvent, which can end the checkout, and onPaymentStatus, which feeds analytics. The
 * loaded payment methods live in one shared ReplaySubject. loadPayMethods creates or replaces that
 * subject, getPayMethods hands it out, and deleteCard edits its latest list. Analytics,
 * configuration and transaction info all come from the CheckoutSdk.instance singleton, not from
 * fields of this class.
 */
package checkout.presenter;

import com.vk.stat.scheme.TypeWelleZaCheckoutItem;
import com.vk.superapp.api.dto.checkout.model.CheckoutTokenType;
import com.vk.superapp.api.dto.checkout.model.VkExtraPaymentOptions;
import com.vk.superapp.api.dto.checkout.model.VkOrderDescription;
import com.vk.superapp.api.dto.checkout.model.VkTransactionInfo;
import com.vk.superapp.welleza.checkout.config.WelleZaCheckoutConfig;
import com.vk.superapp.welleza.checkout.data.source.CheckoutDataSource;

import auth.base.CheckoutSdk;

import app.checkout.VkBindAuth;
import app.checkout.VkCardAuth;
import app.checkout.VkFullCardData;
import app.checkout.PaymentSource;

import app.checkout.result.CardStatusResult;
import app.checkout.result.PayResult;
import app.checkout.result.PinForgotResult;
import app.checkout.result.StatusResult;
import app.checkout.result.TokenCreateResult;
import app.checkout.result.TransactionResult;

import kotlin.jvm.internal.Intrinsics;

import payment.Analytics;

import payment.card.CardPayMethod;
import payment.card.CheckoutData;
import payment.card.NoPayMethod;
import payment.card.OrderedPaymentItem;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import io.reactivex.rxjava3.subjects.ReplaySubject;

import responses.Status2;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import io.reactivex.rxjava3.functions.Consumer;

public final class CheckoutInteractor {

    /**
     * Source of every remote call made here; this class never talks to the network itself.
     */
    @NotNull
    private final CheckoutDataSource checkoutDataSource;

    /**
     * Stays null until loadPayMethods runs; after that it holds the latest list of payment methods
     * and replays it to each new subscriber.
     */
    @Nullable private ReplaySubject<List<OrderedPaymentItem>> payMethodsSubject;

    /**
     * Starts as NoPayMethod.INSTANCE, so callers always get a non-null method even before the user
     * has picked one.
     */
    @NotNull private OrderedPaymentItem payMethod;

    public CheckoutInteractor(@NotNull CheckoutDataSource checkoutDataSource) {
        Intrinsics.checkNotNullParameter(checkoutDataSource, "checkoutDataSource");
        this.checkoutDataSource = checkoutDataSource;
        this.payMethod = NoPayMethod.INSTANCE;
    }

    /**
     * When bit 1 of defaultsMask is set, the given reload flag is ignored and false is used. For
     * example, mask 1 with reload true still calls loadPayMethods(false). The marker argument is
     * not read.
     */
    public static Single loadPayMethodsDefault(
            CheckoutInteractor interactor, boolean reload, int defaultsMask, Object marker) {
        return interactor.loadPayMethods((defaultsMask & 1) != 0 ? false : reload);
    }

    /**
     * Deletes a bound card remotely and, on success, removes the matching card from the cached
     * payment methods list so subscribers see the shorter list.
     */
    public final Single<CardStatusResult> deleteCard(final String cardId) {
        Intrinsics.checkNotNullParameter(cardId, "cardId");
        final CheckoutInteractor checkoutInteractor = this;
        // The list is only edited after the remote delete succeeds, so a failed delete leaves the
        // cache untouched.
        Single<CardStatusResult> deleteBindCard = checkoutInteractor.checkoutDataSource.deleteBindCard(cardId)
                .doOnSuccess(result -> {
                    Intrinsics.checkNotNullParameter(checkoutInteractor, "this$0");
                    Intrinsics.checkNotNullParameter(cardId, "$cardId");
                    // If the methods were never loaded, or the subject has no value yet, the cache
                    // edit is skipped and only the remote result is returned.
                    ReplaySubject<List<OrderedPaymentItem>> payMethods = checkoutInteractor.payMethodsSubject;
                    if (payMethods != null) {
                        List<OrderedPaymentItem> value = payMethods.getValue();
                        if (value != null) {
                            // A mutable copy is edited and emitted as a new list, so the list
                            // already held by the subject is never changed in place.
                            List<OrderedPaymentItem> currentList = CollectionsKt.toMutableList(value);
                            if (currentList != null) {
                                // Only CardPayMethod entries are searched; the loop stops at the
                                // first one whose card id equals cardId.
                                Iterator it = CollectionsKt.filterIsInstance(currentList, CardPayMethod.class).iterator();
                                CardPayMethod payMethodData;
                                do {
                                    if (!it.hasNext()) {
                                        // If no card matches, this exception is thrown inside
                                        // doOnSuccess, and RxJava then delivers it to the returned
                                        // Single as an error even though the remote delete
                                        // succeeded.
                                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                                    }
                                    payMethodData = (CardPayMethod) it.next();
                                } while (!Intrinsics.areEqual(payMethodData.getCardId(), cardId));
                                currentList.remove(payMethodData);
                                ReplaySubject<List<OrderedPaymentItem>> payMethods2 = checkoutInteractor.payMethodsSubject;
                                if (payMethods2 != null) {
                                    // The field is read again here and not reused from above, so
                                    // if a reload swapped the subject in the meantime, the edited
                                    // list goes to the current subject.
                                    payMethods2.onNext(currentList);
                                }
                            }
                        }
                    }
                });
        Intrinsics.checkNotNullExpressionValue(deleteBindCard, "checkoutDataSource.delet\u2026eteCardInternal(cardId) }");
        return checkoutInteractor.withErrorLogging(deleteBindCard);
    }

    /**
     * Ends the whole checkout through CheckoutSdk in three cases: the call fails, the response is
     * not ok, or it is ok with a final status other than DONE. An ok response that is still
     * pending, or that is DONE, leaves the checkout open. The event passes through unchanged
     * either way.
     */
    private final <T extends StatusResult> Single<T> handlePaymentEvent(Single<T> single) {
        Single<T> result = single
                .doOnEvent((response, throwable) -> {
                    // The condition holds only when response is non-null and isOk() is true. A
                    // null response means the Single failed, and that case falls through to
                    // finishCheckout below, together with a not-ok response.
                    if ((response != null && !response.isOk() ? 1 : 0) == 0 && response != null) {
                        boolean isFinishTrans = false;
                        boolean isFinishPay = false;
                        if (response instanceof TransactionResult) {
                            TransactionResult transactionResult = (TransactionResult) response;
                            // Only TransactionResult and PayResult carry a transaction status; any
                            // other StatusResult that is ok never ends the checkout here.
                            isFinishTrans = transactionResult.getTransactionStatus().isFinal() && transactionResult.getTransactionStatus() != Status2.StatusCode.DONE;
                        }
                        if (response instanceof PayResult) {

                            PayResult payResult = (PayResult) response;
                            isFinishPay = payResult.getTransactionStatus().isFinal() && payResult.getTransactionStatus() != Status2.StatusCode.DONE;
                        }
                        if (isFinishTrans || isFinishPay) {
                            CheckoutSdk.instance.finishCheckout();
                            return;
                        }
                        return;
                    }
                    CheckoutSdk.instance.finishCheckout();
                });
        Intrinsics.checkNotNullExpressionValue(result, "doOnEvent { response, _ \u2026)\n            }\n        }");
        return result;
    }

    /**
     * Records the transaction id on every payment response, pending or not. The result itself is
     * only sent to analytics once the status is final.
     */
    private final void onPaymentStatus(PayResult payResult) {
        CheckoutSdk sdk;
        sdk = CheckoutSdk.instance;
        sdk.getAnalytics()
                .getStatusStore()
                .setTransactionId(payResult.getTransactionId());
        if (!payResult.getTransactionStatus().isFinal()) {
            return;
        }
        trackPaymentResult(payResult, payResult.getTransactionStatus());
    }

    /**
     * Sends SUCCESS to analytics when the status is DONE and FAILED for any other status, and
     * marks the payment finished only on DONE.
     */
    private final void trackPaymentResult(StatusResult result, Status2.StatusCode status) {
        boolean ok = result.isOk();
        TypeWelleZaCheckoutItem.PaymentResult paymentResult;

        // A not-ok result is saved to the status store before trackResult, so it is there while
        // the result is tracked.
        if (!ok) {
            CheckoutSdk.instance
                    .getAnalytics()
                    .getStatusStore()
                    .saveResult(result);
        }
        CheckoutSdk sdk = CheckoutSdk.instance;

        Analytics analytics = sdk.getAnalytics();
        if (status == Status2.StatusCode.DONE) {
            paymentResult = TypeWelleZaCheckoutItem.PaymentResult.SUCCESS;

        } else {
            paymentResult = TypeWelleZaCheckoutItem.PaymentResult.FAILED;
        }
        if (status == Status2.StatusCode.DONE) {

            sdk.getComponent().setPaymentFinished(true);
        }
        analytics.trackResult(paymentResult);
        // The stored result is cleared after tracking, so the next payment does not start with a
        // stale result.
        sdk.getAnalytics().getStatusStore().saveResult(null);
    }

    /**
     * Sends the PIN-reset confirmation code for a given reset request id; errors are only logged,
     * never handled.
     */
    public final Single<StatusResult> confirmForgotPin(String code, String pinForgotId) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(pinForgotId, "pinForgotId");
        return withErrorLogging(checkoutDataSource.checkPinCode(code, pinForgotId));
    }

    /**
     * Checks an entered PIN through the data source's pin status call and returns the resulting
     * token outcome.
     */
    public final Single<TokenCreateResult> checkPin(String pin) {
        Intrinsics.checkNotNullParameter(pin, "pin");
        return withErrorLogging(checkoutDataSource.getPinStatus(pin));
    }

    /**
     * Creates the wallet with the given PIN; there is no validation of the PIN here.
     */
    public final Single<StatusResult> verifyPin(String pin) {
        Intrinsics.checkNotNullParameter(pin, "pin");
        return withErrorLogging(checkoutDataSource.createWallet(pin));
    }

    /**
     * Fetches wallet info from the data source; the result type is PinForgotResult.
     */
    public final Single<PinForgotResult> loadCardsInfo() {
        return withErrorLogging(checkoutDataSource.getWalletInfo());
    }

    /** Seconds before a new PIN-reset code may be asked for. */
    public final int getResendTimeout() {
        return 60;
    }

    /**
     * Reads the amount from the transaction info held by the SDK component, not from a copy kept
     * here.
     */
    public final int getTransactionAmount() {
        return getTransactionInfo().getAmount();
    }

    public final WelleZaCheckoutConfig getCheckoutConfig() {
        return CheckoutSdk.instance.getConfig();
    }

    @NotNull
    public final OrderedPaymentItem getPayMethod() {
        return this.payMethod;
    }

    /**
     * Returns the shared subject at once. If nothing is cached yet, a load starts in the
     * background and the list arrives later through the same subject.
     */
    public final Observable<List<OrderedPaymentItem>> getPayMethods() {
        ReplaySubject<List<OrderedPaymentItem>> current = payMethodsSubject;
        ReplaySubject<List<OrderedPaymentItem>> subject;
        // A subject that exists but has no value yet counts as not loaded, so another load is
        // started.
        if (current != null && current.hasValue()) {
            subject = payMethodsSubject;
            Intrinsics.checkNotNull(subject);
        } else {
            // Mask 1 forces reload to false. An existing subject that is still waiting is
            // therefore reused rather than replaced, and current subscribers keep it.
            Single single = loadPayMethodsDefault(this, false, 1, null);
            // The loaded data is ignored here because the load itself pushes the list into the
            // subject. Only errors are handled, and they are sent to the SDK log.
            Consumer onLoaded = (Consumer<CheckoutData>) data -> {
            };
            CheckoutSdk sdk = CheckoutSdk.instance;
            single.subscribe(onLoaded, (Consumer<Throwable>) error -> sdk.logError(error));
            // loadPayMethods sets the field before it returns, before any network result arrives,
            // so this read is not null.
            subject = payMethodsSubject;
            Intrinsics.checkNotNull(subject);
        }
        return subject;
    }

    public final int getCheckoutConfigId() {
        return getCheckoutConfig().getId();
    }

    public final VkTransactionInfo.Status getTransactionStatus() {
        return getTransactionInfo().getStatus();
    }

    /**
     * Transaction info is owned by the SDK component; every getter of amount or status here goes
     * through this call.
     */
    @NotNull
    public final VkTransactionInfo getTransactionInfo() {
        return CheckoutSdk.instance.getComponent().getTransactionInfo();
    }

    /**
     * Fetches the checkout data and pushes its payment methods into the cached subject. With
     * reload set, a fresh subject replaces the old one, so subscribers of the old subject get no
     * further lists. Without reload, the existing subject is reused, or one is created if none
     * exists yet. It also fills the order description from the checkout title.
     */
    public final Single<CheckoutData> loadPayMethods(boolean reload) {
        ReplaySubject<List<OrderedPaymentItem>> payMethodsObservable;
        if (reload) {
            payMethodsObservable = ReplaySubject.create();
            payMethodsSubject = payMethodsObservable;
            Intrinsics.checkNotNullExpressionValue(payMethodsObservable, "getInitReplaySubject().also { payMethods = it }");
        } else {
            payMethodsObservable = payMethodsSubject;
            if (payMethodsObservable == null) {
                payMethodsObservable = ReplaySubject.create();
                payMethodsSubject = payMethodsObservable;
                Intrinsics.checkNotNullExpressionValue(payMethodsObservable, "getInitReplaySubject().also { payMethods = it }");
            }
        }
        // After the replacement above, payMethodsSubject already points at the new subject, so
        // this buffer cleanup runs on that new subject.
        if (reload) {
            ReplaySubject<List<OrderedPaymentItem>> current = payMethodsSubject;
            if (current != null) {
                current.cleanupBuffer();
            }
        }
        ReplaySubject<List<OrderedPaymentItem>> target = payMethodsObservable;
        CheckoutInteractor interactor = this;
        Single<CheckoutData> single = checkoutDataSource.getCheckoutData()
                                .doOnSuccess(data -> {
                                    Intrinsics.checkNotNullParameter(target, "$payMethodsObservable");
                                    // The list goes to the subject captured when this call
                                    // started, not to whatever the field holds when the reply
                                    // arrives.
                                    target.onNext(data.getPayMethods());
                                })
                                .doOnTerminate(() -> interactor.getClass())
                                .doOnSuccess(data -> {
                                    CheckoutSdk sdk;
                                    sdk = CheckoutSdk.instance;
                                    Intrinsics.checkNotNullParameter(interactor, "this$0");
                                    Intrinsics.checkNotNullExpressionValue(data, "it");
                                    interactor.getClass();
                                    String title = data.getTitle();
                                    // Use the checkout title as order description when none was given
                                    if ((title.length() == 0 ? 1 : 0) == 0) {
                                        // The config is rebuilt, not changed in place. Every field
                                        // but the UI description is copied from the current
                                        // config, and only a missing description (NoDescription)
                                        // is replaced. A description that was already set is kept.
                                        WelleZaCheckoutConfig component = sdk.getConfig();
                                        if (component.getExtraPaymentOptions().getUiDescription() instanceof VkOrderDescription.NoDescription) {
                                            VkExtraPaymentOptions options = component.getExtraPaymentOptions();

                                            VkOrderDescription.Description option = new VkOrderDescription.Description(title, null);

                                            sdk.setConfig(new WelleZaCheckoutConfig(component.getId(), component.getUserInfoProvider(),
                                                    new VkExtraPaymentOptions(options.getNeedHold(), option, options.getExtraJsonParameters(), options.getReceiptDescription()),
                                                    component.canChangePayMethod(), component.getFeatures(), component.getPaymentSettings(), component.getMerchantInfo()));

                                        }
                                    }
                                });
        Intrinsics.checkNotNullExpressionValue(single, "checkoutDataSource.init(\u2026ss { tryToFillTitle(it) }");
        // The logging wraps the whole chain, so errors thrown in the steps above are logged as
        // well.
        return withErrorLogging(single);
    }

    /**
     * Pays with a bound card id. Like the other pay methods, it runs withErrorLogging first, then
     * handlePaymentEvent, then onPaymentStatus in doAfterSuccess.
     */
    public final Single<PayResult> bindCard(String bindId) {
        Intrinsics.checkNotNullParameter(bindId, "bindId");
        CheckoutInteractor interactor = this;
        // Because of doAfterSuccess, the subscriber gets the result before it is tracked, and
        // handlePaymentEvent may already have ended the checkout by then.
        Single single = interactor.handlePaymentEvent(interactor.withErrorLogging(interactor.checkoutDataSource.payWithBindId(bindId))).doAfterSuccess(payResult -> {
            Intrinsics.checkNotNullParameter(interactor, "this$0");
            Intrinsics.checkNotNullExpressionValue(payResult, "it");
            interactor.onPaymentStatus(payResult);
        });
        Intrinsics.checkNotNullExpressionValue(single, "checkoutDataSource.payBy\u2026 trackPaymentStatus(it) }");
        return single;
    }

    /**
     * Pays with a token string, through the same logging, checkout-ending and tracking chain as
     * bindCard.
     */
    public final Single<PayResult> payByToken(String token) {
        Intrinsics.checkNotNullParameter(token, "token");
        CheckoutInteractor interactor = this;
        Single single = interactor.handlePaymentEvent(interactor.withErrorLogging(interactor.checkoutDataSource.payWithToken(token))).doAfterSuccess(payResult -> {
            Intrinsics.checkNotNullParameter(interactor, "this$0");
            Intrinsics.checkNotNullExpressionValue(payResult, "it");
            interactor.onPaymentStatus(payResult);
        });
        Intrinsics.checkNotNullExpressionValue(single, "checkoutDataSource.payBy\u2026 trackPaymentStatus(it) }");
        return single;
    }

    /**
     * Pays with full card data, through the same chain as bindCard.
     */
    public final Single<PayResult> payByCard(VkFullCardData vkFullCardData) {
        Intrinsics.checkNotNullParameter(vkFullCardData, "cardData");
        CheckoutInteractor interactor = this;
        Single single = interactor.handlePaymentEvent(interactor.withErrorLogging(interactor.checkoutDataSource.payWithCard(vkFullCardData))).doAfterSuccess(payResult -> {
            Intrinsics.checkNotNullParameter(interactor, "this$0");
            Intrinsics.checkNotNullExpressionValue(payResult, "it");
            interactor.onPaymentStatus(payResult);
        });
        Intrinsics.checkNotNullExpressionValue(single, "checkoutDataSource.payBy\u2026 trackPaymentStatus(it) }");
        return single;
    }

    /**
     * Pays with a PaymentSource, through the same chain as bindCard.
     */
    public final Single<PayResult> payByAuthMethod(PaymentSource paymentSource) {
        Intrinsics.checkNotNullParameter(paymentSource, "authMethod");
        CheckoutInteractor checkoutInteractor = this;
        Single<PayResult> handlePaymentEvent = checkoutInteractor
                .handlePaymentEvent(checkoutInteractor.withErrorLogging(checkoutInteractor.checkoutDataSource.payWithAuthMethod(paymentSource)))
                .doAfterSuccess(payResult -> {
                    Intrinsics.checkNotNullParameter(checkoutInteractor, "this$0");
                    Intrinsics.checkNotNullExpressionValue(payResult, "it");
                    checkoutInteractor.onPaymentStatus(payResult);
                });
        Intrinsics.checkNotNullExpressionValue(handlePaymentEvent, "checkoutDataSource.payBy\u2026 trackPaymentStatus(it) }");
        return handlePaymentEvent;
    }

    /**
     * Pays with VkBindAuth data, through the same chain as bindCard.
     */
    public final Single<PayResult> payByWelleZaCard(VkBindAuth vkBindAuth) {
        Intrinsics.checkNotNullParameter(vkBindAuth, "welleZaWithCardData");
        CheckoutInteractor interactor = this;
        Single single = interactor.handlePaymentEvent(interactor.withErrorLogging(interactor.checkoutDataSource.payWithWelleZaCard(vkBindAuth))).doAfterSuccess(payResult -> {
            Intrinsics.checkNotNullParameter(interactor, "this$0");
            Intrinsics.checkNotNullExpressionValue(payResult, "it");
            interactor.onPaymentStatus(payResult);
        });
        Intrinsics.checkNotNullExpressionValue(single, "checkoutDataSource.payBy\u2026 trackPaymentStatus(it) }");
        return single;
    }

    /**
     * Pays with VkCardAuth data for a new card, through the same chain as bindCard.
     */
    public final Single<PayResult> payByNewCard(VkCardAuth vkCardAuth) {
        Intrinsics.checkNotNullParameter(vkCardAuth, "welleZaWithNewCardData");
        CheckoutInteractor interactor = this;
        Single single = interactor.handlePaymentEvent(interactor.withErrorLogging(interactor.checkoutDataSource.payWithNewCard(vkCardAuth))).doAfterSuccess(payResult -> {
            Intrinsics.checkNotNullParameter(interactor, "this$0");
            Intrinsics.checkNotNullExpressionValue(payResult, "it");
            interactor.onPaymentStatus(payResult);
        });
        Intrinsics.checkNotNullExpressionValue(single, "checkoutDataSource.payBy\u2026 trackPaymentStatus(it) }");
        return single;
    }

    /**
     * Only stores the choice locally; nothing is sent or emitted to the payment methods subject.
     */
    public final void setPayMethod(@NotNull OrderedPaymentItem orderedPaymentItem) {

        Intrinsics.checkNotNullParameter(orderedPaymentItem, "payMethodData");
        this.payMethod = orderedPaymentItem;
    }

    /**
     * Sets a new PIN using the reset code and the reset request id passed as forgotPin.
     */
    public final Single<StatusResult> confirmWithPin(String code, String pin, String forgotPin) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(pin, "pin");
        Intrinsics.checkNotNullParameter(forgotPin, "pinForgotId");
        return withErrorLogging(checkoutDataSource.setPin(code, pin, forgotPin));
    }

    /**
     * Polls the status of one transaction. The Single can end the checkout, and a final status is
     * reported to analytics, but the transaction id is not stored as it is in onPaymentStatus.
     */
    public final Single<TransactionResult> checkTransaction(CheckoutTokenType method, String transactionId) {
        Intrinsics.checkNotNullParameter(method, "method");
        Intrinsics.checkNotNullParameter(transactionId, "transactionId");
        CheckoutInteractor interactor = this;
        Single single = interactor.handlePaymentEvent(interactor.withErrorLogging(interactor.checkoutDataSource.getTransactionStatus(method, transactionId)))
                .doAfterSuccess(transactionResult -> {
                    Intrinsics.checkNotNullParameter(interactor, "this$0");
                    Intrinsics.checkNotNullExpressionValue(transactionResult, "it");
                    interactor.getClass();
                    // Pending statuses are not tracked, so repeated polls report at most once,
                    // when the status turns final.
                    if (transactionResult.getTransactionStatus().isFinal()) {
                        interactor.trackPaymentResult(transactionResult, transactionResult.getTransactionStatus());
                    }
                });
        Intrinsics.checkNotNullExpressionValue(single, "checkoutDataSource.trans\u2026 trackPaymentStatus(it) }");
        return single;
    }

    /**
     * Adds logging without changing the stream. A not-ok response logs its status text and still
     * reaches the subscriber as a success, and an error is logged and then passed on.
     */
    private final <T extends StatusResult> Single<T> withErrorLogging(Single<T> single) {
        Single<T> result = single
                .doOnSuccess(response -> {
                    if (!response.isOk()) {
                        CheckoutSdk.instance.logMessage(response.getStatus().toString());

                    }
                })
                .doOnError(throwable -> {
                    CheckoutSdk sdk;
                    sdk = CheckoutSdk.instance;
                    Intrinsics.checkNotNullExpressionValue(throwable, "it");
                    sdk.logError(throwable);
                });
        Intrinsics.checkNotNullExpressionValue(result, "doOnSuccess { if (!it.is\u2026ayCheckout.logError(it) }");
        return result;
    }
}

/*
 * Drives the checkout result screen. processTransaction starts a status check for a payment method
 * and transaction, turns each TransactionResult into its status, and sends statuses to
 * handleStatus and errors to the SDK error log. Only finished statuses produce UI: DONE shows a
 * success model with the formatted amount and a close button, and any other finished status shows
 * a dialog model whose action cancels the order. Subscriptions live in one CompositeDisposable
 * that onDestroyView clears, and the lifecycle hooks forward to CheckoutView's default bodies.
 */
package app.checkout2;

import android.content.Context;

import checker.TransactionStatusChecker;

import com.vk.superapp.api.dto.checkout.model.CheckoutTokenType;

import ui.format2.CurrencyFormatter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty1;

import app.ui.icon.ButtonModel;
import app.ui.icon.ButtonStyle;
import app.ui.icon.TextModel;

import response.TransactionStatusResponse;

import app.checkout.result.TransactionResult;

import navigation.PayRouter;

import auth.base.CheckoutSdk;
import auth.base.StringRes;

import status.presenter.DialogFactory;
import status.presenter.StatusModel;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import v00.d_2;

import w00.i_2;

public final class CheckoutPresenter implements CheckoutView {
    /**
     * Supplies the Android Context used for strings and dialogs; getContext may return null, and
     * each use checks for that.
     */
    private final CheckoutHost view;
    /**
     * Comes from the constructor and is not null-checked. Back press and the cancel action use
     * this id, not the one passed to processTransaction.
     */
    private final String transactionId;
    private final PayRouter router;
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Applies the status property reference to one result and casts the returned value to the
     * status type.
     */
    private static final TransactionStatusResponse.VkCheckoutTransactionStatus processTransaction$lambda$0(KProperty1 function, TransactionResult transactionResult) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return (TransactionStatusResponse.VkCheckoutTransactionStatus) function.invoke(transactionResult);
    }

    public CheckoutPresenter(CheckoutHost view, String transactionId, PayRouter router) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(router, "router");
        this.view = view;
        this.transactionId = transactionId;
        this.router = router;
    }

    private final void handleStatus(TransactionStatusResponse.VkCheckoutTransactionStatus status) {
        // Unfinished statuses are ignored, so repeated in-progress emissions change nothing on
        // screen.
        if (!status.isFinished()) {
            return;
        }
        switch (status) {
            case DONE:
                CheckoutSdk checkoutInfo = CheckoutSdk.instance.getCheckoutInfo();
                // Amount and currency come from the SDK's shared checkout info, not from the
                // transaction result.
                String price = CurrencyFormatter.instance.formatAmount(checkoutInfo.getAmount(), checkoutInfo.getCurrency());
                Context context = this.view.getContext();
                // Without a Context, both strings fall back to empty and the success model is
                // still shown.
                String it = context != null ? context.getString(StringRes.doneSubtitle) : null;
                if (it == null) {
                    it = "";
                }
                String str = it;
                String str2 = price;
                ClosePaymentAction closePaymentAction = ClosePaymentAction.instance;
                ButtonStyle buttonStyle = ButtonStyle.PRIMARY;
                Context context2 = this.view.getContext();
                String string = context2 != null ? context2.getString(StringRes.doneButton) : null;
                if (string == null) {
                    string = "";
                }
                String str3 = string;
                ButtonModel buttonModel = new ButtonModel(buttonStyle, str3, closePaymentAction);
                StatusModel statusModel = new StatusModel(new TextModel(str2, str), buttonModel);
                this.router.showStatus(statusModel);
                return;
            default:
                // Every finished status other than DONE lands here, and with no Context nothing is
                // shown at all.
                Context context3 = this.view.getContext();
                if (context3 != null) {
                    String str4 = this.transactionId;
                    StatusModel statusModel2 = DialogFactory.create(context3, new PaymentCancelAction(str4));
                    this.router.showStatus(statusModel2);
                    return;
                }
                return;
        }
    }

    @Override
    public boolean handleBackPressed() {
        this.router.finish(this.transactionId);
        return false;
    }

    private final void showError(Throwable error) {
        CheckoutSdk.instance.logError(error);
    }

    @Override // app.checkout2.CheckoutView
    public void processTransaction(CheckoutTokenType method, String transactionId) {
        Intrinsics.checkNotNullParameter(method, "method");
        Intrinsics.checkNotNullParameter(transactionId, "transactionId");
        KProperty1 property = TransactionStatusReference.instance;
        // The lambda passed to U reads each result's status. j0 receives handleStatus for values
        // and showError for failures. The returned handle is bound so that onDestroyView disposes
        // it.
        d_2 disposable = TransactionStatusChecker.Companion.check(method, transactionId)
                .U((i_2<TransactionResult, TransactionStatusResponse.VkCheckoutTransactionStatus>) transactionResult -> processTransaction$lambda$0(property, transactionResult))
                .j0(status -> handleStatus(status), error -> showError(error));
        Intrinsics.checkNotNullExpressionValue(disposable, "TransactionStatusChecker…dleTransactionCheckError)");
        bind(disposable);
    }

    public void bind(d_2 disposable) {
        // Goes through the interface default, so a null disposable is rejected before it reaches
        // the composite.
        CheckoutView.CheckoutViewDefaults.addDisposable(this, disposable);
    }

    @Override
    public CompositeDisposable getDisposables() {
        return this.disposables;
    }

    @Override
    public void onDestroy() {
        // Unlike the other hooks, this one resolves to LifecycleListener's default and does not
        // clear the disposables; only onDestroyView does that.
        CheckoutView.CheckoutViewDefaults.onDestroy(this);
    }

    @Override
    public void onDestroyView() {
        CheckoutView.CheckoutViewDefaults.onDestroyView(this);
    }

    @Override
    public void onPause() {
        CheckoutView.CheckoutViewDefaults.onPause(this);
    }

    @Override
    public void onResume() {
        CheckoutView.CheckoutViewDefaults.onResume(this);
    }

    @Override
    public void onStart() {
        CheckoutView.CheckoutViewDefaults.onStart(this);
    }

    @Override
    public void onStop() {
        CheckoutView.CheckoutViewDefaults.onStop(this);
    }

    @Override
    public void onViewReady() {
        CheckoutView.CheckoutViewDefaults.onViewReady(this);
    }
}

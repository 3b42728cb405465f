/*
 * Runs a payment screen in one of two modes. With no PayData it is a balance top-up, where the
 * user types an amount and pays by card. With PayData it is checkout for listed items, paid from
 * bonus balance, company balance or a card. The amount comes either from the PayData totals or
 * from the typed field. The recruiter status request (refreshData → renderPaymentState) rebuilds
 * the card rows, balance rows and hints each time it answers. Taps go through onClick to
 * startPayment (bonus or company) or fetchPaymentData (card), and the ORDERS_API flag picks
 * between create-then-purchase order calls and the older paid-actions and pay calls. Card payments
 * that return a url open WelleZaActivity, whose result reaches onWelleZaResult; an invalid_price
 * reply replaces amount and re-clicks pendingView once the user agrees.
 */
package com.bellalor.android.recruter.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import analytics2.RecruiterAnalytics;

import app.dialog.VasDialogs;
import app.experiments.ExperimentManager;
import app.flags.FeatureFlag;
import app.flags.FeatureFlags;
import app.ui.binding.FormInputBinding;
import app.ui.binding2.SavedCardBinding;

import resources.AnimRes;
import resources.ColorRes;
import resources.DrawableRes;
import resources.IdRes;
import resources.LayoutRes;
import resources.StringRes;

import com.bellalor.core.App;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.local.PayData;
import com.bellalor.core.data.local.RecruiterVasStorage;
import com.bellalor.core.data.local.UserSession;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.request.CardPaymentsRequest;
import com.bellalor.core.data.remote.model.request.OrderPurchasesRequest;
import com.bellalor.core.data.remote.model.request.PayDataRequest;
import com.bellalor.core.data.remote.model.response.CreateOrderResponse;
import com.bellalor.core.data.remote.model.response.MyRecruiter;
import com.bellalor.core.data.remote.model.response.PaidActionsStatusResponse;
import com.bellalor.core.data.remote.model.response.PayStatusResponse;
import com.bellalor.core.data.remote.model.response.RecruiterBankCard;
import com.bellalor.core.data.remote.model.response.RecruiterStatusResponse;
import com.bellalor.core.data.remote.model.response.RecruiterVasPrices;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.util.Logger2;
import com.bellalor.core.util.JsonUtils;
import com.bellalor.core.util.LifecycleTaskQueue;
import com.bellalor.core.util.SpanTextBuilder;
import com.bellalor.core.util.TextHelper;
import com.bellalor.core.util.ViewUtils;

import java.util.List;

import recruiter.RecruiterRequestHub;

import ui.format.AmountWatcher;

import androidx.activity.result.contract.ActivityResultContracts;

/**
 * The activity listens for its own clicks: setupClickListeners registers the bonus row, company
 * row, confirm button and done button, and onClick tells them apart by view id.
 */
public class PaymentActivity extends BaseActivity implements View.OnClickListener {
    FormInputBinding binding;
    /**
     * Non-null once setupAmountField has run, which makes later calls return early; onDestroy
     * detaches it from the field.
     */
    TextWatcher amountWatcher;
    /**
     * Read from EXTRA_PAY_DATA; null selects top-up mode, and many branches below switch on it.
     */
    PayData payData;
    /**
     * The sum to charge, formatted with TextHelper.formatCents. It is set by recalculateAmount in
     * pay mode and by onAmountChanged in top-up mode, and it is replaced by the server's
     * validPrice after an invalid_price reply.
     */
    long amount;
    /**
     * Set by showPaymentSuccess and cleared by showFailureState. It is kept across recreation
     * through onSaveInstanceState and decides both the back-press confirmation and the result
     * finishWithResult sends.
     */
    boolean succeeded;
    /**
     * Opens a nested top-up screen when company money runs short; its result only triggers
     * refreshData.
     */
    ActivityResultLauncher<Intent> refreshLauncher;
    ActivityResultLauncher<Intent> welleZaLauncher;
    String source, anlCvSearchId;
    /**
     * From EXTRA_DONT_SHOW_VACANCY_SAVED_DIALOG; when true, a confirmed back press finishes
     * straight away with RESULT_FIRST_USER.
     */
    boolean skipSavedDialog;
    /**
     * The row or button that started the latest payment. After a price change,
     * onRetryPriceConfirmed clicks it again, so the same path reruns with the corrected amount.
     */
    View pendingView;
    /**
     * Counter pair read only by renderPaymentState: its re-request branch needs index 1 to exceed
     * index 0, and lowers index 0 each time it runs.
     */
    int[] retryCounts = {3, 3};

    /**
     * Reached from the done button and from a card payment that returned RESULT_OK. Without
     * success it finishes without calling setResult, so the caller sees whatever result code was
     * set before.
     */
    private void finishWithResult() {
        if (succeeded) {
            Intent intent = new Intent();
            if (payData != null) {
                // Needs payData.items to hold at least one element, because get(0) throws on an
                // empty list.
                intent.putExtra("EXTRA_ID_OUTPUT", payData.items.get(0).id);
            }
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            finish();
        }
    }

    private void finishWithCancel() {
        // RESULT_FIRST_USER is a code apart from RESULT_OK and RESULT_CANCELED, so the caller can
        // tell this exit from a plain cancel.
        setResult(Activity.RESULT_FIRST_USER);
        finish();
    }

    private void setupClickListeners() {
        ViewUtils.setWrappedClickListeners(PaymentActivity.this,
                binding.helperText,
                binding.errorText,
                binding.confirmButton,
                binding.includedBinding.doneButton);
        // The editor action exists only in top-up mode, because the typed amount field is used
        // only there.
        if (payData == null) {
            binding.suffixInput.setOnEditorActionListener(PaymentActivity.this::onAmountEditorAction);
        }
    }

    /**
     * Runs when the user answers yes to leaving. An urgent purchase first shows a VasDialogs
     * dialog and ends through finishWithCancel once it is dismissed. Otherwise the base back
     * handling runs, which skips this class's own confirmation.
     */
    private void onBackConfirmed(DialogInterface dialog, int which) {
        ViewUtils.hideKeyboard(PaymentActivity.this);
        if (skipSavedDialog) {
            setResult(Activity.RESULT_FIRST_USER);
            finish();
        } else if (payData != null && payData.urgent) {
            VasDialogs.showDialogWithDismissCallback(PaymentActivity.this, PaymentActivity.this::finishWithCancel);
        } else {
            super.onBackPressed();
        }
    }

    private void onNavigateUp(View view) {
        onBackPressed();
    }

    /**
     * True only for an admin whose payments are enabled and who is not a legal entity; with no
     * cached status it returns false. renderPaymentState uses it as canPay.
     */
    private boolean isRecruiterActive() {
        RecruiterStatusResponse status = LocalCache.getRecruiterStatus();
        if (status == null) {
            return false;
        }
        return LocalCache.getRecruiterStatus().isAdmin
                && LocalCache.getRecruiterStatus().paymentsEnabled
                && !LocalCache.getRecruiterStatus().legalEntity;
    }

    /**
     * Callback of the bank-cards request in onCreate. It ignores the body and re-requests status,
     * so the card rows are rebuilt from the updated cache.
     */
    private void reloadOnResponse(RequestRunner.Response2<?> resp) {
        refreshData();
    }

    /**
     * Adds the PayData total and subtracts its discount from the current amount. Called once in
     * onCreate while amount is still 0: a total of 50000 with a discount of 5000 gives 45000. In
     * top-up mode it leaves amount untouched.
     */
    private void recalculateAmount() {
        if (payData == null) {
            return;
        }
        amount += payData.getTotal();
        amount -= payData.discount;
    }

    /**
     * Rebuilds the item list from scratch, one inflated row per item, then fills the discount
     * badge and the total. It does nothing in top-up mode.
     */
    private void renderSummary() {
        if (payData == null) {
            return;
        }
        binding.bodyPanel.removeAllViews();
        for (final PayData.Item item : payData.items) {
            final View view = ViewUtils.inflate(binding.bodyPanel, LayoutRes.item_payment_position);
            final TextView nameText = view.findViewById(IdRes.item_name);
            final TextView priceText = view.findViewById(IdRes.item_price);
            SpanTextBuilder builder = SpanTextBuilder.create();
            builder.appendStyledText(item.nameLocal, false, 14, ContextCompat.getColor(PaymentActivity.this, ColorRes.text_primary));
            // The item count is appended only when RecruiterVasPrices.isTemporaryView reports
            // false for the item's action.
            if (!RecruiterVasPrices.isTemporaryView(item.action)) {
                builder.appendStyledText("  ", false, 14, 0);
                builder.appendStyledText(String.format(App.getInstance().getString(StringRes.count_format), item.count), true, 14, ContextCompat.getColor(PaymentActivity.this, ColorRes.text_secondary));
            }
            nameText.setText(builder.build());
            priceText.setText(String.format(App.getInstance().getString(StringRes.price_format), TextHelper.formatCents(PayData.getItemTotal(item))));
            binding.bodyPanel.addView(view);
        }
        // The comment panel is shown only when payData.comment is non-empty; the same comment also
        // blocks bonus payment in onClick.
        binding.contentPanel.setVisibility(TextUtils.isEmpty(payData.comment) ? View.GONE : View.VISIBLE);
        binding.prefixText.setText(SpanTextBuilder.create()
                .appendStyledText(getString(StringRes.discount_label), false, 14, 0)
                .appendStyledText(" ", false, 12, 0)
                .appendBadge(PaymentActivity.this, payData.period + "%", 14, ContextCompat.getColor(PaymentActivity.this, ColorRes.badge_text),
                        ContextCompat.getColor(PaymentActivity.this, ColorRes.badge_background),
                        ViewUtils.dpToPx(8), ViewUtils.dpToPx(5), ViewUtils.dpToPx(1), ViewUtils.dpToPx(5), ViewUtils.dpToPx(1))
                .build());
        binding.unitText.setText(String.format(App.getInstance().getString(StringRes.price_format), TextHelper.formatCentsSigned(payData.discount, true)));
        // Shows amount, so recalculateAmount has to run before this method to show the discounted
        // total.
        binding.hintText.setText(String.format(App.getInstance().getString(StringRes.price_format), TextHelper.formatCents(amount)));
    }

    private boolean hasAmount() {
        return amount > 0;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupAmountField() {
        // renderPaymentState calls this each time status arrives in top-up mode; the early return
        // keeps the field from gaining a second watcher.
        if (amountWatcher != null) {
            return;
        }
        // The suffix is set only when the SDK level is above KitKat; on older devices the field
        // has no suffix.
        if (Build.VERSION_CODES.KITKAT < Build.VERSION.SDK_INT) {
            binding.suffixInput.setSuffix("\u20bd");
        }
        // Установка слушателей
        binding.suffixInput.addTextChangedListener(amountWatcher = new AmountWatcher(binding.suffixInput, false, PaymentActivity.this::onAmountChanged));
        binding.suffixInput.setOnTouchListener(PaymentActivity.this::onAmountTouched);
    }

    /**
     * Callback from AmountWatcher with the parsed value. The confirm button is enabled only for
     * amounts above zero, and its label reuses the field's displayed text rather than reformatting
     * the number.
     */
    private void onAmountChanged(Long value) {
        amount = value;
        binding.confirmButton.setEnabled(hasAmount());
        binding.confirmButton.setText(String.format(App.getInstance().getString(StringRes.top_up_amount_format), binding.suffixInput.getText()));
    }

    /**
     * On the first touch it clears any earlier amount error without checking the value. It returns
     * false so the field still handles the touch itself, such as focus and cursor placement.
     */
    private boolean onAmountTouched(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            validateAmount(false);
        }
        return false;
    }

    /**
     * The keyboard's Done key acts as a tap on confirm, which starts the card flow; returning true
     * consumes the action.
     */
    private boolean onAmountEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            binding.confirmButton.performClick();
            return true;
        }
        return false;
    }

    /**
     * Swaps the scroll view for the included result panel. The message depends on the mode and on
     * payData.payWithBonus. Anonymous purchases also clear RecruiterVasStorage.
     */
    private void showPaymentSuccess() {
        succeeded = true;
        binding.scrollView.setVisibility(View.GONE);
        binding.includedBinding.getRoot().setVisibility(View.VISIBLE);
        binding.includedBinding.titleText.setCompoundDrawablesWithIntrinsicBounds(0, DrawableRes.ic_payment_success, 0, 0);
        if (payData == null) {
            // In top-up mode the message shows the added amount with a plus sign, through
            // formatCentsPlus.
            binding.includedBinding.titleText.setText(StringRes.balance_topped_up);
            binding.includedBinding.messageText.setText(String.format(App.getInstance().getString(StringRes.price_format), TextHelper.formatCentsPlus(amount)));
        } else {
            binding.includedBinding.titleText.setText(StringRes.payment_success);
            if (payData.hasPayableId()) {
                if (payData.payWithBonus) {
                    binding.includedBinding.messageText.setText(StringRes.paid_with_bonus);
                } else {
                    binding.includedBinding.messageText.setText(StringRes.paid_successfully);
                }
            } else {
                binding.includedBinding.messageText.setText(null);
            }
            if (payData.anonymous) {
                RecruiterVasStorage.clearAll();
            }
        }
    }

    /**
     * Shows the same result panel as success but with the failure icon and texts, and clears
     * succeeded, so back press asks for confirmation again.
     */
    private void showFailureState() {
        succeeded = false;
        binding.scrollView.setVisibility(View.GONE);
        binding.includedBinding.getRoot().setVisibility(View.VISIBLE);
        binding.includedBinding.titleText.setCompoundDrawablesWithIntrinsicBounds(0, DrawableRes.ic_payment_failed, 0, 0);
        binding.includedBinding.titleText.setText(StringRes.payment_failed_title);
        binding.includedBinding.messageText.setText(StringRes.payment_failed_message);
    }

    /**
     * Returns true when it blocked the payment. In pay mode it always returns false without
     * touching the views. With validateAll false it only resets the title colour and error.
     */
    private boolean validateAmount(boolean validateAll) {
        if (payData != null) {
            return false;
        }
        binding.titleText.setTextColor(ContextCompat.getColor(PaymentActivity.this, ColorRes.text_secondary));
        binding.inputLayout.setErrorEnabled(false);
        // Example: in top-up mode with an empty field, amount is 0, so the field shakes, shows
        // enter_amount and submitCardOrder stops.
        if (validateAll && !hasAmount()) {
            binding.titleText.setTextColor(ContextCompat.getColor(PaymentActivity.this, ColorRes.error));
            binding.inputLayout.startAnimation(AnimationUtils.loadAnimation(PaymentActivity.this, AnimRes.shake));
            binding.inputLayout.setErrorEnabled(true);
            binding.inputLayout.setError(getString(StringRes.enter_amount));
            return true;
        }
        return false;
    }

    /**
     * Second step of the orders flow: it purchases the order just created, using its id with the
     * "bonus" source. The reply's status is checked in the order done, failed, declined, and
     * anything else shows the raw status text.
     */
    private void purchaseBonusOrder(RequestRunner.Response2<CreateOrderResponse> response) {
        executeWithProgress(ApiServiceProvider.getService().purchaseOrder(OrderPurchasesRequest.createOrderPurchases(response.body.data.id, "bonus")), new RequestRunner.ResponseListener<CreateOrderResponse>() {
            @Override
            public void onSuccess(RequestRunner.Response2<CreateOrderResponse> response) {
                if (response.body.data.attributes.isDone()) {
                    // Status is re-requested before the success panel is shown, so the balances
                    // reflect the charge.
                    refreshData();
                    PaymentActivity.this.showPaymentSuccess();
                    RecruiterAnalytics.dispatchPurchase(PaymentActivity.this.amount, PaymentActivity.this.anlCvSearchId, PaymentActivity.this.source, null, PaymentActivity.this.payData, false, false, true, null);
                } else if (response.body.data.attributes.isFailed()) {
                    Logger2.logToCrashlytics(logTag, response.body.data.attributes.status);
                    ViewUtils.showToastText(App.getInstance(), getString(StringRes.bonus_payment_failed));
                } else if (response.body.data.attributes.isDeclined()) {
                    Logger2.logToCrashlytics(logTag, response.body.data.attributes.status);
                    new AlertDialog.Builder(PaymentActivity.this)
                            .setMessage(sharedresources.StringRes.order_declined_message)
                            .setNegativeButton(sharedresources.StringRes.ok, (dialog, which) -> {

                            })
                            .create().show();
                } else {
                    Logger2.logToCrashlytics(logTag, response.body.data.attributes.status);
                    ViewUtils.showToastText(App.getInstance(), response.body.data.attributes.status);
                }
            }

            @Override
            public void onFailure(RequestRunner.ErrorResult result, retrofit2.Call<CreateOrderResponse> call) {

            }
        });
    }

    /**
     * Same as purchaseBonusOrder but with the "company" source. Its failure handler reacts to the
     * server's error code.
     */
    private void purchaseCompanyOrder(RequestRunner.Response2<CreateOrderResponse> response) {
        executeWithProgress(ApiServiceProvider.getService().purchaseOrder(OrderPurchasesRequest.createOrderPurchases(response.body.data.id, "company")), new RequestRunner.ResponseListener<CreateOrderResponse>() {
            @Override
            public void onSuccess(RequestRunner.Response2<CreateOrderResponse> response) {
                if (response.body.data.attributes.isDone()) {
                    refreshData();
                    PaymentActivity.this.showPaymentSuccess();
                    RecruiterAnalytics.dispatchPurchase(PaymentActivity.this.amount, PaymentActivity.this.anlCvSearchId, PaymentActivity.this.source, null, PaymentActivity.this.payData, true, false, false, null);
                } else if (response.body.data.attributes.isFailed()) {
                    Logger2.logToCrashlytics(logTag, response.body.data.attributes.status);
                    ViewUtils.showToastText(App.getInstance(), getString(sharedresources.StringRes.company_payment_failed));
                } else if (response.body.data.attributes.isDeclined()) {
                    Logger2.logToCrashlytics(logTag, response.body.data.attributes.status);
                    new AlertDialog.Builder(PaymentActivity.this)
                            .setMessage(sharedresources.StringRes.order_declined_message)
                            .setNegativeButton(sharedresources.StringRes.ok, (dialog, which) -> {

                            })
                            .create().show();
                } else {
                    Logger2.logToCrashlytics(logTag, response.body.data.attributes.status);
                    ViewUtils.showToastText(App.getInstance(), response.body.data.attributes.status);
                }
            }

            @Override
            public void onFailure(RequestRunner.ErrorResult result, retrofit2.Call<CreateOrderResponse> call) {
                if (result.getApiError() != null && result.getApiError().error != null) {
                    // When the company wallet is short, it opens a nested top-up screen through
                    // refreshLauncher; returning from it re-requests status.
                    if ("not_enough_money".equals(result.getApiError().error)) {
                        result.cacheable = false;
                        ViewUtils.showToast(getApplicationContext(), getString(StringRes.not_enough_money));
                        startPaymentActivity(PaymentActivity.this, null, refreshLauncher, false, anlCvSearchId, "payment");
                    } else {
                        Logger2.logToCrashlytics(logTag, result.getApiError().error);
                        ViewUtils.showToast(getApplicationContext(), result.getApiError().error);
                    }
                }
            }
        });
    }

    /**
     * Оплата бонусами или с баланса компании
     */
    private void startPayment(boolean payWithBonus) {
        // The bonus path pays at once, either by creating an order or by sending paid actions. The
        // company path first fetches fresh status, because submitPaidActions compares
        // companyBalance against amount.
        if (payWithBonus) {
            if (FeatureFlags.Companion.isEnabled(FeatureFlag.ORDERS_API)) {
                executeWithProgress(ApiServiceProvider.getService().createOrder(PayData.toCreateOrderRequest(amount, payData)), PaymentActivity.this::purchaseBonusOrder);
            } else {
                final PayDataRequest request = PayData.toBonusRequest(payData, amount);
                // Anonymous purchases go to the mass-buy endpoint and all others to
                // createPaidActions; the same choice recurs in submitPaidActions.
                executeWithProgress((payData != null && payData.anonymous) ? ApiServiceProvider.getService().massBuyPaidActions(request) : ApiServiceProvider.getService().createPaidActions(request),
                        new RequestRunner.ResponseListener<PaidActionsStatusResponse>() {
                            @Override
                            public void onFailure(RequestRunner.ErrorResult result, retrofit2.Call<PaidActionsStatusResponse> call) {
                                // cacheable becomes false exactly when handleErrorResponse
                                // recognised an invalid_price error and has already shown the
                                // retry dialog.
                                result.cacheable = !handleErrorResponse(result);
                            }

                            @Override
                            public void onSuccess(RequestRunner.Response2<PaidActionsStatusResponse> response) {
                                onPaidActionsResult(response.body.paidActions, response.body.meta, response.body.isAllSuccess(), response.body.getErrorMessages());
                            }
                        });
            }
        } else {
            executeRequest(null, PaymentActivity.this::submitPaidActions,
                    RecruiterRequestHub.getInstance2().statusRequest, true, true, null, true, false, null);
        }
    }

    /**
     * Parses the raw error body as a single PaidAction and returns true only when it carries
     * invalid_price. An empty body or a null parse result counts as unhandled.
     */
    private boolean handleErrorResponse(RequestRunner.ErrorResult result) {
        if (TextUtils.isEmpty(result.errorBody)) {
            return false;
        }
        final PaidActionsStatusResponse.PaidAction error = JsonUtils.parseObject(result.errorBody, PaidActionsStatusResponse.PaidAction.class);
        if (handleInvalidPriceAction(error)) {
            return true;
        }
        return false;
    }

    /**
     * Adopts the server's price and asks the user to retry. Example: amount 45000 and validPrice
     * 47000 leave amount at 47000, redraw the total, request status and show the dialog with 47000
     * formatted.
     */
    private boolean handleInvalidPriceAction(PaidActionsStatusResponse.PaidAction error) {
        if (error != null && "invalid_price".equals(error.errorType)) {
            Logger2.logException(new Exception("PaidAction new price=" + error.validPrice + " old=" + amount));
            amount = error.validPrice;
            renderSummary();
            refreshData();
            showInvalidPriceDialog();
            return true;
        }
        return false;
    }

    /**
     * Handles the legacy bonus reply. The balance meta is written to LocalCache before status is
     * re-requested.
     */
    private void onPaidActionsResult(List<PaidActionsStatusResponse.PaidAction> paidActions, PaidActionsStatusResponse.Meta meta, boolean success, String errorMessage) {
        if (meta != null) {
            LocalCache.mergeBalanceItems(meta.categoriesBalance);
            LocalCache.setRecruiterBalanceGroup(meta.lastViewAccessGroupPacket);
        }
        refreshData();
        if (success) {
            PaymentActivity.this.showPaymentSuccess();
            RecruiterAnalytics.dispatchPurchase(PaymentActivity.this.amount, PaymentActivity.this.anlCvSearchId, PaymentActivity.this.source, null, PaymentActivity.this.payData, false, false, true, null);
        } else if (paidActions != null && !paidActions.isEmpty() && handleInvalidPriceAction(paidActions.get(0))) {
            return;
        }
        // Reached after success too, so a partly failed reply can show both the success panel and
        // a toast.
        if (!TextUtils.isEmpty(errorMessage)) {
            ViewUtils.showToastText(getApplicationContext(), errorMessage);
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must choose. Yes re-clicks pendingView with the
     * new amount; no leaves the screen as it is.
     */
    private void showInvalidPriceDialog() {
        new AlertDialog.Builder(PaymentActivity.this)
                .setMessage((String.format(getString(StringRes.price_changed_format), TextHelper.formatCents(amount))))
                .setCancelable(false)
                .setPositiveButton(StringRes.yes, PaymentActivity.this::onRetryPriceConfirmed)
                .setNegativeButton(StringRes.no, (DialogInterface.OnClickListener) PaymentActivity::onRetryCancelled)
                .create()
                .show();
    }

    private void onRetryPriceConfirmed(DialogInterface dialog, int which) {
        ViewUtils.hideKeyboard(PaymentActivity.this);
        // pendingView is null if no payment was started through a row or button, and then yes does
        // nothing.
        if (pendingView != null) {
            pendingView.callOnClick();
        }
    }

    private static void onRetryCancelled(DialogInterface dialog, int which) {

    }

    /**
     * Orders flow for card payments. The order id carries the items, so payData is passed as null
     * here. A returned url is opened in WelleZaActivity, and its result arrives in onWelleZaResult.
     */
    private void submitCardPayment(RecruiterBankCard card, RequestRunner.Response2<CreateOrderResponse> response) {
        // The card is null when the flow started from the add-card row or the confirm button,
        // since both call fetchPaymentData(null).
        final CardPaymentsRequest request = PayData.toCardPaymentsRequest(amount, null, card, response.body.data.id);
        // Anonymous purchases use payBundleMmr and all others payMmr, matching the choice in
        // submitCardOrder.
        executeWithProgress((payData != null && payData.anonymous) ? ApiServiceProvider.getService().payBundleMmr(request) : ApiServiceProvider.getService().payMmr(request), new RequestRunner.ResponseListener<PayStatusResponse>() {
            @Override
            public void onFailure(RequestRunner.ErrorResult result, retrofit2.Call<PayStatusResponse> call) {
                result.cacheable = !handleErrorResponse(result);
            }

            @Override
            public void onSuccess(RequestRunner.Response2<PayStatusResponse> response) {
                if (response.body == null) {
                    return;
                }
                // A url means the charge continues on a web page, and its outcome arrives through
                // welleZaLauncher.
                if (response.body.url != null) {
                    welleZaLauncher.launch(new Intent(getApplicationContext(), WelleZaActivity.class)
                            .putExtra(WelleZaActivity.ARG_URL_KEY, response.body.url));
                } else {
                    // Unlike handleInvalidPriceAction, this branch only replaces amount and asks;
                    // it does not redraw the summary or re-request status.
                    if ("invalid_price".equals(response.body.errorType)) {
                        PaymentActivity.this.amount = response.body.validPrice;
                        PaymentActivity.this.showInvalidPriceDialog();
                    } else {
                        ViewUtils.showToastText(getApplicationContext(), String.format(getString(StringRes.payment_error_format), response.body.errorMessage));
                    }
                }
            }
        });
    }

    /**
     * Status callback for the company-balance path. With ORDERS_API it creates an order and buys
     * it from the company wallet; otherwise it checks the fresh companyBalance first.
     */
    private void submitPaidActions(RequestRunner.Response2<RecruiterStatusResponse> response) {
        if (FeatureFlags.Companion.isEnabled(FeatureFlag.ORDERS_API)) {
            executeWithProgress(ApiServiceProvider.getService().createOrder(PayData.toCreateOrderRequest(amount, payData)), PaymentActivity.this::purchaseCompanyOrder);
        } else if (response.body.companyBalance >= amount) {
            final PayDataRequest request = PayData.toPaymentRequest(payData, amount);
            executeWithProgress((payData != null && payData.anonymous) ? ApiServiceProvider.getService().massBuyPaidActions(request) : ApiServiceProvider.getService().createPaidActions(request), new RequestRunner.ResponseListener<PaidActionsStatusResponse>() {
                @Override
                public void onFailure(RequestRunner.ErrorResult result, retrofit2.Call<PaidActionsStatusResponse> call) {
                    result.cacheable = !handleErrorResponse(result);
                }

                @Override
                public void onSuccess(RequestRunner.Response2<PaidActionsStatusResponse> response) {
                    if (response.body == null) {
                        return;
                    }
                    // Only the category balances are merged here; unlike onPaidActionsResult, the
                    // balance group is not updated.
                    if (response.body.meta != null) {
                        LocalCache.mergeBalanceItems(response.body.meta.categoriesBalance);
                    }
                    refreshData();
                    String errorMessage = response.body.getErrorMessages();
                    if (response.body.isAllSuccess()) {
                        PaymentActivity.this.showPaymentSuccess();
                        RecruiterAnalytics.dispatchPurchase(PaymentActivity.this.amount, PaymentActivity.this.anlCvSearchId, PaymentActivity.this.source, null, PaymentActivity.this.payData, true, false, false, null);
                    } else if (response.body.paidActions != null && !response.body.paidActions.isEmpty() && handleInvalidPriceAction(response.body.paidActions.get(0))) {
                        return;
                    }
                    if (!TextUtils.isEmpty(errorMessage)) {
                        ViewUtils.showToastText(getApplicationContext(), errorMessage);
                    }
                }
            });
        } else {
            ViewUtils.showToast(getApplicationContext(), getString(StringRes.not_enough_money));
            startPaymentActivity(PaymentActivity.this, null, refreshLauncher, false, anlCvSearchId, "payment");
        }
    }

    /**
     * Re-requests status before every card payment, so submitCardOrder reads a current mmrEnabled
     * from LocalCache.
     */
    private void fetchPaymentData(RecruiterBankCard card) {
        this.<RecruiterStatusResponse>executeRequest(null, response -> submitCardOrder(card, response), RecruiterRequestHub.getInstance2().statusRequest, true, true, null, true, false, null);
    }

    /**
     * Deleting always asks first; the card's description is shown as the dialog message.
     */
    private void onCardDeleteRequested(RecruiterBankCard card, View view) {
        showCardConfirmDialog(card);
    }

    private void showCardConfirmDialog(RecruiterBankCard card) {
        new AlertDialog.Builder(this)
                .setTitle(StringRes.delete_card_title)
                .setMessage(card.getDescription())
                .setPositiveButton(StringRes.delete,
                        (dialog, which) -> deleteBankCard(card, dialog,
                                which))
                .setNegativeButton(StringRes.cancel, PaymentActivity::onNoopDialogClick)
                .create()
                .show();
    }

    /**
     * Remembers the tapped row so a price-change retry repeats the payment with the same card.
     */
    private void onCardSelected(RecruiterBankCard card, View view) {
        pendingView = view;
        fetchPaymentData(card);
    }

    private void deleteBankCard(RecruiterBankCard card, DialogInterface dialog, int which) {
        // The server call identifies the card by bindId; on success onCardDeleted updates the
        // local copy.
        executeWithProgress(ApiServiceProvider.getService().deleteCard(card.bindId), response -> onCardDeleted(card, response));
    }

    private void onCardDeleted(RecruiterBankCard card, RequestRunner.Response2<?> response) {
        // The UI queue is fetched on the main thread before the background task starts, so the
        // task can hand work back to it.
        final LifecycleTaskQueue queue = getUiQueue();
        App.getBackgroundExecutor().execute(() -> removeCardFromCache(card, queue));
    }

    // Удаляю карту из сохранённого рекрутера в фоне, затем обновляю экран
    private void removeCardFromCache(RecruiterBankCard card, LifecycleTaskQueue queue) {
        MyRecruiter recruiter = LocalCache.getRecruiter();
        if (recruiter != null) {
            List<RecruiterBankCard> bankCards = recruiter.bankCards;
            if (bankCards != null) {
                // List.remove matches with RecruiterBankCard.equals, so the card is removed only
                // if an equal entry is in the cached list.
                bankCards.remove(card);
                // Persists the edited recruiter so the card stays removed when the cache is next
                // read.
                UserSession.saveUserSession(null, null, recruiter);
            }
        }
        // refreshData is handed to the captured queue rather than being called from the background
        // thread.
        queue.executeWhenResumed(PaymentActivity.this::refreshData);
    }

    private void onAddCardClicked(View view) {
        // Starts the card flow with no saved card, which requests payment with a new card.
        pendingView = view;
        fetchPaymentData(null);
    }

    /**
     * Status callback that rebuilds the payment options. It first draws the card rows when canPay,
     * then sets visibility and texts for top-up or pay mode.
     */
    private void renderPaymentState(RequestRunner.Response2<RecruiterStatusResponse> response) {
        if (LocalCache.getRecruiterStatus() == null) {
            return;
        }
        // The balance and flags come from LocalCache, not from the response argument.
        final long companyBalance = LocalCache.getRecruiterStatus().companyBalance;
        final boolean hasNoPayData = payData == null;
        final boolean hasPayData = payData != null;
        final boolean canPay = isRecruiterActive();
        // Example: balance 30000 and amount 45000 make enoughBalance false, which colours the
        // footnote as insufficient and dims the company row.
        final boolean enoughBalance = companyBalance >= amount;
        // Рефрешу платежные данные до готовности, но только в пределах попыток
        if (!enoughBalance && retryCounts[1] - retryCounts[0] > 0) {
            refreshData();
            --retryCounts[0];
            return;
        }
        binding.footnoteText.setTextColor(ContextCompat.getColor(PaymentActivity.this, enoughBalance ? ColorRes.text_secondary : ColorRes.balance_insufficient));
        if (canPay) {
            // Rows are cleared first because status can answer many times, for example on each
            // onResume, and the rows would otherwise stack.
            binding.buttonPanel.removeAllViews();
            binding.buttonPanel.setVisibility(View.VISIBLE);
            // Assumes a cached recruiter, which onCreate checked before making any request.
            if (LocalCache.getRecruiter().bankCards != null && !LocalCache.getRecruiter().bankCards.isEmpty()) {
                for (final RecruiterBankCard card : LocalCache.getRecruiter().bankCards) {
                    SavedCardBinding cardBinding = SavedCardBinding.inflate(getLayoutInflater(), binding.buttonPanel, false);
                    cardBinding.payBySavedCardText.setCompoundDrawablesWithIntrinsicBounds(DrawableRes.ic_bank_card, 0, 0, 0);
                    cardBinding.payBySavedCardText.setText(SpanTextBuilder.create()
                            .appendStyledText(App.getInstance().getString(StringRes.saved_card_title), true, 14, ContextCompat.getColor(this, ColorRes.text_primary))
                            .appendStyledText("\n", false, 14, 0)
                            .appendStyledText(card.getDescription(), false, 14, ContextCompat.getColor(this, ColorRes.text_secondary))
                            .build());
                    binding.buttonPanel.addView(cardBinding.getRoot());
                    ViewUtils.setWrappedClickListeners(v -> onCardSelected(card, v),
                            cardBinding.getRoot());
                    // Every card row and the add-card row are disabled when ExperimentManager's
                    // cutoff check returns true.
                    cardBinding.getRoot().setEnabled(!ExperimentManager.getInstance().isAfterApril2022Cutoff());
                    cardBinding.deleteCardButton.setVisibility(View.VISIBLE);
                    ViewUtils.setWrappedClickListeners((v) -> onCardDeleteRequested(card, v),
                            cardBinding.deleteCardButton);
                }
            }
            // Активирую кнопку добавить карту
            SavedCardBinding addCardBinding = SavedCardBinding.inflate(getLayoutInflater(), binding.buttonPanel, false);
            addCardBinding.deleteCardButton.setVisibility(View.GONE);
            // getChildCount runs before the add-card row is added, so it counts only saved cards:
            // one or more gives another_card, none gives new_card.
            addCardBinding.payBySavedCardText.setText(SpanTextBuilder.create()
                    .appendStyledText(App.getInstance().getString(binding.buttonPanel.getChildCount() > 0
                            ? StringRes.another_card
                            : StringRes.new_card), true, 14, ContextCompat.getColor(this, ColorRes.text_primary))
                    .appendStyledText("\n", false, 14, 0)
                    .appendStyledText(App.getInstance().getString(StringRes.add_card_hint), false, 14, ContextCompat.getColor(this, ColorRes.text_secondary))
                    .build());
            binding.buttonPanel.addView(addCardBinding.getRoot());
            addCardBinding.getRoot().setEnabled(!ExperimentManager.getInstance().isAfterApril2022Cutoff());
            ViewUtils.setWrappedClickListeners(PaymentActivity.this::onAddCardClicked,
                    addCardBinding.getRoot());
        } else {
            binding.buttonPanel.setVisibility(View.GONE);
        }
        // In top-up mode the bonus and company rows and the confirm button are hidden, so only the
        // card rows and the amount field remain for payment.
        if (hasNoPayData) {
            binding.formPanel.setVisibility(View.GONE);
            binding.labelText.setVisibility(canPay ? View.VISIBLE : View.GONE);
            binding.labelText.setText(StringRes.top_up_label);
            binding.counterText.setVisibility(canPay ? View.VISIBLE : View.GONE);
            binding.footerPanel.setVisibility(canPay ? View.VISIBLE : View.GONE);
            binding.helperText.setVisibility(View.GONE);
            binding.errorText.setVisibility(View.GONE);
            setupAmountField();
            binding.confirmButton.setText(String.format(App.getInstance().getString(StringRes.top_up_amount_format), TextHelper.formatCents(amount)));
            binding.confirmButton.setVisibility(View.GONE);
            binding.footnoteText.setVisibility(canPay ? View.GONE : View.VISIBLE);
            // Explains why paying is unavailable: a non-admin gets no_admin_rights, an admin legal
            // entity gets legal_entity_top_up_unavailable, and any other case gets
            // payments_unavailable. It is shown only when canPay is false.
            binding.footnoteText.setText(
                    !LocalCache.getRecruiterStatus().isAdmin
                            ? StringRes.no_admin_rights
                            : LocalCache.getRecruiterStatus().legalEntity
                            ? StringRes.legal_entity_top_up_unavailable
                            : StringRes.payments_unavailable
            );
        } else if (hasPayData) {
            binding.formPanel.setVisibility(View.VISIBLE);
            // Legal entities get no payment-method label; their counter text instead shows the
            // legal-entity card hint.
            binding.labelText.setVisibility(LocalCache.getRecruiterStatus().legalEntity ? View.GONE : View.VISIBLE);
            binding.labelText.setText(StringRes.payment_method_label);
            binding.counterText.setVisibility(canPay || LocalCache.getRecruiterStatus().legalEntity ? View.VISIBLE : View.GONE);
            binding.counterText.setText(LocalCache.getRecruiterStatus().legalEntity ? StringRes.legal_entity_card_hint : StringRes.card_payment_label);
            binding.footerPanel.setVisibility(View.GONE);
            binding.errorText.setVisibility(View.VISIBLE);
            binding.confirmButton.setText(String.format(App.getInstance().getString(StringRes.pay_amount_format), TextHelper.formatCents(amount)));
            binding.confirmButton.setVisibility(View.GONE);
            // helperText is the bonus-balance row and errorText the company-balance row, as the
            // texts set below show.
            binding.helperText.setVisibility(LocalCache.getRecruiterStatus().isAdmin ? View.VISIBLE : View.GONE);
            binding.helperText.setText(SpanTextBuilder.create()
                    .appendStyledText(App.getInstance().getString(StringRes.bonus_balance_title), true, 14, ContextCompat.getColor(this, ColorRes.text_primary))
                    .appendStyledText("\n", false, 14, 0)
                    .appendStyledText(String.format(App.getInstance().getString(StringRes.bonus_amount_format),
                            TextHelper.formatCents(LocalCache.getRecruiterStatus().bonusBalance)), false, 14, ContextCompat.getColor(this, ColorRes.text_secondary))
                    .build());
            binding.errorText.setText(SpanTextBuilder.create()
                    .appendStyledText(App.getInstance().getString(StringRes.company_balance_title), true, 14, ContextCompat.getColor(this, ColorRes.text_primary))
                    .appendStyledText("\n", false, 14, 0)
                    .appendStyledText(String.format(App.getInstance().getString(StringRes.company_amount_format),
                            TextHelper.formatCents(companyBalance)), false, 14, ContextCompat.getColor(this, ColorRes.text_secondary))
                    .build());
            // The alpha only dims the row, which stays clickable; submitPaidActions checks the
            // balance again and opens top-up when it is short.
            binding.errorText.setAlpha(enoughBalance ? 1f : 0.6f);
            // The bonus row is dimmed when a comment is present or the bonus balance is below
            // amount, matching the rule in onClick that refuses bonus payment when there is a
            // comment.
            binding.helperText.setAlpha(TextUtils.isEmpty(payData.comment) && LocalCache.getRecruiterStatus().bonusBalance >= amount ? 1f : 0.6f);
            // A legal entity that can afford the amount from neither balance sees not_enough_money
            // if admin; any non-admin sees no_admin_rights; otherwise the footnote is cleared.
            if (LocalCache.getRecruiterStatus().legalEntity && !enoughBalance && LocalCache.getRecruiterStatus().bonusBalance < amount) {
                binding.footnoteText.setText(getString(!LocalCache.getRecruiterStatus().isAdmin ? StringRes.no_admin_rights : StringRes.not_enough_money));
            } else if (!LocalCache.getRecruiterStatus().isAdmin) {
                binding.footnoteText.setText(getString(StringRes.no_admin_rights));
            } else {
                binding.footnoteText.setText(null);
            }
            // Visibility follows the text just set, so a cleared footnote takes no space.
            binding.footnoteText.setVisibility(TextHelper.isEmpty2(binding.footnoteText.getText()) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Status callback of the card path: it checks that card payment is enabled, validates the
     * typed amount, then pays through an order or directly.
     */
    private void submitCardOrder(RecruiterBankCard card, RequestRunner.Response2<RecruiterStatusResponse> response) {
        if (!LocalCache.getRecruiterStatus().mmrEnabled) {
            ViewUtils.showToast(getApplicationContext(), getString(StringRes.card_payment_unavailable));
            return;
        }
        if (validateAmount(true)) {
            return;
        }
        if (FeatureFlags.Companion.isEnabled(FeatureFlag.ORDERS_API)) {
            // With ORDERS_API the order is created first and submitCardPayment pays for it by its
            // id.
            executeWithProgress(ApiServiceProvider.getService().createOrder(PayData.toCreateOrderRequest(amount, payData)), orderResponse -> submitCardPayment(card, orderResponse));
        } else {
            // The legacy request carries payData and the card but no order id.
            final CardPaymentsRequest request2 = PayData.toCardPaymentsRequest(amount, payData, card, null);
            executeWithProgress((payData != null && payData.anonymous) ? ApiServiceProvider.getService().payBundleMmr(request2) : ApiServiceProvider.getService().payMmr(request2),
                    new RequestRunner.ResponseListener<PayStatusResponse>() {
                        @Override
                        public void onFailure(RequestRunner.ErrorResult result, retrofit2.Call<PayStatusResponse> call) {
                            result.cacheable = !handleErrorResponse(result);
                        }

                        @Override
                        public void onSuccess(RequestRunner.Response2<PayStatusResponse> response) {
                            if (response.body == null) {
                                return;
                            }
                            if (response.body.url != null) {
                                welleZaLauncher.launch(new Intent(getApplicationContext(), WelleZaActivity.class)
                                        .putExtra(WelleZaActivity.ARG_URL_KEY, response.body.url));
                            } else {
                                if ("invalid_price".equals(response.body.errorType)) {
                                    amount = response.body.validPrice;
                                    PaymentActivity.this.showInvalidPriceDialog();
                                } else {
                                    ViewUtils.showToastText(getApplicationContext(), String.format(getString(StringRes.payment_error_format), response.body.errorMessage));
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Handles the result of the card page. RESULT_OK shows success, finishes with RESULT_OK and
     * logs the payment. A cancel with RESULT_FAIL set shows the failure state. Any other cancel
     * leaves the screen unchanged so the user can try again.
     */
    private void onWelleZaResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            showPaymentSuccess();
            // showPaymentSuccess has to run first because it sets succeeded, which
            // finishWithResult reads to choose RESULT_OK.
            finishWithResult();
            logPaymentEvents(false, false, null);
        } else if (result.getResultCode() == Activity.RESULT_CANCELED && result.getData() != null && result.getData().getBooleanExtra("RESULT_FAIL", false)) {
            showFailureState();
        }
    }

    private void onRefreshResult(ActivityResult result) {
        refreshData();
    }

    /**
     * Sends both analytics events with the same amount, source and payData.
     */
    private void logPaymentEvents(boolean paidWithCompanyWallet, boolean testPayment, String errorMessage) {
        RecruiterAnalytics.trackBalanceRefillClick(amount, source, paidWithCompanyWallet, testPayment, payData, errorMessage);
        RecruiterAnalytics.dispatchPurchase(amount, anlCvSearchId, source, paidWithCompanyWallet, payData, false, testPayment, false, errorMessage);
    }

    /**
     * Entry point for callers and for the short-company-balance path here. A null data starts
     * top-up mode. The launcher delivers the result to the caller's callback.
     */
    public static void startPaymentActivity(BaseActivity ctx, PayData data,
                                            ActivityResultLauncher<Intent> launcher,
                                            boolean dontShowVacancySavedDialog,
                                            String anlCvSearchId, String source) {
        launcher.launch(new Intent(ctx, PaymentActivity.class)
                .putExtra("EXTRA_PAY_DATA", data)
                .putExtra("EXTRA_DONT_SHOW_VACANCY_SAVED_DIALOG", dontShowVacancySavedDialog)
                .putExtra("EXTRA_ANL_CV_SEARCH_ID", anlCvSearchId)
                .putExtra("EXTRA_SOURCE", source));
        RecruiterAnalytics.trackBalanceRefillIntent(data, anlCvSearchId, source);
    }

    /**
     * The main redraw trigger: every call requests recruiter status and ends in
     * renderPaymentState.
     */
    private void refreshData() {
        executeRequest(null, PaymentActivity.this::renderPaymentState, RecruiterRequestHub.getInstance2().statusRequest, true, true, null, true, true, null);
    }

    @Override
    public void onBackPressed() {
        // After a successful payment back closes at once; before that, leaving must be confirmed.
        if (succeeded) {
            super.onBackPressed();
        } else {
            new AlertDialog.Builder(PaymentActivity.this)
                    .setMessage(StringRes.leave_payment_question)
                    .setCancelable(false)
                    .setPositiveButton(StringRes.yes, PaymentActivity.this::onBackConfirmed)
                    .setNegativeButton(StringRes.no, (DialogInterface.OnClickListener) PaymentActivity::onBackCancelled)
                    .create()
                    .show();
        }
    }

    private static void onBackCancelled(DialogInterface dialog, int which) {

    }

    /**
     * The bonus row and company row start balance payments, the confirm button starts the card
     * flow with no saved card, and the done button returns the result.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == binding.helperText.getId()) {
            pendingView = v;
            // payData is read without a null check, which relies on helperText being visible only
            // in pay mode.
            if (!TextUtils.isEmpty(payData.comment)) {
                showMessage(getString(StringRes.bonus_not_applicable));
            } else {
                startPayment(true);
            }
        } else if (v.getId() == binding.errorText.getId()) {
            pendingView = v;
            startPayment(false);
        } else if (v.getId() == binding.confirmButton.getId()) {
            pendingView = v;
            ViewUtils.hideKeyboard(this);
            fetchPaymentData(null);
        } else if (v.getId() == binding.includedBinding.doneButton.getId()) {
            finishWithResult();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.debugFlag = true;
        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots and screen recording of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        binding = FormInputBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // With no cached recruiter only the empty layout remains: extras, listeners, requests and
        // result launchers are all skipped.
        if (LocalCache.getRecruiter() == null) {
            return;
        }
        payData = getIntent().getParcelableExtra("EXTRA_PAY_DATA");
        source = getIntent().getStringExtra("EXTRA_SOURCE");
        skipSavedDialog = getIntent().getBooleanExtra("EXTRA_DONT_SHOW_VACANCY_SAVED_DIALOG", false);
        anlCvSearchId = getIntent().getStringExtra("EXTRA_ANL_CV_SEARCH_ID");
        setupClickListeners();
        setSupportActionBar(binding.toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(DrawableRes.ic_arrow_back);
        }
        binding.toolbar.setTitle(payData != null ? StringRes.payment_title : StringRes.top_up_title);
        binding.toolbar.setNavigationOnClickListener(PaymentActivity.this::onNavigateUp);
        if (savedInstanceState != null) {
            // The assignment restores succeeded before the check, so a screen recreated after
            // success shows the result panel again.
            if (succeeded = savedInstanceState.getBoolean("success")) {
                showPaymentSuccess();
            }
        }
        // Amount must be computed before renderSummary shows it and before status answers compare
        // balances against it.
        recalculateAmount();
        renderSummary();
        refreshData();
        // Bank cards are requested alongside status; reloadOnResponse then triggers another status
        // redraw that includes them.
        executeRequest(null, PaymentActivity.this::reloadOnResponse,
                RecruiterRequestHub.getInstance2().bankCardsRequest, false, false, null, true, true, null);
        // Launchers are registered during onCreate, because registerForActivityResult must be
        // called before the activity reaches STARTED.
        refreshLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), PaymentActivity.this::onRefreshResult);
        welleZaLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), PaymentActivity.this::onWelleZaResult);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the watcher that setupAmountField attached, if one was attached.
        binding.suffixInput.removeTextChangedListener(this.amountWatcher);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes each time the screen returns to the foreground, for example after the card
        // page or a nested top-up.
        refreshData();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the success flag is saved; the amount and views are rebuilt in onCreate.
        outState.putBoolean("success", succeeded);
    }

    private static void onNoopDialogClick(DialogInterface dialog, int which) {
    }

    /**
     * Static entry points for the listener classes of this screen; each hands the response to the
     * matching handler.
     */
    public static void forwardReload(PaymentActivity activity, RequestRunner.Response2 response) {
        // Each forwarder passes a raw Response2 on without a type check, so the caller must supply
        // the body type the target handler reads.
        activity.reloadOnResponse(response);
    }

    public static void forwardBonusOrder(PaymentActivity activity, RequestRunner.Response2 response) {
        // The body must be a CreateOrderResponse, because the handler reads data.id to buy the
        // order.
        activity.purchaseBonusOrder(response);
    }

    public static void forwardCompanyOrder(PaymentActivity activity, RequestRunner.Response2 response) {
        activity.purchaseCompanyOrder(response);
    }

    public static void forwardPaidActions(PaymentActivity activity, RequestRunner.Response2 response) {
        // The body must be a RecruiterStatusResponse, because the handler compares its
        // companyBalance with amount.
        activity.submitPaidActions(response);
    }

    public static void forwardPaymentState(PaymentActivity activity, RequestRunner.Response2 response) {
        activity.renderPaymentState(response);
    }

    public static void forwardCardPayment(PaymentActivity activity, RecruiterBankCard card, RequestRunner.Response2 response) {
        // The body must be a CreateOrderResponse, whose data.id becomes the order id of the card
        // request.
        activity.submitCardPayment(card, response);
    }

    public static void forwardCardDeletion(PaymentActivity activity, RecruiterBankCard card, RequestRunner.Response2 response) {
        activity.onCardDeleted(card, response);
    }

    public static void forwardOrderCard(PaymentActivity activity, RecruiterBankCard card, RequestRunner.Response2 response) {
        // Runs the same checks as the normal card path, including mmrEnabled and amount
        // validation.
        activity.submitCardOrder(card, response);
    }
}

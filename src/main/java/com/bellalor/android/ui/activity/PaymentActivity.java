/*
 * Lets a recruiter pay for a list of paid items or, when no item list is passed, top up the
 * company balance, using a saved or new bank card, Google Pay, the bonus balance or the wallet
 * balance. reloadData refreshes data through requestData and then calls updateBalanceView, which
 * rebuilds the whole layout from the shared fields payData, amount, hasSavedCard, cardFormShown
 * and googlePayReady. Card payments go through payWithCard or sendCardPayment, and a response
 * carrying paReq hands off to a 3-D Secure activity whose result returns in onActivityResult.
 * Balance payments go through payWithBonusOrWallet. An "invalid_price" answer replaces amount and
 * asks the user to confirm, and on yes the last clicked payment button is clicked again.
 */
package com.bellalor.android.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.wallet.AutoResolveHelper;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.PaymentDataRequest;
import com.google.android.gms.wallet.PaymentMethodToken;
import com.google.android.gms.wallet.PaymentsClient;
import com.bellalor.android.App;
import com.bellalor.android.AppLinks;
import com.bellalor.android.R;
import com.bellalor.android.data.local.LocalDataCache;
import com.bellalor.android.data.local.CandidateStore;
import com.bellalor.android.data.local.UserSession;
import com.bellalor.android.data.local.ItemList;
import com.bellalor.android.data.remote.ApiClient;
import com.bellalor.android.data.remote.ApiCallbacks.ApiCallback;
import com.bellalor.android.data.remote.ApiCallbacks.ApiError;
import com.bellalor.android.data.remote.ApiCallbacks.ApiResponse;
import com.bellalor.android.data.remote.model.request.CardPaymentsRequest;
import com.bellalor.android.data.remote.model.request.PayDataRequest;
import com.bellalor.android.data.remote.model.response.BonusActionsStatusResponse;
import com.bellalor.android.data.remote.model.response.Candidate;
import com.bellalor.android.data.remote.model.response.PaidActionsStatusResponse;
import com.bellalor.android.data.remote.model.response.PayStatusResponse;
import com.bellalor.android.data.remote.model.response.Recruiter;
import com.bellalor.android.data.remote.model.response.RecruiterBankCard;
import com.bellalor.android.data.remote.model.response.RecruiterStatusResponse;
import com.bellalor.android.data.remote.model.response.RecruiterVasPrices;
import com.bellalor.android.databinding.ActivityPaymentBinding;
import com.bellalor.android.ui.widget.BackButtonListener;
import com.bellalor.android.ui.widget.SpinnerDrawable;
import com.bellalor.android.util.TaskRunner;
import com.bellalor.android.util.cloudpayments.Cryptogram;
import com.bellalor.android.util.cloudpayments.CryptogramFactory;
import com.bellalor.android.util.cloudpayments.googlepay.GooglePayHelper;
import com.bellalor.android.util.ViewUtils;
import com.bellalor.android.util.analytics.AnalyticsTracker2;
import com.bellalor.android.util.analytics.AnalyticsLogger;
import com.bellalor.android.util.JsonUtils;
import com.bellalor.android.util.ErrorLogger;
import com.bellalor.android.util.TextChangeWatcher;
import com.bellalor.android.util.DeviceUtils;
import com.bellalor.android.util.SpannableBuilder;
import com.bellalor.android.util.StringUtils;

import java.util.List;

public class PaymentActivity extends BaseActivity2 implements View.OnClickListener {
    /**
     * Extra key read from the 3-D Secure result intent to tell whether that payment was started
     * from Google Pay.
     */
    public static final String ARG_FROM_GP = "ARG_FROM_GP";
    /**
     * Request code given to AutoResolveHelper.resolveTask; its result is handled in
     * onActivityResult, which also re-enables the Google Pay button.
     */
    private static final int GP_REQ_CODE = 991;
    /**
     * Request code for D3SCloudPaymentsActivity; RESULT_OK with this code is treated as a
     * completed payment.
     */
    private static final int REQ_PAYMENT_3DS = 1;

    /**
     * Created in initGooglePay and null before it; the Google Pay click listener uses it to load
     * payment data.
     */
    PaymentsClient paymentsClient;
    /**
     * Three states: null while the readiness check has not finished, then TRUE or FALSE.
     * setPayButtonsVisible keeps the Google Pay container visible while it is null so the spinner
     * can show, and updateBalanceView starts the check once, while googlePayInitStarted is false.
     */
    Boolean googlePayReady;
    /**
     * Set on the first entry to initGooglePay and never cleared, so the repeated updateBalanceView
     * calls that initGooglePay itself causes do not start the check again.
     */
    boolean googlePayInitStarted;

    ActivityPaymentBinding binding;
    /**
     * The payment view last clicked; showPriceChangedDialog replays it with callOnClick once the
     * user accepts a new price.
     */
    View clickedView;
    /**
     * Item list from the launching intent; null means top-up mode, where amount comes from the
     * amount field instead of the items.
     */
    ItemList payData;
    String source;
    /**
     * Taken from the stored recruiter; only the first entry is ever shown, deleted or charged.
     */
    List<RecruiterBankCard> savedCards;

    /**
     * In item mode the sum of item prices minus the discount, in top-up mode the value typed in
     * the field; a server "invalid_price" answer overwrites it.
     */
    long amount;
    /**
     * Non-null once setupAmountField has run; it serves as that method's run-once guard and is
     * removed again in onDestroy.
     */
    TextWatcher amountWatcher;
    boolean hasSavedCard;
    /**
     * True while the new-card form replaces the method list; updateBalanceView keeps re-showing
     * the form while it is set, and back press clears it.
     */
    boolean cardFormShown;
    /**
     * Set by showPaymentSuccess; it makes back press leave without a confirmation and makes
     * finishWithResult report RESULT_OK.
     */
    boolean paymentDone;

    /**
     * Starts the screen for a result, passing the item list and source under the extra keys
     * onCreate reads, and logs the opening; the caller gets RESULT_OK only if the user closes the
     * success screen after paying.
     */
    public static void launch(BaseActivity2 activity, ItemList payData, int reqCode, String source) {
        Intent intent = new Intent(activity, PaymentActivity.class).putExtra("EXTRA_PAY_DATA", payData)
                .putExtra("EXTRA_SOURCE", source);
        activity.startActivityForResult(intent, reqCode);
        AnalyticsTracker2.trackPaymentOpened(payData, source);
    }

    /**
     * Most state changes call this instead of touching views, so updateBalanceView runs many times
     * and every step in it has to tolerate being repeated.
     */
    private void reloadData() {
        requestData(null, this::updateBalanceView, App.getInstance().progressTarget, true, true, null, true, false, null);
    }

    /**
     * Clears the container before inflating one row per item, so a second call, such as after a
     * price change, replaces the rows instead of adding more.
     */
    private void showVasItems() {
        if (payData == null) {
            return;
        }
        binding.vasContainer.removeAllViews();
        for (ItemList.ListItem listItem : payData.items) {
            View view = ViewUtils.inflate(binding.vasContainer, R.layout.item_payment_vas);

            TextView nameTextView = view.findViewById(R.id.vas_name_text_view);
            TextView priceTextView = view.findViewById(R.id.vas_price_text_view);

            SpannableBuilder spannableBuilder = SpannableBuilder.create();
            spannableBuilder.append(listItem.title, false, 14, ContextCompat.getColor(PaymentActivity.this, R.color.black_text));
            // Temporary-view items show only their title; other items get two spaces and the
            // formatted day count in a second color.
            if (!RecruiterVasPrices.isTemporaryView(listItem.code)) {
                spannableBuilder.append("  ", false, 14, 0);
                spannableBuilder.append(String.format(App.getContext().getString(R.string._doodah), listItem.days),
                        true, 14, ContextCompat.getColor(PaymentActivity.this, R.color.cyan_text3));
            }
            nameTextView.setText(spannableBuilder.build());
            // Each row uses calculateItemPrice, the same helper calculateTotal sums, so rows and
            // total agree until the server replaces amount.
            priceTextView.setText(String.format(App.getContext().getString(R.string.price), StringUtils.formatAmount(ItemList.calculateItemPrice(listItem))));
            binding.vasContainer.addView(view);
        }

        // The promo row is hidden when there is no promo code, but its text and discount are still
        // filled below.
        binding.promoContainer.setVisibility(TextUtils.isEmpty(payData.promoCode) ? View.GONE : View.VISIBLE);
        SpannableBuilder spannableBuilder = SpannableBuilder.create();
        spannableBuilder.append(getString(R.string.promo2), false, 14, 0);
        spannableBuilder.append(" ", false, 12, 0);
        spannableBuilder.appendBadge(this, payData.discountPercent + "%", 14,
                ContextCompat.getColor(PaymentActivity.this, R.color.orange7), ContextCompat.getColor(PaymentActivity.this, R.color.black_text),
                ViewUtils.dpToPx(8), ViewUtils.dpToPx(5), ViewUtils.dpToPx(1), ViewUtils.dpToPx(5), ViewUtils.dpToPx(1));
        binding.promoTextView.setText(spannableBuilder.build());
        binding.promoPriceTextView.setText(String.format(App.getContext().getString(R.string.price), StringUtils.formatAmountSigned(payData.discountAmount, true)));
        // The total shows amount rather than the row sum, so after an "invalid_price" answer it
        // shows the server price.
        binding.totalPriceTextView.setText(String.format(App.getContext().getString(R.string.price), StringUtils.formatAmount(amount)));
    }

    /**
     * Adds to amount instead of assigning it, so it expects amount to start at 0 and to be called
     * once, as onCreate does; for items priced 500 and 300 with discount 100, amount becomes 700.
     * In top-up mode it returns early and amount stays 0 until the user types.
     */
    private void calculateTotal() {
        if (payData == null) {
            return;
        }
        for (ItemList.ListItem listItem : payData.items) {
            amount += ItemList.calculateItemPrice(listItem);
        }
        amount -= payData.discountAmount;
    }

    /**
     * Wallet, card and Google Pay top-up is offered only when the recruiter status has loaded, the
     * user is an admin, payments are enabled and the recruiter is not a legal entity.
     */
    private boolean canPayByWallet() {
        RecruiterStatusResponse status = CandidateStore.recruiterStatus;
        return status != null && status.isAdmin && status.paymentsEnabled && !status.legalEntity;
    }

    /**
     * Both events get the same amount and transaction id; card is true only for payments with the
     * stored card and false for new-card, Google Pay and 3-D Secure completions.
     */
    private void trackPayment(boolean card, boolean googlePay, String transactionId) {
        AnalyticsTracker2.trackCardPayment(amount, source, card, googlePay, payData, transactionId);
        AnalyticsTracker2.trackPurchase(amount, source, card, payData, false, googlePay, false, transactionId);
    }

    /**
     * Marks the check as started and re-renders while googlePayReady is still null, which keeps
     * the Google Pay container visible for the spinner; without a network it sets FALSE and
     * re-renders, which hides the container.
     */
    private void initGooglePay() {
        googlePayInitStarted = true;
        reloadData();
        if (!DeviceUtils.isNetworkAvailable()) {
            googlePayReady = Boolean.FALSE;
            reloadData();
            return;
        }
        // The outlined background and the spinner are temporary and are taken down once the
        // readiness answer arrives.
        binding.googlePayContainer.setBackgroundResource(R.drawable.button_cyan_round4_rect_1dp);
        SpinnerDrawable spinnerDrawable = new SpinnerDrawable(ContextCompat.getColor(this, R.color.cyan_text19), ViewUtils.dpToPx(24));
        spinnerDrawable.setStrokeWidth(ViewUtils.dpToPx(8));
        binding.googlePayProgressTextView.setCompoundDrawablesWithIntrinsicBounds(spinnerDrawable, null, null, null);
        binding.googlePayProgressTextView.setCompoundDrawablePadding(ViewUtils.dpToPx(8));
        spinnerDrawable.start();

        paymentsClient = GooglePayHelper.createClient(this);
        try {
            TaskRunner taskRunner = getTaskRunner();
            GooglePayHelper.isReadyToPay(paymentsClient)
                    .addOnCompleteListener(task -> taskRunner.execute(() -> {
                        try {
                            // getResult rethrows the task's ApiException when the check failed;
                            // the catch below then treats Google Pay as unavailable.
                            boolean ready = task.getResult(ApiException.class);
                            googlePayReady = ready;
                            binding.googlePayProgressTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                            spinnerDrawable.stop();
                            if (ready) {
                                binding.googlePayContainer.setBackground(null);
                                binding.googlePayProgressTextView.setVisibility(View.GONE);
                                binding.googlePayButton.getRoot().setVisibility(View.VISIBLE);
                                // The click records clickedView for price-change replay, stops on
                                // a non-positive amount, and disables the button until
                                // onActivityResult re-enables it, so a second tap cannot open
                                // another payment sheet.
                                binding.googlePayButton.getRoot().setOnClickListener(new BackButtonListener(v -> {
                                    clickedView = binding.googlePayButton.getRoot();
                                    if (validateAmount(true)) {
                                        return;
                                    }
                                    binding.googlePayButton.getRoot().setClickable(false);
                                    // Transaction info is built from amount at click time, so a
                                    // top-up value typed after the readiness check is the one
                                    // charged.
                                    PaymentDataRequest paymentDataRequest = GooglePayHelper.createPaymentDataRequest(
                                            GooglePayHelper.createPaymentDataRequestJson(GooglePayHelper.createTransactionInfo(amount)));
                                    AutoResolveHelper.resolveTask(paymentsClient.loadPaymentData(paymentDataRequest), this, GP_REQ_CODE);
                                }));
                            } else {
                                binding.googlePayButton.getRoot().setVisibility(View.GONE);
                                binding.googlePayContainer.setVisibility(View.GONE);
                                spinnerDrawable.stop();
                            }
                        } catch (Exception ex) {
                            ErrorLogger.log(ex);
                            googlePayReady = Boolean.FALSE;
                            spinnerDrawable.stop();
                        }
                        reloadData();
                    }));
        } catch (Exception ex) {
            ErrorLogger.log(ex);
            googlePayReady = Boolean.FALSE;
            reloadData();
        }
    }

    /**
     * Returns RESULT_OK only after a payment; the output id is the candidateId of the first item,
     * so a non-null payData is expected to have at least one item, and top-up mode sends no id.
     */
    private void finishWithResult() {
        if (paymentDone) {
            Intent intent = new Intent();
            if (payData != null) {
                intent.putExtra("EXTRA_ID_OUTPUT", payData.items.get(0).candidateId);
            }
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    /**
     * Parses the error message as a PaidAction and returns true only when it was "invalid_price"
     * and the new price has already been applied; callers use the result to suppress the generic
     * error display. An empty message returns false without parsing.
     */
    final boolean isInvalidPriceError(ApiError apiError) {
        if (TextUtils.isEmpty(apiError.message)) {
            return false;
        }
        PaidActionsStatusResponse.PaidAction paidAction = JsonUtils.fromJson(apiError.message, PaidActionsStatusResponse.PaidAction.class);
        return handleInvalidPrice(paidAction);
    }

    /**
     * Logs old and new price, replaces amount with validPrice, redraws rows and layout and asks
     * for confirmation; for example amount 700 with validPrice 750 shows a total of 750 and a
     * dialog asking to pay 750. A null action or any other error type returns false and leaves
     * amount alone.
     */
    private boolean handleInvalidPrice(PaidActionsStatusResponse.PaidAction paidAction) {
        if (paidAction != null && "invalid_price".equals(paidAction.errorType)) {
            ErrorLogger.log(new Exception("PaidAction new price=" + paidAction.validPrice + " old=" + amount));
            amount = paidAction.validPrice;
            showVasItems();
            reloadData();
            showPriceChangedDialog();
            return true;
        }
        return false;
    }

    /**
     * Shared by both bonus-balance endpoints; the balance and view access group from meta are
     * stored in CandidateStore before the reload so the new layout uses them.
     */
    private void handleBonusResult(List<PaidActionsStatusResponse.PaidAction> paidActions, PaidActionsStatusResponse.Meta meta, boolean isAllSucceeded, String message) {
        if (meta != null) {
            CandidateStore.updateBalance(meta.balance);
            CandidateStore.updateViewAccessGroup(meta.lastViewAccessGroupPacket);
        }
        reloadData();
        // Full success shows the success screen and tracks the purchase and the paid actions, with
        // a different set of tracking flags than the wallet path uses.
        if (isAllSucceeded) {
            showPaymentSuccess();
            AnalyticsTracker2.trackPurchase(amount, source, null, payData, false, false, true, null);
            AnalyticsTracker2.trackPaidActions(amount, true, ItemList.getActions(payData));
        } else if (paidActions != null && !paidActions.isEmpty() && handleInvalidPrice(paidActions.get(0))) {
            return;
        }
        if (!TextUtils.isEmpty(message)) {
            ViewUtils.showToast(getApplicationContext(), message);
        }
    }

    /**
     * Passing true hides both the card and Google Pay containers; passing false shows the card
     * container and shows Google Pay while readiness is unknown or TRUE. updateBalanceView passes
     * !canPayByWallet, so both appear only for recruiters who may pay by wallet, and showCardForm
     * passes true.
     */
    private void setPayButtonsVisible(boolean visible) {
        binding.googlePayContainer.setVisibility(visible ? View.GONE : googlePayReady == null || googlePayReady ? View.VISIBLE : View.GONE);
        binding.payBySavedBankCardContainer.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    /**
     * Runs once: updateBalanceView calls it on every top-up render, and without the guard each
     * call would add another watcher writing amount.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupAmountField() {
        if (amountWatcher != null) {
            return;
        }
        // The field suffix is set only when SDK_INT is above 19.
        if (19 < Build.VERSION.SDK_INT) {
            binding.amountEditText.setSuffix("₽");
        }
        // Each edit stores the parsed value in amount, enables the pay button only for a positive
        // value and relabels it with the field's own text.
        binding.amountEditText.addTextChangedListener (amountWatcher = new TextChangeWatcher(binding.amountEditText, false, value -> {
            amount = value;
            binding.payButton.setEnabled(isAmountPositive());
            binding.payButton.setText(String.format(App.getContext().getString(R.string.fill_up_), binding.amountEditText.getText()));
        }));
        // Touching the field calls validateAmount(false), which only clears a previous error;
        // returning false lets the touch reach the field as usual.
        binding.amountEditText.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                validateAmount(false);
            }
            return false;
        });
    }

    /**
     * The save-card warning shows only when a card is already saved and the checkbox is both
     * visible and checked. The keyboard Done action clicks the pay button, and it is attached to
     * the amount field in top-up mode or to the last card input in item mode.
     */
    private void setupListeners() {
        binding.bankCardView.saveCardCheckBox
                .setOnCheckedChangeListener((buttonView, isChecked) -> binding.bankCardView.saveCardWarning.setVisibility(hasSavedCard && binding.bankCardView.saveCardCheckBox.getVisibility() == View.VISIBLE && isChecked ? View.VISIBLE : View.GONE));

        ViewUtils.setupClearFocus(this, binding.payBySavedBankCardContainer, binding.delCardButton, binding.payByBonusButton, binding.payByWallet, binding.payButton, binding.successLayout.closeButton);
        (payData == null ? binding.amountEditText : binding.bankCardView.lastInput).setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                binding.payButton.performClick();
                return true;
            }
            return false;
        });
    }

    private boolean isAmountPositive() {
        return 0L < amount;
    }

    /**
     * Refreshes data before paying so payWithCard reads a current cloudpaymentsEnabled flag; true
     * charges the stored card, false reads the card form.
     */
    private void payWithSavedCard(boolean useSavedCard) {
        requestData(null, response -> payWithCard(useSavedCard, response), App.getInstance().progressTarget, true, true, null, true, false, null);
    }

    /**
     * Builds a new-card request from the encrypted card data, using the bonus endpoint for bonus
     * item lists. A response with paReq needs 3-D Secure and opens D3SCloudPaymentsActivity with
     * the ACS url, transaction id, paReq and postback url, whose result returns under
     * REQ_PAYMENT_3DS; otherwise the response goes straight to handlePayResponse with card false.
     */
    private void sendCardPayment(String cardHolderName, String cardCryptogram, boolean saveCard, boolean fromGooglePay) {
        CardPaymentsRequest request = ItemList.buildNewCardRequest(payData, cardHolderName, cardCryptogram, amount, saveCard);
        enqueue((payData != null && payData.isBonus) ? ApiClient.getInstance().bonusCardPayments(request) : ApiClient.getInstance().cardPayments(request), new ApiCallback<PayStatusResponse>() {
            @Override
            public void onSuccess(ApiResponse<PayStatusResponse> response) {
                if (response.body == null) {
                    return;
                }

                if (response.body.paReq != null) {
                    AnalyticsTracker2.track3dsStarted(amount, fromGooglePay);
                    D3SCloudPaymentsActivity.start(PaymentActivity.this, response.body.acsUrl, String.valueOf(response.body.transactionId), response.body.paReq, AppLinks.getPostbackUrl(), fromGooglePay, REQ_PAYMENT_3DS);
                } else {
                    handlePayResponse(response, false, fromGooglePay);
                }
            }

            @Override
            public void onError(ApiError apiError, retrofit2.b call) {
                // The generic error display is suppressed only when the error was an
                // "invalid_price" answer that has just been handled.
                apiError.showError = !isInvalidPriceError(apiError);
            }
        });
    }

    /**
     * true pays from the bonus balance, through bonusActions for bonus item lists and paidActions
     * otherwise; false pays from the wallet with a request that carries amount. The bonus and
     * wallet buttons are only made visible in item mode, where payData is set.
     */
    private void payWithBonusOrWallet(boolean useBonus) {
        if (useBonus) {
            if (payData.isBonus) {
                enqueue(ApiClient.getInstance().bonusActions(ItemList.buildBonusRequest(payData)), new ApiCallback<BonusActionsStatusResponse>() {
                    @Override
                    public void onSuccess(ApiResponse<BonusActionsStatusResponse> response) {
                        handleBonusResult(response.body.actions, response.body.meta, response.body.allSucceeded(), response.body.joinMessages());
                    }

                    @Override
                    public void onError(ApiError apiError, retrofit2.b call) {
                        apiError.showError = !isInvalidPriceError(apiError);
                    }
                });
            } else {
                enqueue(ApiClient.getInstance().paidActions(ItemList.buildPaidActionsRequest(payData)), new ApiCallback<PaidActionsStatusResponse>() {
                    @Override
                    public void onSuccess(ApiResponse<PaidActionsStatusResponse> response) {
                        handleBonusResult(response.body.paidActions, response.body.meta, response.body.isAllSucceeded(), response.body.joinErrorMessages());
                    }

                    @Override
                    public void onError(ApiError apiError, retrofit2.b call) {
                        apiError.showError = !isInvalidPriceError(apiError);
                    }
                });
            }
        } else {
            // The request carries the current amount, so a price accepted after an "invalid_price"
            // answer is the one sent.
            PayDataRequest request = ItemList.buildPayDataRequest(payData, amount);
            enqueue((payData != null && payData.isBonus) ? ApiClient.getInstance().bonusPaidActions(request) : ApiClient.getInstance().paidActions(request), new ApiCallback<PaidActionsStatusResponse>() {
                @Override
                public void onSuccess(ApiResponse<PaidActionsStatusResponse> response) {
                    if (response.body == null) {
                        return;
                    }
                    // Stores the new balance before the reload, like handleBonusResult but without
                    // the view access group.
                    if (response.body.meta != null) {
                        CandidateStore.updateBalance(response.body.meta.balance);
                    }
                    reloadData();
                    String message = response.body.joinErrorMessages();
                    if (response.body.isAllSucceeded()) {
                        showPaymentSuccess();
                        // Tracked as a wallet purchase, with the actions taken from the request
                        // that was sent.
                        AnalyticsTracker2.trackPurchase(amount, source, null, payData, true, false, false, null);
                        AnalyticsTracker2.trackPaidActions(amount, false, request.actions);
                    } else if (response.body.paidActions != null && !response.body.paidActions.isEmpty() && handleInvalidPrice(response.body.paidActions.get(0))) {
                        return;
                    }
                    if (!TextUtils.isEmpty(message)) {
                        ViewUtils.showToast(getApplicationContext(), message);
                    }
                }

                @Override
                public void onError(ApiError apiError, retrofit2.b call) {
                    apiError.showError = !isInvalidPriceError(apiError);
                }
            });
        }
    }

    /**
     * Not cancelable and shows the current amount; Yes hides the keyboard and replays clickedView
     * so the same payment path runs with the new amount, while No leaves the new amount in place
     * without paying.
     */
    private void showPriceChangedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(String.format(getString(R.string.dialog_final_price), StringUtils.formatAmount(amount)));
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.yes, (dialog, which) -> {
            ViewUtils.hideKeyboard(this);
            if (clickedView != null) {
                clickedView.callOnClick();
            }
        });
        builder.setNegativeButton(R.string.no, (dialog, which) -> {
        });
        builder.create().show();
    }

    /**
     * Replaces the method list with the card form: items, titles, amount field, wallet and bonus
     * buttons are hidden and the pay button shown, enabled only for a positive amount. Save card
     * starts checked only when no card is saved yet.
     */
    private void showCardForm() {
        binding.bankCardView.cardNumberInput.requestFocus();
        binding.itemsContainer.setVisibility(View.GONE);
        binding.paymentMethodTitleTextView.setVisibility(View.GONE);
        binding.paymentHintTextView.setVisibility(View.GONE);
        binding.bankCardView.setVisibility(View.VISIBLE);
        binding.amountContainer.setVisibility(View.GONE);
        binding.payByWallet.setVisibility (View.GONE);
        binding.payButton.setVisibility(View.VISIBLE);
        binding.payButton.setEnabled(isAmountPositive());
        binding.bankCardView.saveCardCheckBox.setChecked(!hasSavedCard);
        setPayButtonsVisible(true);
        binding.payByBonusButton.setVisibility(View.GONE);
    }

    /**
     * After a payment back leaves directly; in the card form it clears cardFormShown and
     * re-renders the method list; otherwise it asks for confirmation before leaving.
     */
    @Override
    public void onBackPressed() {
        if (paymentDone) {
            super.onBackPressed();
        } else if (cardFormShown) {
            cardFormShown = false;
            reloadData();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.dialog_pay_cancel);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.yes, (dialog, which) -> {
                ViewUtils.hideKeyboard(this);
                super.onBackPressed();
            });
            builder.setNegativeButton(R.string.no, (dialog, which) -> {
            });
            builder.create().show();
        }
    }

    /**
     * Each payment button stores itself in clickedView first so a price-change confirmation can
     * replay it. The card container charges the stored card at once, or, without one, checks the
     * amount and opens the card form; the pay button pays from that form.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.pay_by_saved_bank_card_container) {
            clickedView = view;
            if (hasSavedCard) {
                payWithSavedCard(true);
            } else {
                if (validateAmount(true)) {
                    return;
                }
                cardFormShown = true;
                showCardForm();
            }
        } else if (view.getId() == R.id.pay_by_bonus_button) {
            clickedView = view;
            if (!TextUtils.isEmpty(payData.promoCode)) {
                // Бонусы нельзя использовать вместе с купоном на скидку
                showErrorMessage(getString(R.string.promocoupon_with_bonuses_error));
                return;
            }
            payWithBonusOrWallet(true);
        } else if (view.getId() == R.id.pay_by_wallet) {
            clickedView = view;
            payWithBonusOrWallet(false);
        } else if (view.getId() == R.id.del_card_button) {
            // Asks before deleting the first saved card; after the delete call succeeds
            // onCardRemoved updates local state.
            RecruiterBankCard card = savedCards.get(0);
            if (card != null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.del_card_question);
                builder.setMessage(card.getMaskedNumber());
                builder.setPositiveButton(R.string.delete, (dialog, which) ->
                        enqueue(ApiClient.getInstance().deleteBankCard(card.cardId), response -> onCardRemoved(card, response)));
                builder.setNegativeButton(R.string.cancel2, (dialog, which) -> {
                });
                builder.create().show();
            }
        } else if (view.getId() == R.id.pay_button) {
            clickedView = view;
            ViewUtils.closeKeyboard(this);
            payWithSavedCard(false);
        } else if (view.getId() == R.id.close_button) {
            finishWithResult();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isActive = true;
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window, including card fields, out of screenshots and non-secure
        // displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView((binding = ActivityPaymentBinding.inflate(getLayoutInflater())).getRoot());
        // Without a stored recruiter the screen stops after inflating, with no data, listeners or
        // rendering.
        if (CandidateStore.getRecruiter() == null) {
            return;
        }

        Intent intent = getIntent();
        payData = intent.getParcelableExtra("EXTRA_PAY_DATA");
        source = intent.getStringExtra("EXTRA_SOURCE");

        setupListeners();
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.toolbar_close_black);
        }
        binding.toolbar.setTitle(payData != null
                ? R.string.payment_for_services
                : R.string.refill);
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // A saved card counts only when the list is non-empty and its first entry is non-null.
        savedCards = CandidateStore.getRecruiter().bankCards;
        hasSavedCard = savedCards != null && !savedCards.isEmpty() && savedCards.get(0) != null;
        // Restores paymentDone from the saved state and re-shows the success screen, so a
        // recreated activity still returns RESULT_OK when closed.
        if (savedInstanceState != null && (paymentDone = savedInstanceState.getBoolean("success"))) {
            showPaymentSuccess();
        }
        // Must run before showVasItems, whose total row reads amount.
        calculateTotal();
        AnalyticsLogger.logPaymentScreen(payData);
        showVasItems();
        reloadData();
        // A second request with the refresh target and different flags, whose callback only
        // triggers another reloadData.
        requestData(null, this::onCardDeleteFinished, App.getInstance().refreshTarget, false, false, null, true, false, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // amountWatcher is still null here if setupAmountField never ran, which happens outside
        // top-up mode.
        binding.amountEditText.removeTextChangedListener(amountWatcher);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("success", paymentDone);
    }

    /**
     * Draws one of three layouts: top-up (no items, form not shown), the card form, or item mode;
     * nothing changes until the recruiter status has loaded. isEnough compares the company balance
     * with amount, so balance 1000 against amount 700 is enough and leaves the wallet button at
     * full opacity.
     */
    public void updateBalanceView(ApiResponse data) {
        RecruiterStatusResponse status = CandidateStore.recruiterStatus;
        if (status == null) {
            return;
        }
        long recruiterBalance = status.companyBalance;

        boolean fromRefill = payData == null;
        boolean hasItems = payData != null;
        boolean canPayByWallet = canPayByWallet();
        boolean isEnough = recruiterBalance >= amount;

        // Starts the Google Pay check only for recruiters who may pay by wallet, and only once
        // thanks to googlePayInitStarted.
        if (canPayByWallet()) {
            if (!googlePayInitStarted && (googlePayReady == null || !googlePayReady)) {
                initGooglePay();
            }
        }

        binding.walletHintTextView.setTextColor(ContextCompat.getColor(this, isEnough ? R.color.cyan_text5 : R.color.pink_text));

        // The card container shows the masked first saved card, or a generic pay-by-card label
        // with the supported cards.
        if (hasSavedCard) {
            SpannableBuilder builder = SpannableBuilder.create();
            builder.append(App.getContext().getString(R.string.saved_card), true, 14, ContextCompat.getColor(PaymentActivity.this,R.color.black_text));
            builder.append("\n", false, 14, 0);
            builder.append(savedCards.get(0).getMaskedNumber(), false, 14,ContextCompat.getColor(PaymentActivity.this,R.color.cyan_text3));
            binding.savedBankCardTextView.setText(builder.build());
        } else {
            SpannableBuilder builder = SpannableBuilder.create();
            builder.append(App.getContext().getString(R.string.pay_by_bank_card), true, 14, ContextCompat.getColor(PaymentActivity.this,R.color.black_text));
            builder.append("\n", false, 14, 0);
            builder.append(App.getContext().getString(R.string.support_cards), false, 14,ContextCompat.getColor(PaymentActivity.this,R.color.cyan_text3));
            binding.savedBankCardTextView.setText(builder.build());
        }
        binding.delCardButton.setVisibility(hasSavedCard ? View.VISIBLE : View.GONE);

        // Top-up layout: the amount field and the card and Google Pay options appear only for
        // recruiters who may pay by wallet; otherwise only a hint shows, chosen by not admin,
        // legal entity, or payments disabled.
        if (fromRefill && !cardFormShown) {
            binding.itemsContainer.setVisibility (View.GONE);
            binding.paymentMethodTitleTextView.setVisibility(canPayByWallet ? View.VISIBLE : View.GONE);
            binding.paymentMethodTitleTextView.setText(R.string.choose_summ_and_payment_method);
            binding.paymentHintTextView.setVisibility(canPayByWallet ? View.VISIBLE : View.GONE);
            binding.bankCardView.setVisibility(View.GONE);
            binding.amountContainer.setVisibility(canPayByWallet ? View.VISIBLE : View.GONE);
            setPayButtonsVisible(!canPayByWallet);
            binding.payByBonusButton.setVisibility(View.GONE);
            binding.payByWallet.setVisibility (View.GONE);
            setupAmountField();
            // The label is prepared but the button stays hidden; it only appears through
            // showCardForm.
            binding.payButton.setText(String.format(App.getContext().getString(R.string.fill_up_), StringUtils.formatAmount(amount)));
            binding.payButton.setVisibility(View.GONE);
            binding.walletHintTextView.setVisibility(canPayByWallet ? View.GONE : View.VISIBLE);
            RecruiterStatusResponse currentStatus = CandidateStore.recruiterStatus;
            binding.walletHintTextView.setText(!currentStatus.isAdmin
                    ? R.string.wallet_balance_hint2
                    : currentStatus.legalEntity
                    ? R.string.wallet_balance_hint_for_recruiter_legal_entities2
                    : R.string.payments_disabled);
        } else if (cardFormShown) {
            // Re-shows the form after any reload while the user is still entering a card.
            showCardForm();
        } else if (hasItems) {
            // Item layout: the wallet button is always shown, the hint text depends on
            // legal-entity status, and the card and Google Pay options follow canPayByWallet.
            binding.itemsContainer.setVisibility(View.VISIBLE);
            binding.paymentMethodTitleTextView.setVisibility(CandidateStore.recruiterStatus.legalEntity ? View.GONE : View.VISIBLE);
            binding.paymentMethodTitleTextView.setText(R.string.choose_payment_method);
            binding.paymentHintTextView.setVisibility(canPayByWallet || CandidateStore.recruiterStatus.legalEntity ? View.VISIBLE : View.GONE);
            binding.paymentHintTextView.setText(CandidateStore.recruiterStatus.legalEntity
                    ? R.string.wallet_balance_hint_for_recruiter_legal_entities
                    : R.string.pay_from_bank_hint);
            binding.bankCardView.setVisibility(View.GONE);
            binding.amountContainer.setVisibility(View.GONE);
            binding.payByWallet.setVisibility (View.VISIBLE);
            binding.payButton.setText(String.format(App.getContext().getString(R.string.pay_), StringUtils.formatAmount(amount)));
            binding.payButton.setVisibility(View.GONE);
            setPayButtonsVisible(!canPayByWallet);
            // Only admins see the bonus-balance button.
            binding.payByBonusButton.setVisibility(CandidateStore.recruiterStatus.isAdmin ? View.VISIBLE : View.GONE);

            {
                SpannableBuilder builder = SpannableBuilder.create();
                builder.append(App.getContext().getString(R.string.bonus_balance), true, 14, ContextCompat.getColor(PaymentActivity.this,R.color.black_text));
                builder.append("\n", false, 14, 0);
                builder.append(String.format(App.getContext().getString(R.string.balance_b), StringUtils.formatAmount(CandidateStore.recruiterStatus.bonusBalance)), false, 14, ContextCompat.getColor(PaymentActivity.this,R.color.cyan_text3));
                binding.payByBonusButton.setText(builder.build());
            }

            {
                SpannableBuilder builder = SpannableBuilder.create();
                builder.append(App.getContext().getString(R.string.worki_wallet), true, 14, ContextCompat.getColor(PaymentActivity.this,R.color.black_text));
                builder.append("\n", false, 14, 0);
                builder.append(String.format(App.getContext().getString(R.string.balance_), StringUtils.formatAmount(recruiterBalance)), false, 14, ContextCompat.getColor(PaymentActivity.this,R.color.cyan_text3));
                binding.payByWallet.setText(builder.build());
            }

            // Dimming to 0.6 only signals a short balance; the buttons stay clickable and the
            // server decides.
            binding.payByWallet.setAlpha(isEnough ? 1f : 0.6f);
            // The bonus button is dimmed when a promo code is set, since bonuses cannot be
            // combined with it, or when the bonus balance is below amount.
            binding.payByBonusButton.setAlpha(!TextUtils.isEmpty(payData.promoCode) || CandidateStore.recruiterStatus.bonusBalance < amount ? 0.6f : 1f);

            // The hint appears only when the recruiter may not pay by wallet and the balance is
            // short.
            binding.walletHintTextView.setVisibility(canPayByWallet || isEnough ? View.GONE : View.VISIBLE);
            RecruiterStatusResponse currentStatus = CandidateStore.recruiterStatus;
            binding.walletHintTextView.setText(!currentStatus.isAdmin
                    ? R.string.wallet_balance_hint2
                    : currentStatus.legalEntity && !isEnough
                    ? R.string.wallet_balance_limit_for_recruiter_legal_entities
                    : R.string.payments_disabled);
        }
    }

    /**
     * Returns true when the amount is invalid, so callers abort on true. It always clears the
     * previous error first; only with showFloatingError and amount at or below 0 does it mark the
     * label, bounce the field and show the error, so with false it never reports invalid. In item
     * mode amount comes from the items and is positive.
     */
    private boolean validateAmount(boolean showFloatingError) {
        binding.amountLabelTextView.setTextColor(ContextCompat.getColor(this, R.color.cyan_text3));
        binding.amountInputLayout.setErrorEnabled(false);
        if (showFloatingError && !isAmountPositive()) {
            binding.amountLabelTextView.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
            binding.amountInputLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.bounce));
            binding.amountInputLayout.setErrorEnabled(true);
            binding.amountInputLayout.setError(getString(R.string.specify_amount));
            return true;
        } else {
            return false;
        }
    }

    /**
     * Acts only when body and status are present. "success" marks each candidate item as a
     * purchase in progress, shows the success screen and tracks the payment; an "invalid_price"
     * error adopts the server price and asks for confirmation; any other error shows its message.
     */
    public void handlePayResponse(ApiResponse<PayStatusResponse> response, boolean card, boolean googlePay) {
        if (response.body == null) {
            return;
        }
        if (response.body.status != null) {
            if (response.body.status.equals("success")) {
                if (payData != null) {
                    for (ItemList.ListItem listItem : payData.items) {
                        if (listItem.isCandidateItem()) {
                            Candidate.markPurchaseInProgress(listItem.candidateId);
                        }
                    }
                }
                showPaymentSuccess();
                trackPayment(card, googlePay, response.body.transactionId);
            } else if ("invalid_price".equals(response.body.errorType)) {
                amount = response.body.price;
                showPriceChangedDialog();
            } else if (!TextUtils.isEmpty(response.body.errorMessage)) {
                ViewUtils.showToast(getApplicationContext(), response.body.errorMessage);
            }
        }
    }

    /**
     * Clears the local card state, removes the card from the stored recruiter and saves the
     * recruiter, then re-renders so the card container shows the generic label and the delete
     * button hides.
     */
    public void onCardRemoved(RecruiterBankCard card, ApiResponse response) {
        hasSavedCard = false;
        savedCards = null;
        Recruiter recruiter = CandidateStore.getRecruiter();
        if (recruiter != null && recruiter.bankCards != null) {
            recruiter.bankCards.remove(card);
            UserSession.saveRecruiter(null, null, recruiter);
        }
        reloadData();
    }

    public void onCardDeleteFinished(ApiResponse response) {
        reloadData();
    }

    private void showToast(String text) {
        ViewUtils.showToast(App.getContext(), text);
    }

    /**
     * Sets paymentDone and swaps the content for the success layout. Top-up shows the replenished
     * title with amount; vacancy lists show the posted title and an optional description; bonus
     * lists are logged and LocalDataCache is cleared; other item lists keep the layout's default
     * texts.
     */
    private void showPaymentSuccess() {
        paymentDone = true;
        binding.contentContainer.setVisibility(View.GONE);
        binding.successLayout.getRoot().setVisibility(View.VISIBLE);
        if (payData == null) {
            binding.successLayout.titleTextView.setText(R.string.your_balance_has_been_replenished);
            binding.successLayout.descriptionTextView.setText(String.format(App.getContext().getString(R.string.price), StringUtils.formatAmountPlain(amount)));
        } else {
            if (payData.isVacancy()) {
                binding.successLayout.titleTextView.setText(R.string.vacancy_posted);
                if (payData.showDescription) {
                    binding.successLayout.descriptionTextView.setText(R.string.vacancy_posted_desc);
                } else {
                    binding.successLayout.descriptionTextView.setText(null);
                }
            }
            if (payData.isBonus) {
                AnalyticsLogger.logBonusPurchase(payData);
                LocalDataCache.clear();
            }
        }
    }

    /**
     * The hasSavedCard parameter shadows the field: it is the flag from payWithSavedCard, saying
     * whether to charge the stored card, not whether one exists. Nothing is charged unless
     * cloudpayments is enabled for the recruiter, and stored-card responses go straight to
     * handlePayResponse with card true.
     */
    public void payWithCard(boolean hasSavedCard, ApiResponse response) {
        if (CandidateStore.recruiterStatus.cloudpaymentsEnabled) {
            if (validateAmount(true)) {
                return;
            }
            if (hasSavedCard) {
                RecruiterBankCard card = savedCards.get(0);
                CardPaymentsRequest request = ItemList.buildSavedCardRequest(payData, card.cardId,amount);
                enqueue((payData != null && payData.isBonus) ? ApiClient.getInstance().bonusCardPayments(request) : ApiClient.getInstance().cardPayments(request), payResponse -> handlePayResponse(payResponse, true, false));
            } else {
                String number = binding.bankCardView.getCardNumberStr();
                String expDate = binding.bankCardView.getExpDateStr();
                // Stops before encryption when the card form does not validate.
                if (!binding.bankCardView.validateAll()) {
                    return;
                }

                // The number, expiry and CVV are encrypted with the public id; only the resulting
                // cryptogram, holder name and save-card choice are sent.
                Cryptogram cryptogram = CryptogramFactory.create(number, expDate, binding.bankCardView.getCvv());

                try {
                    if (cryptogram.isValid()) {
                        String cardCryptogram = cryptogram.encrypt(AppLinks.getCloudPaymentsPublicId());
                        sendCardPayment(binding.bankCardView.getUserName(), cardCryptogram, binding.bankCardView.saveCardCheckBox.isChecked(), false);
                    } else {
                        showToast(App.getContext().getString(R.string.card_number_is_invalid));
                        // Logs only the digit count, never the card number itself.
                        ErrorLogger.log(new Exception("card_number_is_invalid count=" + number.length()));
                    }
                } catch (Exception ex) {
                    showToast("Error get card cryptogram");
                    ErrorLogger.log(ex);
                }
            }
        } else {
            ViewUtils.showLongToast(getApplicationContext(), getString(R.string.cloudpayments_disabled));
        }
    }

    /**
     * A Google Pay result with a token is sent as a card payment with holder "Google Pay", no card
     * saving and fromGooglePay true; an error status is logged. A 3-D Secure RESULT_OK shows
     * success and tracks it, reading the Google Pay flag and transaction id from the result extras
     * when present.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GP_REQ_CODE) {
           if (resultCode == RESULT_OK) {
               PaymentMethodToken token = PaymentData.getFromIntent(data).getPaymentMethodToken();
               if (token != null) {
                   sendCardPayment("Google Pay", token.getToken(), false, true);
               }
           } else if (resultCode == AutoResolveHelper.RESULT_ERROR) {
                Status status = AutoResolveHelper.getStatusFromIntent(data);
                ErrorLogger.log(new Exception(String.format("loadPaymentData failed Error code: %d", status.getStatusCode())));
            }
            // Re-enables the button the click listener disabled, for every Google Pay result code,
            // cancel included.
            binding.googlePayButton.getRoot().setClickable(true);
        }
        if (resultCode == RESULT_OK && requestCode == REQ_PAYMENT_3DS) {
            showPaymentSuccess();
            trackPayment(false, data != null && data.getBooleanExtra(ARG_FROM_GP, false), data == null ? null : data.getStringExtra("ARG_TRANSACTION_ID"));
        }
    }
}

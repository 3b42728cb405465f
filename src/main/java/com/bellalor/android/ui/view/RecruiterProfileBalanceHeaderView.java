/*
 * Shows the recruiter's wallet and bonus balances on a white header, filled from the recruiter
 * status cached in PublicationSettings. While attached, it listens to the cached recruiterStatus
 * task and redraws the balances on each success; detaching unregisters that same listener. Wallet
 * and bonus-button taps enqueue a recruiterStatus request, each with its own callback object.
 * onRecruiterStatus and onPaymentStatus route a status result to wallet navigation or to the
 * payment flow. PaymentActivity receives whatever launcher updateBalances last stored.
 */
package com.bellalor.android.ui.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bellalor.android.App;
import com.bellalor.android.R;
import com.bellalor.android.common.navigation.PaymentNavigator;
import com.bellalor.android.data.local.PublicationSettings;
import com.bellalor.android.data.remote.ApiCallbacks;
import com.bellalor.android.data.remote.model.response.RecruiterStatusResponse;
import com.bellalor.android.databinding.RecruiterProfileBalanceBinding;
import com.bellalor.android.ui.activity.BaseActivity;
import com.bellalor.android.ui.activity.PaymentActivity;
import com.bellalor.android.util.DimenUtils;
import com.bellalor.android.util.ErrorLogger;
import com.bellalor.android.util.StringUtils;
import com.bellalor.android.util.WindowUtil;

/**
 * Хэдер с информацией с балансом рекрутера
 */
public class RecruiterProfileBalanceHeaderView extends LinearLayout {

    public RecruiterProfileBalanceHeaderView(Context context) {
        super(context);
        initView();
    }

    public RecruiterProfileBalanceHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Set by updateBalances and passed to PaymentActivity.start; it is null until a launcher has
     * been supplied.
     */
    ActivityResultLauncher<Intent> paymentLauncher;

    // entry point to initialize the view
    void initView() {
        {
            // Uses RecyclerView.LayoutParams with 8dp top and bottom margins. These are set before
            // the edit-mode check, so the layout editor gets them too.
            final RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, DimenUtils.dp(8), 0, DimenUtils.dp(8));
            setLayoutParams(layoutParams);
        }

        // In edit mode, binding stays null and no click listeners are set.
        if (isInEditMode()) {
            return;
        }

        setOrientation(VERTICAL);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));

        binding = RecruiterProfileBalanceBinding.inflate(LayoutInflater.from(getContext()), this);

        // The bonus button and the bonus view get different handlers: the button requests status,
        // while the view opens the info screen.
        DimenUtils.setClickListener(this::onWalletClick, binding.walletView);
        DimenUtils.setClickListener(this::onBonusClick, binding.bonusButton);
        DimenUtils.setClickListener(this::onInfoClick, binding.bonusView);
    }

    private void onWalletClick(View v) {
        // The wallet and bonus taps send the same recruiterStatus request and differ only in the
        // callback object, each of which is given this view.
        getActivity().enqueueRequest(null, new WalletCallback(this), App.requests().recruiterStatus, true, true, "", false, false, null);
    }

    private void onBonusClick(View v) {
        getActivity().enqueueRequest(null, new BonusCallback(this), App.requests().recruiterStatus, true, true, "", false, false, null);
    }

    private void onInfoClick(View v) {
        PaymentNavigator.openInfo(getActivity());
    }

    RecruiterProfileBalanceBinding binding;

    /**
     * Requires the context to be a BaseActivity; any other context makes this cast throw
     * ClassCastException.
     */
    public BaseActivity getActivity() {
        return (BaseActivity) getContext();
    }

    /**
     * Stores the launcher, then redraws both balances from the cached status; with no cached
     * status, the texts stay as they were. The plural quantity is bonusBalance / 100 truncated,
     * while the shown number formats the whole balance. For example, a bonusBalance of 2550 picks
     * the plural form for 25.
     */
    public void updateBalances(ActivityResultLauncher<Intent> paymentLauncher) {
        this.paymentLauncher = paymentLauncher;
        RecruiterStatusResponse response = PublicationSettings.getRecruiterStatus();
        if (response != null) {
            binding.walletView.setTexts(String.format(App.context().getString(R.string.price), StringUtils.formatAmount(response.walletBalance)), App.context().getString(R.string.wallet_balance));
            binding.bonusView.setTexts(App.context().getResources().getQuantityString(R.plurals.bonuses_plurals, (int) (response.bonusBalance / 100), StringUtils.formatAmount(response.bonusBalance)), App.context().getString(R.string.bonus_balance));
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach recolours the activity's status bar white.
        WindowUtil.setStatusBarColor(getActivity().getWindow(), R.color.white);
        // Registers statusListener for the cached task, then draws the cached balances right away,
        // so the header is filled before the task reports.
        getActivity().enqueueCachedTask(App.requests().recruiterStatus, statusListener);
        // Passes the stored launcher back in, so this refresh keeps it.
        updateBalances(paymentLauncher);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Must use the same statusListener instance that was registered on attach.
        getActivity().removeCachedTaskCallback(App.requests().recruiterStatus, statusListener);
    }

    public void onRecruiterStatus(ApiCallbacks.ApiResult<RecruiterStatusResponse> result) {
        handleStatusResponse(result);
    }

    public void onPaymentStatus(ApiCallbacks.ApiResult<RecruiterStatusResponse> result) {
        handlePaymentClick(result);
    }

    /**
     * Only onSuccess is overridden; it ignores result.data and re-reads the status from
     * PublicationSettings.
     */
    ApiCallbacks.ApiCallback<RecruiterStatusResponse> statusListener = new ApiCallbacks.ApiCallback<RecruiterStatusResponse>() {
        @Override
        public void onSuccess(ApiCallbacks.ApiResult<RecruiterStatusResponse> result) {
            updateBalances(paymentLauncher);
        }
    };

    private void handleStatusResponse(ApiCallbacks.ApiResult<RecruiterStatusResponse> result) {
        // With walletSetup true, the user goes to the admin panel; otherwise to wallet setup.
        if (result.data.walletSetup) {
            PaymentNavigator.openAdminPanel(getActivity());
        } else {
            PaymentNavigator.openWalletSetup(getActivity());
        }
    }

    /**
     * Checks run in order and stop at the first failure, each failure showing a toast and logging
     * an exception: cloudpayments first, then payments. After both pass, walletSetup takes
     * precedence over admin. With walletSetup false and admin true, PaymentActivity starts with
     * paymentLauncher and source profile; with both false, the administrators-only toast is shown.
     */
    private void handlePaymentClick(ApiCallbacks.ApiResult<RecruiterStatusResponse> result) {
        if (!result.data.cloudpaymentsEnabled) {
            DimenUtils.showToast(getContext(), R.string.cloudpayments_disabled);
            ErrorLogger.log(new Exception("!cloudpaymentsEnabled"));
            return;
        }
        if (!result.data.paymentsEnabled) {
            DimenUtils.showToast(getContext(), R.string.payments_disabled);
            ErrorLogger.log(new Exception("!paymentsEnabled"));
            return;
        }
        if (result.data.walletSetup) {
            PaymentNavigator.openAdminPanel(getActivity());
        } else if (result.data.admin) {
            PaymentActivity.start(getActivity(), null, paymentLauncher, null, "profile");
        } else {
            ErrorLogger.log(new Exception("!isAdmin"));
            DimenUtils.showToast(getContext(), R.string.payment_is_available_only_to_administrators);
        }
    }

}

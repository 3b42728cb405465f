package com.bellalor.android.recruter.ui.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bellalor.android.R;
import com.bellalor.android.recruter.ui.activity.PaymentActivity;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.RecruiterStatusResponse;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.ui.widget.TwoTextView;
import com.bellalor.core.util.TextHelper;
import com.bellalor.core.util.ViewUtils;

import recruiter.RecruiterRequestHub;

/**
 * Header with the recruiter's wallet and bonus balances and a top-up button.
 */
public class RecruiterProfileBalanceHeaderView extends LinearLayout {
    TwoTextView walletView;
    TwoTextView bonusView;
    ActivityResultLauncher<Intent> packetLauncher;
    /**
     * Refreshes the balances whenever the recruiter status request succeeds.
     */
    final ProfileBalanceHeaderCallback statusListener = new ProfileBalanceHeaderCallback(this);

    public RecruiterProfileBalanceHeaderView(Context context) {
        super(context);
        // The params type expects this view to sit in a RecyclerView.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, ViewUtils.dpToPx(8), 0, ViewUtils.dpToPx(8));
        setLayoutParams(layoutParams);
        setOrientation(VERTICAL);
        setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        LayoutInflater.from(context).inflate(R.layout.recruiter_profile_balance_header, this);
        walletView = findViewById(R.id.wallet_view);
        bonusView = findViewById(R.id.bonus_view);
        // The top-up fetches a fresh recruiter status, and onBalanceLoaded decides what follows.
        ViewUtils.setWrappedClickListeners(v -> getActivity().executeRequest(null, new RecruiterProfileBalanceCallback(this), RecruiterRequestHub.getInstance2().statusRequest, true, true, null, false, false, null), findViewById(R.id.bonus_button));
    }

    /**
     * The view must be created with a BaseActivity context.
     */
    BaseActivity getActivity() {
        return (BaseActivity) getContext();
    }

    /**
     * Payment results come back through the given launcher.
     */
    public void setPacketLauncher(ActivityResultLauncher<Intent> packetLauncher) {
        this.packetLauncher = packetLauncher;
        updateBalances();
    }

    /**
     * Without a cached status the previous texts stay as they are.
     */
    void updateBalances() {
        RecruiterStatusResponse status = LocalCache.getRecruiterStatus();
        if (status == null) return;
        walletView.setTitles(String.format(getContext().getString(R.string.price_template), TextHelper.formatCents(status.companyBalance)), getContext().getString(R.string.wallet_balance));
        // The plural quantity is the whole part of the balance in cents / 100; the text shows the
        // full formatted amount.
        bonusView.setTitles(getResources().getQuantityString(R.plurals.bonuses_plurals, (int) (status.bonusBalance / 100), TextHelper.formatCents(status.bonusBalance)), getContext().getString(R.string.bonus_balance));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getActivity().addRequestListener(RecruiterRequestHub.getInstance2().statusRequest, statusListener);
        updateBalances();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getActivity().removeRequestListener(RecruiterRequestHub.getInstance2().statusRequest, statusListener);
    }

    public static void onProfileLoaded(RecruiterProfileBalanceHeaderView view, RequestRunner.Response2 response) {
        view.updateBalances();
    }

    /**
     * Checks run in order and stop at the first failure with a toast: payments must be enabled and
     * the recruiter must be an admin to open the top-up.
     */
    public static void onBalanceLoaded(RecruiterProfileBalanceHeaderView view, RequestRunner.Response2 response) {
        RecruiterStatusResponse status = (RecruiterStatusResponse) response.body;
        if (!status.paymentsEnabled) {
            ViewUtils.showToastResId(view.getContext(), R.string.payments_disabled);
        } else if (status.isAdmin) {
            PaymentActivity.startPaymentActivity(view.getActivity(), null, view.packetLauncher, false, null, "profile");
        } else {
            ViewUtils.showToastResId(view.getContext(), R.string.payment_is_available_only_to_administrators);
        }
    }
}

/*
 * Header view for a recruiter's profile that inflates its layout, binds the child views and routes
 * their clicks to settings, image galleries, wallet, bonuses or payment. setData fills photo,
 * name, phone and company image from a Recruiter, while refreshData fills the company line and
 * balances from CandidateStore.recruiterStatus. refreshData runs on attach and after each
 * successful recruiter-status request, through statusListener, which is registered with the
 * activity on attach and removed on detach. The hosting context must be a BaseActivity, because
 * getActivity casts to it.
 */
package com.bellalor.android.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bellalor.android.App;
import com.bellalor.android.R;
import com.bellalor.android.data.local.CandidateStore;
import com.bellalor.android.data.local.UserSession;
import com.bellalor.android.data.remote.ApiCallbacks;
import com.bellalor.android.data.remote.model.response.Recruiter;
import com.bellalor.android.data.remote.model.response.RecruiterStatusResponse;
import com.bellalor.android.navigation.wallet.WalletNavigator;
import com.bellalor.android.ui.activity.BaseActivity;
import com.bellalor.android.ui.activity.PaymentActivity;
import com.bellalor.android.ui.activity.RecruiterSettingsActivity;
import com.bellalor.android.ui.widget.MyImageView;
import com.bellalor.android.ui.widget.NetworkImageViewWithProgress;
import com.bellalor.android.ui.widget.TwoTextView;
import com.bellalor.android.util.ErrorLogger;
import com.bellalor.android.util.ImageLoader;
import com.bellalor.android.util.PhoneUtils;
import com.bellalor.android.util.SpannableBuilder;
import com.bellalor.android.util.StringUtils;
import com.bellalor.android.util.ViewUtils;
import com.bellalor.android.util.WindowUtils;

import retrofit2.b;

public class RecruiterProfileHeaderView extends LinearLayout implements View.OnClickListener {

    TextView companyTextView;
    FrameLayout companyImageContainer;
    NetworkImageViewWithProgress companyImageView;
    TextView nameTextView;
    TextView phoneTextView;
    ImageView rightToolbarImage;
    MyImageView photoImageView;
    TwoTextView balanceTextView;
    TwoTextView bonusBalanceTextView;
    Button fillUpWalletButton;

    public RecruiterProfileHeaderView(Context context) {
        super(context);
        init();
    }

    private void bindViews() {
        rightToolbarImage = findViewById(R.id.right_toolbar_image);
        companyImageView = findViewById(R.id.company_image_view);
        companyTextView = findViewById(R.id.company_text_view);
        companyImageContainer = findViewById(R.id.company_image_view_container);
        photoImageView = findViewById(R.id.photo_imageView);
        fillUpWalletButton = findViewById(R.id.fill_up_wallet_button);
        balanceTextView = findViewById(R.id.balance_textView);
        bonusBalanceTextView = findViewById(R.id.bonus_balance_textView);
        nameTextView = findViewById(R.id.name_textView);
        phoneTextView = findViewById(R.id.phone_text_view);


        // One onClick dispatches for all six views by id; the company, name and phone text views
        // get no click handling here.
        ViewUtils.setOnClickListeners(this, rightToolbarImage, balanceTextView, bonusBalanceTextView, fillUpWalletButton,
                companyImageView, photoImageView);
    }

    private void refreshData() {
        // Until the status is loaded nothing here changes; setData shows a loading subtitle for
        // that case.
        if (CandidateStore.recruiterStatus == null) {
            return;
        }
        Recruiter recruiter = CandidateStore.getRecruiter();
        // Matches the inverse of showBg in setData, so text turns white exactly when a background
        // image is shown.
        final boolean blackText = recruiter.background == null || TextUtils.isEmpty(recruiter.background.previewUrl);
        SpannableBuilder builder = SpannableBuilder.create();
        builder.append(CandidateStore.recruiterStatus.title, false, 14, ContextCompat.getColor(getContext(), blackText ? R.color.black_50percent : R.color.white_text));
        // The transparent newline puts the status title and the company name on separate lines.
        builder.append("\n", false, 14, Color.TRANSPARENT);
        // This styled text replaces the plain company name that setData writes, and setData does
        // not overwrite non-empty text.
        builder.append(recruiter.companyName, true, 16, ContextCompat.getColor(getContext(), blackText ? R.color.black_text : R.color.white_text));
        companyTextView.setText(builder.build());

        balanceTextView.setSubTitle(String.format(App.getInstance().getString(R.string.price), StringUtils.formatMoney(CandidateStore.recruiterStatus.balance)));

        // Balance, bonus balance and the fill-up button are shown only to admins.
        ViewUtils.setVisibility(CandidateStore.recruiterStatus.isAdmin ? View.VISIBLE : View.GONE,
                balanceTextView,
                bonusBalanceTextView,
                fillUpWalletButton);

        // The plural form is chosen from bonusBalance divided by 100 and truncated to int, e.g.
        // 25050 gives quantity 250 and 99 gives 0.
        bonusBalanceTextView.setSubTitle(App.getInstance().getResources().getQuantityString(R.plurals.bonuses_plurals, (int) (CandidateStore.recruiterStatus.bonusBalance / 100), StringUtils.formatMoney(CandidateStore.recruiterStatus.bonusBalance)));
    }

    void init() {
        {
            // RecyclerView layout params with an 8 dp bottom margin are set before inflating the
            // content.
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, 0, ViewUtils.dpToPx(8));
            setLayoutParams(layoutParams);
        }
        LayoutInflater.from(getContext()).inflate(R.layout.header_main_profile_recruiter, this);
        // In the layout editor only the inflated layout is shown; views are not bound and
        // orientation and background are not set.
        if (isInEditMode()) {
            return;
        }

        bindViews();

        setOrientation(VERTICAL);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
    }

    public void onWalletStatus(ApiCallbacks.ApiResponse response) {
        // The flags come from CandidateStore.recruiterStatus, not from the response argument, so
        // this relies on that field being set when the request completes.
        if (CandidateStore.recruiterStatus.externalPayment) {
            WalletNavigator.showExternalPayment(getActivity());
        }
        else {
            WalletNavigator.showWallet(getActivity());
        }
    }

    public void onFillUpWallet(ApiCallbacks.ApiResponse response) {
        // Checks run in a fixed order: CloudPayments enabled, payments enabled, external payment,
        // then admin; each failed check shows a toast and logs an exception.
        if (!CandidateStore.recruiterStatus.cloudpaymentsEnabled) {
            ViewUtils.showToast(getContext(), R.string.cloudpayments_disabled);
            ErrorLogger.logException(new Exception("!cloudpaymentsEnabled"));
        }
        else if (!CandidateStore.recruiterStatus.paymentsEnabled) {
            ViewUtils.showToast(getContext(), R.string.payments_disabled);
            ErrorLogger.logException(new Exception("!paymentsEnabled"));
        }
        else if (CandidateStore.recruiterStatus.externalPayment) {
            WalletNavigator.showExternalPayment(getActivity());
        }
        else if (CandidateStore.recruiterStatus.isAdmin) {
            PaymentActivity.launch(getActivity(), null, 12000, "profile");
        }
        else {
            ErrorLogger.logException(new Exception("!isAdmin"));
            ViewUtils.showToast(getContext(), R.string.payment_is_available_only_to_administrators);
        }
    }

    public BaseActivity getActivity() {
        // A context that is not a BaseActivity makes this cast throw ClassCastException.
        return (BaseActivity) getContext();
    }

    ApiCallbacks.ApiCallback<RecruiterStatusResponse> statusListener = new ApiCallbacks.ApiCallback<RecruiterStatusResponse>() {
        @Override
        public void onSuccess(ApiCallbacks.ApiResponse<RecruiterStatusResponse> response) {
            refreshData();
        }

        @Override
        public void onError(ApiCallbacks.ApiError error, b call) {
            // On error only the balance subtitle is cleared; the other fields keep their last
            // values.
            balanceTextView.setSubTitle("");
        }
    };


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        WindowUtils.setStatusBarColor(getActivity().getWindow(), R.color.colorPrimaryDark);
        // Registering here means later status responses refresh the header; refreshData then fills
        // it from whatever status is already stored.
        getActivity().addRequestListener(App.getApi().recruiterStatusRequest, statusListener);
        refreshData();
    }

    @Override
    public void onClick(View v) {
        // Read up front but used only by the two image branches, which each check for null.
        Recruiter recruiter = CandidateStore.getRecruiter();

        int viewId = v.getId();
        if (viewId == R.id.right_toolbar_image) {
            getActivity().startActivity(new Intent(getContext(), RecruiterSettingsActivity.class));
        }
        else if (viewId == R.id.company_image_view) {
            if (recruiter != null && recruiter.background != null && recruiter.background.fullUrl != null) {
                ImageLoader.openGallery(companyImageView, new String[]{recruiter.background.fullUrl}, 0);
            }
        }
        else if (viewId == R.id.balance_textView) {
            // The balance tap re-runs the recruiter status request and routes the result through
            // onWalletStatus; the fill-up tap below does the same through onFillUpWallet.
            getActivity().executeRequest(null, response -> onWalletStatus(response), App.getApi().recruiterStatusRequest, true, true, "", false, false, null);
        }
        else if (viewId == R.id.bonus_balance_textView) {
            WalletNavigator.showBonuses(getActivity());
        }
        else if (viewId == R.id.fill_up_wallet_button) {
            getActivity().executeRequest(null, response -> onFillUpWallet(response), App.getApi().recruiterStatusRequest, true, true, "", false, false, null);
        }
        else if (viewId == R.id.photo_imageView) {
            if (recruiter != null && recruiter.avatar != null && recruiter.avatar.fullUrl != null) {
                ImageLoader.openGallery(photoImageView, new String[]{recruiter.avatar.fullUrl}, 0);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the same listener instance registered on attach so the activity stops refreshing
        // this view once it leaves the window.
        getActivity().removeRequestListener(App.getApi().recruiterStatusRequest, statusListener);
    }

    public void setData(Recruiter recruiter) {
        if (recruiter == null) {
            return;
        }
        // True only when a background preview URL exists; it picks the company image, its
        // placeholder and the company text colour.
        final boolean showBg = recruiter.background != null && !TextUtils.isEmpty(recruiter.background.previewUrl);

        companyImageView.loadImage(showBg ? recruiter.background.previewUrl : null, showBg ? R.drawable.bottom_shadow2 : R.drawable.ic_vacancy_placeholder,
                ViewUtils.dpToPx(12), ContextCompat.getColor(App.getInstance(), R.color.image_foreground));
        // Fills the company name only while the text is empty, so the styled line from refreshData
        // survives later setData calls.
        if (TextUtils.isEmpty(companyTextView.getText())) {
            companyTextView.setText(recruiter.companyName);
        }
        companyTextView.setTextColor(ContextCompat.getColor(getContext(), showBg ? R.color.white_text : R.color.black_text));

        ImageLoader.load(photoImageView, recruiter.avatar != null && recruiter.avatar.previewUrl != null ? Uri.parse(recruiter.avatar.previewUrl) : null, true, false);
        nameTextView.setText(UserSession.getDisplayName(recruiter));
        // A null phone shows empty text; otherwise a missing "+" is prefixed before formatting, so
        // "123" is formatted as "+123" and "+123" is left as is.
        phoneTextView.setText(recruiter.phone == null ? "" : PhoneUtils.PhoneFormatter.getInstance().format((!recruiter.phone.startsWith("+") ? "+" : "") + recruiter.phone));

        if (CandidateStore.recruiterStatus == null) {
            // Shown only while no status has arrived; refreshData replaces it with the formatted
            // balance.
            balanceTextView.setSubTitle(getContext().getString(R.string.loading));
        }
    }

    public RecruiterProfileHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
}

/*
 * Screen where a recruiter picks paid promotion options (refresh, elevate for 1, 3 or 7 days,
 * highlight) for one vacancy and then pays. Each onResume and each option toggle reruns a request
 * chain: status, then balance, then VAS prices, through RecruiterStatusCallback, BalanceCallback
 * and VasPricesCallback. The last of these stores vasPrices and calls init, so init and
 * bindVasOption only run once vasPrices is set. The selection lives in promotionState and survives
 * recreation through onSaveInstanceState. The action button first applies options already covered
 * by the balance, then starts payment, and each exit path reports back through finishWithResult.
 */
package com.bellalor.android.recruter.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import app.ui.binding.CardDetailBinding;

import app.dialogs.DialogHelper;

import app.pay.JobPromoteAction;

import res.ColorRes;
import res.DrawableRes;
import res.IdRes;
import res.LayoutRes;
import res.StringRes;

import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.local.PayData;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.request.CreateJobRequest;
import com.bellalor.core.data.remote.model.response.JobForRecruiter;
import com.bellalor.core.data.remote.model.response.RecruiterBalance;
import com.bellalor.core.data.remote.model.response.RecruiterVasPrices;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.ui.widget.BottomSheetDialog;
import com.bellalor.core.ui.widget.TwoTextView;
import com.bellalor.core.util.DateTimeUtils;
import com.bellalor.core.util.DrawableUtils;
import com.bellalor.core.util.Logger2;
import com.bellalor.core.util.TextHelper;
import com.bellalor.core.util.ViewUtils;

import recruiter.RecruiterRequestHub;

import app.dialog.VasDialogs;

import java.util.ArrayList;
import java.util.List;

public class JobPromotionActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Intent extra keys. EXTRA_ID_OUTPUT is used both for this screen's own result and for reading
     * the id back from the payment screen's result.
     */
    private static final String EXTRA_VACANCY_INPUT = "EXTRA_VACANCY_INPUT";
    private static final String EXTRA_ID_OUTPUT = "EXTRA_ID_OUTPUT";
    private static final String EXTRA_VACANCY_AFTER_CREATE = "EXTRA_VACANCY_AFTER_CREATE";
    private static final String EXTRA_DONT_SHOW_VACANCY_SAVED_DIALOG = "EXTRA_DONT_SHOW_VACANCY_SAVED_DIALOG";

    CardDetailBinding binding;
    /**
     * Launches through the caller's launcher, so the caller receives the RESULT_OK intent that
     * finishWithResult sets.
     */
    public static void start(BaseActivity activity, JobForRecruiter job, boolean isOpenedAfterCreate, boolean dontShowVacancySavedDialog, ActivityResultLauncher<Intent> launcher, String eventCloseValue) {
        Intent intent = new Intent(activity, JobPromotionActivity.class)
                .putExtra(EXTRA_VACANCY_INPUT, job)
                .putExtra(EXTRA_VACANCY_AFTER_CREATE, isOpenedAfterCreate)
                .putExtra(EXTRA_DONT_SHOW_VACANCY_SAVED_DIALOG, dontShowVacancySavedDialog);
        launcher.launch(intent);
    }
    JobForRecruiter vacancy;
    RecruiterVasPrices vasPrices;
    JobPromoteAction promotionState;
    /**
     * Its timers drive the countdown rows. They are started in bindRefreshRow and cancelled in
     * onPause.
     */
    JobPromoteAction.Timers vacancyLoader = new JobPromoteAction.Timers();
    /**
     * Set by startPayment. Once true, onBackPressed no longer shows the not-paid dialog.
     */
    boolean paymentStarted = false;
    boolean skipSavedDialog = false;
    boolean openedAfterCreate = false;
    /**
     * The selected options whose balance is not empty. It is recomputed on every init and sent to
     * updateJob before payment.
     */
    List<String> pendingVasIds = new ArrayList<>();

    /**
     * Registered as a field initializer, so registration happens before the activity starts, as
     * registerForActivityResult requires.
     */
    ActivityResultLauncher<Intent> paymentLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            this::onPaymentResult);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openedAfterCreate = getIntent().getBooleanExtra(EXTRA_VACANCY_AFTER_CREATE, false);
        skipSavedDialog = getIntent().getBooleanExtra(EXTRA_DONT_SHOW_VACANCY_SAVED_DIALOG, false);
        vacancy = getIntent().getParcelableExtra(EXTRA_VACANCY_INPUT);
        // Without a vacancy the screen finishes and returns before binding is inflated; every
        // later method relies on both being set.
        if (vacancy == null) {
            finish();
            return;
        }

        binding = CardDetailBinding.inflate(getLayoutInflater());
        super.setContentView(binding.getRoot());
        setupViews();

        setSupportActionBar(binding.toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar has just been called
        // with the toolbar.
        getSupportActionBar().setHomeAsUpIndicator(DrawableRes.ic_toolbar_close);
        binding.toolbar.setNavigationOnClickListener(this::onBackClicked);

        promotionState = new JobPromoteAction(this.vacancy, this.openedAfterCreate);
        // Restores the user's choices. The keys must match onSaveInstanceState. A key that was not
        // saved reads back as false, or 0 for the day count.
        if (savedInstanceState != null) {
            promotionState.setRefresh(savedInstanceState.getBoolean("refreshVacancySelected"));
            promotionState.setElevate(savedInstanceState.getBoolean("vacancyOfDaySelected"));
            promotionState.setElevateDays(savedInstanceState.getInt("vacancyOfXDaySelected"));
            promotionState.setHighlight(savedInstanceState.getBoolean("highlightVacancySelected"));
        }

        binding.countText.setText(StringRes.AddVacancyPaidOptions);
        // The clear icon on the header text appears only when no deadline is set.
        binding.countText.setCompoundDrawablesWithIntrinsicBounds(0, 0, promotionState.isDeadlineSet() ? 0 : DrawableRes.ic_clear_black_24dp, 0);
        binding.captionText.setVisibility(promotionState.isDeadlineSet() ? View.VISIBLE : View.GONE);
        // The header image is shown only for a freshly created vacancy that has no deadline.
        binding.headerImage.setVisibility(promotionState.isDeadlineSet() || !openedAfterCreate ? View.GONE : View.VISIBLE);

        binding.footerPanel.setVisibility(openedAfterCreate ? View.VISIBLE : View.GONE);
        // For a freshly created vacancy without a deadline the up arrow is hidden. Leaving then
        // goes through the back key or the footer buttons.
        getSupportActionBar().setDisplayHomeAsUpEnabled(!openedAfterCreate || promotionState.isDeadlineSet());
    }

    @Override
    protected void onPause() {
        // The timers stop while paused. onResume reloads the chain with bindRefresh true, which
        // starts them again.
        vacancyLoader.cancelTimers();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only this call passes true, so bindRefreshRow, and with it startTimers, runs on resume
        // and not on each option toggle.
        loadStatus(true);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The option getters can return null. Null choices are not saved and therefore come back
        // as false after recreation.
        if (promotionState.getRefresh() != null) {
            outState.putBoolean("refreshVacancySelected", promotionState.getRefresh());
        }
        if (promotionState.getElevate() != null) {
            outState.putBoolean("vacancyOfDaySelected", promotionState.getElevate());
        }
        outState.putInt("vacancyOfXDaySelected", promotionState.getElevateDays());
        if (promotionState.getHighlight() != null) {
            outState.putBoolean("highlightVacancySelected", promotionState.getHighlight());
        }
    }

    private void setupViews() {
        ViewUtils.setClickListeners(this,
                binding.actionPanel,
                binding.avatarImage,
                binding.overlayPanel,
                binding.iconImage,
                binding.statusText,
                binding.detailText,
                binding.extraText,
                binding.coverImage,
                binding.foregroundPanel
        );
        ViewUtils.setWrappedClickListeners(this,
                binding.headerImage,
                binding.actionButton
        );
        binding.actionPanel.setForeground(DrawableUtils.createRippleBackground(12, ContextCompat.getColor(this, ColorRes.black_3)));
        binding.overlayPanel.setForeground(DrawableUtils.createRippleBackground(12, ContextCompat.getColor(this, ColorRes.black_3)));
        binding.foregroundPanel.setForeground(DrawableUtils.createRippleBackground(12, ContextCompat.getColor(this, ColorRes.black_3)));
    }

    // Loads the recruiter status, then the balance, then the VAS prices
    private void loadStatus(boolean bindRefresh) {
        // The bindRefresh flag travels through all three callbacks. VasPricesCallback calls
        // bindRefreshRow only when it is true.
        executeRequest(null, new RecruiterStatusCallback(this, bindRefresh), RecruiterRequestHub.getInstance2().statusRequest, true, true, null, false, false, null);
    }


    /**
     * Rebuilds every option row, the pending list and the pay button from vasPrices and
     * promotionState. It is reached only from VasPricesCallback.
     */
    private void init() {
        promotionState.initFlags();

        // The total starts at the publish price. Each bindVasOption call below then adds its
        // option through addPaidAmount, so this reset must come before the three rows are bound.
        promotionState.setPaidTotal(vasPrices.getBasePrice(vacancy.fiasId, vacancy.getFirstProfessionName(), "job_publish"));
        binding.captionText.setText(String.format(getString(StringRes.JobPrice), TextHelper.formatCents(vasPrices.getBasePrice(vacancy.fiasId, vacancy.getFirstProfessionName(), "job_publish"))));

        bindVasOption(binding.noteText, binding.locationText, binding.labelText, binding.valueText, binding.actionPanel, "job_refresh", promotionState.getRefresh());
        // The elevate row's bucket comes from getElevateType, so it follows the chosen day count.
        bindVasOption(binding.timeText, binding.hintText, binding.footerText, binding.tagText, binding.overlayPanel, promotionState.getElevateType(), promotionState.getElevate());
        bindVasOption(binding.dateText, binding.titleText, binding.subtitleText, binding.priceText, binding.foregroundPanel, "job_highlight", promotionState.getHighlight());
        updateElevateSelection(promotionState.getElevateDays());

        pendingVasIds = collectPendingVas(this, vacancy, promotionState, binding.primaryInfo);

        int payButtonStringRes;
        // With any option selected, the button reads as a paid button (variant 2 after creation);
        // otherwise it reads as a publish button (variant 2 when a deadline is set).
        if (promotionState.hasAnyOption()) {
            payButtonStringRes = openedAfterCreate ? StringRes.AddVacancyPaidButton2 : StringRes.AddVacancyPaidButton;
        } else {
            payButtonStringRes = promotionState.isDeadlineSet() ? StringRes.AddVacancyButton2 : StringRes.AddVacancyButton;
        }
        // Only the plain AddVacancyButton label gets white text on blue. Every other label gets
        // black text on grey.
        binding.actionButton.setTextColor(ContextCompat.getColor(this, payButtonStringRes == StringRes.AddVacancyButton ? ColorRes.white : ColorRes.text_black));
        binding.actionButton.setBackgroundResource(payButtonStringRes == StringRes.AddVacancyButton ? DrawableRes.blue_4_corners_8_dp : DrawableRes.grey_4_corners_8_dp);
        // The price is appended only when the total is positive. For example, a total of 0 cents
        // shows just the label.
        binding.actionButton.setText(promotionState.getPaidTotal() > 0 ? String.format(getString(StringRes.AddVacancyPrice), getString(payButtonStringRes), TextHelper.formatCents(promotionState.getPaidTotal())) : getString(payButtonStringRes));
    }


    /**
     * Binds one option row for a bucket: title, subtitle, price text, add/close action, border,
     * enabled state. Its selection is then counted into the paid total.
     */
    private void bindVasOption(TextView titleView, TextView subtitleView, TextView priceView, TextView actionView, ViewGroup parent, String bucket, boolean isSelected) {
        RecruiterVasPrices.VasPrices prices = vasPrices.findVasPrices(vacancy.fiasId, vacancy.getFirstProfessionName(), bucket);
        Integer vasIconRes = RecruiterVasPrices.getVasIconRes(bucket, RecruiterVasPrices.IconSize.S28, false);
        if (vasIconRes != null) {
            titleView.setCompoundDrawablesWithIntrinsicBounds(vasIconRes, 0,0,0);
        }
        if (prices != null) {
            titleView.setText(prices.title);
            subtitleView.setText(prices.shortDescription);
        } else {
            // When no prices exist for this bucket, the title and subtitle keep their previous
            // text and only a logged exception records it.
            Logger2.logException(new IllegalStateException("vasPrices==null, fid=" + vacancy.fiasId + ", jcid=" + vacancy.getFirstProfessionName() + ", vas=" + bucket));
        }

        RecruiterBalance.JobInfo jobInfo = new RecruiterBalance.JobInfo(vacancy.getFirstProfessionName(), vacancy.remote);
        boolean isOutOfBalance = LocalCache.getRecruiterBalance().isBalanceEmpty(vacancy.fiasId, jobInfo, bucket);
        // With an empty balance, admins see the base price and everyone else sees the JobFree
        // text. With a balance, the count is shown only when it is above 0; at 0 the price view
        // keeps its old text.
        if (isOutOfBalance) {
            if (LocalCache.getRecruiterStatus().isAdmin) {
                priceView.setText(String.format(getString(StringRes.JobPrice), TextHelper.formatCents(vasPrices.getBasePrice(vacancy.fiasId, vacancy.getFirstProfessionName(), bucket))));
            } else {
                priceView.setText(getString(StringRes.JobFree));
            }
        } else {
            int balance = LocalCache.getRecruiterBalance().getBalance(vacancy.fiasId, jobInfo, bucket).count;
            if (balance > 0) {
                priceView.setText(String.format(getString(StringRes.Bought), "" + balance));
            }
        }
        // A non-admin with an empty balance gets no add/close action for this row.
        actionView.setVisibility(!LocalCache.getRecruiterStatus().isAdmin && isOutOfBalance ? View.GONE : View.VISIBLE);
        actionView.setText(isSelected ? StringRes.Close : StringRes.Add);
        actionView.setTextColor(ContextCompat.getColor(this, ColorRes.white));
        actionView.setCompoundDrawablesWithIntrinsicBounds(0, 0, isSelected ? DrawableRes.ic_close_black_24dp : DrawableRes.ic_add_black_24dp, 0);
        parent.setBackgroundResource(isSelected ? DrawableRes.border_green_6_corners_12_dp_2 : DrawableRes.border_grey_6_corners_12_dp);

        boolean vasActive = LocalCache.getRecruiterBalance().canElevate(vacancy.fiasId, jobInfo);
        // For example, a non-admin with an empty job_refresh balance gets a disabled row at alpha
        // 0.4. An empty balance for a bucket where isElevateVas is true stays enabled while
        // canElevate returns false.
        boolean enabled = LocalCache.getRecruiterStatus().isAdmin || !isOutOfBalance || (RecruiterVasPrices.isElevateVas(bucket) && !vasActive);
        parent.setEnabled(enabled);
        parent.setAlpha(enabled ? 1 : 0.4f);

        promotionState.addPaidAmount(vasPrices, bucket, isSelected);
    }

    private void updateRefreshVisibility(boolean isVisible) {
        // The refresh panel is also hidden for a freshly created vacancy or one on moderation. The
        // other panels follow isVisible alone.
        binding.actionPanel.setVisibility(!openedAfterCreate && !vacancy.isOnModeration() ? (isVisible ? View.VISIBLE : View.GONE) : View.GONE);
        binding.overlayPanel.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        binding.foregroundPanel.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        binding.shadowPanel.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private void startPayment(PayData payData) {
        // Set before launching, so a back press after returning skips the not-paid dialog. urgent
        // mirrors whether the vacancy is unpaid.
        paymentStarted = true;
        payData.urgent = vacancy.isNotPaid();
        PaymentActivity.startPaymentActivity(this, payData, paymentLauncher, skipSavedDialog, null, "vacancies_promote");
    }

    private void finishWithVacancy() {
        finishWithResult(vacancy.jobId);
    }

    private void showPaymentRequiredDialog(String bucket) {
        Drawable drawable = ContextCompat.getDrawable(this, DrawableRes.ic_lock_grey_24dp);
        String title = getString(openedAfterCreate ? StringRes.Approved : StringRes.AddVacancyRejected);
        String text = getString(openedAfterCreate ? StringRes.JobPromoteRequired : StringRes.JobPromoteOnModeration);
        // Closing this dialog finishes the screen with the bucket string passed to
        // finishWithResult as the result id.
        DialogHelper.showToolbarDialog(this, false, false, false, drawable, null, title, text, null, null, dialog -> {
            finishWithResult(bucket);
        });
    }

    private void payForVacancy() {
        // The balance request decides between its two callbacks: startPayment to pay, or
        // showPaymentRequiredDialog.
        promotionState.payForBalanceRequest(this, this::startPayment, this::showPaymentRequiredDialog, false, "vacancies_promote");
    }

    private void onPaymentResult(ActivityResult result) {
        // RESULT_OK forwards the id from the payment result. Code 1 returns this vacancy's id. Any
        // other code leaves this screen open.
        if (result.getResultCode() == RESULT_OK) {
          finishWithResult(result.getData().getStringExtra(EXTRA_ID_OUTPUT));
        } else if (result.getResultCode() == 1) {
            finishWithResult(vacancy.jobId);
        }
    }

    private void finishWithResult(String id) {
        Intent intent = new Intent();
        // A null id still yields RESULT_OK, just without the id extra.
        if (id != null) {
            intent.putExtra(EXTRA_ID_OUTPUT, id);
        }
        setResult(RESULT_OK, intent);
        finish();
        // Passing 0 for both animations closes the screen without a transition.
        overridePendingTransition(0, 0);
    }

    private boolean showLeaveDialogIfNeeded(boolean dismissByBackPress) {
        // Only a freshly created vacancy that is already paid asks before leaving. Returning true
        // tells onBackPressed to stop there.
        if (openedAfterCreate && !vacancy.isNotPaid()) {
            new AlertDialog.Builder(this).setTitle(StringRes.LeavePromotionTitle).setMessage(StringRes.LeavePromotionMessage).setCancelable(false)
                    .setPositiveButton(StringRes.LeavePromotionConfirm, this::onLeaveConfirmed)
                    .setNegativeButton(StringRes.LeavePromotionCancel, JobPromotionActivity::onDialogDismissed).create().show();
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        if (showLeaveDialogIfNeeded(false)) {
            return;
        }

        // An unpaid vacancy, with no payment started and the dialog not suppressed, gets the
        // VasDialogs dialog, which finishes with the vacancy when dismissed. Every other case
        // finishes at once.
        if (vacancy.isNotPaid() && !paymentStarted && !skipSavedDialog) {
            VasDialogs.showDialogWithDismissCallback(this, this::finishWithVacancy);
        } else {
            finishWithResult(vacancy.jobId);
        }

    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == IdRes.cancelButton) {
            finishWithResult(vacancy.jobId);

        } else if (v.getId() == IdRes.refreshTextView) {
            // Each toggle flips one choice and reloads the chain with bindRefresh false, so init
            // rebinds the rows, the pending list and the total.
            promotionState.setRefresh(!promotionState.getRefresh());
            loadStatus(false);

        } else if (v.getId() == IdRes.topTextView) {
            promotionState.setElevate(!promotionState.getElevate());
            loadStatus(false);

        } else if (v.getId() == IdRes.urgentTextView) {
            promotionState.setHighlight(!promotionState.getHighlight());
            loadStatus(false);

        } else if (v.getId() == IdRes.oneDayTextView || v.getId() == IdRes.tripleDayTextView || v.getId() == IdRes.settingsDayTextView) {
            // Days 1, 3 and 7 correspond to the buckets job_elevate_1d, job_elevate_3d and
            // job_elevate_plus in collectPendingVas.
            if (v.getId() == IdRes.oneDayTextView) {
                promotionState.setElevateDays(1);
            }
            if (v.getId() == IdRes.tripleDayTextView) {
                promotionState.setElevateDays(3);
            }
            if (v.getId() == IdRes.settingsDayTextView) {
                promotionState.setElevateDays(7);
            }
            loadStatus(false);

        } else if (v.getId() == IdRes.helpImageView) {
            // Info dialogs fall back to local strings when the prices are missing or a text is
            // empty. The refresh dialog uses shortTitle instead of title.
            RecruiterVasPrices.VasPrices vasPrice = vasPrices.findVasPrices(vacancy.fiasId, vacancy.getFirstProfessionName(), promotionState.getElevateType());
            showVasInfoDialog(vasPrice != null && !TextUtils.isEmpty(vasPrice.title) ? vasPrice.title : getString(StringRes.JobPromoteFeatures),
                    vasPrice != null && !TextUtils.isEmpty(vasPrice.fullDescription) ? vasPrice.fullDescription : getString(StringRes.JobTypeRulesDescription),
                    RecruiterVasPrices.getVasIconRes(promotionState.getElevateType(), RecruiterVasPrices.IconSize.S28, false));

        } else if (v.getId() == IdRes.urgentInfoImageView) {
            RecruiterVasPrices.VasPrices vasPrice = vasPrices.findVasPrices(vacancy.fiasId, vacancy.getFirstProfessionName(), "job_highlight");
            showVasInfoDialog(vasPrice != null && !TextUtils.isEmpty(vasPrice.title) ? vasPrice.title : getString(StringRes.Highlighted),
                    vasPrice != null && !TextUtils.isEmpty(vasPrice.fullDescription) ? vasPrice.fullDescription : getString(StringRes.JobTypeHighlightedDescription),
                    RecruiterVasPrices.getVasIconRes("job_highlight", RecruiterVasPrices.IconSize.S28, false));

        } else if (v.getId() == IdRes.infoImageView) {
            RecruiterVasPrices.VasPrices vasPrice = vasPrices.findVasPrices(vacancy.fiasId, vacancy.getFirstProfessionName(), "job_refresh");
            showVasInfoDialog(vasPrice != null && !TextUtils.isEmpty(vasPrice.shortTitle) ? vasPrice.shortTitle : getString(StringRes.JobPromoteRefresh),
                    vasPrice != null && !TextUtils.isEmpty(vasPrice.fullDescription) ? vasPrice.fullDescription : getString(StringRes.JobAfterRefreshTitle),
                    RecruiterVasPrices.getVasIconRes("job_refresh", RecruiterVasPrices.IconSize.S28, false));

        } else if (v.getId() == IdRes.actionButton) {
            Runnable runnable = this::payForVacancy;
            // Payment runs from the updateJob response callback, so it starts only after the
            // update call answers.
            if (pendingVasIds != null && !pendingVasIds.isEmpty()) {
                // Apply the options already covered by the balance before paying for the rest
                CreateJobRequest request = new CreateJobRequest();
                request.job = new CreateJobRequest.Job().setActionsToApply(pendingVasIds);
                executeWithProgress(ApiServiceProvider.getService().updateJob(vacancy.jobId, request), response -> runnable.run());
            } else {
                runnable.run();
            }
        }
    }

    private void bindRefreshRow() {
        // Passes remainingTime 0 and isVisible false, so only hasAction decides the refresh row.
        // The timers then keep the highlight and elevate rows current.
        bindPromotionRow(binding.noteText, binding.locationText, binding.infoPanel, binding.actionPanel, binding.ratingInfo, 0, false, vacancy.hasAction("job_refresh"));
        vacancyLoader.startTimers(vacancy, this::onRefreshDone, this::onPromotionChanged, this::updateHighlightRow, this::updateElevateRow, this::onElevateRefresh);
    }

    private void onRefreshDone() {
    }

    private void onPromotionChanged(long remainingTime, boolean shouldUpdate, boolean showConfirm) {
        onRefreshDone();
    }

    private void updateHighlightRow(long remainingTime) {
        // The highlight row counts as active while its remaining time is above 0.
        bindPromotionRow(binding.dateText, binding.titleText, binding.contentPanel, binding.foregroundPanel, binding.secondaryInfo,
                remainingTime, remainingTime > 0, vacancy.hasAction("job_highlight"));
    }

    private void updateElevateRow(long remainingTime) {
        bindPromotionRow(binding.timeText, binding.hintText, binding.sidePanel, binding.overlayPanel, binding.summaryInfo,
                remainingTime, remainingTime > 0, vacancy.hasAction("job_elevate_1d", "job_elevate_3d", "job_elevate_plus"));
    }

    /**
     * For example, with remainingTime 90000, isVisible true and no moderation: source is hidden,
     * target stops being clickable, and info shows the started title with the countdown. On
     * moderation with the option present, info shows the will-begin and moderation texts. With
     * neither case, both titles are null.
     */
    private void bindPromotionRow(TextView topText, TextView bottomText, ViewGroup source, ViewGroup target, TwoTextView info, long remainingTime, boolean isVisible, boolean hasOption) {
        source.setVisibility(isVisible || hasOption ? View.GONE : View.VISIBLE);
        target.setClickable(!isVisible && !hasOption);

        // Because of operator precedence this reads as (on moderation and hasOption) or isVisible.
        info.setVisibility(vacancy.isOnModeration() && hasOption || isVisible ? View.VISIBLE : View.GONE);
        String title = null;
        String subtitle = null;
        if (vacancy.isOnModeration()) {
            if (isVisible || hasOption) {
                title = getString(StringRes.JobPromotionWillBegin);
                subtitle = getString(StringRes.JobPromotionModeration);
            }
        } else if (isVisible) {
            title = getString(StringRes.JobPromotionStarted);
            subtitle = String.format(getString(StringRes.VasActiveFor), DateTimeUtils.formatCountdown(remainingTime, false));
        }
        info.setTitles(title, subtitle);
        // Only the elevate row, recognised by its top text view, also toggles bottomPanel.
        if (topText == binding.timeText) {
            binding.bottomPanel.setVisibility(isVisible || hasOption ? View.GONE : View.VISIBLE);
        }
    }

    private void onElevateRefresh() {
        // The elevate timer's callback reloads the data but passes false, so it does not call
        // bindRefreshRow again.
        loadStatus(false);
    }

    /**
     * Exactly one tab is styled as selected for days 1, 3 or 7. Any other value selects none.
     */
    private void updateElevateSelection(int days) {
        ViewUtils.setTabStyle(binding.statusText, days == 1, false);
        ViewUtils.setTabStyle(binding.detailText, days == 3, false);
        ViewUtils.setTabStyle(binding.extraText, days == 7, false);
    }

    private static void onDialogDismissed(DialogInterface dialog, int which) {
    }

    private void onLeaveConfirmed(DialogInterface dialog, int which) {
        finishWithResult(vacancy.jobId);
    }


    private void showVasInfoDialog(String title, String description, Integer icon) {
        View dialogView = LayoutInflater.from(this).inflate(LayoutRes.vacancy_promotion_info_view, null);
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(dialogView);

        dialog.show();

        // The text views are filled after show, through the view set as the dialog content.
        TextView titleTextView = dialogView.findViewById(IdRes.alertTitleTextView);
        titleTextView.setText(title);
        if (icon != null) {
            titleTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0);
        }
        ((TextView) dialogView.findViewById(IdRes.infoTextView)).setText(description);

        dialogView.findViewById(IdRes.okButton).setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Lists the selected options whose balance is not empty and shows them in primaryInfo. At most
     * one elevate bucket is added, chosen by the day count. For example, refresh and 3-day elevate
     * selected, both with balance, gives ["job_refresh", "job_elevate_3d"].
     */
    public static List<String> collectPendingVas(Context context, JobForRecruiter vacancy, JobPromoteAction promotionState, TwoTextView primaryInfo) {
        List<String> result = new ArrayList<>();
        RecruiterBalance.JobInfo jobInfo = new RecruiterBalance.JobInfo(vacancy.getFirstProfessionName(), vacancy.remote);
        if (promotionState.getRefresh() && !LocalCache.getRecruiterBalance().isBalanceEmpty(vacancy.fiasId, jobInfo, "job_refresh")) {
            result.add("job_refresh");
        }
        if (promotionState.getHighlight() && !LocalCache.getRecruiterBalance().isBalanceEmpty(vacancy.fiasId, jobInfo, "job_highlight")) {
            result.add("job_highlight");
        }
        if (promotionState.getElevate()) {
            if (promotionState.getElevateDays() == 1 && !LocalCache.getRecruiterBalance().isBalanceEmpty(vacancy.fiasId, jobInfo, "job_elevate_1d")) {
                result.add("job_elevate_1d");
            } else if (promotionState.getElevateDays() == 3 && !LocalCache.getRecruiterBalance().isBalanceEmpty(vacancy.fiasId, jobInfo, "job_elevate_3d")) {
                result.add("job_elevate_3d");
            } else if (promotionState.getElevateDays() == 7 && !LocalCache.getRecruiterBalance().isBalanceEmpty(vacancy.fiasId, jobInfo, "job_elevate_plus")) {
                result.add("job_elevate_plus");
            }
        }
        List<Drawable> vasIcons = new ArrayList<>();
        List<String> vasTitles = new ArrayList<>();
        for (String bucket : result) {
            Integer vasIconRes = RecruiterVasPrices.getVasIconRes(bucket, RecruiterVasPrices.IconSize.S28, false);
            if (vasIconRes != null) {
                vasIcons.add(ContextCompat.getDrawable(context, vasIconRes));
            }
            vasTitles.add(RecruiterVasPrices.getVasName(bucket, null, false));
        }
        // Visibility depends on the icons found, not on the titles, so buckets without an icon do
        // not make the row visible on their own.
        primaryInfo.setVisibility(vasIcons.isEmpty() ? View.GONE : View.VISIBLE);
        primaryInfo.setTitles(context.getString(StringRes.PendingVasTitle), TextHelper.joinNonEmpty(", ", vasTitles));
        // All icons are layered into a single 32 dp drawable on the right side.
        primaryInfo.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.layerDrawables(vasIcons, ViewUtils.dpToPx(32), true), null);
        return result;
    }

    /**
     * Package-level bridges that let the callback classes reach this activity's private methods.
     */
    static void callInit(JobPromotionActivity activity) {
        activity.init();
    }

    static void callUpdateRefreshVisibility(JobPromotionActivity activity, boolean isVisible) {
        activity.updateRefreshVisibility(isVisible);
    }

    static void callBindRefreshRow(JobPromotionActivity activity) {
        activity.bindRefreshRow();
    }

    /**
     * Static entry point for JobPromotionCallback: the response only signals that the update is
     * done, and the stored action runs.
     */
    static void runWithCallback(Runnable action, RequestRunner.Response2 response) {
        action.run();
    }
}

/*
 * Runs the screen where a job's paid promotion services (refresh, vacancy-of-day for 1, 3 or 7
 * days, and highlight) are chosen and paid for, either right after the job is created or later. On
 * every resume, and after every selection change, it fetches status, balance and prices in a
 * chain, then rebuilds each service row and the continue button from the PromotionState held in
 * promotion. Selections survive recreation through the instance-state bundle. Continue first
 * applies the chosen services covered by the balance to the job through updateJob, then calls
 * promotion.pay, which either opens PaymentActivity (result code 12000) or shows the success
 * screen. A countdown timer, started on resume and stopped on pause, marks services that are
 * already active or pending.
 */
package com.bellalor.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.bellalor.android.App;
import com.bellalor.android.R;
import com.bellalor.android.data.local.CandidateStore;
import com.bellalor.android.data.remote.API1;
import com.bellalor.android.data.remote.ApiClient;
import com.bellalor.android.data.remote.model.request.CreateJobRequest;
import com.bellalor.android.data.remote.model.response.Job;
import com.bellalor.android.data.remote.model.response.RecruiterBalance;
import com.bellalor.android.data.remote.model.response.RecruiterStatusResponse;
import com.bellalor.android.data.remote.model.response.RecruiterVasPrices;
import com.bellalor.android.databinding.JobPromotionBinding;
import com.bellalor.android.logic.PromotionState;
import com.bellalor.android.ui.widget.AppBottomSheetDialog;
import com.bellalor.android.ui.widget.TwoTextView;
import com.bellalor.android.util.DateTimeUtils;
import com.bellalor.android.util.DrawableUtils;
import com.bellalor.android.util.StringUtils;
import com.bellalor.android.util.ViewUtils;
import com.bellalor.android.util.analytics.AnalyticsEvents;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import retrofit2.Call;

public class JobPromotionActivity extends BaseActivity2 implements View.OnClickListener {

    JobPromotionBinding binding;

    Job job;
    /**
     * True when the screen opens right after the job was created; it decides the publish row, the
     * skip button, whether the refresh row exists, the button labels and whether leaving asks for
     * confirmation.
     */
    boolean afterCreate;
    PromotionState promotion;
    /**
     * Started by setupCountdowns on the first load after each resume and stopped in onPause, so
     * its callbacks only run while the screen is in the foreground.
     */
    PromotionState.PromotionTimer timer = new PromotionState.PromotionTimer();

    /**
     * Assigned only when the third request in loadPromotionData succeeds; refreshUi, bindVasItem
     * and the info-sheet branches of onClick all read it.
     */
    RecruiterVasPrices prices;
    /**
     * Replaced on each refreshUi with the ids chosen by updateDeductionView; a non-empty list
     * makes the continue button send updateJob before paying.
     */
    List<String> selectedVasIds = new ArrayList<>();

    /**
     * The source argument only goes to the analytics event and is not put in the intent; the job
     * and the afterCreate flag travel as extras under the keys read in onCreate.
     */
    public static void start(BaseActivity2 activity, Job job, boolean afterCreate, int requestCode, String source) {
        Intent intent = new Intent(activity, JobPromotionActivity.class)
                .putExtra("EXTRA_VACANCY_INPUT", job)
                .putExtra("EXTRA_VACANCY_AFTER_CREATE", afterCreate);
        activity.startActivityForResult(intent, requestCode);
        AnalyticsEvents.logJobPromotionOpen(job, source);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        afterCreate = getIntent().getBooleanExtra("EXTRA_VACANCY_AFTER_CREATE", false);

        job = getIntent().getParcelableExtra("EXTRA_VACANCY_INPUT");
        // Without a job there is nothing to promote, so the activity closes before inflating the
        // layout; the return keeps the rest of onCreate from touching a null binding.
        if (job == null) {
            finish();
            return;
        }

        binding = JobPromotionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();

        setSupportActionBar(binding.toolbar);

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.toolbar_close_black);
        }
        binding.toolbar.setNavigationOnClickListener(v -> {
            // Passes true so that confirming the publish-payment dialog from the toolbar finishes
            // with the job id as a result, not with a plain back press.
            if (!showExitDialog(true)) {
                super.onBackPressed();
            }
        });

        promotion = new PromotionState(job, afterCreate);
        // Keys match onSaveInstanceState; a flag that was not saved comes back false and a missing
        // day count comes back as 0, which leaves none of the 1/3/7 day chips checked.
        if (savedInstanceState != null) {
            promotion.setRefreshSelected(savedInstanceState.getBoolean("refreshVacancySelected"));
            promotion.setVacancyOfDaySelected(savedInstanceState.getBoolean("vacancyOfDaySelected"));
            promotion.setVacancyOfDayDays(savedInstanceState.getInt("vacancyOfXDaySelected"));
            promotion.setHighlightSelected(savedInstanceState.getBoolean("highlightVacancySelected"));
        }

        // Example: afterCreate true and no publish payment gives a check icon on the placement
        // row, no publish price, a visible skip button, no refresh row and no up button;
        // afterCreate false hides the placement block and shows refresh and the up button.
        binding.placementTextView.setText(R.string.job_one_placement);
        binding.placementTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                promotion.needsPublishPayment() ? 0 : R.drawable.applied_24, 0);
        binding.publishPriceTextView.setVisibility(promotion.needsPublishPayment() ? View.VISIBLE : View.GONE);
        binding.skipButton.setVisibility(!promotion.needsPublishPayment() && afterCreate ? View.VISIBLE : View.GONE);
        binding.refreshVacancyItemView.setVisibility(afterCreate ? View.GONE : View.VISIBLE);
        binding.placementLayout.setVisibility(afterCreate ? View.VISIBLE : View.GONE);
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(!afterCreate || promotion.needsPublishPayment());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, including the return from PaymentActivity, and passes true so the
        // countdowns start again after onPause stopped them.
        loadPromotionData(true);
    }

    @Override
    protected void onPause() {
        super.onPause();

        timer.stop();
    }

    /**
     * Chains three requests, each started only from the previous one's onResponse: status, then
     * balance, then prices for the job's region. Only the price response is stored; a failure at
     * any step marks the error handled and swaps the service rows for the placeholder. The flag is
     * true only from onResume; clicks and the timer's reload pass false so the timer is not
     * restarted.
     */
    private void loadPromotionData(final boolean needRefreshPromotionTextViews) {
        runRequest(null, new API1.IApiCallback<RecruiterStatusResponse>() {
            @Override
            public void onResponse(API1.IApiResponse<RecruiterStatusResponse> response) {
                // Получить баланс и цены на вакансию
                runRequest(null, new API1.IApiCallback<RecruiterBalance>() {
                    @Override
                    public void onResponse(API1.IApiResponse<RecruiterBalance> response) {
                        runRequest(null, new API1.IApiCallback<RecruiterVasPrices>() {
                            @Override
                            public void onResponse(API1.IApiResponse<RecruiterVasPrices> response) {
                                prices = response.data;

                                setContentVisible(true);

                                refreshUi();

                                if (needRefreshPromotionTextViews) {
                                    setupCountdowns();
                                }
                            }

                            @Override
                            public void onError(API1.IApiError error, Call<RecruiterVasPrices> call) {
                                error.handled = true;
                                setContentVisible(false);
                            }
                        }, App.getInstance().vasPricesCall(job.regionId), true, true, null, false, false, null);
                    }

                    @Override
                    public void onError(API1.IApiError error, Call<RecruiterBalance> call) {
                        error.handled = true;
                        setContentVisible(false);
                    }
                }, App.getInstance().recruiterBalanceCall, true, true, "", false, false, null);
            }

            @Override
            public void onError(API1.IApiError error, Call<RecruiterStatusResponse> call) {
                error.handled = true;
                setContentVisible(false);
            }
        }, App.getInstance().recruiterStatusCall, true, true, null, false, false, null);
    }

    /**
     * Rebuilds the whole screen from prices and promotion. reset comes first because the publish
     * price and the three bindVasItem calls, each ending in updateVasPrice, feed this pass's
     * prices back into promotion before the total is read at the end.
     */
    void refreshUi() {
        promotion.reset();
        promotion.setPublishPrice(prices.getSinglePrice("job_publish"));
        binding.publishPriceTextView.setText(String.format(getString(R.string.price),
                StringUtils.formatPrice(prices.getSinglePrice("job_publish"))));

        bindVasItem(binding.refreshVacancyTitleTextView, binding.refreshVacancyDescriptionTextView,
                binding.refreshVacancyPriceTextView, binding.refreshVacancyActionTextView, binding.refreshVacancyItemView,
                "job_refresh", promotion.getRefreshSelected());

        bindVasItem(binding.vacancyOfDayTitleTextView, binding.vacancyOfDayDescriptionTextView,
                binding.vacancyOfDayPriceTextView, binding.vacancyOfDayActionTextView, binding.vacancyOfDayItemView,
                promotion.getVacancyOfDayVasId(), promotion.getVacancyOfDaySelected());

        bindVasItem(binding.highlightVacancyTitleTextView, binding.highlightVacancyDescriptionTextView,
                binding.highlightVacancyPriceTextView, binding.highlightVacancyActionTextView, binding.highlightVacancyItemView,
                "job_highlight", promotion.getHighlightSelected());

        updateElevateChecks(promotion.getVacancyOfDayDays());

        // Also refreshes the deduction row; the returned ids decide in onClick whether updateJob
        // is sent before payment.
        selectedVasIds = updateDeductionView(this, job, promotion, binding.deductionView);

        // Example: nothing selected with no publish payment gives the skip label, while something
        // selected after creation gives the publish-and-promote label.
        int skipString = promotion.hasSelectedPromotions()
                ? (afterCreate ? R.string.publish_and_promote_job : R.string.promote)
                : (promotion.needsPublishPayment() ? R.string.publish : R.string.skip);
        // Only the skip label uses the cyan background with black text; every other label uses the
        // accent background with white text.
        binding.continueButton.setTextColor(ContextCompat.getColor(this, skipString == R.string.skip
                ? R.color.black_text : R.color.white_text));
        binding.continueButton.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, skipString == R.string.skip
                ? R.color.cyan_background : R.color.colorAccent)));
        // A positive total is added to the label through the for_cents format; a zero total shows
        // the label alone.
        binding.continueButton.setText(promotion.getTotalPrice() > 0
                ? String.format(getString(R.string.for_cents), getString(skipString), StringUtils.formatPrice(promotion.getTotalPrice()))
                : getString(skipString));
    }

    /**
     * Routes every row, day chip and info icon to onClick, and gives the three service rows a
     * ripple foreground with corner radius 12.
     */
    private void initViews() {
        ViewUtils.setOnClickListeners(this, binding.refreshVacancyItemView, binding.refreshVacancyInfoImage,
                binding.vacancyOfDayItemView, binding.vacancyOfDayItemInfoImage, binding.vacancyOfDay1TextView,
                binding.vacancyOfDay3TextView, binding.vacancyOfDay7TextView, binding.highlightVacancyInfoImage,
                binding.highlightVacancyItemView);
        ViewUtils.setButtonClickListeners(this, binding.skipButton, binding.continueButton);

        binding.refreshVacancyItemView.setForeground(DrawableUtils.createRoundedRipple(12, ContextCompat.getColor(this, R.color.cyan_text19)));
        binding.vacancyOfDayItemView.setForeground(DrawableUtils.createRoundedRipple(12, ContextCompat.getColor(this, R.color.cyan_text19)));
        binding.highlightVacancyItemView.setForeground(DrawableUtils.createRoundedRipple(12, ContextCompat.getColor(this, R.color.cyan_text19)));
    }

    /**
     * Checks the chip whose value equals days; any other value, such as 0, leaves all three
     * unchecked.
     */
    private void updateElevateChecks(int days) {
        ViewUtils.setChecked(binding.vacancyOfDay1TextView, days == 1, false);
        ViewUtils.setChecked(binding.vacancyOfDay3TextView, days == 3, false);
        ViewUtils.setChecked(binding.vacancyOfDay7TextView, days == 7, false);
    }

    /**
     * Fills one service row for vasId from prices and the store balance, styles it as selected or
     * not, sets whether it can be tapped, and reports the price and selection to promotion.
     */
    private void bindVasItem(
            TextView titleTextView,
            TextView descriptionTextView,
            TextView priceTextView,
            TextView actionTextView,
            ViewGroup root,
            String vasId,
            boolean isSelected
    ) {
        final RecruiterVasPrices.VasPrices vasPrice = prices.getVasPrice(vasId);
        titleTextView.setCompoundDrawablesWithIntrinsicBounds(
                RecruiterVasPrices.getIconRes(vasId, RecruiterVasPrices.IconSize.S28, false),
                0, 0, 0);
        titleTextView.setText(vasPrice.name);
        descriptionTextView.setText(vasPrice.shortDescription);

        // The local name keeps the result of isNotOnBalance as is: when true the row shows the
        // price or, with payments off, the not_on_balance3 text; otherwise it shows the balance
        // count, and a count of 0 leaves the price text unchanged.
        final boolean on_balance = CandidateStore.getInstance().isNotOnBalance(job.regionId, vasId);
        if (on_balance) {
            if (CandidateStore.balance.paymentEnabled) {
                priceTextView.setText(String.format(getString(R.string.price), StringUtils.formatPrice(prices.getSinglePrice(vasId))));
            } else {
                priceTextView.setText(getString(R.string.not_on_balance3));
            }
        } else {
            final int onBalanceCount = CandidateStore.getInstance().getBalanceItem(job.regionId, vasId).count;
            if (onBalanceCount > 0) {
                priceTextView.setText(String.format(getString(R.string.on_balance), onBalanceCount + ""));
            }
        }

        // The add/cancel action is hidden only when payments are disabled and on_balance is true.
        actionTextView.setVisibility(!CandidateStore.balance.paymentEnabled && on_balance ? View.GONE : View.VISIBLE);
        actionTextView.setText(isSelected ? R.string.cancel2 : R.string.add);
        actionTextView.setTextColor(ContextCompat.getColor(this, isSelected ? R.color.cyan_text3 : R.color.black_text));
        actionTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                isSelected ? R.drawable.deselect : R.drawable.small_plus, 0);

        root.setBackgroundResource(isSelected ? R.drawable.button_green_round_rect_2dp
                : R.drawable.button_white_round12cyan_fill_1dp);
        // Example: payments disabled and on_balance true disables the row unless vasId is a
        // vacancy-of-day service with no active instance; disabled rows are drawn at 40% opacity.
        final boolean isEnabled = CandidateStore.balance.paymentEnabled || !on_balance
                || (RecruiterVasPrices.isElevate(vasId) && !CandidateStore.getInstance().hasActiveVas(vasId));
        root.setEnabled(isEnabled);
        root.setAlpha(isEnabled ? 1 : 0.4f);

        promotion.updateVasPrice(prices, vasId, isSelected);
    }

    /**
     * Starts the shared timer with one callback per row; each receives availableDate, counts the
     * service as active when it is above 0, and checks the job for pending services of that kind,
     * with all three day variants counting for vacancy-of-day. The last callback reloads prices
     * without restarting the timer.
     */
    final void setupCountdowns() {
        timer.start(job, this::onCountdownEnd, (availableDate, isActive, isFutureSelected) -> onCountdownEnd(), availableDate -> {
            bindValidity(binding.refreshVacancyTitleTextView, binding.refreshVacancyDescriptionTextView,
                    binding.refreshVacancyContentLayout, binding.refreshVacancyItemView,
                    binding.refreshVacancyValidityView, availableDate, availableDate > 0, job.hasPendingVas("job_refresh"));
        }, availableDate -> {
            bindValidity(binding.highlightVacancyTitleTextView, binding.highlightVacancyDescriptionTextView,
                    binding.highlightVacancyContentLayout, binding.highlightVacancyItemView,
                    binding.highlightVacancyValidityView, availableDate, availableDate > 0, job.hasPendingVas("job_highlight"));
        }, availableDate -> {
            bindValidity(binding.vacancyOfDayTitleTextView, binding.vacancyOfDayDescriptionTextView,
                    binding.vacancyOfDayContentLayout, binding.vacancyOfDayItemView,
                    binding.vacancyOfDayValidityView, availableDate, availableDate > 0,
                    job.hasPendingVas("job_elevate_1d", "job_elevate_3d", "job_elevate_plus"));
        }, () -> loadPromotionData(false));
    }

    /**
     * Used for the timer's end callbacks; it does nothing.
     */
    private void onCountdownEnd() {

    }

    /**
     * Switches a service row between its normal content and a validity notice: an active or
     * pending service hides the content and makes the row unclickable.
     */
    private void bindValidity(
            TextView titleTextView,
            TextView descriptionTextView,
            ViewGroup root,
            ViewGroup rootForClick,
            TwoTextView validityTextView,
            long availableDate,
            boolean isSelected,
            boolean isFutureSelected) {
        root.setVisibility(!isSelected && !isFutureSelected ? View.VISIBLE : View.GONE);
        rootForClick.setClickable(!isSelected && !isFutureSelected);
        // The notice shows for any active service, and for a pending one only while the job is on
        // moderation.
        validityTextView.setVisibility((job.isOnModeration() && isFutureSelected) || isSelected ? View.VISIBLE : View.GONE);

        // Shift to local time before formatting
        final long availableDate_ = availableDate + TimeZone.getDefault().getRawOffset();
        String title1 = null, title2 = null;
        // Not on moderation: only an active service gets titles, the already-active text and its
        // end date. On moderation: active or pending gives the already-selected text and the
        // after-moderation note. Every other case sets both titles to null.
        if (!job.isOnModeration()) {
            if (isSelected) {
                title1 = getString(R.string.vas_already_active);
                title2 = String.format(getString(R.string.service_is_valid2_),
                        DateTimeUtils.formatDate(availableDate_, false));
            }
        } else {
            if (isSelected || isFutureSelected) {
                title1 = getString(R.string.vas_already_selected);
                title2 = getString(R.string.will_apply_after_moderation2);
            }
        }
        validityTextView.setTitles(title1, title2);

        // Matches by reference to spot the vacancy-of-day row, whose day chips must hide along
        // with its content.
        if (titleTextView == binding.vacancyOfDayTitleTextView) {
            binding.vacancyOfDayDaysLayout.setVisibility(!isSelected && !isFutureSelected
                    ? View.VISIBLE
                    : View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Passes false so confirming the publish-payment dialog runs the normal back press instead
        // of setting a result.
        if (!showExitDialog(false)) {
            super.onBackPressed();
        }
    }

    /**
     * Returns true when it showed a dialog, which only happens after creation, so the caller skips
     * its own back handling; otherwise returns false. Both dialogs cannot be cancelled and their
     * No button only closes them. When a publish payment is still needed, Yes follows setResult_;
     * otherwise Yes always finishes with the job id.
     */
    private boolean showExitDialog(boolean setResult_) {
        if (afterCreate) {
            if (promotion.needsPublishPayment()) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.stop_posting_job_);
                builder.setMessage(R.string.stop_posting_job_desc);
                builder.setCancelable(false);
                builder
                        .setPositiveButton(R.string.yes, (dialog, which) -> {
                            if (setResult_) {
                                finishWithResult(job.id);
                            } else {
                                super.onBackPressed();
                            }
                        })
                        .setNegativeButton(R.string.no, (dialog, which) -> {

                        });
                builder.create().show();
                return true;
            } else {
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.complete_job_posting_);
                builder.setMessage(R.string.complete_job_posting_desc);
                builder.setCancelable(false);
                builder
                        .setPositiveButton(R.string.yes, (dialog, which) -> {
                            finishWithResult(job.id);
                        })
                        .setNegativeButton(R.string.no, (dialog, which) -> {

                        });
                builder.create().show();
                return true;
            }
        }
        return false;
    }

    /**
     * Always reports RESULT_OK; the id extra is left out when vacancyId is null.
     */
    private void finishWithResult(String vacancyId) {
        Intent data = new Intent();
        if (vacancyId != null) {
            data.putExtra("EXTRA_ID_OUTPUT", vacancyId);
        }
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The getters return Boolean and may be null, so each flag is saved only when set; the day
        // count is always saved.
        if (promotion.getRefreshSelected() != null) {
            outState.putBoolean("refreshVacancySelected", promotion.getRefreshSelected());
        }
        if (promotion.getVacancyOfDaySelected() != null) {
            outState.putBoolean("vacancyOfDaySelected", promotion.getVacancyOfDaySelected());
        }
        outState.putInt("vacancyOfXDaySelected", promotion.getVacancyOfDayDays());
        if (promotion.getHighlightSelected() != null) {
            outState.putBoolean("highlightVacancySelected", promotion.getHighlightSelected());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == binding.skipButton.getId()) {
            finishWithResult(job.id);
        } else if (v.getId() == R.id.refresh_vacancy_item_view) {
            // Each toggle reloads prices with false, so the rows and totals are rebuilt without
            // restarting the timer.
            promotion.setRefreshSelected(!promotion.getRefreshSelected());
            loadPromotionData(false);
        } else if (v.getId() == R.id.vacancy_of_day_item_view) {
            promotion.setVacancyOfDaySelected(!promotion.getVacancyOfDaySelected());
            loadPromotionData(false);
        } else if (v.getId() == R.id.highlight_vacancy_item_view) {
            promotion.setHighlightSelected(!promotion.getHighlightSelected());
            loadPromotionData(false);
        } else if (v.getId() == R.id.vacancy_of_day_1_text_view
                || v.getId() == R.id.vacancy_of_day_3_text_view
                || v.getId() == R.id.vacancy_of_day_7_text_view) {
            if (v.getId() == R.id.vacancy_of_day_1_text_view) {
                promotion.setVacancyOfDayDays(1);
            }
            if (v.getId() == R.id.vacancy_of_day_3_text_view) {
                promotion.setVacancyOfDayDays(3);
            }
            if (v.getId() == R.id.vacancy_of_day_7_text_view) {
                promotion.setVacancyOfDayDays(7);
            }
            loadPromotionData(false);
        } else if (v.getId() == R.id.continue_button) {
            // The payment step: pay gets a launcher for PaymentActivity with request code 12000,
            // which onActivityResult checks, and showSuccessScreen as its success callback.
            final Runnable promotionRunnable = () -> {
                promotion.pay(this, vas -> PaymentActivity
                        .launch(this, vas, 12000, "vacancies_promote"),
                        this::showSuccessScreen, "vacancies_promote");
            };

            // When some chosen services are covered by the balance, their ids are first applied to
            // the job as actionsToApply and the payment step is handed to RunnableCallback for
            // that request; with none, payment runs at once.
            if (selectedVasIds != null && !selectedVasIds.isEmpty()) {
                final CreateJobRequest request = new CreateJobRequest();
                final CreateJobRequest.Job requestJob = new CreateJobRequest.Job();
                requestJob.setActionsToApply(selectedVasIds);
                request.job = requestJob;
                sendRequest(ApiClient.getService().updateJob(job.id, request), new RunnableCallback(promotionRunnable));
            } else {
                promotionRunnable.run();
            }
        } else if (v.getId() == R.id.vacancy_of_day_item_info_image) {
            // Each info sheet falls back to local strings when the price entry is missing or its
            // text is empty; the refresh sheet uses actionName rather than name for its title.
            final RecruiterVasPrices.VasPrices vasPrice = prices.getVasPrice(promotion.getVacancyOfDayVasId());
            showVasInfoSheet(vasPrice != null && !TextUtils.isEmpty(vasPrice.name) ? vasPrice.name : getString(R.string.rare_vacancy),
                    vasPrice != null && !TextUtils.isEmpty(vasPrice.description) ? vasPrice.description : getString(R.string.vacancy_of_day_desc),
                    RecruiterVasPrices.getIconRes(promotion.getVacancyOfDayVasId(), RecruiterVasPrices.IconSize.S28, false));
        } else if (v.getId() == R.id.highlight_vacancy_info_image) {
            final RecruiterVasPrices.VasPrices vasPrice = prices.getVasPrice("job_highlight");
            showVasInfoSheet(vasPrice != null && !TextUtils.isEmpty(vasPrice.name) ? vasPrice.name : getString(R.string.highlight_vacancy),
                    vasPrice != null && !TextUtils.isEmpty(vasPrice.description) ? vasPrice.description : getString(R.string.highlighting_vacancy_desc),
                    RecruiterVasPrices.getIconRes("job_highlight", RecruiterVasPrices.IconSize.S28, false));
        } else if (v.getId() == R.id.refresh_vacancy_info_image) {
            final RecruiterVasPrices.VasPrices vasPrice = prices.getVasPrice("job_refresh");
            showVasInfoSheet(vasPrice != null && !TextUtils.isEmpty(vasPrice.actionName) ? vasPrice.actionName : getString(R.string.raise_vacancy),
                    vasPrice != null && !TextUtils.isEmpty(vasPrice.description) ? vasPrice.description : getString(R.string.lifting_job_desc),
                    RecruiterVasPrices.getIconRes("job_refresh", RecruiterVasPrices.IconSize.S28, false));
        }
    }

    /**
     * Inflates the sheet with no parent and shows it before filling in the views;
     * titleDrawableRight is a drawable resource placed at the end of the title.
     */
    private void showVasInfoSheet(String title, String description, int titleDrawableRight) {
        final View sheetView = LayoutInflater.from(this).inflate(R.layout.vacancy_vas_info_bottomsheet, null);
        final AppBottomSheetDialog bottomSheetDialog = new AppBottomSheetDialog(this);
        bottomSheetDialog.setContentView(sheetView);
        bottomSheetDialog.show();

        final TextView titleTextView = sheetView.findViewById(R.id.title_textView);
        titleTextView.setText(title);
        titleTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, titleDrawableRight, 0);
        final TextView descriptionTextView = sheetView.findViewById(R.id.description_textView);
        descriptionTextView.setText(description);
        sheetView.findViewById(R.id.close_button).setOnClickListener(view -> bottomSheetDialog.dismiss());
    }

    void setContentVisible(boolean visible) {
        // After creation onCreate hides the refresh row for good, so it is left out here to keep a
        // load from showing it again.
        if (!afterCreate) {
            binding.refreshVacancyItemView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        binding.vacancyOfDayItemView.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.highlightVacancyItemView.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.placeholderView.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 12000 matches the request code given to PaymentActivity in onClick; the job id from the
        // payment result is passed on to the caller.
        if (requestCode ==  12000 && resultCode == RESULT_OK) {
            finishWithResult(intent.getStringExtra("EXTRA_ID_OUTPUT"));
        }
    }

    /**
     * Replaces the content and placeholder with the success layout; both the toolbar close button
     * and the continue button now finish with vacancyId, and the titles depend on afterCreate.
     */
    private void showSuccessScreen(String vacancyId) {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.toolbar_close_black);
        getSupportActionBar().setTitle(afterCreate ? R.string.payment : R.string.vacancy);

        binding.toolbar.setNavigationOnClickListener(view -> finishWithResult(vacancyId));

        binding.skipButton.setVisibility(View.GONE);
        binding.successLayout.getRoot().setVisibility(View.VISIBLE);

        binding.placeholderView.setVisibility(View.GONE);
        binding.contentLayout.setVisibility(View.GONE);
        binding.successLayout.continueButton.setOnClickListener(view -> finishWithResult(vacancyId));
        binding.successLayout.continueButton.setText(R.string.continue_);

        binding.successLayout.titleTextView.setText(afterCreate ? R.string.vacancy_posted : R.string.vacancy_edited);
        binding.successLayout.descriptionTextView.setText(afterCreate ? R.string.vacancy_posted_desc : R.string.vacancy_edited_desc);
    }

    /**
     * Collects, in the order refresh, highlight, vacancy-of-day, the chosen services for which
     * isNotOnBalance returns false, then shows them with icons in deductionView and returns their
     * ids. Example: refresh chosen and covered, highlight not chosen, vacancy-of-day chosen for 3
     * days and covered gives [job_refresh, job_elevate_3d].
     */
    public static List<String> updateDeductionView(Context context, Job job, PromotionState promotion, TwoTextView deductionView) {
        // Selected services that are covered by the balance
        final List<String> selectedVasIds = new ArrayList<>();
        final List<Drawable> deductionDrawables = new ArrayList<>();
        if (promotion.getRefreshSelected() && !CandidateStore.getInstance().isNotOnBalance(job.regionId, "job_refresh")) {
            selectedVasIds.add("job_refresh");
            deductionDrawables.add(ContextCompat.getDrawable(context, RecruiterVasPrices.getIconRes("job_refresh", RecruiterVasPrices.IconSize.S28, false)));
        }
        if (promotion.getHighlightSelected() && !CandidateStore.getInstance().isNotOnBalance(job.regionId, "job_highlight")) {
            selectedVasIds.add("job_highlight");
            deductionDrawables.add(ContextCompat.getDrawable(context, RecruiterVasPrices.getIconRes("job_highlight", RecruiterVasPrices.IconSize.S28, false)));
        }
        // Days map 1 to job_elevate_1d, 3 to job_elevate_3d and 7 to job_elevate_plus; any other
        // day count, or a variant not covered, adds nothing.
        if (promotion.getVacancyOfDaySelected()) {
            final String vasId;
            if (promotion.getVacancyOfDayDays() == 1 && !CandidateStore.getInstance().isNotOnBalance(job.regionId, "job_elevate_1d")) {
                vasId = "job_elevate_1d";
            } else if (promotion.getVacancyOfDayDays() == 3 && !CandidateStore.getInstance().isNotOnBalance(job.regionId, "job_elevate_3d")) {
                vasId = "job_elevate_3d";
            } else if (promotion.getVacancyOfDayDays() == 7 && !CandidateStore.getInstance().isNotOnBalance(job.regionId, "job_elevate_plus")) {
                vasId = "job_elevate_plus";
            } else {
                vasId = null;
            }
            if (vasId != null) {
                selectedVasIds.add(vasId);
                deductionDrawables.add(ContextCompat.getDrawable(context, RecruiterVasPrices.getIconRes(vasId, RecruiterVasPrices.IconSize.S28, false)));
            }
        }

        // The labels are joined with ", " for the second line of the row.
        final List<String> deduction = new ArrayList<>();
        for (String selectedVasId : selectedVasIds) {
            deduction.add(RecruiterVasPrices.getLabel(selectedVasId, null, false));
        }
        // The row is hidden when nothing is deducted; otherwise the icons are combined side by
        // side at 32dp.
        deductionView.setVisibility(deductionDrawables.isEmpty() ? View.GONE : View.VISIBLE);
        deductionView.setTitles(context.getString(R.string.will_be_deducted_from_balance),
                StringUtils.join(", ", deduction));
        deductionView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                DrawableUtils.combineHorizontally(deductionDrawables, ViewUtils.dpToPx(32), true), null);
        return selectedVasIds;
    }
}

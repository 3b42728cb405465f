/*
 * A LinearLayout that is its own LifecycleOwner: it shows one recruiter vacancy and sends changes
 * to its auto-renew, phone and autoreply settings to the server through updateJob. The job field
 * holds the current state, and job responses from getRecruiterJob and updateJob go through setJob,
 * which caches the job via LocalCache and redraws the screen with updateUi. Actions that need the
 * full vacancy are routed through withJobLoaded, which starts a single fetch and queues the
 * actions that arrive while it runs. The constructors inflate the layout and register the result
 * launchers; initialize must then supply the job or id before the view is attached. Lifecycle
 * state follows attach, detach and window focus.
 */
package com.bellalor.android.recruter.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import app.callback.Consumer;
import app.dialog.VacancyAppliedDialog;
import app.dialog.VacancyDialogs;
import app.pay.JobPromoteAction;
import app.pay.PhoneRepository;
import app.resources3.ColorRes;
import app.resources3.IconIds;
import app.resources3.PluralIds;
import app.resources3.StringRes;
import app.ui.binding.VacancyDetailBinding;

import analytics2.RecruiterAnalytics;

import com.bellalor.android.recruter.ui.activity.EnterPhoneNumberActivity;
import com.bellalor.android.recruter.ui.activity.EnterVacancyAutoreplyActivity;
import com.bellalor.android.recruter.ui.activity.PaymentActivity;
import com.bellalor.android.recruter.ui.activity.VacancyEditActivity;
import com.bellalor.android.recruter.ui.activity.VacancyForRecruiterActivity;
import com.bellalor.android.recruter.ui.activity.VacancyTypeActivity;
import com.bellalor.core.App;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.local.PayData;
import com.bellalor.core.data.local.VacancyStat;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.request.CreateJobRequest;
import com.bellalor.core.data.remote.model.response.JobForRecruiter;
import com.bellalor.core.data.remote.model.response.Phone;
import com.bellalor.core.data.remote.model.response.RecruiterJobResponse;
import com.bellalor.core.data.remote.model.response.RecruiterStatusResponse;
import com.bellalor.core.data.remote.model.response.RecruiterVasPrices;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.ui.activity.MapActivity;
import com.bellalor.core.ui.view.VacancyAdditionalConditionalsView;
import com.bellalor.core.ui.widget.DebouncedClickListener;
import com.bellalor.core.util.DateTimeUtils;
import com.bellalor.core.util.ImageLoader;
import com.bellalor.core.util.SpanTextBuilder;
import com.bellalor.core.util.TextHelper;
import com.bellalor.core.util.ViewUtils;

import androidx.activity.result.contract.ActivityResultContracts;

import maps.wrapper.LatLng;

import recruiter.RecruiterRequestHub;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Экран вакансии рекрутера — View со своим жизненным циклом, которая сама загружает вакансию
 * и сохраняет изменения её настроек на сервере.
 */
public class VacancyForRecruiterScreenView extends LinearLayout implements LifecycleOwner {

    /**
     * Inflated in initBinding, which both constructors call, so it is set before any other method
     * can run.
     */
    private VacancyDetailBinding binding;
    /**
     * Actions that withJobLoaded queued while a fetch was in flight; they run and are cleared
     * after a successful fetch, and they are dropped on detach.
     */
    private final List<Runnable> pendingActions = new ArrayList<>();
    /**
     * True only while the fetch started by withJobLoaded is in flight; it stops a second fetch
     * from starting.
     */
    private boolean jobLoading;
    /**
     * Moved to STARTED on attach, RESUMED or CREATED with window focus, and CREATED on detach; it
     * is never moved to DESTROYED, and registerResultForView receives this view as the owner.
     */
    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    /**
     * Initial id from initialize; getJobId uses it only while job is null.
     */
    private String jobId;
    /**
     * May be null, or incomplete per isIncomplete, until withJobLoaded or another fetch replaces
     * it through setJob.
     */
    private JobForRecruiter job;
    /**
     * Only passed on to shareVacancy in openJob.
     */
    private VacancyStat vacancyStat;

    /**
     * Filled in bindListeners, so it stays null until the first attach; setDisableTextViews skips
     * the work in that case.
     */
    private TextView[] disableableViews;
    /**
     * Registered in initBinding; results arrive at onCopyIdResult, onActivateResult,
     * onVacancyEditResult, onTypeResult, onReloadResult, onPhoneResult and onAutoreplyResult in
     * field order.
     */
    private ActivityResultLauncher<Intent> publishLauncher;
    private ActivityResultLauncher<Intent> paymentLauncher;
    private ActivityResultLauncher<Intent> editLauncher;
    private ActivityResultLauncher<Intent> typeLauncher;
    private ActivityResultLauncher<Intent> reloadLauncher;
    private ActivityResultLauncher<Intent> phoneLauncher;
    private ActivityResultLauncher<Intent> autoreplyLauncher;

    /**
     * Created lazily by startStatsPolling when the first status response arrives, and cleared by
     * stopStatsPolling; showPromoteMenu and onPromoteMenuClick call into it, so they need a status
     * response to have arrived first.
     */
    private JobVasPanel statsPoller;


    /**
     * Calls VacancyDialogs.showVacancyActionsMenu with the current job, refreshTask for reloading
     * and editLauncher for editing, and forwards its Boolean callback to onResult; updateUi passes
     * setPromoteVisible, and refreshStats passes null.
     */
    private void loadVacancyStats(Consumer<Boolean> onResult) {
        VacancyDialogs.showVacancyActionsMenu(getBaseActivity(), job, "vacancy_page", refreshTask, null,
                editLauncher, true, onResult);
    }

    /**
     * The type screen reports back through reloadLauncher, so onReloadResult refetches the vacancy
     * by the id it returns.
     */
    private void openVacancyTypeEditor() {
        VacancyTypeActivity.start(getBaseActivity(), job, null, false, true, true, reloadLauncher, "vacancy_page");
    }

    /**
     * Runs on each recruiter status response requested in updateUi, and does not read the response
     * itself. Contact switches are rebound first because they depend on the cached status. The
     * poller is built only once, so endTime and startTime stay as captured from the job at that
     * moment until stopStatsPolling clears it. Its callbacks redraw the UI when a refreshed job
     * arrives and forward each tick to updateProgress.
     */
    private void startStatsPolling(RequestRunner.Response2<?> response) {
        bindContactState();
        final long endTime = job.getExpiresAtTime();
        final long startTime = job.getPublishedTime();
        // The timed progress block appears only for a published, open job with both timestamps
        // set; for example, a job on moderation or with publishedTime 0 keeps the block as it was.
        final boolean isActiveTimed = !job.isOnModeration() && !job.isClosed() && endTime > 0 && startTime > 0;
        if (isActiveTimed) {
            binding.includedBinding.statusText.setVisibility(View.VISIBLE);
            binding.includedBinding.messageText.setVisibility(View.VISIBLE);
            binding.includedBinding.loadingBar.setVisibility(View.VISIBLE);
            binding.includedBinding.loadingBar.setProgressDrawable(ContextCompat.getDrawable(getContext(), IconIds.progressDefault));
        }
        if (statsPoller == null) {
            statsPoller = new JobVasPanel();
            statsPoller.startPromotion(job, j -> onJobRefreshedLocal(j), (remaining, urgent, reviveRefresh) -> updateProgress(endTime, startTime, remaining, urgent, reviveRefresh));
        }
    }

    /**
     * The updated job passed in is not stored; only the UI is redrawn from the current job field.
     */
    private void onJobRefreshedLocal(JobForRecruiter updatedJob) {
        updateUi();
    }

    /**
     * Casts the context directly, so the view must be created with a BaseActivity as its context;
     * a wrapped context would throw ClassCastException.
     */
    public BaseActivity getBaseActivity() {
        return (BaseActivity) getContext();
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    /**
     * Only stores the values and neither loads data nor redraws, so it must be called before the
     * view is attached, where onAttachedToWindow reads jobId and draws the job.
     */
    public void initialize(JobForRecruiter initialJob, String initialJobId, VacancyStat stat, VacancyForRecruiterActivity.Source source) {
        job = initialJob;
        vacancyStat = stat;
        jobId = initialJobId;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // In the layout editor there is no BaseActivity, so all activity-bound setup is skipped.
        if (isInEditMode()) {
            return;
        }
        lifecycleRegistry.setCurrentState(Lifecycle.State.STARTED);
        // Listeners are bound before updateUi so that disableableViews exists when updateEditState
        // dims the text views.
        bindListeners();
        setFitsSystemWindows(true);
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundResource(ColorRes.screenBackground);
        getBaseActivity().setSupportActionBar(binding.toolbar);
        // setSupportActionBar was called just before, so getSupportActionBar returns this
        // toolbar's action bar here.
        getBaseActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolbar.setNavigationOnClickListener(this::onNavigateBack);
        // A fetch starts only when the job is missing or incomplete; with a complete initial job
        // this call does nothing.
        if (jobId != null) {
            withJobLoaded(null);
        }
        // With no job yet this only applies the disabled text state; the fetch started above
        // redraws again once it succeeds.
        updateUi();
    }

    private void copyAddress() {
        // Each link of the chain is checked, so a job without a background or cropped image
        // ignores the tap.
        if (this.job != null && this.job.getBackground() != null && this.job.getBackground().cropped != null) {
            // Opens a one-item preview of the cropped background image, anchored on the logo view,
            // starting at index 0.
            ImageLoader.openImagePreview(binding.logoImage, new String[]{this.job.getBackground().cropped}, 0);
        }
    }

    /**
     * Reads job.jobId directly, so it needs a loaded job; it is reached through refreshTask.
     */
    private void reloadCurrentJob() {
        getBaseActivity().executeWithProgress(ApiServiceProvider.getService().getRecruiterJob(job.jobId), this::onJobRefreshed);
    }

    @Override
    public void onDetachedFromWindow() {
        // The lifecycle only drops to CREATED, so the registered launchers survive a later
        // re-attach.
        lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
        super.onDetachedFromWindow();
        // Queued actions are dropped so they do not run for a detached view; a fetch already in
        // flight still calls setJob when it succeeds.
        pendingActions.clear();
    }

    /**
     * Builds a promote action with only the refresh flag set; onRaiseClick below differs only in
     * setting the highlight flag. Both hand the action to the consumer built in showPromoteMenu.
     */
    private void onBoostClick(Consumer<JobPromoteAction> promote, View view) {
        final JobPromoteAction promoteAction = new JobPromoteAction(job, false);
        promoteAction.setRefresh(Boolean.TRUE);
        promote.accept(promoteAction);
    }

    private void onRaiseClick(Consumer<JobPromoteAction> promote, View view) {
        final JobPromoteAction promoteAction = new JobPromoteAction(job, false);
        promoteAction.setHighlight(Boolean.TRUE);
        promote.accept(promoteAction);
    }

    private void onPromoteToggled(CompoundButton buttonView, boolean isChecked) {
        // A change still in flight is cancelled so that only the latest switch state is sent.
        if (toggleCall != null) {
            toggleCall.cancel();
        }
        final CreateJobRequest body = new CreateJobRequest();
        // Only autoRenew is set in the request body, and its value is read from the switch itself.
        body.job = new CreateJobRequest.Job().setAutoRenew(binding.remoteSwitch.isChecked());
        toggleCall = ApiServiceProvider.getService().updateJob(getJobId(), body);
        getBaseActivity().executeCallWithFlags(toggleCall, new RequestRunner.ResponseListener<RecruiterJobResponse>() {
            @Override
            public void showProgress(Object caller, boolean showProgress) {
                binding.remoteSwitch.showSpinner(ContextCompat.getColor(getBaseActivity(), ColorRes.progressColor), ViewUtils.dpToPx(20));
            }

            @Override
            public void hideProgress(Object caller, boolean hideProgress) {
                binding.remoteSwitch.hideSpinner();
            }

            @Override
            public void onFailure(RequestRunner.ErrorResult errorResult, Call<RecruiterJobResponse> call) {
                // On failure the UI is rebuilt from the unchanged job, which puts the switch back
                // to the stored autoRenew value.
                updateUi();
            }

            @Override
            public void onSuccess(RequestRunner.Response2<RecruiterJobResponse> response) {
                // Analytics records the job returned by the server before it replaces the local
                // one.
                RecruiterAnalytics.trackAutoRefreshToggle(response.body.job, "vacancy_page");

                setJob(response.body.job);
            }
        }, false, true, null);
    }

    /**
     * Instance field initializers run before the constructor body, so this is set before
     * initBinding; the VacancyDialogs menus receive it and running it reloads the vacancy.
     */
    private final Runnable refreshTask = () -> {
        reloadCurrentJob();
    };

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Losing focus, for example to a dialog window, drops the lifecycle below STARTED, and
        // regaining it moves it to RESUMED.
        lifecycleRegistry.setCurrentState(hasWindowFocus ? Lifecycle.State.RESUMED : Lifecycle.State.CREATED);
    }

    private void setDisableTextViews(boolean disable) {
        if (disableableViews != null) {
            for (TextView textView : disableableViews) {
                // Only the appearance changes: 0.5 alpha when disabled and 1.0 otherwise; the
                // views stay enabled.
                textView.setAlpha(disable ? 0.5f : 1.0f);
            }
        }
    }

    /**
     * Runs near the end of updateUi, after the button visibilities are set, so its GONE values
     * win; for example, a closed unpaid job first gets callButton VISIBLE and then has it hidden
     * here.
     */
    private void applyClosedState() {
        if (job != null && job.isClosed()) {
            setDisableTextViews(true);
            binding.editButton.setVisibility(GONE);
            binding.includedBinding.messageText.setText(App.getInstance().getString(StringRes.timeExpired));
            binding.includedBinding.loadingBar.setVisibility(GONE);
            binding.backButton.setVisibility(GONE);
            binding.closeButton.setVisibility(GONE);
            binding.callButton.setVisibility(GONE);
            binding.contactButton.setVisibility(GONE);
        }
    }

    private void openPayment(String button, PayData payData) {
        PaymentActivity.startPaymentActivity(getBaseActivity(), payData, paymentLauncher, false, null, button);
    }

    /**
     * Runs first in updateUi, even with a null job, which counts as not editable and therefore
     * dims the texts; closeButton is hidden here and updateUi shows it again for unpaid jobs.
     */
    private void updateEditState() {
        setDisableTextViews(!isEditable());
        binding.closeButton.setVisibility(GONE);
    }

    private void onNavigateBack(View v) {
        getBaseActivity().finish();
    }

    private void applyAutoreply(boolean isChecked) {
        // Null, empty or whitespace-only stored text opens the editor instead of saving; its
        // result comes back through onAutoreplyResult and applyAutoreplyText.
        if (TextHelper.isEmpty2(job.autoreplyText) || job.autoreplyText.trim().length() == 0) {
            openAutoreplyEditor();
        } else {
            saveAutoreplyText(isChecked, job.autoreplyText);
        }
    }

    /**
     * Used as the job-id callback of payForBalanceRequest; a null id causes no request.
     */
    private void fetchJobById(String _jobId) {
        if (_jobId != null)
            getBaseActivity().executeWithProgress(ApiServiceProvider.getService().getRecruiterJob(_jobId), this::onJobFetchedCallback);
    }

    private void onPromoteMenuClick(Consumer<JobPromoteAction> promote, View view) {
        // The vacancy comes from the clicked view's tag, not from the job field.
        statsPoller.showOptionsDialog(getBaseActivity(), (JobForRecruiter) view.getTag(), promote);
    }

    private boolean onPhoneTouch(View v, MotionEvent event) {
        // Acts only on ACTION_UP and returns false, so the field still handles the touch normally;
        // the keyboard is hidden before the phone editor opens.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            ViewUtils.hideKeyboard(getBaseActivity());
            onPhoneRowClick();
        }
        return false;
    }

    private boolean onAutoreplyTouch(View v, MotionEvent event) {
        // Same ACTION_UP handling as onPhoneTouch, but it opens the autoreply editor.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            ViewUtils.hideKeyboard(getBaseActivity());
            openAutoreplyEditor();
        }
        return false;
    }

    /**
     * Called from both constructors, so it runs before initialize and before attachment; it
     * inflates the layout into this view and registers the seven launchers with this view as their
     * lifecycle owner.
     */
    void initBinding() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        binding = VacancyDetailBinding.inflate(inflater, this);
        publishLauncher = getBaseActivity().registerResultForView(new ActivityResultContracts.StartActivityForResult(), this, this::onCopyIdResult);
        paymentLauncher = getBaseActivity().registerResultForView(new ActivityResultContracts.StartActivityForResult(), this, this::onActivateResult);
        editLauncher = getBaseActivity().registerResultForView(new ActivityResultContracts.StartActivityForResult(), this, this::onVacancyEditResult);
        typeLauncher = getBaseActivity().registerResultForView(new ActivityResultContracts.StartActivityForResult(), this, this::onTypeResult);
        reloadLauncher = getBaseActivity().registerResultForView(new ActivityResultContracts.StartActivityForResult(), this, this::onReloadResult);
        phoneLauncher = getBaseActivity().registerResultForView(new ActivityResultContracts.StartActivityForResult(), this, this::onPhoneResult);
        autoreplyLauncher = getBaseActivity().registerResultForView(new ActivityResultContracts.StartActivityForResult(), this, this::onAutoreplyResult);
        lifecycleRegistry.setCurrentState(Lifecycle.State.INITIALIZED);
    }

    /**
     * Click handlers of this form defer their action through withJobLoaded, so it runs on a
     * complete job, either immediately or after the pending fetch.
     */
    private void onVacancyEditClick(View view) {
        withJobLoaded(this::openVacancyEditor);
    }

    private void onPromoteButtonClick(View view) {
        withJobLoaded(this::showPromoteMenu);
    }

    private void updatePhone(boolean updated, Phone phone) {
        // Any earlier phone update is cancelled before a new one starts.
        if (phoneCall != null) {
            phoneCall.cancel();
        }
        if (phone != null) {
            final CreateJobRequest body = new CreateJobRequest();
            // When enabling, the phone's id is attached to the vacancy; when disabling, null is
            // sent for the phone id.
            body.job = new CreateJobRequest.Job().setPhoneId(updated ? phone.id : null);
            phoneCall = ApiServiceProvider.getService().updateJob(getJobId(), body);
            getBaseActivity().executeCallWithFlags(phoneCall, new RequestRunner.ResponseListener<RecruiterJobResponse>() {
                @Override
                public void showProgress(Object caller, boolean showProgress) {
                    binding.publishSwitch.showSpinner(ContextCompat.getColor(getBaseActivity(), ColorRes.progressColor), ViewUtils.dpToPx(20));
                }

                @Override
                public void hideProgress(Object caller, boolean hideProgress) {
                    binding.publishSwitch.hideSpinner();
                }

                @Override
                public void onFailure(RequestRunner.ErrorResult errorResult, Call<RecruiterJobResponse> call) {
                    // On failure the UI is rebuilt from the unchanged job, which puts
                    // publishSwitch back to its stored state.
                    updateUi();
                }

                @Override
                public void onSuccess(RequestRunner.Response2<RecruiterJobResponse> response) {
                    setJob(response.body.job);
                    // Прокручиваем к номеру после включения тумблера
                    if (binding.publishSwitch.isChecked()) {
                        binding.contentScroll.requestChildFocus((View) binding.phoneLayout.getParent(), binding.phoneLayout);
                    }
                }
            }, false, true, null);
        } else {
            binding.publishSwitch.setCheckedSilently(false, false);
            binding.saveButton.callOnClick();
        }
    }

    private void applyPhoneToggle(boolean isChecked) {
        // Uses the phone stored on the job; turning the switch on re-attaches it, and turning it
        // off sends a null id.
        updatePhone(isChecked, job.userPhone);
    }

    private void bindStats() {
        final boolean isOnModeration = job.isOnModeration();
        // Totals are hidden while the job is on moderation.
        binding.statsLayout.setVisibility(isOnModeration ? GONE : VISIBLE);
        binding.statsDivider.setVisibility(isOnModeration ? GONE : VISIBLE);
        if (!isOnModeration) {
            // Each stat is a two-line span: the count in bold 18sp, a line break, then the label
            // in lowercase 14sp.
            binding.viewsStatText.setText(
                    SpanTextBuilder.create()
                            .appendStyledText(String.valueOf(job.viewsCount), true, 18f, ContextCompat.getColor(getContext(), ColorRes.statValue))
                            .appendStyledText("\n", false, 18f, 0)
                            .appendStyledText(App.getInstance().getResources().getString(StringRes.statViewsLabel).toLowerCase(), false, 14f, ContextCompat.getColor(getContext(), ColorRes.statLabel))
                            .build());
            binding.responsesStatText.setText(
                    SpanTextBuilder.create()
                            .appendStyledText(String.valueOf(job.applicationsInfo != null ? job.applicationsInfo.count : 0), true, 18f, ContextCompat.getColor(getContext(), ColorRes.statValue))
                            .appendStyledText("\n", false, 18f, 0)
                            .appendStyledText(getContext().getString(StringRes.statResponsesLabel).toLowerCase(), false, 14f, ContextCompat.getColor(getContext(), ColorRes.statLabel))
                            .build());
            // Without contactStats the contacts text is left as it was from an earlier bind.
            if (job.contactStats != null) {
                SpanTextBuilder stats = SpanTextBuilder.create()
                        .appendStyledText(String.valueOf(job.contactStats.count), true, 18f, ContextCompat.getColor(getContext(), ColorRes.statValue));
                stats.appendStyledText("\n", false, 18f, 0);
                stats.appendStyledText(getContext().getString(StringRes.statContactsLabel).toLowerCase(), false, 14f, ContextCompat.getColor(getContext(), ColorRes.statLabel));
                binding.contactsStatText.setText(stats.build());
            }
        }
    }

    private void onMapClick(View view) {
        withJobLoaded(this::openMap);
    }

    public void forceRefresh() {
        // Starts a fetch only if the job is missing or incomplete, then redraws at once with what
        // is already there; a successful fetch redraws again through setJob.
        withJobLoaded(null);
        updateUi();
    }

    private void onSuccessClick(View view) {
        withJobLoaded(this::showSuccessDialog);
    }

    private void updateBanner(boolean isOnModeration, long remainingTime, boolean refresh) {
        // The banner stays hidden unless the job is blocked, unpaid, on moderation, closed as spam
        // or a draft, or refresh is set with time remaining; for example, an active paid job with
        // refresh false is hidden.
        if (!job.isBlocked() && !job.isNotPaid() && (!refresh || remainingTime <= 0) && !isOnModeration && !"closed_spam".equals(job.closeReason) && !job.isDraft()) {
            binding.detailsLayout.setVisibility(GONE);
            return;
        }
        binding.detailsLayout.setVisibility(VISIBLE);
        // Blocked jobs get the rejected color; unpaid, refresh or moderation get the warning
        // color; the remaining cases, draft or closed_spam only, get the info color.
        binding.detailsLayout.setBackgroundColor(
                ContextCompat.getColor(getContext(), job.isBlocked() ? ColorRes.bannerRejected : job.isNotPaid() || refresh || isOnModeration ? ColorRes.bannerWarning : ColorRes.bannerInfo));
        binding.salaryText.setVisibility(GONE);
        // setOnClickListener makes a view clickable again, so the banner becomes clickable only
        // when there is a rejection reason.
        binding.detailsLayout.setClickable(false);
        if (job.rejectionReason != null) {
            binding.locationText.setText(job.getStatusText(false, false));
            binding.employerText.setText(job.getStatusText(true, true));
            binding.salaryText.setVisibility(VISIBLE);
            binding.detailsLayout.setOnClickListener(this::openPromoteFlow);
        }
        // In the cases this branch and the next do not cover, such as a plain draft, the two texts
        // keep whatever they showed before.
        if (job.isBlocked() || job.isNotPaid() || isOnModeration || "closed_spam".equals(job.closeReason)) {
            binding.locationText.setText(job.getStatusText(false, false));
            binding.employerText.setText(job.getStatusText(true, true));
        } else if (refresh && remainingTime > 0) {
            final int nowDays = DateTimeUtils.daysCeil(remainingTime);
            binding.locationText.setText(App.getInstance().getResources().getQuantityString(PluralIds.daysLeft, nowDays, nowDays));
            // The expiration period is in hours and toDays truncates, so 720 hours gives 30 days
            // and 36 hours gives 1; with no cached recruiter status, 30 days is used.
            final int initialDays = LocalCache.getRecruiterStatus() != null ? (int) TimeUnit.HOURS.toDays(LocalCache.getRecruiterStatus().reviveData.jobExpirationPeriod) : 30;
            binding.employerText.setText(String.format(App.getInstance().getString(StringRes.reviveHintFormat),
                    App.getInstance().getResources().getQuantityString(PluralIds.days, initialDays, initialDays)));
        }
    }

    private void onJobResponse(RequestRunner.Response2<RecruiterJobResponse> response) {
        setJob(response.body.job);
    }

    private void showPromoteDialog(String button, JobPromoteAction promote) {
        // The payment-data callback opens PaymentActivity under the same button name, and the
        // job-id callback refetches the vacancy.
        promote.payForBalanceRequest(getBaseActivity(), payData -> openPayment(button, payData), this::fetchJobById, false, button);
    }

    private void onCopyIdResult(ActivityResult result) {
        if (result.getResultCode() != Activity.RESULT_OK)
            return;
        // Handles the publish result; without RESULT_OK or a returned id nothing happens.
        final String jobId = result.getData() == null ? null : result.getData().getStringExtra("EXTRA_ID_OUTPUT");
        if (jobId == null)
            return;
        // Пока вакансия в промежуточном статусе, перезапрашиваем её (до 5 раз) с растущей задержкой
        int[] pollLimits = new int[]{5, 5};
        Call<RecruiterJobResponse> call = ApiServiceProvider.getService().getRecruiterJob(jobId);
        getBaseActivity().executeWithProgress(call, new RequestRunner.ResponseListener<RecruiterJobResponse>() {
            @Override
            public void onSuccess(RequestRunner.Response2<RecruiterJobResponse> response) {
                if (response.body.job.isNotPaid() || response.body.job.isPaymentProcessing() || response.body.job.isBlocked()) {
                    if (pollLimits[0] > 0) {
                        --pollLimits[0];
                        // After the decrement the delay is 1000 × (5 − left): 1 s, 2 s, 3 s, 4 s
                        // and then 5 s for the five retries. The call is cloned because a Retrofit
                        // Call runs once, and the listener passes itself so every retry applies
                        // the same check.
                        getBaseActivity().executeCallWithWait(1000L * (pollLimits[1] - pollLimits[0]), call.clone(), this, true, true, null);
                    }
                }
                // Each response is shown, including the intermediate ones that trigger another
                // retry.
                setJob(response.body.job);
            }
        });
    }

    private void applyAutoreplyText(String text) {
        // The text is written to the job first, so the redraw that follows a failed save still
        // shows it in descriptionField.
        job.autoreplyText = text;
        // Autoreply counts as on only for non-blank text; for example, "  " trims to empty and
        // sends off.
        final boolean isChecked = text != null && !TextHelper.isEmpty2(text.trim());
        saveAutoreplyText(isChecked, text);
    }

    private void onReloadResult(ActivityResult result) {
        if (result.getResultCode() != Activity.RESULT_OK)
            return;
        final String jobId = result.getData() == null ? null : result.getData().getStringExtra("EXTRA_ID_OUTPUT");
        if (jobId == null)
            return;
        // The vacancy is refetched by the id the other screen returned, and the response replaces
        // the current job.
        getBaseActivity().executeWithProgress(ApiServiceProvider.getService().getRecruiterJob(jobId), this::onJobReloaded);
    }

    private void onJobReloaded(RequestRunner.Response2<RecruiterJobResponse> response) {
        setJob(response.body.job);
    }

    private void openVacancyEditor() {
        VacancyEditActivity.loadVacancyThen(getBaseActivity(), job, "vacancy_page", editLauncher);
    }

    private void onPhoneChanged(Phone phone) {
        // The phone is stored locally before it is sent; a null phone goes to updatePhone's
        // no-phone branch, which turns the switch off and opens phone entry again.
        job.userPhone = phone;
        updatePhone(phone != null, phone);
    }

    private void setPromoteVisible(Boolean visibility) {
        // Receives the Boolean from the actions-menu callback and shows heroImage only for true.
        binding.heroImage.setVisibility(visibility ? VISIBLE : GONE);
    }

    private void onVacancyEditResult(ActivityResult result) {
        if (result.getResultCode() != Activity.RESULT_OK)
            return;
        // With no result data the job becomes null; updateUi then only applies the disabled text
        // state, and getJobId falls back to the initial id.
        setJob(result.getData() == null ? null : (JobForRecruiter) result.getData().getParcelableExtra("EXTRA_VACANCY_OUTPUT"));
    }

    private void onPhoneSaved(Phone phone) {
        // Callback of PhoneRepository.requestPhone; the change waits until the full job is loaded.
        withJobLoaded(() -> onPhoneChanged(phone));
    }

    /**
     * Runs on every attach, and setting a listener again replaces the previous one, so handlers
     * are not stacked. Buttons are wrapped in DebouncedClickListener; the map and the two touch
     * listeners are not.
     */
    private void bindListeners() {
        binding.remoteSwitch.setOnCheckedChangeListener(this::onPromoteToggled);
        binding.publishSwitch.setOnCheckedChangeListener(this::onPhoneToggled);
        binding.urgentSwitch.setOnCheckedChangeListener(this::onAutoreplyToggled);
        binding.applyButton.setOnClickListener(new DebouncedClickListener(this::onVacancyEditClick));
        binding.backButton.setOnClickListener(new DebouncedClickListener(this::onVacancyTypeClick));
        binding.contactButton.setOnClickListener(new DebouncedClickListener(this::onPromoteButtonClick));
        binding.callButton.setOnClickListener(new DebouncedClickListener(this::onPublishClick));
        binding.editButton.setOnClickListener(new DebouncedClickListener(this::onOpenJobClick));
        binding.closeButton.setOnClickListener(new DebouncedClickListener(this::onPromotionClick));
        binding.shareButton.setOnClickListener(new DebouncedClickListener(this::onSuccessClick));
        binding.heroImage.setOnClickListener(new DebouncedClickListener(this::onRefreshClick));
        binding.logoImage.setOnClickListener(new DebouncedClickListener(this::onCopyAddressClick));
        binding.saveButton.setOnClickListener(new DebouncedClickListener(this::onPhoneRowTapped));
        binding.phoneField.setOnTouchListener(this::onPhoneTouch);
        binding.descriptionField.setOnTouchListener(this::onAutoreplyTouch);
        binding.mapView.setOnClickListener(this::onMapClick);
        disableableViews = new TextView[]{binding.statusText, binding.headerText, binding.payText};
    }

    private void onOpenJobClick(View view) {
        withJobLoaded(this::openJob);
    }

    private void openPhoneEditor() {
        // The current number is prefilled; the entered number returns through onPhoneResult.
        phoneLauncher.launch(new Intent(App.getInstance(), EnterPhoneNumberActivity.class)
                .putExtra("EXTRA_TITLE", App.getInstance().getString(StringRes.enterPhoneTitle))
                .putExtra("EXTRA_SUB_TITLE", App.getInstance().getString(StringRes.enterPhoneSubtitle))
                .putExtra("EXTRA_PHONE", job.userPhone != null ? job.userPhone.number : null));
    }

    private void bindContactState() {
        // Pro status comes from the cached recruiter status, and a missing cache counts as
        // non-pro.
        RecruiterStatusResponse status = LocalCache.getRecruiterStatus();
        final boolean proEnabled = status != null && status.proStatusIsEnabled;
        // The switch is on only when the job's phone has a non-empty id.
        binding.publishSwitch.setCheckedSilently(job.userPhone != null && !TextHelper.isEmpty2(job.userPhone.id), true);
        binding.publishSwitch.setEnabled(isEditable());
        binding.phoneField.setPhone(job.userPhone != null ? job.userPhone.number : null);
        binding.urgentSwitch.setCheckedSilently(job.hasAutoreply, true);
        if (!proEnabled) {
            // For non-pro recruiters the switch is also disabled once a click has set
            // autoreplyOverride.
            binding.urgentSwitch.setEnabled(isEditable() && autoreplyOverride == null);
        } else {
            binding.urgentSwitch.setEnabled(isEditable());
        }
        binding.descriptionField.setText(job.autoreplyText);
        binding.categoryText.setVisibility(job.hasApplicationForm ? VISIBLE : GONE);
        // deadlineText mirrors categoryText, so both follow hasApplicationForm together.
        binding.deadlineText.setVisibility(binding.categoryText.getVisibility());
        binding.tagsText.setText(proEnabled ? StringRes.autoreplyTitlePro : StringRes.autoreplyTitle);
        binding.experienceText.setText(proEnabled ? StringRes.autoreplyHintPro : StringRes.autoreplyHint);
        // Visibility of the autoreply block is only recomputed with a cached status and no click
        // override; for example, a non-pro recruiter with autoreply off has the switch and hint
        // hidden.
        if (status != null) {
            if (autoreplyOverride == null) {
                ViewUtils.setVisibilityOnViews(proEnabled || (binding.urgentSwitch.isChecked()) ? View.VISIBLE : View.GONE, binding.urgentSwitch, binding.experienceText, binding.descriptionLayout);
            }
            // infoLayout stays visible while either the autoreply switch or the application-form
            // label is visible.
            binding.infoLayout.setVisibility(binding.urgentSwitch.getVisibility() != GONE || binding.categoryText.getVisibility() != GONE ? VISIBLE : GONE);
        }
        // Runs after the block above, so the text area follows the switch state even when the
        // visibility rule above set it otherwise.
        binding.descriptionLayout.setVisibility(binding.urgentSwitch.isChecked() ? VISIBLE : GONE);
        // Autoreply text stays editable only for pro recruiters on an editable job.
        binding.descriptionLayout.setEnabled(isEditable() && proEnabled);
        binding.phoneLayout.setVisibility(binding.publishSwitch.isChecked() ? VISIBLE : GONE);
        binding.phoneLayout.setEnabled(isEditable());
    }

    private void openPromotion() {
        // refreshTask lets the close dialog reload the vacancy afterwards.
        VacancyDialogs.showCloseJobDialog(getBaseActivity(), job, refreshTask);
    }

    private void onJobRefreshed(RequestRunner.Response2<RecruiterJobResponse> response) {
        setJob(response.body.job);
    }

    private void onVacancyTypeClick(View view) {
        withJobLoaded(this::openVacancyTypeEditor);
    }

    private void updateProgress(long endTime, long startTime, long remainingMillis, boolean urgent, boolean revive) {
        // Ticks for moderated or closed jobs change nothing.
        if (job.isOnModeration() || job.isClosed()) {
            return;
        }
        // Every tick rebuilds the whole UI, which also issues the recruiter status request in
        // updateUi again.
        updateUi();
        binding.includedBinding.messageText.setText(remainingMillis > 0L
                ? String.format(App.getInstance().getString(StringRes.timeLeftFormat), DateTimeUtils.formatCountdown(remainingMillis, false))
                : App.getInstance().getString(StringRes.timeExpired));
        // remainingMillis is divided by 1000, so the span endTime − startTime is treated as
        // seconds; for example, 1,296,000,000 ms left over a 2,592,000-second span gives 50.
        binding.includedBinding.loadingBar.setProgress((int) (remainingMillis / 1000. / (endTime - startTime) * 100));
        // With no time left, the message reads expired and the banner keeps the state updateUi
        // gave it.
        if (remainingMillis > 0) {
            updateBanner(job.isOnModeration(), remainingMillis, urgent);
            int iconRes = urgent ? IconIds.progressUrgent : IconIds.progressDefault;
            binding.includedBinding.loadingBar.setProgressDrawable(ContextCompat.getDrawable(getContext(), iconRes));
        }
        // When the poller sets the revive flag, the job is refetched and redrawn.
        if (revive) {
            getBaseActivity().executeWithProgress(ApiServiceProvider.getService().getRecruiterJob(getJobId()), this::updateUiCallback);
        }
    }

    private void showPromoteMenu() {
        // Every promote action built from this menu is paid for under the button name
        // "vacancy_page_promote".
        final Consumer<JobPromoteAction> promote = action -> showPromoteDialog("vacancy_page_promote", action);
        statsPoller.showConfirmation(getBaseActivity(), job, this::onVacancyTypeEdit, view -> onBoostClick(promote, view),
                view -> onRaiseClick(promote, view), view -> onPromoteMenuClick(promote, view), "vacancy_page_promote");
    }

    /**
     * Выполняет действие, когда вакансия загружена полностью. Пока идёт загрузка,
     * остальные действия копятся и выполняются после неё.
     */
    private void withJobLoaded(Runnable action) {
        // A job counts as loaded only when it is non-null and not incomplete; otherwise the id
        // comes from getJobId.
        final boolean loadedAlready = job != null && !job.isIncomplete();
        if (loadedAlready) {
            if (action != null) {
                action.run();
            }
            return;
        }
        if (!jobLoading) {
            jobLoading = true;
            // The action passed to the call that starts the fetch runs first, then the queued ones
            // in order; for example, taps A, B and C during one load run as A, B, C.
            getBaseActivity().executeWithProgress(ApiServiceProvider.getService().getRecruiterJob(getJobId()), new RequestRunner.ResponseListener<RecruiterJobResponse>() {
                @Override
                public void onFailure(RequestRunner.ErrorResult errorResult, Call<RecruiterJobResponse> call) {
                    // No retry is made; queued actions stay in the list until a later successful
                    // load or a detach.
                    errorResult.reported = true;
                    jobLoading = false;
                }

                @Override
                public void onSuccess(RequestRunner.Response2<RecruiterJobResponse> response) {
                    jobLoading = false;
                    setJob(response.body.job);
                    if (action != null) {
                        action.run();
                    }
                    for (Runnable pending : pendingActions) {
                        pending.run();
                    }
                    pendingActions.clear();
                }
            });
        } else {
            if (action != null) {
                pendingActions.add(action);
            }
        }
    }

    private void onPhoneResult(ActivityResult result) {
        if (result.getResultCode() != Activity.RESULT_OK)
            return;
        final String phone = result.getData() == null ? null : result.getData().getStringExtra("EXTRA_PHONE");
        // The entered number is resolved into a Phone by PhoneRepository, which reports back
        // through onPhoneSaved.
        new PhoneRepository().requestPhone(getBaseActivity(), phone, this::onPhoneSaved);
    }

    private void onJobFetchedCallback(RequestRunner.Response2<RecruiterJobResponse> response) {
        setJob(response.body.job);
    }

    /**
     * Handlers replace the job through this method so that LocalCache is notified and the screen
     * is redrawn; null is accepted.
     */
    private void setJob(JobForRecruiter newJob) {
        this.job = newJob;
        LocalCache.notifyJobForRecruiter(newJob);
        updateUi();
    }

    /**
     * Unlike withJobLoaded, this always refetches, even when a complete job is loaded.
     */
    public void refreshJob() {
        getBaseActivity().executeWithProgress(ApiServiceProvider.getService().getRecruiterJob(getJobId()), this::onJobRefresh);
    }

    private void onJobRefresh(RequestRunner.Response2<RecruiterJobResponse> response) {
        setJob(response.body.job);
    }

    private void onVacancyTypeEdit(View view) {
        // The vacancy comes from the clicked view's tag, and the flags passed differ from those in
        // openVacancyTypeEditor.
        VacancyTypeActivity.start(getBaseActivity(), (JobForRecruiter) view.getTag(), null, true,
                false, false, reloadLauncher, "vacancy_page");
    }

    /**
     * Order matters: edit state is applied first because it also handles a null job, the sections
     * are bound next, the status request is issued, applyClosedState then overrides visibilities,
     * and texts and switches come last.
     */
    private void updateUi() {
        updateEditState();
        if (job == null) {
            return;
        }
        binding.mapView.setLocation(job.latitude, job.longitude, false, false);
        bindBadges();
        bindStats();
        bindSalary();
        bindVasPrices();
        binding.applyButton.setVisibility(job.isVisibleToUsers() ? VISIBLE : GONE);
        binding.applyButton.setText(job.isDraft() ? StringRes.continueEditing : StringRes.editVacancy);
        // When needsPhone holds, the phone block shows the missing-phone texts and the button that
        // opens phone entry; it also shows for call-only jobs.
        final boolean hasOptional = job.needsPhone();
        binding.benefitsLayout.setVisibility(hasOptional || job.callOnly ? VISIBLE : GONE);
        binding.benefitsText.setText(hasOptional ? StringRes.phoneMissingTitle : StringRes.phoneTitle);
        binding.requirementsText.setText(hasOptional ? StringRes.phoneMissingSubtitle : StringRes.phoneSubtitle);
        binding.saveButton.setVisibility(hasOptional ? VISIBLE : GONE);
        binding.editButton.setVisibility(!job.isOnModeration() && !"closed_spam".equals(job.closeReason) ? VISIBLE : GONE);
        // separatorView mirrors editButton's visibility.
        binding.separatorView.setVisibility(binding.editButton.getVisibility());
        // Draws the banner without a countdown; updateProgress redraws it with the time left.
        updateBanner(job.isOnModeration(), 0, false);
        if (job.isOnModeration()) {
            binding.includedBinding.statusText.setVisibility(GONE);
            binding.includedBinding.messageText.setVisibility(GONE);
            binding.includedBinding.loadingBar.setVisibility(GONE);
        }
        // Redraws heroImage from the callback of the actions-menu call.
        loadVacancyStats(this::setPromoteVisible);
        binding.backButton.setVisibility(job.isNotPaid() ? VISIBLE : GONE);
        binding.closeButton.setVisibility(job.isNotPaid() ? VISIBLE : GONE);
        binding.contactButton.setVisibility(job.canPurchaseVas() ? VISIBLE : GONE);
        binding.callButton.setVisibility(job.isNotPaid() ? VISIBLE : GONE);
        // The status response goes to startStatsPolling, which rebinds the contact switches and
        // sets up the poller once.
        getBaseActivity()
                .executeRequest(null,
                        this::startStatsPolling,
                        RecruiterRequestHub.getInstance2().statusRequest,
                        false, true, null, false, false, null);

        applyClosedState();
        binding.statusText.setText(job.title);
        binding.headerText.setText(job.getProfessionTitle());
        binding.payText.setText(job.getSalaryText());
        binding.payText.setTypeface(job.hasSalary() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        binding.payText.setTextColor(ContextCompat.getColor(getContext(), job.hasSalary() ? ColorRes.textPrimary : ColorRes.textSecondary));
        // The switch shows the stored autoRenew value, and it can be used only while the vacancy
        // is editable.
        binding.remoteSwitch.setCheckedSilently(job.autoRenew, true);
        binding.remoteSwitch.setEnabled(isEditable());
        binding.conditionalsView.bindConditions(new VacancyAdditionalConditionalsView.Conditions(job.noExperience, job.watch, job.partTime, job.availableForMinors, job.sideJob, job.remote, job.disabilities), false);
        if (!TextUtils.isEmpty(job.description)) {
            binding.extraText.setVisibility(VISIBLE);
            binding.extraText.setText(job.description);
        } else {
            binding.extraText.setVisibility(GONE);
        }
        bindVacancyType();
        binding.questionsView.showJobConditions(job, true);
        // The scroll container is invalidated after the content changes so it is redrawn.
        binding.contentScroll.invalidate();
    }

    private void saveAutoreplyText(boolean isChecked, String text) {
        // Any earlier autoreply save is cancelled before a new one starts.
        if (autoreplyCall != null) {
            autoreplyCall.cancel();
        }
        final CreateJobRequest body = new CreateJobRequest();
        CreateJobRequest.Job jobBody = new CreateJobRequest.Job();
        // The text is always sent, but hasAutoreply is true only for non-blank text with the
        // switch on; for example, on with "  " is saved as off.
        body.job = jobBody.setHasAutoreply(!TextHelper.isEmpty2(text) && text.trim().length() > 0 && isChecked).setAutoreplyText(text);
        autoreplyCall = ApiServiceProvider.getService().updateJob(getJobId(), body);
        getBaseActivity().executeCallWithFlags(autoreplyCall, new RequestRunner.ResponseListener<RecruiterJobResponse>() {
            @Override
            public void showProgress(Object caller, boolean showProgress) {
                binding.urgentSwitch.showSpinner(ContextCompat.getColor(getBaseActivity(), ColorRes.progressColor), ViewUtils.dpToPx(20));
            }

            @Override
            public void hideProgress(Object caller, boolean hideProgress) {
                binding.urgentSwitch.hideSpinner();
            }

            @Override
            public void onFailure(RequestRunner.ErrorResult errorResult, Call<RecruiterJobResponse> call) {
                // On failure the UI is rebuilt from the job, which puts urgentSwitch back to its
                // stored state.
                updateUi();
            }

            @Override
            public void onSuccess(RequestRunner.Response2<RecruiterJobResponse> response) {
                setJob(response.body.job);
                // Прокручиваем к тексту после включения тумблера
                if (binding.urgentSwitch.isChecked()) {
                    binding.contentScroll.requestChildFocus((View) binding.descriptionLayout.getParent(), binding.descriptionLayout);
                }
            }
        }, false, true, null);
    }

    private void bindSalary() {
        // Period stats show only when the job is not on moderation and periodStats is present, in
        // the same two-line format as bindStats.
        final boolean isActive = !job.isOnModeration() && job.periodStats != null;
        binding.dividerView.setVisibility(isActive ? VISIBLE : GONE);
        binding.ageText.setVisibility(isActive ? VISIBLE : GONE);
        binding.bottomLayout.setVisibility(isActive ? VISIBLE : GONE);
        if (isActive) {
            binding.titleText.setText(
                    SpanTextBuilder.create()
                            .appendStyledText(String.valueOf(job.periodStats.views), true, 18f, ContextCompat.getColor(getContext(), ColorRes.statValue))
                            .appendStyledText("\n", false, 18f, 0)
                            .appendStyledText(App.getInstance().getResources().getString(StringRes.statViewsLabel).toLowerCase(), false, 14f, ContextCompat.getColor(getContext(), ColorRes.statLabel))
                            .build());
            binding.footerText.setText(
                    SpanTextBuilder.create()
                            .appendStyledText(String.valueOf(job.periodStats.responses), true, 18f, ContextCompat.getColor(getContext(), ColorRes.statValue))
                            .appendStyledText("\n", false, 18f, 0)
                            .appendStyledText(getContext().getString(StringRes.statResponsesLabel).toLowerCase(), false, 14f, ContextCompat.getColor(getContext(), ColorRes.statLabel))
                            .build());
            binding.addressText.setText(
                    SpanTextBuilder.create()
                            .appendStyledText(String.valueOf(job.periodStats.contacts), true, 18f, ContextCompat.getColor(getContext(), ColorRes.statValue))
                            .appendStyledText("\n", false, 18f, 0)
                            .appendStyledText(getContext().getString(StringRes.statContactsLabel).toLowerCase(), false, 14f, ContextCompat.getColor(getContext(), ColorRes.statLabel))
                            .build());
        }
    }

    private void bindVacancyType() {
        // Tapping the logo opens the image preview in copyAddress, and the company name gets the
        // link color only when there is a cropped image.
        final boolean hasLogo = job.getBackground() != null && !TextUtils.isEmpty(job.getBackground().cropped);
        // The image is drawn rounded with a 3dp border; the placeholder differs depending on
        // whether a logo exists.
        binding.logoImage.loadRoundedImage(hasLogo ? job.getBackground().cropped : null, hasLogo ? IconIds.logoPlaceholder : IconIds.noLogo,
                ViewUtils.dpToPx(3), ContextCompat.getColor(App.getInstance(), ColorRes.logoBorder));
        // Reads job.recruiter directly, so the job must carry a recruiter.
        binding.scheduleText.setText(job.recruiter.companyName);
        binding.scheduleText.setTextColor(ContextCompat.getColor(getContext(), hasLogo ? ColorRes.companyLinkText : ColorRes.textPrimary));
    }

    private void bindBadges() {
        // Each of the three date rows shows splitDate's two parts joined by the separator string
        // and in upper case, and is hidden when splitDate returns null.
        String[] addressLabel = DateTimeUtils.splitDate(job.createdAt);

        if (addressLabel != null) {
            ViewUtils.setVisibilityOnViews(View.VISIBLE, binding.includedBinding.priceText, binding.includedBinding.addressText, binding.includedBinding.separatorView);
            binding.includedBinding.addressText.setText((addressLabel[0] + " " + App.getInstance().getString(StringRes.dateTimeSeparator) + addressLabel[1]).toUpperCase());
        } else {
            ViewUtils.setVisibilityOnViews(View.GONE, binding.includedBinding.priceText, binding.includedBinding.addressText, binding.includedBinding.separatorView);
        }

        String[] countLabel = DateTimeUtils.splitDate(job.refreshedAt);
        // The refreshed date shows only if the job was refreshed after publishing.
        if (countLabel != null && job.hasRefreshedAfterPublish()) {
            ViewUtils.setVisibilityOnViews(View.VISIBLE, binding.includedBinding.countText, binding.includedBinding.dateText, binding.includedBinding.overlayView);
            binding.includedBinding.countText.setText((countLabel[0] + " " + App.getInstance().getString(StringRes.dateTimeSeparator) + countLabel[1]).toUpperCase());
        } else {
            ViewUtils.setVisibilityOnViews(View.GONE, binding.includedBinding.countText, binding.includedBinding.dateText, binding.includedBinding.overlayView);
        }

        String[] dateLabel = DateTimeUtils.splitDate(job.updatedAt);
        // The last-updated date shows only for closed jobs.
        if (dateLabel != null && job.isClosed()) {
            ViewUtils.setVisibilityOnViews(View.VISIBLE, binding.includedBinding.titleText, binding.includedBinding.subtitleText, binding.includedBinding.dividerView);
            binding.includedBinding.subtitleText.setText((dateLabel[0] + " " + App.getInstance().getString(StringRes.dateTimeSeparator) + dateLabel[1]).toUpperCase());
        } else {
            ViewUtils.setVisibilityOnViews(View.GONE, binding.includedBinding.titleText, binding.includedBinding.subtitleText, binding.includedBinding.dividerView);
        }
    }

    private void onPhoneRowClick() {
        withJobLoaded(this::openPhoneEditor);
    }

    private void openAutoreplyEditor() {
        autoreplyLauncher.launch(new Intent(App.getInstance(), EnterVacancyAutoreplyActivity.class)
                .putExtra("EXTRA_TEXT", TextHelper.nullToEmpty(binding.descriptionField.getText())));
    }

    private void onPhoneToggled(CompoundButton buttonView, boolean isChecked) {
        // The switch change is sent only after the full job is loaded.
        withJobLoaded(() -> applyPhoneToggle(isChecked));
    }

    private void onAutoreplyToggled(CompoundButton buttonView, boolean isChecked) {
        // autoreplyOverride records the switch's checked state when isClicked reports true and is
        // null otherwise; bindContactState uses it to keep the block's visibility and to disable
        // the switch for non-pro recruiters.
        autoreplyOverride = binding.urgentSwitch.isClicked() ? binding.urgentSwitch.isChecked() : null;
        withJobLoaded(() -> applyAutoreply(isChecked));
    }

    private void onPublishClick(View view) {
        // Uses the job field directly rather than withJobLoaded; the publish result arrives at
        // onCopyIdResult and the callback refetches the job.
        new JobPromoteAction(job, false).requestPublish(getBaseActivity(), true, publishLauncher, this::fetchCurrentJob, "vacancy_page");
    }

    /**
     * This is assigned only in onAutoreplyToggled; null means no click override is in effect.
     */
    private Boolean autoreplyOverride;

    private void onAutoreplyResult(ActivityResult result) {
        if (result.getResultCode() != Activity.RESULT_OK)
            return;
        final String text = result.getData() == null ? null : result.getData().getStringExtra("EXTRA_TEXT");
        withJobLoaded(() -> applyAutoreplyText(text));
    }

    /**
     * The latest update call for each setting is kept here so the next change to that setting can
     * cancel it.
     */
    private Call<RecruiterJobResponse> autoreplyCall;
    private Call<RecruiterJobResponse> toggleCall;
    private Call<RecruiterJobResponse> phoneCall;

    private void fetchCurrentJob(String ignored) {
        // The string argument is ignored; the vacancy is refetched by the current job's id.
        getBaseActivity().executeWithProgress(ApiServiceProvider.getService().getRecruiterJob(job.jobId), this::onNewJob);
    }

    private void onNewJob(RequestRunner.Response2<RecruiterJobResponse> response) {
        setJob(response.body.job);
    }

    public void onDestroy() {
    }

    private void onActivateResult(ActivityResult result) {
        // Handles the payment result and refetches the vacancy by the returned id when there is
        // one.
        if (result.getResultCode() != Activity.RESULT_OK)
            return;
        final String jobId = result.getData() == null ? null : result.getData().getStringExtra("EXTRA_ID_OUTPUT");
        if (jobId != null) {
            getBaseActivity().executeWithProgress(ApiServiceProvider.getService().getRecruiterJob(jobId), this::onJobResponse);
        }
    }

    private void showSuccessDialog() {
        new VacancyAppliedDialog(getBaseActivity(), job, "success").show();
    }

    private void onRefreshClick(View view) {
        withJobLoaded(this::refreshStats);
    }

    private void openMap() {
        // Opens the map screen centered on the job's coordinates.
        getBaseActivity()
                .startActivity(new Intent(App.getInstance(), MapActivity.class)
                        .putExtra("EXTRA_LOCATION", new LatLng(job.latitude, job.longitude)));
    }

    private void onCopyAddressClick(View view) {
        withJobLoaded(this::copyAddress);
    }

    /**
     * The poller is reset and dropped, so the next status response builds a new one with fresh
     * endTime and startTime.
     */
    public void stopStatsPolling() {
        if (statsPoller != null) {
            statsPoller.reset();
        }
        statsPoller = null;
    }

    private boolean isEditable() {
        // A null job counts as not editable, which is why updateEditState dims the texts before
        // any data arrives.
        return job != null && job.isVisibleToUsers();
    }

    public boolean isAttached() {
        return isAttachedToWindow();
    }

    private void updateUiCallback(RequestRunner.Response2<RecruiterJobResponse> response) {
        setJob(response.body.job);
    }

    private void refreshStats() {
        // Calls the actions menu again without a callback, so heroImage is left unchanged.
        loadVacancyStats(null);
    }

    private void bindVasPrices() {
        // Both blocks start hidden and are shown only when data exists, so a change of publication
        // type clears the old rows.
        binding.responsibilitiesText.setVisibility(GONE);
        binding.questionsLayout.setVisibility(GONE);

        final String type = RecruiterVasPrices.getVasName(job.getPublicationType(), RecruiterVasPrices.VasNameType.VAC_TYPE, false);
        if (!TextHelper.isEmpty2(type)) {
            binding.responsibilitiesText.setVisibility(VISIBLE);
            binding.responsibilitiesText.setText(type);
            final Integer typeIcon = RecruiterVasPrices.getVasIconRes(job.getPublicationType(), RecruiterVasPrices.IconSize.S28, false);
            // The type icon is set as the end drawable; a missing icon leaves the text without
            // one.
            binding.responsibilitiesText.setCompoundDrawablesWithIntrinsicBounds(null, null, typeIcon == null ? null : ContextCompat.getDrawable(getContext(), typeIcon), null);
        }

        // The list is rebuilt on every updateUi; clearing it first keeps rows from being
        // duplicated.
        binding.questionsLayout.removeAllViews();
        final String[] vacancyVasItems = RecruiterVasPrices.getBundledVasCodes(job.getPublicationType());
        if (vacancyVasItems != null) {
            binding.questionsLayout.setVisibility(VISIBLE);

            for (String vasItem : vacancyVasItems) {
                TextView view = new TextView(getContext());
                view.setPadding(0, ViewUtils.dpToPx(4), 0, ViewUtils.dpToPx(4));
                view.setCompoundDrawablePadding(ViewUtils.dpToPx(8));
                final Integer itemIcon = RecruiterVasPrices.getVasIconRes(vasItem, RecruiterVasPrices.IconSize.S28, false);
                Drawable d = itemIcon == null ? null : ContextCompat.getDrawable(getContext(), itemIcon);
                if (d != null) {
                    // Icons get fixed 20dp bounds because setCompoundDrawables does not size
                    // drawables itself.
                    d.setBounds(0, 0, ViewUtils.dpToPx(20), ViewUtils.dpToPx(20));
                    view.setCompoundDrawables(d, null, null, null);
                }
                view.setText(RecruiterVasPrices.getVasName(vasItem, RecruiterVasPrices.VasNameType.VACANCY_TYPE_VAS_ITEMS, false));

                binding.questionsLayout.addView(view);
            }
        }
    }

    private void onPromotionClick(View view) {
        withJobLoaded(this::openPromotion);
    }

    private String getJobId() {
        // Prefers the loaded job's id over the one passed to initialize.
        return job != null ? job.jobId : jobId;
    }

    private void onPhoneRowTapped(View v) {
        onPhoneRowClick();
    }

    /**
     * Both constructors run initBinding at once, so the context must already be a BaseActivity
     * when the view is constructed.
     */
    public VacancyForRecruiterScreenView(Context context) {
        super(context);
        initBinding();
    }

    public VacancyForRecruiterScreenView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initBinding();
    }

    private void onTypeResult(ActivityResult result) {
        if (result.getResultCode() != Activity.RESULT_OK)
            return;
        // Same as onVacancyEditResult, for results that come back through typeLauncher from the
        // rejection-reason dialog.
        setJob(result.getData() == null ? null : (JobForRecruiter) result.getData().getParcelableExtra("EXTRA_VACANCY_OUTPUT"));
    }

    private void openJob() {
        // vacancyStat is passed through unchanged.
        VacancyForRecruiterActivity.shareVacancy(getBaseActivity(), job, vacancyStat);
    }

    private void openPromoteFlow(View view) {
        // The dialog receives both typeLauncher and editLauncher, so its results reach
        // onTypeResult or onVacancyEditResult.
        VacancyDialogs.showRejectionReason(getBaseActivity(), job, typeLauncher, editLauncher);
    }

    /**
     * Static entry points for the listener classes of this screen; each hands the response to the
     * matching handler.
     */
    public static void dispatchNewJob(VacancyForRecruiterScreenView view, RequestRunner.Response2 response) {
        view.onNewJob(response);
    }

    /**
     * startStatsPolling does not read the response, so any response passed here rebinds the
     * contact switches and may create the poller.
     */
    public static void dispatchStartPolling(VacancyForRecruiterScreenView view, RequestRunner.Response2 response) {
        view.startStatsPolling(response);
    }

    public static void dispatchJobRefresh(VacancyForRecruiterScreenView view, RequestRunner.Response2 response) {
        view.onJobRefresh(response);
    }

    public static void dispatchJobUpdate(VacancyForRecruiterScreenView view, RequestRunner.Response2 response) {
        view.updateUiCallback(response);
    }

    public static void dispatchJobLoaded(VacancyForRecruiterScreenView view, RequestRunner.Response2 response) {
        view.onJobReloaded(response);
    }

    public static void dispatchJobResponse(VacancyForRecruiterScreenView view, RequestRunner.Response2 response) {
        view.onJobResponse(response);
    }

    public static void dispatchJobFetched(VacancyForRecruiterScreenView view, RequestRunner.Response2 response) {
        view.onJobFetchedCallback(response);
    }

    public static void dispatchBadgeJob(VacancyForRecruiterScreenView view, RequestRunner.Response2 response) {
        view.onJobRefreshed(response);
    }
}

/*
 * Renders a recruiter's own vacancy and turns the recruiter's taps into updates of that job. The
 * host stores its inputs through setData; attaching to the window installs listeners and the
 * toolbar, then either binds the held Job or fetches it by id. Every server reply that carries a
 * job ends in setJob, which stores it in CandidateStore and redraws the whole screen through
 * bindJobData, so the view mirrors the last job received. Actions that need the job go through
 * runWhenJobLoaded, which fetches at most once at a time and queues later callers; child screens
 * are started with numeric request codes whose results return through handleActivityResult.
 */
package com.bellalor.android.ui.view;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.LatLng;
import com.bellalor.android.App;
import com.bellalor.android.R;
import com.bellalor.android.data.local.CandidateStore;
import com.bellalor.android.data.local.VacancyStat;
import com.bellalor.android.data.remote.ApiCallbacks;
import com.bellalor.android.data.remote.ApiClient;
import com.bellalor.android.data.remote.model.request.CreateJobRequest;
import com.bellalor.android.data.remote.model.request.PhoneRequest;
import com.bellalor.android.data.remote.model.response.Application;
import com.bellalor.android.data.remote.model.response.Job;
import com.bellalor.android.data.remote.model.response.Phone;
import com.bellalor.android.data.remote.model.response.RecruiterJobResponse;
import com.bellalor.android.data.remote.model.response.RecruiterPhoneResponse;
import com.bellalor.android.data.remote.model.response.RecruiterVasPrices;
import com.bellalor.android.databinding.VacancyRecruiterBinding;
import com.bellalor.android.logic.PromotionState;
import com.bellalor.android.presentation.dialogs.AuthActions;
import com.bellalor.android.presentation.dialogs.ContactViewHelper;
import com.bellalor.android.presentation.dialogs.VacancySuccessDialog;
import com.bellalor.android.ui.activity.BaseActivity2;
import com.bellalor.android.ui.activity.EnterPhoneNumberActivity;
import com.bellalor.android.ui.activity.EnterVacancyAutoreplyActivity;
import com.bellalor.android.ui.activity.MapActivity;
import com.bellalor.android.ui.activity.PaymentActivity;
import com.bellalor.android.ui.activity.VacancyActivity;
import com.bellalor.android.ui.activity.VacancyEditActivity;
import com.bellalor.android.ui.listener.OnItemSelectedListener;
import com.bellalor.android.ui.widget.BackButtonListener;
import com.bellalor.android.util.DateUtils;
import com.bellalor.android.util.DrawableUtils;
import com.bellalor.android.util.HtmlTextUtils;
import com.bellalor.android.util.ImageLoader;
import com.bellalor.android.util.SpannableBuilder;
import com.bellalor.android.util.StringUtils;
import com.bellalor.android.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;

/**
 * Recruiter variant of VacancyActivity's screen; the onResume, onDestroy and onSelected hooks have
 * empty bodies here, so all setup happens on attach and all teardown on detach.
 */
public class VacancyForRecruiterScreenView extends LinearLayout implements VacancyActivity.VacancyScreen {

    /**
     * Drives the promotion dialogs and the expiry countdown, and is released in
     * onDetachedFromWindow.
     */
    PromotionHelper promotionHelper = new PromotionHelper();
    /**
     * Id supplied by the host. getJobId uses it only while job is null, and onAttachedToWindow
     * uses its presence to decide whether to go through runWhenJobLoaded.
     */
    String jobIdOverride;
    Job job;
    /**
     * Its embedded job fills in job on attach when none was set, and its job id is the last
     * fallback in getJobId.
     */
    Application application;
    /**
     * Whatever setData received; passed unchanged to the stats screen.
     */
    VacancyStat stat;
    /**
     * True while the runWhenJobLoaded fetch is in flight, so callers arriving meanwhile are queued
     * instead of starting a second request.
     */
    boolean loadingJob;

    VacancyRecruiterBinding binding;
    /**
     * Each switch keeps its own call so a new toggle can cancel the previous pending update of the
     * same kind; publishCall serves the auto-renew switch.
     */
    Call<RecruiterJobResponse> publishCall;
    Call<RecruiterJobResponse> phoneCall;
    Call<RecruiterJobResponse> autoreplyCall;
    /**
     * Refetches by job.id, so it must only run once job is set; it is handed to the prolong and
     * manage flows to refresh the screen when they finish.
     */
    Runnable refreshAction = () -> getBaseActivity().request(ApiClient.get().getRecruiterJob(job.id), this::onJobRefreshed);
    /**
     * Actions queued while the first fetch is running. They run in order after it succeeds and are
     * dropped on detach; after a failed fetch they stay queued until a later fetch succeeds.
     */
    List<Runnable> pendingActions = new ArrayList<>();


    /**
     * Both constructors inflate the layout at once, so binding exists before setData or attach
     * touch it.
     */
    public VacancyForRecruiterScreenView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initBinding();
    }

    public VacancyForRecruiterScreenView(Context context) {
        super(context);
        initBinding();
    }

    /**
     * The prolong button is hidden at the start of every bind and shown again only by countdown
     * ticks.
     */
    private void hideActionButton() {
        binding.prolongButton.setVisibility(View.GONE);
    }

    private String getJobId() {
        // A loaded job's id wins over jobIdOverride; the application's job id is used only when
        // both leave the id empty. Example: job null, override "", application.job.id "42" gives
        // "42".
        String jobId = jobIdOverride;
        if (job != null) {
            jobId = job.id;
        }
        if (TextUtils.isEmpty(jobId) && application != null && application.job != null) {
            jobId = application.job.id;
        }
        return jobId;
    }

    // Loads the job first if it is missing; actions requested while loading are queued.
    private void runWhenJobLoaded(Runnable onLoaded) {
        if (job == null) {
            if (!loadingJob) {
                // Set before the request starts, so taps during loading take the queueing branch
                // below.
                loadingJob = true;

                getBaseActivity().request(ApiClient.get().getRecruiterJob(getJobId()), new ApiCallbacks.ApiCallback<RecruiterJobResponse>() {

                    @Override
                    public void onSuccess(ApiCallbacks.ApiResponse<RecruiterJobResponse> response) {
                        loadingJob = false;
                        // setJob stores and binds the fresh job before any callback runs, so the
                        // callbacks always see a non-null job.
                        setJob(response.body.job);

                        // The caller's own action runs before the actions that were queued while
                        // loading.
                        if (onLoaded != null) {
                            onLoaded.run();
                        }
                        for (Runnable action : pendingActions) {
                            action.run();
                        }
                        // Queued actions run against the loaded job; clearing afterwards keeps
                        // them from running twice.
                        pendingActions.clear();
                    }

                    @Override
                    public void onError(ApiCallbacks.ApiError apiError, Call<RecruiterJobResponse> call) {
                        // The error is marked handled and the flag reset so the next call can
                        // retry; the queue is left as it is.
                        apiError.handled = true;
                        loadingJob = false;
                    }
                });
            } else {
                // A null action, as onAttachedToWindow passes, is not queued.
                if (onLoaded != null) {
                    pendingActions.add(onLoaded);
                }
            }
        } else {
            // With a job already present the view is rebound before the action runs, so every
            // action starts from a fresh render.
            bindJobData();
            if (onLoaded != null) {
                onLoaded.run();
            }
        }
    }

    private void setupListeners() {
        // Auto-renew does not wait for the job: it sends only the autoRenew flag for getJobId(),
        // and the reply rebinds the screen through onJobUpdated.
        binding.autoRenewSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (publishCall != null) {
                publishCall.cancel();
            }

            CreateJobRequest request = new CreateJobRequest();
            CreateJobRequest.Job job = new CreateJobRequest.Job();
            job.setAutoRenew(isChecked);
            request.job = job;
            publishCall = ApiClient.get().updateRecruiterJob(getJobId(), request);
            getBaseActivity().requestWithOptions(publishCall, this::onJobUpdated, false, true, null);
        });

        // The phone switch needs job.phone. With a phone, checking sends its id and unchecking
        // sends null. Without one, the switch is reset and the phone entry screen (code 8) opens;
        // its result is saved and onPhoneLoaded turns the switch back on, which re-enters this
        // listener with a phone present.
        binding.phoneSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (phoneCall != null) {
                phoneCall.cancel();
            }

            runWhenJobLoaded(() -> {
                if (job.phone != null) {
                    CreateJobRequest request = new CreateJobRequest();
                    CreateJobRequest.Job job = new CreateJobRequest.Job();
                    // The local job is the request body; this.job is the loaded vacancy whose
                    // phone id is sent.
                    job.setPhoneId(isChecked ? this.job.phone.id : null);
                    request.job = job;
                    phoneCall = ApiClient.get().updateRecruiterJob(getJobId(), request);
                    getBaseActivity().requestWithOptions(phoneCall, this::onJobUpdated, false, true, null);
                } else {
                    binding.phoneSwitch.setCheckedSilently(false, false);
                    binding.phoneButton.callOnClick();
                }
            });
        });

        // Autoreply can be toggled only when the job has autoreply text, which is resent together
        // with the flag. Otherwise the switch is reset and the text editor (code 9) opens, whose
        // result comes back to handleActivityResult.
        binding.autoreplySwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (autoreplyCall != null) {
                autoreplyCall.cancel();
            }

            runWhenJobLoaded(() -> {
                // The trim check makes whitespace-only text count as missing, so it leads to the
                // editor instead of an update.
                if (!StringUtils.isEmpty(job.autoreplyText) && job.autoreplyText.trim().length() > 0) {
                    CreateJobRequest request = new CreateJobRequest();
                    CreateJobRequest.Job vacancy = new CreateJobRequest.Job();
                    vacancy.setHasAutoreply(isChecked);
                    vacancy.setAutoreplyText(job.autoreplyText);
                    request.job = vacancy;
                    autoreplyCall = ApiClient.get().updateRecruiterJob(getJobId(), request);
                    getBaseActivity().requestWithOptions(autoreplyCall, this::onJobUpdated, false, true, null);
                } else {
                    binding.autoreplySwitch.setCheckedSilently(false, false);
                    openAutoreplyScreen();
                }
            });
        });

        binding.editButton.setOnClickListener(new BackButtonListener(v -> {
            // The edit screen returns the changed job under request code 4, which
            // handleActivityResult passes to setJob.
            runWhenJobLoaded(() -> VacancyEditActivity.startForResult(getBaseActivity(), job, "vacancy_page", 4));
        }));

        // The promote dialog offers three choices: raise the job, highlight it (each a fresh
        // PromotionState with one option selected), or open a per-job dialog for the Job stored as
        // the clicked view's tag. All of them end in one listener that calls pay: the price path
        // opens PaymentActivity with code 7, the other path fetches a job by the id it receives
        // and rebinds through onJobPromoted.
        binding.promoteButton.setOnClickListener(new BackButtonListener(v -> runWhenJobLoaded(() -> {
            OnItemSelectedListener<PromotionState> promotionSelectionListener = promoteState -> promoteState.pay(getBaseActivity(), price -> {
                PaymentActivity.launch(getBaseActivity(), price, 7, "vacancy_page_promote");
            }, creditCardId -> {
                if (creditCardId != null) {
                    getBaseActivity().request(ApiClient.get().getRecruiterJob(creditCardId), this::onJobPromoted);
                }
            }, "vacancy_page_promote");
            promotionHelper.showPromoteDialog(getBaseActivity(), job, v2 -> {
                PromotionState promoteState = new PromotionState(job, false);
                promoteState.setUpSelected(true);
                promotionSelectionListener.onItemSelected(promoteState);
            }, v2 -> {
                PromotionState promoteState = new PromotionState(job, false);
                promoteState.setHighlightSelected(true);
                promotionSelectionListener.onItemSelected(promoteState);
            }, v2 -> {
                Job jobWithId = (Job) v2.getTag();
                promotionHelper.showJobPromoteDialog(getBaseActivity(), jobWithId, promotionSelectionListener);
            });
        })));

        // Reads job.name directly, outside runWhenJobLoaded, so it relies on job being set; the
        // button is shown only by countdown ticks of a loaded job. After confirmation the job is
        // revived on the server and redrawn through onJobRepublished.
        binding.reviveButton.setOnClickListener(new BackButtonListener(v -> {
            ContactViewHelper.show(getBaseActivity(), job.name, ContactViewHelper.Type.TYPE_JOB_REVIVE, false, true, aBoolean -> {
                getBaseActivity().request(ApiClient.get().reviveRecruiterJob(getJobId()), this::onJobRepublished);
            }, job);
        }));

        binding.statsButton.setOnClickListener(new BackButtonListener(v -> {
            runWhenJobLoaded(() -> VacancyActivity.openStats(getBaseActivity(), job, stat));
        }));
        // The prolong and manage flows both receive refreshAction to refetch the job when done;
        // the manage options use request code 4, the same as editing.
        binding.prolongButton.setOnClickListener(new BackButtonListener(v -> runWhenJobLoaded(() -> AuthActions.prolong(getBaseActivity(), job.id, refreshAction))));
        binding.successButton.setOnClickListener(new BackButtonListener(view -> runWhenJobLoaded(() -> new VacancySuccessDialog(getBaseActivity(), job, "success").show())));
        binding.manageButton.setOnClickListener(new BackButtonListener(v -> runWhenJobLoaded(() -> AuthActions.showManageOptions(getBaseActivity(), job, "vacancy_page", refreshAction, null, 4, true))));

        // The tap opens the full-size logo in a gallery only when the job has a logo with a full
        // URL; otherwise it does nothing.
        binding.logoImage.setOnClickListener(new BackButtonListener(v -> runWhenJobLoaded(() -> {
            if (job == null || job.getLogo() == null || job.getLogo().fullUrl == null) {
                return;
            }
            ImageLoader.openGallery(binding.logoImage, new String[]{job.getLogo().fullUrl}, 0);
        })));

        binding.phoneButton.setOnClickListener(new BackButtonListener(view -> runWhenJobLoaded(() -> {
            // The entry screen is prefilled with the job's current number, if any, and answers
            // under request code 8.
            getBaseActivity().startActivityForResult(new Intent(App.getAppContext(), EnterPhoneNumberActivity.class)
                            .putExtra("EXTRA_PHONE", job.phone != null ? job.phone.number : null),
                    8);
        })));

        binding.phoneInput.enablePhoneFormat();
        // The phone field is not edited in place: on finger lift the keyboard is hidden and the
        // entry screen opens; returning false lets the view still handle the touch itself.
        binding.phoneInput.setOnTouchListener((View.OnTouchListener) (v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                ViewUtils.hideKeyboard(getBaseActivity());
                runWhenJobLoaded(() -> getBaseActivity().startActivityForResult(new Intent(App.getAppContext(), EnterPhoneNumberActivity.class)
                                .putExtra("EXTRA_PHONE", job.phone != null ? job.phone.number : null),
                        8));
            }
            return false;
        });

        // Same pattern as the phone field, leading to the autoreply editor.
        binding.autoreplyText.setOnTouchListener((View.OnTouchListener) (v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                ViewUtils.hideKeyboard(getBaseActivity());
                openAutoreplyScreen();
            }
            return false;
        });

        // Reads the job's coordinates directly, so a tap before any job is bound is not guarded
        // here.
        binding.mapView.setOnClickListener(v -> {
            getBaseActivity().startActivity(new Intent(App.getAppContext(), MapActivity.class)
                    .putExtra("EXTRA_LOCATION", new LatLng(job.latitude, job.longitude)));
        });
    }

    /**
     * The banner shows when the expiry bubble is on with time left, when the job is on moderation,
     * or when moderation marked it closed_spam. Its colour is orange for the first two and pink
     * only for a spam job with the bubble off.
     */
    private void updateStatusBanner(boolean isClosedJob, long timeLeftTillExpiration, boolean bubleEnabled) {
        if ((bubleEnabled && timeLeftTillExpiration > 0) || isClosedJob || "closed_spam".equals(job.moderationStatus)) {
            binding.statusBanner.setVisibility(View.VISIBLE);
            binding.statusBanner.setBackgroundColor(ContextCompat.getColor(getContext(), (bubleEnabled || isClosedJob) ? R.color.orange4 : R.color.pink_light));
            binding.statusBannerArrow.setVisibility(View.GONE);
            binding.statusBanner.setClickable(false);
            // Given the outer test, this branch means only the bubble case: the title gives the
            // days left and the description the length a renewal adds.
            if (!isClosedJob && !"closed_spam".equals(job.moderationStatus)) {
                if (bubleEnabled && timeLeftTillExpiration > 0) {
                    int daysTillExpiration = DateUtils.toDays(timeLeftTillExpiration);
                    binding.statusBannerTitle.setText(App.getAppContext().getResources().getQuantityString(R.plurals.left_publ_day_count_plurals, daysTillExpiration, daysTillExpiration));
                    // publicationHours is converted to whole days, so 720 hours gives 30; without
                    // loaded settings 30 is used.
                    int renewDuration = CandidateStore.settings != null ? (int) TimeUnit.HOURS.toDays(CandidateStore.settings.vacancy.publicationHours) : 30;
                    binding.statusBannerDescription.setText(String.format(App.getAppContext().getString(R.string.vacancy_prolong_desc), App.getAppContext().getResources().getQuantityString(R.plurals.day_count_plurals, renewDuration, renewDuration)));
                }
            } else {
                // For a spam job, the arrow and a tap to the rejection details (code 5) are added
                // only when a reason exists; the description is set only when the job is not also
                // on moderation.
                if ("closed_spam".equals(job.moderationStatus)) {
                    if (job.rejectionReason!=null) {
                        binding.statusBannerArrow.setVisibility(View.VISIBLE);
                        binding.statusBanner.setOnClickListener(view -> AuthActions.showRejectionDetails(getBaseActivity(), job, 5));
                    }
                    if (!isClosedJob) {
                        binding.statusBannerDescription.setText(job.rejectionReason!=null ? HtmlTextUtils.fromHtml(String.format(App.getAppContext().getString(R.string.rejected_by_moderator_desc_with_reason), job.rejectionReason.text))
                                : App.getAppContext().getString(R.string.rejected_by_moderator_desc_without_reason));
                    }
                } else {
                    binding.statusBannerDescription.setText(App.getAppContext().getString(R.string.vacancy_on_moderation_desc));
                }
                // When a job is both on moderation and marked as spam, the moderation title wins.
                binding.statusBannerTitle.setText(isClosedJob ? R.string.vacancy_on_moderation : R.string.rejected_by_moderator);
            }
        } else {
            binding.statusBanner.setVisibility(View.GONE);
        }
    }

    /**
     * The editor is prefilled with what the autoreply field currently shows and answers under
     * request code 9.
     */
    private void openAutoreplyScreen() {
        getBaseActivity().startActivityForResult(new Intent(App.getAppContext(), EnterVacancyAutoreplyActivity.class)
                        .putExtra("EXTRA_TEXT", StringUtils.asString(binding.autoreplyText.getText())),
                9);
    }

    /**
     * Redraws every section from job. It runs on each setJob and each runWhenJobLoaded with a
     * loaded job, so each step sets its views both ways instead of assuming the layout defaults.
     */
    void bindJobData() {
        // Runs before the null check, so the prolong button stays hidden even when there is no job
        // to bind.
        hideActionButton();

        if (job == null) {
            return;
        }
        DrawableUtils.tint(getContext(), binding.toolbar.getNavigationIcon(), R.color.colorAccent);

        binding.mapView.setLocation(job.latitude, job.longitude, false, false);

        boolean isClosedJob = job.isOnModeration();
        // start and end time
        String[] timeStart = DateUtils.formatDateTime(job.publishedAt);
        // formatDateTime gives null for a missing time; otherwise its first two entries are joined
        // around the localized "in" and upper-cased.
        if (timeStart != null) {
            binding.publication.startLabel.setVisibility(View.VISIBLE);
            binding.publication.startTimeText.setVisibility(View.VISIBLE);
            binding.publication.startDot.setVisibility(View.VISIBLE);
            binding.publication.startTimeText.setText((timeStart[0] + " " + App.getAppContext().getString(R.string.in) + timeStart[1]).toUpperCase());
        } else {
            binding.publication.startLabel.setVisibility(View.GONE);
            binding.publication.startTimeText.setVisibility(View.GONE);
            binding.publication.startDot.setVisibility(View.GONE);
        }
        String[] timeFinish = DateUtils.formatDateTime(job.expiresAt);
        // The end time also needs hasExpiryDate; finishTimeText becomes INVISIBLE rather than
        // GONE, so it keeps its place in the layout while the label and dot collapse.
        if (timeFinish != null && job.hasExpiryDate()) {
            binding.publication.finishTimeText.setVisibility(View.VISIBLE);
            binding.publication.finishLabel.setVisibility(View.VISIBLE);
            binding.publication.finishDot.setVisibility(View.VISIBLE);
            binding.publication.finishTimeText.setText((timeFinish[0] + " " + App.getAppContext().getString(R.string.in) + timeFinish[1]).toUpperCase());
        } else {
            binding.publication.finishTimeText.setVisibility(View.INVISIBLE);
            binding.publication.finishLabel.setVisibility(View.GONE);
            binding.publication.finishDot.setVisibility(View.GONE);
        }

        // The type label shows only when the vas type has one, with its matching icon drawn at the
        // end of the text.
        String typeVas = RecruiterVasPrices.getLabel(job.vasType, RecruiterVasPrices.PriceVariant.VAC_TYPE, false);
        binding.vacancyTypeText.setVisibility(View.GONE);
        if (!StringUtils.isEmpty(typeVas)) {
            binding.vacancyTypeText.setVisibility(View.VISIBLE);
            binding.vacancyTypeText.setText(typeVas);
            binding.vacancyTypeText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ContextCompat.getDrawable(getContext(), RecruiterVasPrices.getIconRes(job.vasType, RecruiterVasPrices.IconSize.S28, false)), null);
        }

        binding.servicesContainer.setVisibility(View.GONE);

        // The counters (total views, views in 24 hours, responses) are filled only for jobs not on
        // moderation, and responses only when the job carries them. Each is a bold number at size
        // 18 over a lower-cased caption at size 14.
        if (!isClosedJob) {
            TextView tv = binding.totalViewsText;
            SpannableBuilder sb = SpannableBuilder.create();
            sb.append(String.valueOf(job.viewsCount), true, 18, ContextCompat.getColor(getContext(), R.color.black));
            sb.append("\n", false, 18, 0);
            sb.append(App.getAppContext().getResources().getString(R.string.total_views).toLowerCase(), false, 14, ContextCompat.getColor(getContext(), R.color.cyan_text16));
            tv.setText(sb.build());

            TextView tvviewsinday1 = binding.views24hText;
            SpannableBuilder sbviewsinday1 = SpannableBuilder.create();
            sbviewsinday1.append(String.valueOf(job.viewsCount24h), true, 18, ContextCompat.getColor(getContext(), R.color.black));
            sbviewsinday1.append("\n", false, 18, 0);
            sbviewsinday1.append(getContext().getString(R.string.views_count_in_24h_).toLowerCase(), false, 14, ContextCompat.getColor(getContext(), R.color.cyan_text16));
            tvviewsinday1.setText(sbviewsinday1.build());

            if (job.responses != null) {
                TextView tvresponses2 = binding.responsesCountText;
                SpannableBuilder sbresponses2 = SpannableBuilder.create();
                sbresponses2.append(String.valueOf(job.responses.count), true, 18, ContextCompat.getColor(getContext(), R.color.black));
                sbresponses2.append("\n", false, 18, 0);
                sbresponses2.append(getContext().getString(R.string.responses_count_received).toLowerCase(), false, 14, ContextCompat.getColor(getContext(), R.color.cyan_text16));
                tvresponses2.setText(sbresponses2.build());
            }
        }

        // Cleared first so repeated binds do not stack rows; the container becomes visible only
        // when the vas type bundles services, with one row and a 20dp icon per service.
        binding.servicesContainer.removeAllViews();
        String[] vacBundledPrices = RecruiterVasPrices.getBundledServices(job.vasType);
        if ( vacBundledPrices != null) {
            binding.servicesContainer.setVisibility(View.VISIBLE);
            for (String type : vacBundledPrices) {
                TextView tv = new TextView(getContext());
                tv.setPadding(0, ViewUtils.dpToPx(4), 0, ViewUtils.dpToPx(4));
                tv.setCompoundDrawablePadding(ViewUtils.dpToPx(8));
                Drawable databaseDrawable = ContextCompat.getDrawable(getContext(), RecruiterVasPrices.getIconRes(type, RecruiterVasPrices.IconSize.S28, false));
                if (databaseDrawable != null) {
                    databaseDrawable.setBounds(0, 0, ViewUtils.dpToPx(20), ViewUtils.dpToPx(20));
                    tv.setCompoundDrawables(databaseDrawable, null, null, null);
                }
                tv.setText(RecruiterVasPrices.getLabel(type, RecruiterVasPrices.PriceVariant.F, false));
                binding.servicesContainer.addView(tv);
            }
        }

        binding.editButton.setVisibility(job.isEditable() ? View.VISIBLE : View.GONE);

        // Promote and revive start hidden on every bind; startExpiryCountdown and its ticks decide
        // whether they appear.
        binding.promoteButton.setVisibility(View.GONE);
        binding.reviveButton.setVisibility(View.GONE);

        binding.statsContainer.setVisibility(isClosedJob ? View.GONE : View.VISIBLE);
        binding.statsDivider.setVisibility(isClosedJob ? View.GONE : View.VISIBLE);

        binding.highlightLabel.setVisibility(job.isHighlighted() ? View.VISIBLE : View.GONE);

        binding.statsButton.setVisibility((isClosedJob || "closed_spam".equals(job.moderationStatus)) ? View.GONE : View.VISIBLE);

        // At bind time there is no time left and the bubble is off, so the banner can appear here
        // only for moderation or spam; countdown ticks may show the expiry case later.
        updateStatusBanner(isClosedJob, 0, false);

        // Each switch mirrors the job and is disabled once the job has expired; the phone and
        // autoreply containers follow the switch state just set.
        binding.phoneSwitch.setCheckedSilently(job.phone != null && !StringUtils.isEmpty(job.phone.id), true);
        binding.phoneSwitch.setEnabled(!job.isExpired());

        binding.phoneContainer.setVisibility(binding.phoneSwitch.isChecked() ? View.VISIBLE : View.GONE);
        binding.phoneContainer.setEnabled(!job.isExpired());

        binding.phoneInput.setPhone(job.phone != null ? job.phone.number : null);

        binding.autoreplySwitch.setCheckedSilently(job.autoreplyEnabled, true);
        binding.autoreplySwitch.setEnabled(!job.isExpired());

        binding.autoreplyContainer.setVisibility(binding.autoreplySwitch.isChecked() ? View.VISIBLE : View.GONE);
        binding.autoreplyText.setText(job.autoreplyText);

        binding.noteView.setVisibility(job.showNote ? View.VISIBLE : View.GONE);
        binding.noteDivider.setVisibility(binding.noteView.getVisibility());

        // For a live job the server time is requested through the cached call and the countdown
        // starts with the job's time range; jobs on moderation get the expiry row and progress bar
        // hidden instead.
        if (!isClosedJob) {
            long timeFrom = job.getTimeFrom();
            long timeTo = job.getTimeTo();
            getBaseActivity().requestCached(null, response -> startExpiryCountdown(timeFrom, timeTo, response), App.getInstance().serverTimeCall, false, true, null, false, false, null);
        } else {
            binding.publication.expiresLabel.setVisibility(View.GONE);
            binding.publication.expiresText.setVisibility(View.GONE);
            binding.publication.progressBar.setVisibility(View.GONE);
        }
        // The expired state is applied now, without waiting for the asynchronous countdown start.
        applyExpiredIfNeeded();

        // hasLogo needs a non-empty thumbnail URL; it chooses between logo and placeholder and
        // makes the title white over a logo, black otherwise.
        boolean hasLogo = job.getLogo() != null && !TextUtils.isEmpty(job.getLogo().thumbUrl);
        String companyNameOrBrandName = job.getCompanyName();
        binding.companyNameText.setText(companyNameOrBrandName);
        binding.addressText.setText(job.address);
        binding.salaryText.setText(job.getSalaryText());
        binding.salaryText.setTypeface(job.isSalaryHighlighted() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        binding.salaryText.setTextColor(ContextCompat.getColor(getContext(), job.isSalaryHighlighted() ? R.color.black_text : R.color.cyan_text3));
        binding.autoRenewSwitch.setCheckedSilently(job.autoRenew, true);
        binding.autoRenewSwitch.setEnabled(!job.isExpired());

        binding.detailsView.bind(job, false);

        if (!TextUtils.isEmpty(job.description)) {
            binding.descriptionText.setVisibility(View.VISIBLE);
            binding.descriptionText.setText(job.description);
        } else {
            binding.descriptionText.setVisibility(View.GONE);
        }

        binding.logoImage.loadImage(hasLogo ? job.getLogo().thumbUrl : null, hasLogo ? R.drawable.bottom_shadow2 : R.drawable.ic_vacancy_placeholder, ViewUtils.dpToPx(3), ContextCompat.getColor(App.getAppContext(), R.color.image_foreground));
        binding.titleText.setText(job.title);
        binding.titleText.setTextColor(ContextCompat.getColor(getContext(), hasLogo ? R.color.white_text : R.color.black_text));

        binding.recruiterInfoView.setDataForRecruiter(job);
        binding.contentView.invalidate();
    }

    /**
     * Every job reply ends here: the job is stored first, then the screen redrawn. A null job is
     * stored as given and the bind stops after hiding the prolong button.
     */
    void setJob(Job j) {
        this.job = j;
        CandidateStore.saveJob(j);
        bindJobData();
    }

    private void applyExpiredIfNeeded() {
        if (job != null && job.isExpired()) {
            showExpiredState();
        }
    }

    /**
     * Used for expired jobs and after closing: hides stats, progress, revive and promote, and
     * shows the expired text.
     */
    private void showExpiredState() {
        binding.statsButton.setVisibility(View.GONE);

        binding.publication.expiresText.setText(App.getAppContext().getString(R.string.expired));
        binding.publication.progressBar.setVisibility(View.GONE);

        binding.reviveButton.setVisibility(View.GONE);
        binding.promoteButton.setVisibility(View.GONE);
    }

    /**
     * Casts the context, so the view works only inside a BaseActivity2; any other context throws
     * ClassCastException here.
     */
    public BaseActivity2 getBaseActivity() {
        return (BaseActivity2) getContext();
    }

    void initBinding() {
        // Inflates the layout into this view, which becomes the parent of its content.
        binding = VacancyRecruiterBinding.inflate(LayoutInflater.from(getContext()), this);
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onSelected() {

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // In the layout editor no listeners are set and no activity calls are made.
        if (isInEditMode()) {
            return;
        }

        // Each attach installs the listeners again, replacing those set on a previous attach.
        setupListeners();

        setFitsSystemWindows(true);
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundResource(R.color.white);

        // The toolbar becomes the action bar, and its up arrow finishes the activity.
        getBaseActivity().setSupportActionBar(binding.toolbar);

        getBaseActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        binding.toolbar.setNavigationOnClickListener(v -> getBaseActivity().finish());

        // An application's embedded job stands in when the host passed no job.
        if (application != null && job == null) {
            job = application.job;
        }
        // With a host id, runWhenJobLoaded either binds the held job or fetches it by id; without
        // one the held job, possibly null, is bound directly.
        if (jobIdOverride != null) {
            runWhenJobLoaded(null);
        } else {
            bindJobData();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the helper's work and drops queued actions, so nothing queued runs against the
        // detached view.
        promotionHelper.release();
        pendingActions.clear();
    }

    /**
     * Only stores the inputs, without binding; it has to be called before attach for them to shape
     * the first render.
     */
    @Override
    public void setData(Job job, String vacancyId, Application application, String showPanels, VacancyStat stat, boolean sendQuickResponseOnStart, boolean sendQuickResponseByMail, boolean showLinkFromPull, boolean openChat) {
        this.job = job;
        this.jobIdOverride = vacancyId;
        this.application = application;
        this.stat = stat;
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes: 12001 and 7 return a job id to fetch (7 also updates the balance), 6
        // shows a toast, 4 and 5 return the job itself, 8 a phone number to save, 9 the autoreply
        // text. Other codes and non-OK results are ignored.
        if (requestCode == 12001 && resultCode == Activity.RESULT_OK) {
            String candidateId = data != null ? data.getStringExtra("EXTRA_ID_OUTPUT") : null;
            if (candidateId != null) {
                getBaseActivity().request(ApiClient.get().getRecruiterJob(candidateId), this::onJobUpdated);
            }
        } else if (requestCode == 6 && resultCode == Activity.RESULT_OK) {
            getBaseActivity().showToast(App.getAppContext().getString(R.string.letter_sent_check_mail));
        } else if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
            // A missing intent or extra passes null to setJob.
            Job job = data != null ? (Job) data.getParcelableExtra("EXTRA_VACANCY_OUTPUT") : null;
            setJob(job);
        } else if (requestCode == 7 && resultCode == Activity.RESULT_OK) {
            String candidateId = data != null ? data.getStringExtra("EXTRA_ID_OUTPUT") : null;
            if (candidateId != null) {
                getBaseActivity().request(ApiClient.get().getRecruiterJob(candidateId), this::onJobMetaReceived);
            }
        } else if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
            Job j = data != null ? (Job) data.getParcelableExtra("EXTRA_VACANCY_OUTPUT") : null;
            setJob(j);
        } else if (requestCode == 8 && resultCode == Activity.RESULT_OK) {
            String phoneStr = data != null ? data.getStringExtra("EXTRA_PHONE") : null;
            // The number is saved on the server first; onPhoneLoaded then attaches the returned
            // phone to the job through the phone switch.
            final PhoneRequest request = new PhoneRequest();
            request.phone = new Phone();
            request.phone.number = phoneStr;
            getBaseActivity().request(ApiClient.get().saveRecruiterPhone(request), this::onPhoneLoaded);
        } else if (requestCode == 9 && resultCode == Activity.RESULT_OK) {
            String text = data != null ? data.getStringExtra("EXTRA_TEXT") : null;

            // The text is stored on the job and the switch toggled so its listener sends it. When
            // text exists and the switch is already on, it is first unchecked silently, so the
            // following setChecked(true) is a change from off to on rather than a repeat.
            runWhenJobLoaded(() -> {
                job.autoreplyText = text;
                if (!StringUtils.isEmpty(text) && binding.autoreplySwitch.isChecked()) {
                    binding.autoreplySwitch.setCheckedSilently(false, false);
                }
                binding.autoreplySwitch.setChecked(!StringUtils.isEmpty(text));
            });
        }
    }

    @Override
    public boolean isReady() {
        // The screen counts as ready once the binding has its content view.
        return binding.contentView != null;
    }

    /**
     * Shows promote per canPromote and, for a live job with a positive time range, the expiry row
     * with a green bar, then starts the helper's countdown. Its first callback rebinds; the tick
     * callback updates text, progress, prolong, banner and revive while the job stays live.
     */
    public void startExpiryCountdown(long startTime, long endTime, ApiCallbacks.ApiResponse response) {
        binding.promoteButton.setVisibility(job.canPromote() ? View.VISIBLE : View.GONE);

        if (!job.isOnModeration() && !job.isExpired()) {
            if (startTime>0 && endTime>0) {
                binding.publication.expiresLabel.setVisibility(View.VISIBLE);
                binding.publication.expiresText.setVisibility(View.VISIBLE);
                binding.publication.progressBar.setVisibility(View.VISIBLE);
                binding.publication.progressBar.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.green_progressbar));
            }
        }
        promotionHelper.startCountdown(job, aVoid -> {
            bindJobData();
        }, (timeLeftTillExpiration, local, isLastSecondLocal) -> {
            if (!job.isOnModeration() && !job.isExpired()) {
                binding.publication.expiresText.setText(String.format(App.getAppContext().getString(R.string.expires_in_), DateUtils.formatDuration(timeLeftTillExpiration, false)));
                // timeLeftTillExpiration is divided by 1000 and then by endTime - startTime.
                // Example: range 0 to 86400 with 43,200,000 left gives 50; the int cast truncates.
                binding.publication.progressBar.setProgress((int) ((double) timeLeftTillExpiration / 1000.0 / (double) (endTime - startTime) * 100.0));
                // local drives the prolong button, the banner bubble and the red versus green bar.
                binding.prolongButton.setVisibility(local ? View.VISIBLE : View.GONE);
                if (timeLeftTillExpiration > 0) {
                    updateStatusBanner(job.isOnModeration(), timeLeftTillExpiration, local);
                    binding.publication.progressBar.setProgressDrawable(ContextCompat.getDrawable(getContext(), local ? R.drawable.red_progressbar : R.drawable.green_progressbar));
                    binding.promoteButton.setVisibility(job.canPromote() ? View.VISIBLE : View.GONE);
                } else {
                    // At zero or less the prolong button shows whatever local says, and the text
                    // switches to expired.
                    binding.prolongButton.setVisibility(View.VISIBLE);
                    binding.publication.expiresText.setText(App.getAppContext().getString(R.string.expired));
                }
                // On the tick flagged as the last second the job is refetched to pick up its new
                // state.
                if (isLastSecondLocal) {
                    getBaseActivity().request(ApiClient.get().getRecruiterJob(getJobId()), this::onJobReloaded);
                }
                if (job.canRevive) {
                    binding.reviveButton.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void refresh() {
        // Refetches by getJobId and rebinds through setJob.
        getBaseActivity().request(ApiClient.get().getRecruiterJob(getJobId()), this::onJobReloaded);
    }

    /**
     * Payment result path: the stored balance is updated when meta is present, then the job is
     * rebound.
     */
    public void onJobMetaReceived(ApiCallbacks.ApiResponse response) {
        RecruiterJobResponse jobResponse = (RecruiterJobResponse) response.body;
        if (jobResponse.meta != null) {
            CandidateStore.setBalance(jobResponse.meta.balance);
        }
        setJob(jobResponse.job);
    }

    public void onJobUpdated(ApiCallbacks.ApiResponse response) {
        setJob(((RecruiterJobResponse) response.body).job);
    }

    public void onJobRepublished(ApiCallbacks.ApiResponse response) {
        setJob(((RecruiterJobResponse) response.body).job);
    }

    /**
     * After the rebind the status is forced to "closed" and saved again, then the expired state is
     * laid over the fresh bind.
     */
    public void onJobClosed(ApiCallbacks.ApiResponse response) {
        setJob(((RecruiterJobResponse) response.body).job);
        if (job != null) {
            job.status = "closed";
            CandidateStore.saveJob(job);
        }

        showExpiredState();
    }

    public void onJobRefreshed(ApiCallbacks.ApiResponse response) {
        setJob(((RecruiterJobResponse) response.body).job);
    }

    public void onJobReloaded(ApiCallbacks.ApiResponse response) {
        setJob(((RecruiterJobResponse) response.body).job);
    }

    public void onJobPromoted(ApiCallbacks.ApiResponse response) {
        setJob(((RecruiterJobResponse) response.body).job);
    }

    /**
     * The saved phone replaces job.phone and the switch ends on exactly when a phone exists; an
     * already-on switch is first unchecked silently, so setChecked(true) is a change from off to
     * on and the new phone id gets sent.
     */
    public void onPhoneLoaded(ApiCallbacks.ApiResponse response) {
        runWhenJobLoaded(() -> {
            this.job.phone = ((RecruiterPhoneResponse) response.body).phone;
            if (this.job.phone != null && this.binding.phoneSwitch.isChecked()) {
                this.binding.phoneSwitch.setCheckedSilently(false, false);
            }
            this.binding.phoneSwitch.setChecked(this.job.phone!=null);
        });
    }
}

package com.bellalor.android.candidate.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.bellalor.android.candidate.ui.activity.VacancyForCandidateActivity;
import com.bellalor.core.App;
import com.bellalor.core.data.local.UserRole;
import com.bellalor.core.data.local.UserSession;
import com.bellalor.core.data.local.VacancyActionContext;
import com.bellalor.core.data.local.VacancyStat;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.ApplicationForCandidate;
import com.bellalor.core.data.remote.model.response.ApplicationsForCandidateResponse;
import com.bellalor.core.data.remote.model.response.JobForCandidate;
import com.bellalor.core.data.remote.model.response.JobResponse;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.ui.widget.ItemLoaderView;
import com.bellalor.core.util.ViewUtils;

import app.dialog.flow.CandidateDialogs;
import app.lists.VacancyActions;
import app.lists.VacancyApplier;
import app.resources3.StringRes;
import events.CandidateEvents;
import retrofit2.Call;

/**
 * One page of the vacancy screen: the job's title, salary, company, address and description, the
 * favourite and share controls, with an apply button at the bottom. A page bound with only an id
 * loads the job first; for a signed-in candidate it also loads the candidate's application to the job.
 */
public class VacancyForCandidateScreenView extends FrameLayout implements VacancyForCandidateActivity.VacancyScreen {

    JobForCandidate job;
    String jobId;
    ApplicationForCandidate application;
    VacancyStat stat;
    VacancyForCandidateActivity.Source source;
    VacancyApplier applier;
    boolean primary;
    boolean viewTracked;
    boolean appliedHere;
    boolean destroyed;
    Call<?> pendingCall;

    final ItemLoaderView loaderView;
    final NestedScrollView contentScroll;
    final TextView titleText;
    final TextView salaryText;
    final TextView companyText;
    final TextView addressText;
    final TextView descriptionText;
    final JobFavTextView favText;
    final TextView shareText;
    final Button applyButton;

    public VacancyForCandidateScreenView(Context context) {
        super(context);
        int padding = ViewUtils.dpToPx(16);

        contentScroll = new NestedScrollView(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        titleText = addText(content, 22);
        salaryText = addText(content, 18);
        companyText = addText(content, 16);
        addressText = addText(content, 14);
        descriptionText = addText(content, 14);
        favText = new JobFavTextView(context, null);
        favText.setOnClickListener(v -> new VacancyActions().toggleFavorite(getBaseActivity(), job, stat));
        content.addView(favText);
        shareText = addText(content, 16);
        shareText.setText(com.bellalor.android.R.string.vacancy_share);
        shareText.setOnClickListener(v -> VacancyForCandidateActivity.showJobInfo(getBaseActivity(), job, stat));
        contentScroll.addView(content);
        LayoutParams scrollParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        scrollParams.bottomMargin = ViewUtils.dpToPx(72);
        addView(contentScroll, scrollParams);

        applyButton = new Button(context);
        applyButton.setOnClickListener(this::onApplyClick);
        LayoutParams buttonParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        buttonParams.setMargins(padding, padding, padding, padding);
        addView(applyButton, buttonParams);

        loaderView = new ItemLoaderView(context);
        addView(loaderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loaderView.setVisibility(GONE);
    }

    private TextView addText(LinearLayout parent, int sizeSp) {
        TextView textView = new TextView(getContext());
        textView.setTextSize(sizeSp);
        textView.setPadding(0, 0, 0, ViewUtils.dpToPx(8));
        parent.addView(textView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return textView;
    }

    private BaseActivity getBaseActivity() {
        return (BaseActivity) ViewUtils.getActivity(getContext());
    }

    /**
     * A page is active once it holds its job.
     */
    @Override
    public boolean isActive() {
        return job != null && !destroyed;
    }

    /**
     * The job, when given, is shown at once; otherwise it is loaded by jobId. A given application
     * is shown as the candidate's; without one, a signed-in candidate's application to the job is
     * asked for.
     */
    @Override
    public void bind(JobForCandidate job, String jobId, ApplicationForCandidate application, String applicationId, VacancyStat stat, VacancyForCandidateActivity.Source source, VacancyApplier screenSettings, boolean isPrimary) {
        this.job = job;
        this.jobId = job != null ? job.id : jobId;
        this.application = application != null ? application : (job != null ? job.application : null);
        this.stat = stat;
        this.source = source;
        this.applier = screenSettings;
        this.primary = isPrimary;
        if (job != null) {
            showJob();
            loadApplication();
        } else if (this.jobId != null) {
            loadJob();
        }
    }

    private void loadJob() {
        loaderView.setVisibility(VISIBLE);
        loaderView.showProgress();
        Call<JobResponse> call = ApiServiceProvider.getService().getJob(jobId);
        pendingCall = call;
        getBaseActivity().executeSilently(call, new RequestRunner.ResponseListener<JobResponse>() {
            @Override
            public void onSuccess(RequestRunner.Response2<JobResponse> response) {
                pendingCall = null;
                if (destroyed || response.body == null || response.body.job == null) {
                    return;
                }
                job = response.body.job;
                if (application == null) {
                    application = job.application;
                }
                loaderView.setVisibility(GONE);
                showJob();
                loadApplication();
                if (primary) {
                    trackView();
                }
            }

            @Override
            public void onFailure(RequestRunner.ErrorResult errorResult, Call<JobResponse> call) {
                pendingCall = null;
                if (!destroyed) {
                    loaderView.showRetry(errorResult.errorType, v -> loadJob());
                }
            }
        });
    }

    private void loadApplication() {
        if (application != null || !UserSession.isLoggedIn() || UserRole.isRecruiter()) {
            return;
        }
        Call<ApplicationsForCandidateResponse> call = ApiServiceProvider.getService().getApplicationsForCandidate(null, jobId, 1, 1);
        pendingCall = call;
        getBaseActivity().executeSilently(call, new VacancyScreenCallback(this));
    }

    /**
     * Takes the candidate's application to the job from the applications response, if there is
     * one.
     */
    public static void dispatchApplicationsLoaded(VacancyForCandidateScreenView view, RequestRunner.Response2 response) {
        view.pendingCall = null;
        Object body = response.body;
        if (view.destroyed || !(body instanceof ApplicationsForCandidateResponse)) {
            return;
        }
        ApplicationsForCandidateResponse applications = (ApplicationsForCandidateResponse) body;
        if (applications.applications != null && !applications.applications.isEmpty()) {
            view.application = applications.applications.get(0);
            view.showApplyState();
        }
    }

    private void showJob() {
        contentScroll.setVisibility(VISIBLE);
        setTextOrHide(titleText, job.getTitle());
        setTextOrHide(salaryText, job.getSalaryText());
        setTextOrHide(companyText, job.recruiter == null ? null : job.recruiter.companyName);
        setTextOrHide(addressText, job.address);
        setTextOrHide(descriptionText, job.description);
        favText.setCandidate(job, false);
        showApplyState();
    }

    private static void setTextOrHide(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    private void showApplyState() {
        boolean applied = appliedHere || application != null || !TextUtils.isEmpty(job.applicationStatus);
        applyButton.setText(applied ? com.bellalor.android.R.string.vacancy_applied : com.bellalor.android.R.string.vacancy_apply);
        applyButton.setEnabled(!applied);
    }

    /**
     * The same rules as the feed's apply button: a recruiter is told it cannot apply, a guest is
     * sent to sign in with the job kept for after it.
     */
    private void onApplyClick(View view) {
        if (job == null) {
            return;
        }
        BaseActivity activity = getBaseActivity();
        if (UserRole.isRecruiter()) {
            CandidateDialogs.showMessageDialog(activity, App.getInstance().getString(StringRes.recruiterCannotApply));
            return;
        }
        if (UserSession.isLoggedIn()) {
            applier.applyVacancy(activity, job, stat, this::onApplied, null);
        } else {
            UserSession.saveVacancyForApplying(job, stat, false);
            App.getInstance().getNavigator().openAuthorization(activity, VacancyActionContext.BEFORE_APPLICATION, false, false, null, stat == null ? null : stat.source);
        }
    }

    private void onApplied(JobForCandidate appliedJob) {
        if (appliedJob != null) {
            job = appliedJob;
        }
        if (job.application != null) {
            application = job.application;
        }
        appliedHere = true;
        showApplyState();
        getBaseActivity().showMessage(App.getInstance().getString(StringRes.applicationSent));
    }

    private void trackView() {
        if (!viewTracked && job != null) {
            viewTracked = true;
            CandidateEvents.logJobView(stat, job);
        }
    }

    /**
     * The page has become the shown one: its job view is counted once.
     */
    @Override
    public void onResume() {
        primary = true;
        trackView();
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        if (pendingCall != null) {
            pendingCall.cancel();
            pendingCall = null;
        }
    }
}

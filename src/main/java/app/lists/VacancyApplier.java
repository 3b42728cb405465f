/*
 * Applies a candidate to vacancies in three ways: a direct application, an application after a
 * phone call to the recruiter, and a chatbot form request. Each goes through prepareApply, which
 * blocks recruiters, stores the vacancy for later when the profile actions' canEdit check returns
 * true, and otherwise runs an ApplyContinuation that sends the request. On failure,
 * handleApplyError may ask for an email or open the chatbot; the email path re-runs the same
 * continuation with the entered text. Stored vacancies are read back from settings by
 * restorePendingApply, and two clear runnables drop them after certain successes and server
 * errors.
 */
package app.lists;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;

import app.callback.ValueCallback2;
import app.candidate.ui.CandidateViewHelper;
import app.candidate.ui.PopUpHost;
import app.dialog.flow.CandidateDialogs;
import app.dialog.flow.SearchDialogs;
import app.experiments.ExperimentManager;
import candidateres.StringRes;

import com.bellalor.android.candidate.ui.activity.ChatBotActivity;
import com.bellalor.android.candidate.ui.activity.RelevantVacanciesActivity;
import com.bellalor.android.candidate.ui.activity.VacancyForCandidateActivity;
import com.bellalor.android.candidate.worker.NotificationAboutRegAfterCallWorker;
import com.bellalor.core.App;
import com.bellalor.core.data.local.AppBadges;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.local.UserRole;
import com.bellalor.core.data.local.UserSession;
import com.bellalor.core.data.local.VacancyActionContext;
import com.bellalor.core.data.local.VacancyStat;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.request.ApplicationRequest;
import com.bellalor.core.data.remote.model.response.ApiError;
import com.bellalor.core.data.remote.model.response.ApplicationForCandidate;
import com.bellalor.core.data.remote.model.response.ApplicationForCandidateResponse;
import com.bellalor.core.data.remote.model.response.ChatBotQuestionsResponse;
import com.bellalor.core.data.remote.model.response.JobForCandidate;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.util.JsonUtils;
import com.bellalor.core.util.Logger2;
import com.bellalor.core.util.ViewUtils;

import events.CandidateEvents;

import java.util.List;

import retrofit2.Call;

public class VacancyApplier {

    /**
     * SIMPLE and CALL make prepareApply store the vacancy when the profile check blocks applying;
     * CHAT_BOT stores nothing.
     */
    public enum ApplyMode { SIMPLE, CALL, CHAT_BOT }

    /**
     * Receives the extra input, null on the first try, and itself, so handleApplyError can re-run
     * the same request step with text the user entered.
     */
    public interface ApplyContinuation { void resume(String input, ApplyContinuation self); }

    /**
     * onCancel is set only once sendApplicationRequest has created the call, and it stays null if
     * prepareApply stops before sending.
     */
    public static class ApplyHandle { public ValueCallback2<Void> onCancel; }

    /**
     * Uses timeout 0, so executeCallWithWait gets a true flag from timeout <= 0. Success runs
     * onApplied and then the navigation in onApplySuccess, while errors go straight to onError.
     */
    public ApplyHandle applyVacancy(BaseActivity act, JobForCandidate job, VacancyStat stat, ValueCallback2<JobForCandidate> onApplied, ValueCallback2<RequestRunner.ErrorResult> onError) {
        return applyWithTimeout(0L, act, job, stat,
                app -> onApplySuccess(onApplied, stat, act, job, app),
                onError);
    }

    /**
     * From the vacancy screen, relevant vacancies for this id open unless the applied-subscription
     * experiment is on. Elsewhere the first-application dialog shows unless either VK connect
     * registration experiment is on. stat must be non-null.
     */
    private static void onApplySuccess(ValueCallback2<JobForCandidate> onApplied, VacancyStat stat, BaseActivity act, JobForCandidate job, JobForCandidate app) {
        if (onApplied != null) {
            onApplied.accept(app);
        }
        if (stat.fromVacancyScreen) {
            if (!ExperimentManager.getInstance().isEnabled(ExperimentManager.Experiment.EXP_CANDIDATES_APPLIED_SUBSCRIPTION)) {
                Intent intent = new Intent(App.getInstance(), RelevantVacanciesActivity.class);
                intent.putExtra("EXTRA_VACANCY_ID", job.id);
                act.startActivity(intent);
            }
        } else if (!ExperimentManager.getInstance().isEnabled(ExperimentManager.Experiment.EXP_VK_CONNECT_NEW_REG_BRANCH_V1_0)
                && !ExperimentManager.getInstance().isEnabled(ExperimentManager.Experiment.EXP_VK_CONNECT_NEW_REG_BRANCH_V1_1)) {
            CandidateDialogs.showFirstApplicationDialog(act, null);
        }
    }

    public void callAndApplyVacancy(BaseActivity act, JobForCandidate vacancy, boolean alsoCall, CandidateViewHelper.ApplicationListener listener, VacancyStat stat) {
        // Blocked contacts never reach prepareApply. An empty phone gives noContactPhone and any
        // other reason gives contactUnavailable, and an exception carrying the hashid is logged.
        if (!vacancy.canContact()) {
            ViewUtils.showToastResId(act, TextUtils.isEmpty(vacancy.getContactPhone()) ? StringRes.noContactPhone : StringRes.contactUnavailable);
            Logger2.logException(new Exception("callAndApplyVacancy ContactPhone is empty" + vacancy.hashid));
            return;
        }
        Logger2.logToCrashlytics("callAndApplyVacancy", vacancy.hashid);

        // Runs synchronously; the Runnable only bundles the arguments.
        Runnable apply = () -> applyByCall(act, vacancy, stat, listener, alsoCall);
        apply.run();
    }

    /**
     * Uses CALL mode with no handle, so there is nothing to cancel and the result of prepareApply
     * is dropped.
     */
    private void applyByCall(BaseActivity act, JobForCandidate vacancy, VacancyStat stat, CandidateViewHelper.ApplicationListener listener, boolean alsoCall) {
        prepareApply(act, vacancy, stat, ApplyMode.CALL, null,
                (input, self) -> sendCallApplicationRequest(vacancy, stat, act, listener, alsoCall, input, self));
    }

    /**
     * Removes the stored call-application entries that restorePendingApply checks first.
     */
    private static final Runnable clearBeforeCallRunnable = () ->
            App.getSettings().removeAll("VACANCY_FOR_APPLYING_BEFORE_CALL", "VACANCY_STATISTIC_BEFORE_CALL_FOR_APPLYING");
    /**
     * Removes the stored direct-application entries that restorePendingApply re-sends.
     */
    private static final Runnable clearApplyingRunnable = () ->
            App.getSettings().removeAll("VACANCY_FOR_APPLYING", "VACANCY_STATISTIC_FOR_APPLYING");

    /**
     * Returns the handle passed in on every path. Recruiters only see a message. When canEdit
     * returns true, the vacancy is stored, with the call flag for CALL, and nothing is sent. Only
     * when it returns false does the continuation run, with null input and itself as self.
     */
    private ApplyHandle prepareApply(BaseActivity act, JobForCandidate job, VacancyStat stat, ApplyMode mode,
                                     ApplyHandle handle, ApplyContinuation doApply) {
        if (UserRole.isRecruiter()) {
            CandidateDialogs.showMessageDialog(act, App.getInstance().getString(StringRes.applyingNotAllowed));
            return handle;
        }
        Logger2.logToCrashlytics("prepareApplyVacancy", job.hashid);
        boolean filled = App.getInstance().getActionsProvider().getProfileActions(act).canEdit(act, VacancyActionContext.REFILLING_PROFILE, null, null);
        if (filled) {
            if (mode == ApplyMode.SIMPLE || mode == ApplyMode.CALL) {
                UserSession.saveVacancyForApplying(job, stat, mode == ApplyMode.CALL);
            }
            return handle;
        }
        doApply.resume(null, doApply);
        return handle;
    }


    /**
     * Creates a fresh handle per call, so each retry gets its own cancel hook. The Exception
     * records the caller's stack now, before the asynchronous response, and is later passed to
     * logJobApplied.
     */
    private ApplyHandle applyWithTimeout(long timeout, BaseActivity act, JobForCandidate job, VacancyStat stat,
                                         ValueCallback2<JobForCandidate> onApplied, ValueCallback2<RequestRunner.ErrorResult> onError) {
        ApplyHandle handle = new ApplyHandle();
        Exception stackTrace = new Exception();
        return prepareApply(act, job, stat, ApplyMode.SIMPLE, handle,
                (input, self) -> sendApplicationRequest(job, stat, handle, act, timeout, onApplied, stackTrace, onError, input, self));
    }


    private void sendApplicationRequest(JobForCandidate job, VacancyStat stat, ApplyHandle handle, BaseActivity act, long timeout,
                                        ValueCallback2<JobForCandidate> onApplied, Exception stackTrace, ValueCallback2<RequestRunner.ErrorResult> onError, String input,
                                        ApplyContinuation self) {
        // input is null on the first attempt and holds the entered email when resumed from
        // handleApplyError.
        Call<ApplicationForCandidateResponse> request = ApiServiceProvider.getService().applyToVacancy(ApplicationRequest.create(job, input, stat.anlSourceToBackendStr));
        // Cancelling through the handle cancels only this Call.
        handle.onCancel = v -> cancelRequest(request, v);
        act.executeCallWithWait(timeout, request, new RequestRunner.ResponseListener<ApplicationForCandidateResponse>() {
            @Override
            public void onSuccess(RequestRunner.Response2<ApplicationForCandidateResponse> response) {
                // Counts each successful direct application, so 2 becomes 3; the count starts from
                // 0 when unset.
                App.getSettings().putInt("CANDIDATE_APPLICATIONS_COUNT_FOR_SUBSCRIBE_ON_SIMILAR_VACANCIES",
                        App.getSettings().getInt("CANDIDATE_APPLICATIONS_COUNT_FOR_SUBSCRIBE_ON_SIMILAR_VACANCIES", 0) + 1);
                if (response.body.meta != null) {
                    App.getSettings().putBoolean("CANDIDATE_FIRST_APPLICATION", response.body.meta.isFirstApplication);
                }
                // The job is updated before the caches are notified and before onApplied, so all
                // of them see the new application.
                job.application = response.body.application;
                LocalCache.notifyJobForCandidate(job);
                LocalCache.notifyApplicationForCandidate(job.application);
                if (onApplied != null) {
                    onApplied.accept(job);
                }
                CandidateEvents.logJobApplied(stat, job,
                        response.body.meta != null && response.body.meta.isFirstApplication, stackTrace);

                // The connect flow starts only when the v1.1 experiment is on and the badge count
                // is exactly 3, not at 4 or more.
                if (ExperimentManager.getInstance().isEnabled(ExperimentManager.Experiment.EXP_VK_CONNECT_NEW_REG_BRANCH_V1_1) && AppBadges.getInstance().getBadges().submittedApplications == 3) {
                    App.getInstance().getActionsProvider().getConnectActions(act).start(VacancyActionContext.AFTER_APPLICATIONS, "vk_connect");
                }
                if (response.body.meta != null) {
                    SearchDialogs.showSimilarVacanciesDialog(act, job, response.body.meta.jobSearchCount, false, true);
                }
            }

            @Override
            public void onFailure(RequestRunner.ErrorResult error, Call<ApplicationForCandidateResponse> call) {
                // cacheable is false when handleApplyError opened an email dialog or the chatbot.
                // onError still runs either way, so applyWithRetries and restorePendingApply hear
                // about every failure.
                error.cacheable = !handleApplyError(act, job, input, self, error);
                if (onError != null) {
                    onError.accept(error);
                }
            }
        }, timeout <= 0L, true, null);
    }

    /**
     * The Void argument is ignored; this only adapts Call.cancel to the callback shape.
     */
    private static void cancelRequest(Call<ApplicationForCandidateResponse> request, Void v) {
        request.cancel();
    }

    private void sendCallApplicationRequest(JobForCandidate job, VacancyStat stat, BaseActivity act, CandidateViewHelper.ApplicationListener listener, boolean alsoCall, String input, ApplyContinuation self) {
        // Unregistered users get no request: the call is logged,
        // NotificationAboutRegAfterCallWorker is enqueued, the listener receives null, and the
        // phone is dialed if alsoCall.
        if (!UserSession.isLoggedIn()) {
            CandidateEvents.logUnregisteredJobCall(stat, job);
            NotificationAboutRegAfterCallWorker.enqueue();
            if (listener != null) {
                listener.onApplication(null);
            }
            if (alsoCall) {
                act.callPhone(job.getContactPhone());
                return;
            }
            return;
        }
        // The recruiter id goes in as a string, and only the application part of the built request
        // is sent.
        String recruiterId = String.valueOf(job.recruiter.id);
        Call<ApplicationForCandidateResponse> request = ApiServiceProvider.getService().applyAfterCall(recruiterId, ApplicationRequest.create(job, input, stat.anlSourceToBackendStr).application);
        act.executeCallWithFlags(request, new RequestRunner.ResponseListener<ApplicationForCandidateResponse>() {
            @Override
            public void onSuccess(RequestRunner.Response2<ApplicationForCandidateResponse> response) {
                // An empty body ends here without notifying the listener or dialing.
                if (response.body == null) {
                    return;
                }
                ApplicationForCandidate application = response.body.application;
                // The job is updated only for a non-null application, but the listener is notified
                // even when it is null.
                if (application != null) {
                    job.application = application;
                    LocalCache.notifyJobForCandidate(job);
                    LocalCache.notifyApplicationForCandidate(job.application);
                }
                if (listener != null) {
                    listener.onApplication(application);
                }
                if (alsoCall) {
                    act.callPhone(job.getContactPhone());
                }
                // Marked as a call before logging so the event records this path; the stored
                // call-application entries are cleared last.
                stat.isCall = Boolean.TRUE;
                CandidateEvents.logJobApplied(stat, job,
                        response.body.meta != null && response.body.meta.isFirstApplication, new Exception());
                clearBeforeCallRunnable.run();
            }

            @Override
            public void onFailure(RequestRunner.ErrorResult error, Call<ApplicationForCandidateResponse> call) {
                // A 422 drops the stored call application so restorePendingApply will not reopen
                // it; other errors keep it. The listener is not called on failure.
                if (error.httpCode == 422) {
                    clearBeforeCallRunnable.run();
                }
                error.cacheable = !handleApplyError(act, job, input, self, error);
            }
        }, true, true, null);
    }

    /**
     * Returns true only when it took over the follow-up. A missing email requirement opens a
     * text-input dialog whose text re-runs the continuation, and a form_required common error
     * opens the chatbot; both mark the error unreportable. No HTTP response, no parsed ApiError
     * and any other error return false.
     */
    public boolean handleApplyError(BaseActivity act, JobForCandidate job, String input, ApplyContinuation self, RequestRunner.ErrorResult error) {
        if (error.hasNoHttpResponse()) {
            return false;
        }
        ApiError apiError = error.getApiError();
        if (apiError != null) {
            if (apiError.hasMissingRequirement("email")) {
                error.reportable = false;
                CandidateDialogs.showTextInputDialog(act, s -> resumeWithInput(self, s));
                return true;
            }
            if (apiError.commonError != null
                    && "form_required".equals(apiError.commonError.type)) {
                error.reportable = false;
                ChatBotActivity.startChat(act, job);
                return true;
            }
        }
        return false;
    }

    /**
     * A null continuation turns the entered text into a no-op; prepareApply always supplies one.
     */
    private static void resumeWithInput(ApplyContinuation self, String input) {
        if (self != null) {
            self.resume(input, self);
        }
    }

    /**
     * Uses a fresh VacancyStat and CHAT_BOT mode, so nothing is stored when the profile check
     * blocks it.
     */
    public void applyViaChatBot(BaseActivity act, JobForCandidate job, ValueCallback2<List<ChatBotQuestionsResponse.Question>> onQuestions, ValueCallback2<String> onError) {
        prepareApply(act, job, new VacancyStat(), ApplyMode.CHAT_BOT, null,
                (input, self) -> requestChatBotForm(act, job, onQuestions, onError, input, self));
    }

    private void requestChatBotForm(BaseActivity act, JobForCandidate job, ValueCallback2<List<ChatBotQuestionsResponse.Question>> onQuestions, ValueCallback2<String> onError, String input, ApplyContinuation self) {
        // The source sent is the chatbot form feed type's, not a VacancyStat's.
        act.executeWithProgress(ApiServiceProvider.getService().requestChatBotQuestions(
                job.id,
                ApplicationRequest.create(job, input, VacancyStat.FeedType.CHATBOT_APPLICATION_FORM.getSrc()).application),
                new RequestRunner.ResponseListener<ChatBotQuestionsResponse>() {
                    @Override
                    public void onSuccess(RequestRunner.Response2<ChatBotQuestionsResponse> response) {
                        if (onQuestions != null) {
                            onQuestions.accept(response.body.questions);
                        }
                    }

                    @Override
                    public void onFailure(RequestRunner.ErrorResult error, Call<ChatBotQuestionsResponse> call) {
                        // onError gets the errorType only for errors handleApplyError left alone.
                        // Any server response, handled or not, clears the stored direct
                        // application, while a missing response keeps it.
                        error.cacheable = !handleApplyError(act, job, input, self, error);
                        if (error.cacheable && onError != null) {
                            onError.accept(error.errorType);
                        }
                        if (!error.hasNoHttpResponse()) {
                            clearApplyingRunnable.run();
                        }
                    }
                });
    }

    /**
     * The first attempt waits 3000 ms. Retries happen only for errors whose hasNoHttpResponse() is
     * true, up to 30 more times. Each reuses this same callback, so the counters are shared. The
     * delay is 3000 ms × retries made so far: 3000, 6000, … 90000 ms for the 30th.
     */
    public ApplyHandle applyWithRetries(BaseActivity act, JobForCandidate job, VacancyStat stat, ValueCallback2<JobForCandidate> onApplied) {
        // attempts left, total attempts
        int[] attempts = {30, 30};
        // The counters sit in an int array so the anonymous callback can change them. An anonymous
        // class is used so that this is the same callback on each retry. onApplied is passed as
        // given, so the navigation in onApplySuccess does not run here.
        return applyWithTimeout(3000L, act, job, stat, onApplied, new ValueCallback2<RequestRunner.ErrorResult>() {
            @Override
            public void accept(RequestRunner.ErrorResult error) {
                if (error.hasNoHttpResponse()) {
                    if (attempts[0] > 0) {
                        // Marked non-cacheable only while a retry is pending. Once attempts[0] is
                        // 0, or for errors with a response, the error keeps the value
                        // sendApplicationRequest set.
                        error.cacheable = false;
                        attempts[0]--;
                        // each retry waits longer than the previous one
                        applyWithTimeout(3000L * (attempts[1] - attempts[0]), act, job, stat, onApplied, this);
                    }
                }
            }
        });
    }

    /**
     * Always dials the contact phone as well as applying.
     */
    public void callAndApplyAlways(BaseActivity act, JobForCandidate job, CandidateViewHelper.ApplicationListener listener, VacancyStat stat) {
        callAndApplyVacancy(act, job, true, listener, stat);
    }


    public JobForCandidate restorePendingApply(BaseActivity act, ValueCallback2<Pair<JobForCandidate, VacancyStat>> ignoredOrCallback, PopUpHost host) {
        JobForCandidate job;
        VacancyStat stat;
        String vacancyJson = App.getSettings().getString("VACANCY_FOR_APPLYING_BEFORE_CALL");
        JobForCandidate fromCall = JsonUtils.parseObject(vacancyJson, JobForCandidate.class);
        // A stored call application is not applied automatically: its vacancy screen opens with
        // afterAuth set, and its entries stay stored here.
        if (fromCall != null) {
            String statJson = App.getSettings().getString("VACANCY_STATISTIC_BEFORE_CALL_FOR_APPLYING");
            stat = JsonUtils.parseObject(statJson, VacancyStat.class);
            if (stat == null) {
                stat = new VacancyStat();
            }
            stat.afterAuth = Boolean.TRUE;
            VacancyForCandidateActivity.start(act, fromCall.id, fromCall, null, null, null, false, stat, null);
            // The host is finished here only when no direct application is pending; otherwise the
            // apply callbacks finish it.
            if (host != null && JsonUtils.parseObject(App.getSettings().getString("VACANCY_FOR_APPLYING"), JobForCandidate.class) == null) host.onFinished();
        }

        // A stored direct application is re-sent through applyVacancy, so the navigation in
        // onApplySuccess also runs after completeApplyWith.
        job = JsonUtils.parseObject(App.getSettings().getString("VACANCY_FOR_APPLYING"), JobForCandidate.class);
        if (job != null) {
            String json = App.getSettings().getString("VACANCY_STATISTIC_FOR_APPLYING");
            VacancyStat parsedStat = JsonUtils.parseObject(json, VacancyStat.class);
            VacancyStat applyStat = parsedStat == null ? new VacancyStat() : parsedStat;

            applyStat.afterAuth = Boolean.TRUE;
            applyVacancy(act, job, applyStat,
                    j -> completeApplyWith(host, ignoredOrCallback, applyStat, j),
                    e -> runIfUnprocessable(host, e));
        }
        // With nothing stored the host finishes at once. The result is the stored
        // direct-application job, or null.
        if (host != null && job == null && fromCall == null) {
            host.onFinished();
        }
        return job;
    }

    /**
     * Clears the stored entries before finishing the host and notifying; onDone must be non-null.
     */
    private static void completeApplyWith(PopUpHost host, ValueCallback2<Pair<JobForCandidate, VacancyStat>> onDone, VacancyStat stat, JobForCandidate j) {
        clearApplyingRunnable.run();
        if (host != null) {
            host.onFinished();
        }
        onDone.accept(new Pair<>(j, stat));
    }

    /**
     * Only a 422 drops the stored application; other errors leave it for the next restore. The
     * host finishes on every error.
     */
    private static void runIfUnprocessable(PopUpHost host, RequestRunner.ErrorResult error) {
        if (error != null && error.httpCode == 422) {
            clearApplyingRunnable.run();
        }
        if (host != null) {
            host.onFinished();
        }
    }

    /**
     * After a restored direct application succeeds, its vacancy screen is reopened with the
     * application when the stat came from the vacancy screen.
     */
    public JobForCandidate restoreAndOpenApply(BaseActivity act, PopUpHost host) {
        return restorePendingApply(act, p -> openAppliedVacancy(act, p), host);
    }

    private static void openAppliedVacancy(BaseActivity act, Pair<JobForCandidate, VacancyStat> result) {
        JobForCandidate job = result.first;
        VacancyStat stat = result.second;
        if (stat.fromVacancyScreen) {
            // appId is null when the job has no application.
            String appId = job.application == null ? null : job.application.applicationId;
            VacancyForCandidateActivity.start(act,
                    job.id, job, job.application, appId, null, false, stat, null);
        }
    }

}

/*
 * toggleFavorite picks one of four paths for a job. A logged-out user has the job saved to
 * settings and is sent to login. When canEdit returns true, the job is only saved to settings.
 * Otherwise a job in JobCache goes to applyToJob and any other job to submitJobRequest. Both
 * requests go through activity.executeRequest with a RequestManager request keyed by the job id.
 * submitJobRequest handles its reply inline, while applyToJob uses ActivityResponseCallback, whose
 * success path comes back to onApplyFailure here.
 */
package app.lists;

import app.callback.ValueCallback2;
import app.dialog.flow.SearchDialogs;
import app.resources3.StringRes;
import com.bellalor.core.App;
import com.bellalor.core.data.local.JobCache;
import com.bellalor.core.data.local.UserSession;
import com.bellalor.core.data.local.VacancyActionContext;
import com.bellalor.core.data.local.VacancyStat;
import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner.ErrorResult;
import com.bellalor.core.data.remote.RequestRunner.Response2;
import com.bellalor.core.data.remote.RequestRunner.ResponseListener;
import com.bellalor.core.data.remote.model.request.JobRequest;
import com.bellalor.core.data.remote.model.response.JobForCandidate;
import com.bellalor.core.data.remote.model.response.StatusResponse;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.util.JsonUtils;
import events.CandidateEvents;
import requests.RequestManager;

public class VacancyActions {
    /**
     * Calls the optional callback with null, then shows a snackbar with the removed_from_favorites
     * string; the response is not read.
     */
    private static void showApplyError(ValueCallback2 callback, BaseActivity activity, Response2 response) {
        if (callback != null) {
            callback.accept(null);
        }
        activity.showSnackbarWithAction(activity.getString(StringRes.removed_from_favorites), null, null).setDuration(-1);
    }

    /**
     * successRunnable and errorCallback may be null; showError gates the snackbar, and ignoreError
     * is passed to the similar-vacancies dialog check.
     */
    public void submitJobRequest(BaseActivity activity, JobForCandidate job, VacancyStat stat, boolean showError, boolean ignoreError, Runnable successRunnable, ValueCallback2<ErrorResult> errorCallback) {
        JobRequest request = new JobRequest();
        request.job = job;
        activity.executeRequest(request, new ResponseListener<StatusResponse>() {
            public void onSuccess(Response2<StatusResponse> response) {
                CandidateEvents.logJobFavorite(job, stat);
                if (successRunnable != null) {
                    successRunnable.run();
                }

                // The added_to_favorites snackbar shows only when the dialog was not shown and
                // showError is true; the dialog gets the search count from the reply's meta.
                if (!SearchDialogs.showSimilarVacanciesDialog(activity, job, response.body.meta.jobSearchCount, ignoreError, false) && showError) {
                    activity.showSnackbarWithAction(activity.getString(StringRes.added_to_favorites), null, null).setDuration(-1);
                }

            }

            public void onFailure(ErrorResult errorResult, retrofit2.Call<StatusResponse> call) {
                // Errors reach only the optional errorCallback; nothing is shown here.
                if (errorCallback != null) {
                    errorCallback.accept(errorResult);
                }

            }

            @Override
            public void showProgress(Object tag, boolean animate) {
                RequestCallbacks.showProgressDefault(this, tag, animate);
            }

            @Override
            public void hideProgress(Object tag, boolean animate) {
                RequestCallbacks.hideProgressDefault(this, tag, animate);
            }

            public boolean isCanceled() {
                return RequestCallbacks.shouldIgnore(this);
            }
        }, RequestManager.getInstance().getJobSaveRequest(job.id), false, true, null, true, true, job);
    }

    public void toggleFavorite(BaseActivity activity, JobForCandidate job, VacancyStat stat) {
        // Example: with distanceIncreased true the source label is job_favorites_radius_increment;
        // otherwise it is job_favorites.
        String param = "job_favorites" + (stat.distanceIncreased ? "_radius_increment" : "");
        if (!UserSession.isLoggedIn()) {
            // The job is stored as JSON under VACANCY_FOR_SAVE_TO_FAV before login opens; the
            // profession id is stored only when present.
            App.getSettings().putString("VACANCY_FOR_SAVE_TO_FAV", JsonUtils.toJson(job));
            if (job.getProfessionId() != null) {
                App.getSettings().putInt("LAST_VACANCY_PROFESSION_ID_FOR_APPLYING", job.getProfessionId());
            }

            App.getInstance().getNavigator().openLogin(activity, VacancyActionContext.FAVORITE_VACANCIES, false, false, null, param);
        } else if (App.getInstance().getActionsProvider().forActivity(activity).canEdit(activity, VacancyActionContext.FAVORITE_VACANCIES, null, param)) {
            // As on the logged-out path the job is stored, and no request is sent here.
            App.getSettings().putString("VACANCY_FOR_SAVE_TO_FAV", JsonUtils.toJson(job));
        } else {
            // A cached job takes the unsave request and any other job the save request; this split
            // is what makes the call toggle.
            if (JobCache.contains(job)) {
                applyToJob(activity, job, null, null);
            } else {
                // showError true lets the added snackbar appear, and ignoreError false is passed
                // to the dialog check.
                submitJobRequest(activity, job, stat, true, false, null, null);
            }

        }
    }

    public void applyToJob(BaseActivity activity, JobForCandidate job, ValueCallback2 callback, ValueCallback2 errorCallback) {
        // The callback runs with null before the request is sent, not when the reply arrives.
        if (callback != null) {
            callback.accept(null);
        }
        JobRequest request = new JobRequest();
        request.job = job;

        // errorCallback becomes the callback of ActivityResponseCallback, which passes it to
        // onApplyFailure on success.
        activity.executeRequest(
                request,
                new ActivityResponseCallback(errorCallback, activity)
                ,
                RequestManager.getInstance().getJobUnsaveRequest(job.id),
                false, true, null, true, true, job);
    }

    /**
     * Public entry used by ActivityResponseCallback on success.
     */
    public static void onApplyFailure(ValueCallback2 callback, BaseActivity activity, Response2 response) {
        showApplyError(callback, activity, response);
    }
}

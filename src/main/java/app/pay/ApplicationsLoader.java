/*
 * Loads a recruiter's applications for one job page by page, using cursor-based paging with
 * optional candidate filters. load sends one request at a time and reports through
 * listResultCallback: first a null list to mark that loading has started, then either the page or
 * an error. The loading, hasMore, cursor and offset fields are shared between load, its anonymous
 * response listener and reset, so reset must be called before loading again with different
 * filters.
 */
package app.pay;

import com.bellalor.core.data.local.CandidatesSearchSettingsModel;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.ApplicationForRecruiter;
import com.bellalor.core.data.remote.model.response.ApplicationsForRecruiterResponse;
import com.bellalor.core.data.remote.model.response.JobForRecruiter;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.util.TextHelper;

import java.util.List;

import app.callback.ListResultCallback;
import app.callback.ValueCallback2;
import retrofit2.Call;

public class ApplicationsLoader {
    private boolean loading;
    /**
     * Running count of applications received since the last reset, compared with meta.total to
     * decide whether more pages exist.
     */
    private int offset;
    private boolean hasMore = true;
    /**
     * Id of the last application on the previous page, sent as the paging cursor; null requests
     * the first page.
     */
    private  String cursor;
    private Call<ApplicationsForRecruiterResponse> call;

    /**
     * Returns paging to the first page; cancelPending also clears loading and sets hasMore back to
     * true, so the next load is never blocked.
     */
    public void reset() {
        cursor = null;
        offset = 0;
        cancelPending(call);
    }

    public void load(BaseActivity activity, JobForRecruiter job, List<String> applicationStatuses, boolean hasComment, CandidatesSearchSettingsModel searchSettings, ListResultCallback<ApplicationForRecruiter> listResultCallback,
                     ValueCallback2<ApplicationsForRecruiterResponse.Meta> metaCallback) {
        // Drops the call while a request is in flight or after the last page, so repeated scroll
        // triggers cannot send duplicate or extra requests.
        if (loading || !hasMore) return;
        // Filter mapping: gender 0 sends no filter, 1 sends "Male", any other value sends
        // "Female"; a null searchSettings sends every filter as null.
        call = ApiServiceProvider.getService().getApplicationsForRecruiter(job.jobId,
                applicationStatuses, TextHelper.booleanToOneOrNull(hasComment), null,
                searchSettings != null ? searchSettings.getMonthsOfExperience() : null,
                searchSettings == null || searchSettings.getGender() == 0 ? null : searchSettings.getGender() == 1 ? "Male" : "Female",
                searchSettings == null || searchSettings.getNationality() == null ? null : String.valueOf(searchSettings.getNationality().id),
                searchSettings == null ? null : searchSettings.getAgeFrom(), searchSettings == null ? null : searchSettings.getAgeTo(),
                searchSettings == null ? null : TextHelper.booleanToOneOrNull(searchSettings.isHasPhoto()),
                searchSettings == null ? null : TextHelper.booleanToOneOrNull(searchSettings.isHasVideoResume()),
                searchSettings == null ? null : TextHelper.booleanToOneOrNull(searchSettings.isHasMedicalRecord()),
                searchSettings == null ? null : TextHelper.booleanToOneOrNull(searchSettings.isHasComment()),
                searchSettings == null ? null : searchSettings.getDrivingLicenseCategories(),
                cursor
        );

        loading = true;
        // A null list with no error tells the caller that a page is now loading.
        listResultCallback.onListResult(null, hasMore, null);
        activity.executeWithProgress(call, new RequestRunner.ResponseListener<ApplicationsForRecruiterResponse>() {
            @Override
            public void onFailure(RequestRunner.ErrorResult errorResult, Call<ApplicationsForRecruiterResponse> call) {
                // On failure, cursor and offset are left unchanged, so the next load asks for the
                // same page again.
                loading = false;
                listResultCallback.onListResult(null, hasMore, errorResult);
            }

            @Override
            public void onSuccess(RequestRunner.Response2<ApplicationsForRecruiterResponse> response) {
                loading = false;
                metaCallback.accept(response.body.meta);
                List<ApplicationForRecruiter> applications = response.body.applications;
                if (applications != null) {
                    // The id of the last loaded application is the cursor for the next page
                    cursor = applications.size() > 0 ?
                            applications.get(applications.size() - 1).applicationId
                            : null;
                    offset += applications.size();
                    // Example with meta.total 45 and pages of 20: offset goes 20, then 40 (more
                    // pages remain), then 45 (paging ends); an empty page also ends paging.
                    hasMore = !applications.isEmpty() && response.body.meta.total > offset;
                }
                listResultCallback.onListResult(applications, hasMore, null);
            }
        });

    }
    /**
     * Cancels the call only if it exists and is not already cancelled, then clears the load state.
     */
    private void cancelPending(Call call) {
        if (call != null && !call.isCanceled())
            call.cancel();
        loading = false;
        hasMore = true;
    }
}

/*
 * Loads the applied actions for one job and application status page by page, using page numbers.
 * load runs one request at a time and reports first a null list to mark that loading has started,
 * then the page or an error. Page, offset, hasMore and loading are shared with the anonymous
 * listener and with reset.
 */
package app.pay;

import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.VacancyAppliedAction;
import com.bellalor.core.data.remote.model.response.VacancyAppliedActionsResponse;
import com.bellalor.core.ui.activity.BaseActivity;

import java.util.List;

import app.callback.ListResultCallback;
import app.callback.ValueCallback2;
import app.resources3.LimitConstants;
import retrofit2.Call;

public class VacancyAppliedLoader {
    private boolean loading;
    private int page = 1;
    private int offset;
    private boolean hasMore = true;
    private Call<VacancyAppliedActionsResponse> call;

    /**
     * Restarts from page 1; cancelPending cancels the stored call and clears loading and hasMore.
     */
    public void reset() {
        page = 1;
        offset = 0;
        cancelPending(call);
    }

    public void load(BaseActivity activity, String jobId, String applicationStatus, ListResultCallback<VacancyAppliedAction> listResultCallback, ValueCallback2<VacancyAppliedActionsResponse.Meta> metaCallback) {
        // Ignored while a request is in flight or after the last page has been seen.
        if (loading || !hasMore) return;
        call = ApiServiceProvider.getService().getVacancyAppliedActions(jobId, applicationStatus, page, LimitConstants.defaultLimit);
        loading = true;
        // A null list with no error signals that a page request has started.
        listResultCallback.onListResult(null, hasMore, null);
        activity.executeWithProgress(call, new RequestRunner.ResponseListener<VacancyAppliedActionsResponse>() {
            @Override
            public void onFailure(RequestRunner.ErrorResult errorResult, Call<VacancyAppliedActionsResponse> call) {
                // On failure, page is not advanced, so the next load asks for the same page again.
                loading = false;
                listResultCallback.onListResult(null, hasMore, errorResult);
            }

            @Override
            public void onSuccess(RequestRunner.Response2<VacancyAppliedActionsResponse> response) {
                loading = false;
                metaCallback.accept(response.body.meta);
                List<VacancyAppliedAction> list = response.body.appliedActions;
                if (list != null) {
                    // The page advances only when the list is present; a null list keeps the same
                    // page and the current hasMore.
                    page++;
                    offset += list.size();
                    // Example: total 30 with pages of 20: offset becomes 20 (more pages remain),
                    // then 30 (paging ends); an empty page also ends paging.
                    hasMore = !list.isEmpty() && response.body.meta.total > offset;
                }
                listResultCallback.onListResult(list, hasMore, null);
            }
        });
    }
    /**
     * Cancels a live stored call, then clears the loading flag and sets hasMore back to true.
     */
    private void cancelPending(Call call) {
        if (call != null && !call.isCanceled())
            call.cancel();
        loading = false;
        hasMore = true;
    }
}

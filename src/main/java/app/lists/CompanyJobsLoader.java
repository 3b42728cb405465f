/*
 * Pages through one company's jobs, counting loaded items instead of storing them and handing each
 * raw page straight to the callback. loadNextPage sends the company id with the current page and
 * the default limit. On success it advances page, adds the page size to loadedCount and recomputes
 * hasMore from the server total. page and loadedCount are not tied to companyId, so switching
 * companies without reset continues from the old page number.
 */
package app.lists;

import app.callback.ListResultCallback;
import app.resources3.LimitConstants;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.CompanyJobsResponse;
import com.bellalor.core.data.remote.model.response.JobForCandidate;
import com.bellalor.core.ui.activity.BaseActivity;

import java.util.List;

public class CompanyJobsLoader {
    private boolean hasMore = true;
    /**
     * Running total of jobs received across pages, compared with meta.total to decide whether more
     * pages exist.
     */
    public int loadedCount;
    private boolean loading;
    private retrofit2.Call<CompanyJobsResponse> call;
    private int page = 1;

    public void cancelLoading() {
        if (call != null && !call.isCanceled()) call.cancel();
        loading = false;
        hasMore = true;
        call = null;
    }

    public void reset() {
        cancelLoading();
        page = 1;
        loadedCount = 0;
    }

    public void loadNextPage(final BaseActivity activity, String companyId, final ListResultCallback<JobForCandidate> callback) {
        // Repeat calls are ignored while a request is pending or once paging has ended.
        if (loading || !hasMore) return;
        cancelLoading();
        loading = true;
        // Start signal: a null list, the current hasMore and no error.
        callback.onListResult(null, hasMore, null);
        call = ApiServiceProvider.getService().getCompanyJobs(companyId, page, LimitConstants.defaultLimit);
        activity.executeSilently(call, new RequestRunner.ResponseListener<CompanyJobsResponse>() {
            @Override
            public void showProgress(Object type, boolean def) {
                RequestCallbacks.showProgressDefault(this, type, def);
            }

            @Override
            public void hideProgress(Object type, boolean def) {
                RequestCallbacks.hideProgressDefault(this, type, def);
            }

            @Override
            public boolean isCanceled() {
                return RequestCallbacks.shouldIgnore(this);
            }

            @Override
            public void onSuccess(RequestRunner.Response2<CompanyJobsResponse> response) {
                cancelLoading();
                List<JobForCandidate> list = response.body.jobs;
                if (list != null) {
                    page++;
                    loadedCount += list.size();
                    // Example: loadedCount 20, a page of 5 arrives, total 25; loadedCount becomes
                    // 25 and hasMore turns false.
                    hasMore = !list.isEmpty() && response.body.meta.total > loadedCount;
                }
                // A null job list is passed on as null, with hasMore still true and page and
                // loadedCount unchanged.
                callback.onListResult(list, hasMore, null);
            }

            @Override
            public void onFailure(RequestRunner.ErrorResult errorResult, retrofit2.Call call) {
                cancelLoading();
                callback.onListResult(null, hasMore, errorResult);
            }
        });
    }
}

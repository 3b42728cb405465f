/*
 * Loads pages of the user's saved job searches into the shared LocalCache.jobSearchState, which
 * holds page, offset, the stored searches, hasMore and totalCount. loadSearches starts a silent
 * request only when no load is running and more pages remain. It first calls the callback with a
 * null list to signal loading, then reports either the page or the error. The listener calls
 * cancelRequest on both outcomes before it touches state, which clears the busy flag and the
 * stored call.
 */
package app.lists;

import app.callback.ListResultCallback;
import app.resources3.LimitConstants;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestRunner.ErrorResult;
import com.bellalor.core.data.remote.RequestRunner.Response2;
import com.bellalor.core.data.remote.RequestRunner.ResponseListener;
import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.model.response.JobSearch;
import com.bellalor.core.data.remote.model.response.JobSearchesResponse;
import com.bellalor.core.ui.activity.BaseActivity;

import java.util.List;

public class JobSearchLoader {
    /**
     * Guards loadSearches against overlapping requests; it is set before the call and cleared by
     * cancelRequest or resetLoading.
     */
    private boolean loading;
    /**
     * Kept so cancelRequest can cancel the in-flight Retrofit call; it is null when nothing is
     * pending.
     */
    private retrofit2.Call<JobSearchesResponse> activeRequest;

    public void cancelRequest() {
        if (activeRequest != null && !activeRequest.isCanceled()) {
            activeRequest.cancel();
        }

        // Cancelling also reopens paging by forcing hasMore back to true; the success handler then
        // overwrites it with the real value.
        loading = false;
        LocalCache.jobSearchState.hasMore = true;
        activeRequest = null;
    }

    public void resetLoading() {
        loading = false;
        // Unlike cancelRequest, this leaves activeRequest alone and resets the shared search state
        // through its reset method.
        LocalCache.jobSearchState.reset();
    }

    public void loadSearches(final BaseActivity activity, final ListResultCallback<JobSearch> callback) {
        if (!loading && LocalCache.jobSearchState.hasMore) {
            // Clears any stale call first, and because it also sets loading to false, loading must
            // be set after it.
            cancelRequest();
            loading = true;
            // A null list with no error tells the callback that a load has started.
            callback.onListResult(null, LocalCache.jobSearchState.hasMore, null);
            activity.executeSilently(activeRequest = ApiServiceProvider.getService().getJobSearches(LocalCache.jobSearchState.page, LimitConstants.defaultLimit, LocalCache.jobSearchState.offset), new ResponseListener<JobSearchesResponse>() {
                @Override
                public void onFailure(ErrorResult error, retrofit2.Call<JobSearchesResponse> call) {
                    cancelRequest();
                    callback.onListResult(null, LocalCache.jobSearchState.hasMore, error);
                }

                @Override
                public void onSuccess(Response2<JobSearchesResponse> response) {
                    // Clears loading and activeRequest first, so the next loadSearches call is
                    // allowed once this one returns.
                    cancelRequest();
                    List<JobSearch> jobSearches = response.body.jobSearches;
                    if (jobSearches != null) {
                        ++LocalCache.jobSearchState.page;
                        LocalCache.jobSearchState.addAllJobSearches(jobSearches);
                        // A reply without meta ends paging. A null list leaves hasMore true.
                        // Example: total 30 with 30 stored gives false.
                        LocalCache.jobSearchState.hasMore = !jobSearches.isEmpty() && response.body.meta != null && response.body.meta.total > LocalCache.jobSearchState.countJobSearches();
                        // totalCount keeps its old value when meta is missing.
                        if (response.body.meta != null) LocalCache.jobSearchState.totalCount = response.body.meta.total;
                    }

                    // The page is reported with no error even when it is null, so the caller sees
                    // a success either way.
                    callback.onListResult(jobSearches, LocalCache.jobSearchState.hasMore, null);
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
            });
        }
    }
}

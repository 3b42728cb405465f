/*
 * Pages through favourite jobs, keeping the page, hasMore flag, loaded jobs and total in the
 * static JobCache.jobList, so every instance shares the same paging position. Each successful page
 * first records every job id in JobCache.knownJobIds and is then appended to the list. hasMore and
 * totalCount are then taken from meta.total. reset clears the cached list state without cancelling
 * the pending call, while cancelLoading cancels it and reopens paging.
 */
package app.lists;

import app.callback.ListResultCallback;
import app.resources3.LimitConstants;
import com.bellalor.core.data.local.JobCache;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.FavoriteJobsResponse;
import com.bellalor.core.data.remote.model.response.JobForCandidate;
import com.bellalor.core.ui.activity.BaseActivity;

import java.util.List;

public class FavoriteJobsLoader {
    private boolean loading;

    private retrofit2.Call<FavoriteJobsResponse> call;

    public void cancelLoading() {
        if (call != null && !call.isCanceled()) call.cancel();
        loading = false;
        // Writes the shared cache flag, not a field of this loader.
        JobCache.jobList.hasMore = true;
        call = null;
    }

    public void reset() {
        loading = false;
        JobCache.jobList.reset();
    }

    public void loadNextPage(final BaseActivity activity, final ListResultCallback<JobForCandidate> callback) {
        // Skipped while a request is pending or when the shared list reports no more pages.
        if (loading || !JobCache.jobList.hasMore) return;
        cancelLoading();
        loading = true;
        callback.onListResult(null, JobCache.jobList.hasMore, null);
        // Only page and limit are sent, with no count argument as in the company variant.
        call = ApiServiceProvider.getService().getFavoriteJobs(JobCache.jobList.page, LimitConstants.defaultLimit);
        activity.executeSilently(call, new RequestRunner.ResponseListener<FavoriteJobsResponse>() {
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
            public void onSuccess(RequestRunner.Response2<FavoriteJobsResponse> response) {
                cancelLoading();
                List<JobForCandidate> list = response.body.favoriteJobs;
                if (list != null) {
                    JobCache.jobList.page++;
                    // Each job is stored under its own id as both key and value, so an id seen on
                    // an earlier page lands on the same key again.
                    for (JobForCandidate jobForCandidate : list)
                        JobCache.knownJobIds.put(jobForCandidate.id, jobForCandidate.id);
                    JobCache.jobList.addJobs(list);
                    // Example: 10 jobs cached, a page of 10 arrives, total 30; size 20 is below
                    // 30, so hasMore stays true for a third page.
                    JobCache.jobList.hasMore = !list.isEmpty() && response.body.meta.total > JobCache.jobList.size();
                    JobCache.jobList.totalCount = response.body.meta.total;
                }
                // The raw page goes to the callback. When favoriteJobs is null the callback gets
                // null, and hasMore stays true.
                callback.onListResult(list, JobCache.jobList.hasMore, null);
            }

            @Override
            public void onFailure(RequestRunner.ErrorResult errorResult, retrofit2.Call call) {
                cancelLoading();
                callback.onListResult(null, JobCache.jobList.hasMore, errorResult);
            }
        });
    }
}

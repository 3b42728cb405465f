/*
 * Fetches one saved job search by id while showing progress. When the reply carries a search with
 * a non-empty id, it first fires a second request that counts a view of that search and then hands
 * the search to the consumer. An empty reply runs the failure runnable instead, and so does a
 * failure that has an HTTP response. The anonymous listener holds no state beyond the captured
 * arguments.
 */
package app.lists;

import android.text.TextUtils;

import app.callback.Consumer;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestRunner.ErrorResult;
import com.bellalor.core.data.remote.RequestRunner.Response2;
import com.bellalor.core.data.remote.RequestRunner.ResponseListener;
import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.model.response.JobSearch;
import com.bellalor.core.data.remote.model.response.JobSearchResponse;
import com.bellalor.core.ui.activity.BaseActivity;

public class JobSearchFetcher {
    public void fetchSearch(BaseActivity activity, String searchId, final Consumer<JobSearch> consumer, final Runnable failureRunnable) {
        activity.executeWithProgress(ApiServiceProvider.getService().getJobSearch(searchId), new ResponseListener<JobSearchResponse>() {
            @Override
            public void showProgress(Object tag, boolean animate) {
                RequestCallbacks.showProgressDefault(this, tag, animate);
            }

            @Override
            public void hideProgress(Object tag, boolean animate) {
                RequestCallbacks.hideProgressDefault(this, tag, animate);
            }

            @Override
            public void onFailure(ErrorResult errorResult, retrofit2.Call<JobSearchResponse> call) {
                // A 401 is marked not visible, so that error is hidden; every other code stays
                // visible. When hasNoHttpResponse is true, failureRunnable is not run at all.
                errorResult.visible = errorResult.httpCode != 401;
                if (!errorResult.hasNoHttpResponse()) {
                    failureRunnable.run();
                }

            }

            @Override
            public void onSuccess(Response2<JobSearchResponse> response) {
                if (response.body != null && response.body.jobSearch != null && !TextUtils.isEmpty(response.body.jobSearch.id)) {
                    // The view-count request is sent with a null listener, so its result is not
                    // handled; consumer.accept runs right after sending, without waiting for it.
                    activity.executeWithProgress(ApiServiceProvider.getService().countJobSearchView(response.body.jobSearch.id), null);
                    consumer.accept(response.body.jobSearch);
                } else {
                    failureRunnable.run();
                }

            }

            @Override
            public boolean isCanceled() {
                return RequestCallbacks.shouldIgnore(this);
            }
        });
    }
}

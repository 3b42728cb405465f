/*
 * Handles the jobs page response at the end of the jobs chain. It clears the loading flag,
 * forwards the meta, and advances page, offset and hasMore on the JobsLoader that it reaches
 * through the status callback.
 */
package app.pay;

import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.JobForRecruiter;
import com.bellalor.core.data.remote.model.response.JobsForRecruiterResponse;

import java.util.List;

import retrofit2.Call;

class JobsPageCallback implements RequestRunner.ResponseListener<JobsForRecruiterResponse> {

     /**
      * The status callback that created this listener; loader.loader is the JobsLoader that holds
      * the paging state.
      */
     final JobsStatusCallback loader;

    JobsPageCallback(JobsStatusCallback loader) {
        this.loader = loader;
    }

    @Override
    public void onFailure(RequestRunner.ErrorResult errorResult, Call<JobsForRecruiterResponse> call1) {
        loader.loader.setLoading(false);
        loader.listResultCallback.onListResult(null, loader.loader.getHasMore(), errorResult);
    }

    @Override
    public void onSuccess(RequestRunner.Response2<JobsForRecruiterResponse> response) {
        loader.loader.setLoading(false);
        loader.metaCallback.accept(response.body.meta);
        List<JobForRecruiter> jobs = response.body.jobs;
        if (jobs != null) {
            // Page and offset advance only when the jobs list is present; a null list keeps the
            // same page and the current hasMore.
            loader.loader.setPage(loader.loader.getPage() + 1);
            loader.loader.setOffset(loader.loader.getOffset() + jobs.size());
            // Example: total 25, limit 20: first page gives offset 20, so more pages remain;
            // second gives 25, so paging ends.
            loader.loader.setHasMore(!jobs.isEmpty() && response.body.meta.total > loader.loader.getOffset());
        }
        loader.listResultCallback.onListResult(jobs, loader.loader.getHasMore(), null);
    }
}

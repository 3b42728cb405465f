/*
 * Runs after the recruiter status request that JobsLoader.load starts. On success it builds the
 * jobs call for the loader's current page and the stored query, stores it on the loader, and runs
 * it with JobsPageCallback. On failure it ends the load with the error and sends no jobs request.
 */
package app.pay;

import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.JobForRecruiter;
import com.bellalor.core.data.remote.model.response.JobsForRecruiterResponse;
import com.bellalor.core.data.remote.model.response.RecruiterStatusResponse;
import com.bellalor.core.ui.activity.BaseActivity;

import app.callback.ListResultCallback;
import app.callback.ValueCallback2;
import app.resources3.LimitConstants;
import retrofit2.Call;

class JobsStatusCallback implements RequestRunner.ResponseListener<RecruiterStatusResponse> {
     /**
      * Package-private fields that JobsPageCallback reads to update the loader and notify the
      * caller.
      */
     final JobsLoader loader;
     final String textQuery;
     final BaseActivity activity;
     final ValueCallback2<JobsForRecruiterResponse.Meta> metaCallback;
     final ListResultCallback<JobForRecruiter> listResultCallback;

    JobsStatusCallback(JobsLoader loader, String textQuery, BaseActivity activity, ValueCallback2<JobsForRecruiterResponse.Meta> metaCallback, ListResultCallback<JobForRecruiter> listResultCallback) {
        this.loader = loader;
        this.textQuery = textQuery;
        this.activity = activity;
        this.metaCallback = metaCallback;
        this.listResultCallback = listResultCallback;
    }

    @Override
    public void onFailure(RequestRunner.ErrorResult errorResult, Call<RecruiterStatusResponse> call1) {
        // A failed status request ends the load: loading is cleared so a later load can retry, and
        // the error goes to the caller.
        loader.setLoading(false);
        listResultCallback.onListResult(null, loader.getHasMore(), errorResult);
    }

    @Override
    public void onSuccess(RequestRunner.Response2<RecruiterStatusResponse> response) {
        // The page is read now, not when load was called; it is stored through setCall before it
        // runs so that reset can cancel it.
        loader.setCall(ApiServiceProvider.getService().getJobsForRecruiter(textQuery, loader.getPage(), LimitConstants.defaultLimit));
        activity.executeWithProgress(loader.getCall(), new JobsPageCallback(this));
    }
}

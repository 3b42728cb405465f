/*
 * Loads one recruiter job and polls while it is unpaid, expired or still processing payment,
 * handing the job to callback once it leaves those states or the retries run out. The anonymous
 * listener passes itself to each retry, so its counter array is the state shared across attempts,
 * and progress, error and cancel handling go to the RequestCallbacks defaults.
 */
package app.pay;

import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner.ErrorResult;
import com.bellalor.core.data.remote.RequestRunner.Response2;
import com.bellalor.core.data.remote.RequestRunner.ResponseListener;
import com.bellalor.core.data.remote.model.response.JobForRecruiter;
import com.bellalor.core.data.remote.model.response.RecruiterJobResponse;
import com.bellalor.core.ui.activity.BaseActivity;

import app.callback.Consumer;
import retrofit2.Call;

public class RecruiterJobLoader {
    public void loadJob(BaseActivity baseA, String jobId, Consumer<JobForRecruiter> callback, Consumer<ErrorResult> onError) {
        // {retries left, total retries}; the delay grows with each retry
        final int[] doneChecksCountHolder = {5, 5};
        Call<RecruiterJobResponse> retrCall = ApiServiceProvider.getService().getRecruiterJob(jobId);
        baseA.executeWithProgress(retrCall, new ResponseListener<RecruiterJobResponse>() {

            @Override
            public void onSuccess(Response2<RecruiterJobResponse> r) {
                // Once the retries are used up, the job is passed to callback even if it is still
                // unpaid, expired or processing.
                if ((r.body.job.isNotPaid() || r.body.job.isExpired() || r.body.job.isPaymentProcessing())
                        && doneChecksCountHolder[0] > 0) {
                    doneChecksCountHolder[0]--;
                    // The first retry lowers the remaining count to 4 and waits 1000 * (5 - 4) =
                    // 1000 ms. Later retries wait 2000, 3000, 4000 and 5000 ms, about 15 s in all.
                    long interval = 1000L * (doneChecksCountHolder[1] - doneChecksCountHolder[0]);
                    // clone() is needed because a Retrofit Call can run only once. Passing this
                    // keeps the same counter for the next reply.
                    baseA.executeCallWithWait(interval, retrCall.clone(), this, true, true, null);
                } else {
                    callback.accept(r.body.job);
                }
            }

            @Override
            public void showProgress(Object isAutoRefreshing, boolean refreshing) {
                RequestCallbacks.showProgressDefault(this, isAutoRefreshing, refreshing);
            }

            @Override
            public void hideProgress(Object isAutoRefreshing, boolean refreshing) {
                RequestCallbacks.hideProgressDefault(this, isAutoRefreshing, refreshing);
            }

            @Override
            public void onFailure(ErrorResult r, Call<RecruiterJobResponse> call) {
                // Default error handling runs first; onError is optional and may be null.
                RequestCallbacks.onError(this, r, call);
                if (onError != null) {
                    onError.accept(r);
                }
            }

            @Override
            public boolean isCanceled() {
                return RequestCallbacks.shouldIgnore(this);
            }
        });
    }
}

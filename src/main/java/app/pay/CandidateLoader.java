/*
 * Loads one candidate by id and repeats the same request after a wait, either while the contacts
 * still show as not opened or while a failure has no HTTP response. Retries from both paths share
 * one budget of three. Each success goes to callback, and failures go to failCallback once the
 * retries run out or the error came with an HTTP response.
 */
package app.pay;

import app.callback.Consumer;
import app.callback.ValueCallback2;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.CandidateForRecruiter;
import com.bellalor.core.data.remote.model.response.CandidateForRecruiterResponse;
import com.bellalor.core.ui.activity.BaseActivity;
import retrofit2.Call;

// Резюме по id: до трёх повторов с задержкой 1, 2 и 3 с, пока контакты не открыты (при payRequired) или если ошибка допускает повтор
public class CandidateLoader {
    public void load(final BaseActivity activity, String candidateId, final boolean payRequired,
                     final ValueCallback2<CandidateForRecruiter> callback, final Consumer<RequestRunner.ErrorResult> failCallback) {
        // Index 0 holds the retries left and index 1 the starting count. An array lets the
        // anonymous listener change the counter. The wait is (index 1 minus index 0) seconds after
        // the decrement: 3-2 gives 1000 ms, then 2000 ms and 3000 ms.
        final int[] retryCounters = {3, 3};
        // A one-element array keeps the first call reachable from the listener. Each retry clones
        // it, because a Retrofit Call can be executed only once.
        final Call<CandidateForRecruiterResponse>[] call = new Call[1];

        call[0] = ApiServiceProvider.getService().getCandidate(candidateId);
        activity.executeWithProgress(call[0], new RequestRunner.ResponseListener<CandidateForRecruiterResponse>() {
            @Override
            public void onSuccess(RequestRunner.Response2<CandidateForRecruiterResponse> response) {
                // A paid request counts as unfinished until the candidate reports
                // alreadyContacted.
                if (payRequired && !response.body.candidate.alreadyContacted) {
                    if (retryCounters[0] > 0) {
                        retryCounters[0]--;
                        // Passing this reuses the same listener, so the retry's outcome comes back
                        // here with the same counters.
                        activity.executeCallWithWait(1000 * (long)(retryCounters[1] - retryCounters[0]),
                                call[0].clone(), this, true, true, null);
                    }
                }

                // This runs on every success, including one that has just scheduled a retry, so
                // callback can receive the candidate more than once.
                callback.accept(response.body.candidate);
            }

            @Override
            public void onFailure(RequestRunner.ErrorResult error, Call<CandidateForRecruiterResponse> failedCall) {
                // Only failures without an HTTP response are retried; after three of them the
                // error goes to failCallback.
                if (error.hasNoHttpResponse()) {
                    if (retryCounters[0] > 0) {
                        retryCounters[0]--;
                        activity.executeCallWithWait(1000 * (long)(retryCounters[1] - retryCounters[0]),
                                call[0].clone(), this, true, true, null);
                    } else if (failCallback != null) {
                        failCallback.accept(error);
                    }
                } else {
                    // An error carrying an HTTP response is reported at once without retry; with a
                    // null failCallback it is dropped.
                    if (failCallback != null) {
                        failCallback.accept(error);
                    }
                }
            }

            @Override
            public void showProgress(Object progressTag, boolean cancelable) {
                RequestCallbacks.showProgressDefault(this, progressTag, cancelable);
            }

            @Override
            public void hideProgress(Object progressTag, boolean isSuccess) {
                RequestCallbacks.hideProgressDefault(this, progressTag, isSuccess);
            }

            @Override
            public boolean isCanceled() {
                return RequestCallbacks.shouldIgnore(this);
            }
        });
    }
}

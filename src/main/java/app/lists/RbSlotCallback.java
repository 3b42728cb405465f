/*
 * Handles the reply to a slot request. On success it stamps the slot id onto the body and passes
 * the body, possibly null, to the stored callback. On a failure that has an HTTP response it logs
 * the code and error type through CandidateEvents. Progress and cancellation use the
 * RequestCallbacks defaults.
 */
package app.lists;

import app.callback.ValueCallback2;
import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner.ErrorResult;
import com.bellalor.core.data.remote.RequestRunner.Response2;
import com.bellalor.core.data.remote.RequestRunner.ResponseListener;
import com.bellalor.core.data.remote.model.jsonapi.rbslots.RbSlotResponse;
import events.CandidateEvents;

public final class RbSlotCallback implements ResponseListener<RbSlotResponse> {
    /**
     * Copied onto each non-null response body before the callback sees it.
     */
    final String slotId;

    final ValueCallback2<RbSlotResponse> responseCallback;

    RbSlotCallback(String slotId, ValueCallback2<RbSlotResponse> responseCallback) {
        this.slotId = slotId;
        this.responseCallback = responseCallback;
    }

    public void onFailure(ErrorResult error, retrofit2.Call<RbSlotResponse> call) {
        // A failure without an HTTP response is not logged, and no failure calls responseCallback.
        if (!error.hasNoHttpResponse()) {
            CandidateEvents.logAdblockError(null, null, 0, error.httpCode + ": " + error.errorType);
        }
    }

    public void onSuccess(Response2<RbSlotResponse> response) {
        RbSlotResponse body = response.body;
        if (body != null) {
            body.setSlotId(slotId);
        }

        // The callback runs even when the body is null, so it must accept null.
        responseCallback.accept(response.body);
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
}

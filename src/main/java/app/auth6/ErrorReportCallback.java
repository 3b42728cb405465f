/*
 * Listener with no state that sends only the successful response to
 * RegistrationByPhoneCallback.handleSuccess. Progress, errors and cancellation go to the
 * RequestCallbacks defaults.
 */
package app.auth6;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;

import retrofit2.Call;

/**
 * Response listener that hands successful responses to RegistrationByPhoneCallback.
 */
public final class ErrorReportCallback implements RequestRunner.ResponseListener {
    /**
     * The class has no fields, so one shared instance can serve every request. The private
     * constructor below keeps this the only instance.
     */
    public static final ErrorReportCallback instance = new ErrorReportCallback();

    private ErrorReportCallback() {
    }

    @Override
    public void showProgress(final Object requestTag, final boolean block) {
        RequestCallbacks.showProgressDefault(this, requestTag, block);
    }

    @Override
    public void hideProgress(final Object requestTag, final boolean block) {
        RequestCallbacks.hideProgressDefault(this, requestTag, block);
    }

    @Override
    public void onFailure(final RequestRunner.ErrorResult errorResult, final Call response) {

        RequestCallbacks.onError(this, errorResult, response);
    }

    @Override
    public void onSuccess(final RequestRunner.Response2 response) {
        // handleSuccess receives the response alone, with no activity or extra values.
        RegistrationByPhoneCallback.handleSuccess(response);
    }

    @Override
    public boolean isCanceled() {
        return RequestCallbacks.shouldIgnore(this);
    }
}

/*
 * Listener for one request that hands the successful response to
 * SmsCodeCallback.dispatchSmsResponse, together with the four values captured when the listener
 * was built. Progress, errors and cancellation go to the RequestCallbacks defaults, each given
 * this listener as its first argument.
 */
package app.auth6;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.ui.activity.BaseActivity;

import retrofit2.Call;

/**
 * Response listener that hands successful responses to SmsCodeCallback.
 */
public final class ConnectResultCallback implements RequestRunner.ResponseListener {
    /**
     * All four fields are set once by the constructor and passed unchanged to dispatchSmsResponse,
     * in the order callback, activity, accessToken, userId. No other method here reads them.
     */
    public final SmsCodeCallback callback;
    public final BaseActivity activity;
    public final String accessToken;
    public final String userId;

    public ConnectResultCallback(final SmsCodeCallback callback, final BaseActivity activity, final String accessToken, final String userId) {
        this.callback = callback;
        this.activity = activity;
        this.accessToken = accessToken;
        this.userId = userId;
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

        // A failure never reaches dispatchSmsResponse, so this listener does not tell callback
        // about it.
        RequestCallbacks.onError(this, errorResult, response);
    }

    @Override
    public void onSuccess(final RequestRunner.Response2 response) {
        SmsCodeCallback.dispatchSmsResponse(callback, activity, accessToken, userId, response);
    }

    @Override
    public boolean isCanceled() {

        return RequestCallbacks.shouldIgnore(this);
    }
}

/*
 * Response listener for the subscribe request from SubscribeAction. Success calls finishSubscribe,
 * which clears the pending subscription and pauses the chain's queue; the other callbacks use the
 * RequestCallbacks defaults.
 */
package app.popup;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;

public final class PopupSubscribeCallback implements RequestRunner.ResponseListener {

    public final PopupChain popup;

    public PopupSubscribeCallback(PopupChain popup) {
        this.popup = popup;
    }

    @Override
    public final void onSuccess(RequestRunner.Response2 response) {
        SubscribeAction.finishSubscribe(popup, response);
    }

    @Override
    public void showProgress(Object tag, boolean isCancelable) {
        RequestCallbacks.showProgressDefault(this, tag, isCancelable);
    }

    @Override
    public void hideProgress(Object tag, boolean isSuccessful) {
        RequestCallbacks.hideProgressDefault(this, tag, isSuccessful);
    }

    @Override
    public void onFailure(RequestRunner.ErrorResult errorResult, retrofit2.Call call) {
        // On failure finishSubscribe is not called, so the pending subscription stays set and the
        // queue is not paused here.
        RequestCallbacks.onError(this, errorResult, call);
    }

    @Override
    public boolean isCanceled() {
        return RequestCallbacks.shouldIgnore(this);
    }
}

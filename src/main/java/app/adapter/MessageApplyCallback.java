/*
 * Response listener for the archive request sent from a refused-application row. It keeps the
 * holder, message and binding so that onSuccess can pass them, with the response, to
 * MessageViewHolder.handleApplyResult. Progress, failure and cancellation go to the shared
 * RequestCallbacks helpers, each given this callback.
 */
package app.adapter;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.dialogs.Message;

import app.databinding.VacancyDetailBinding2;

public final class MessageApplyCallback implements RequestRunner.ResponseListener {
    public final Message message;
    public final MessageAdapter.MessageViewHolder holder;
    public final VacancyDetailBinding2 binding;

    public MessageApplyCallback(MessageAdapter.MessageViewHolder holder, Message message, VacancyDetailBinding2 binding) {
        this.holder = holder;
        this.message = message;
        this.binding = binding;
    }

    @Override
    public void showProgress(Object request, boolean isManual) {
        RequestCallbacks.showProgressDefault(this, request, isManual);
    }

    @Override
    public void hideProgress(Object request, boolean isManual) {
        RequestCallbacks.hideProgressDefault(this, request, isManual);
    }

    @Override
    public void onFailure(RequestRunner.ErrorResult errorResult, retrofit2.Call callback) {
        RequestCallbacks.onError(this, errorResult, callback);
    }

    @Override
    public final void onSuccess(RequestRunner.Response2 response) {
        MessageAdapter.MessageViewHolder.handleApplyResult(holder, message, binding, response);
    }

    @Override
    public boolean isCanceled() {
        return RequestCallbacks.shouldIgnore(this);
    }
}

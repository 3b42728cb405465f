/*
 * Adapts a RequestRunner.ResponseListener to a ChatBotActivity. Progress, failure and cancellation
 * checks go to the shared RequestCallbacks defaults, and only a successful response is routed to
 * the activity, tagged with the chat id captured at construction.
 */
package com.bellalor.android.candidate.ui.activity;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;

import retrofit2.Call;

public final class ChatBotCallback implements RequestRunner.ResponseListener {
    public final ChatBotActivity activity;
    /**
     * Fixed at construction, so the response is reported with the id captured when the request was
     * set up.
     */
    public final String chatId;

    public ChatBotCallback(ChatBotActivity activity, String chatId) {
        this.activity = activity;
        this.chatId = chatId;
    }

    @Override
    public void showProgress(Object tag, boolean flag) {
        RequestCallbacks.showProgressDefault(this, tag, flag);
    }

    @Override
    public void hideProgress(Object tag, boolean flag) {
        RequestCallbacks.hideProgressDefault(this, tag, flag);
    }

    @Override
    public void onFailure(RequestRunner.ErrorResult error, Call call) {
        RequestCallbacks.onError(this, error, call);
    }

    @Override
    public final void onSuccess(RequestRunner.Response2 response) {
        this.activity.onAnswerResponse(this.chatId, response);
    }

    @Override
    public boolean isCanceled() {
        return RequestCallbacks.shouldIgnore(this);
    }
}

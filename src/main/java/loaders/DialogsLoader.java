/*
 * One instance carries the paging state from call to call: the next page, whether the end was
 * reached, whether a request is running, and that request. load returns at once while a page is
 * loading or after the last one; otherwise it sends one request, whose success handler fills the
 * cache, moves the page on, and passes on the response's meta and then the messages. A failure
 * only clears the busy flag and reports the error with lastPage unchanged.
 */
package loaders;

import app.callback.ListResultCallback;
import app.callback.ValueCallback2;
import app.resources3.LimitConstants;

import com.bellalor.core.data.local.DialogCache;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.dialogs.DialogsResponse;
import com.bellalor.core.data.remote.model.response.dialogs.Message;
import com.bellalor.core.ui.activity.BaseActivity;

import java.util.List;

import retrofit2.Call;

/**
 * Pages through the dialogs list (v5/messages, all or only unread) into DialogCache, one entry
 * per peer. A clearing load starts again from the first page and empties the cache and the
 * list first. The callback gets the page, whether it was the last one, and any error.
 */
public class DialogsLoader {
    /**
     * Next page to ask for, starting at 1; it moves on only after a successful response that has a
     * message list, so a page that failed is asked for again on the next load.
     */
    private int page = 1;
    private boolean lastPage;
    private boolean loading;
    private Call<DialogsResponse> call;

    public void load(BaseActivity activity, boolean unreadOnly, ListResultCallback<Message> callback,
                     ValueCallback2<DialogsResponse.Meta> metaCallback, ValueCallback2<Void> clearCallback,
                     boolean clearData) {
        // A clearing load drops the running request and resets paging, so it gets past the guard
        // below even while a page is loading or after the end was reached.
        if (clearData) {
            if (call != null) call.cancel();
            loading = false;
            page = 1;
            lastPage = false;
        }
        if (loading || lastPage) return;
        loading = true;
        call = ApiServiceProvider.getService().getMessages(unreadOnly ? "unread" : "", page, LimitConstants.defaultLimit);
        activity.executeSilently(call, new RequestRunner.ResponseListener<DialogsResponse>() {
            @Override
            public void onSuccess(RequestRunner.Response2<DialogsResponse> response) {
                loading = false;
                // The cache and the list are emptied only once the first page has arrived, so the
                // old entries stay in place while it loads and stay if it fails.
                if (clearData) {
                    DialogCache.clear();
                    clearCallback.accept(null);
                }
                List<Message> messages = response.body.messages;
                if (messages != null) {
                    for (Message message : messages) {
                        DialogCache.putDialog(message.getPeerId(LocalCache.getUserId()), message, false);
                    }
                    page++;
                    // A short page ends the list: with a limit of 20, a page of 20 messages leaves
                    // it open and a page of 7 closes it.
                    lastPage = messages.size() < LimitConstants.defaultLimit;
                }
                metaCallback.accept(response.body.meta);
                callback.onListResult(messages, lastPage, null);
            }

            @Override
            public void onFailure(RequestRunner.ErrorResult errorResult, Call<DialogsResponse> call) {
                loading = false;
                callback.onListResult(null, lastPage, errorResult);
            }

            @Override
            public void showProgress(Object type, boolean def) {
                RequestCallbacks.showProgressDefault(this, type, def);
            }

            @Override
            public void hideProgress(Object type, boolean def) {
                RequestCallbacks.hideProgressDefault(this, type, def);
            }

            @Override
            public boolean isCanceled() {
                return RequestCallbacks.shouldIgnore(this);
            }
        });
    }
}

package controller;

import app.callback.Consumer;
import app.resources3.LimitConstants;

import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.dialogs.DialogsResponse;
import com.bellalor.core.data.remote.model.response.dialogs.Message;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.util.Supplier;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Loads one conversation (v5/messages/{id}, newest message first, each page older than the
 * message_id given) page by page for the chat screen. The list is kept oldest first: the first
 * page is appended, each older page (asked for with the id of the oldest message in the list) is
 * inserted at the top, and on resume the newest page is checked for messages that arrived
 * meanwhile. The screen's adapter is reached only through the callbacks.
 */
public class ChatController {
    private final String userId;
    private boolean hasMore = true;
    private boolean loading;
    private Call<DialogsResponse> call;

    public ChatController(String userId) {
        this.userId = userId;
    }

    public boolean hasMoreMessages() {
        return hasMore;
    }

    /**
     * Cancels a running load and starts again from the newest page.
     */
    public void reset() {
        if (call != null) call.cancel();
        call = null;
        loading = false;
        hasMore = true;
    }

    /**
     * True when the list already holds this message (same uid, server id or body, as
     * Message.equals decides). Date separators are skipped.
     */
    public boolean isDuplicate(List items, Message message) {
        if (items == null || message == null) return false;
        for (Object item : items) {
            if (item instanceof Message && !((Message) item).isDateObject && item.equals(message)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Loads the next page: the newest one while the list holds no message, else the page before
     * the oldest message in the list. Does nothing while a load runs or after the last page.
     */
    public void bindCallbacks(BaseActivity activity, Supplier<List> items, Consumer<Void> topLoadingRemoved,
                              Consumer<Boolean> topLoadingShown, Consumer<DialogsResponse.Meta> metaLoaded,
                              Consumer<Message> messageInserted, Consumer<Message> messageAdded,
                              Consumer<Integer> loadingRemoved, Consumer<Void> emptyChatShown,
                              Consumer<DialogsResponse.Meta> metaUpdated, Consumer<String> topRetry) {
        if (loading || !hasMore) return;
        Message oldest = firstMessage(items.get());
        final boolean firstPage = oldest == null;
        loading = true;
        topLoadingShown.accept(true);
        call = ApiServiceProvider.getService().getMessagesDialogs(userId, LimitConstants.defaultLimit, firstPage ? null : oldest.messageId);
        activity.executeSilently(call, new RequestRunner.ResponseListener<DialogsResponse>() {
            @Override
            public void onSuccess(RequestRunner.Response2<DialogsResponse> response) {
                loading = false;
                topLoadingRemoved.accept(null);
                DialogsResponse body = response.body;
                List<Message> messages = body != null && body.messages != null ? body.messages : new ArrayList<>();
                hasMore = messages.size() >= LimitConstants.defaultLimit;
                if (body != null) metaLoaded.accept(body.meta);
                int added = 0;
                if (firstPage) {
                    for (int i = messages.size() - 1; i >= 0; i--) {
                        if (isDuplicate(items.get(), messages.get(i))) continue;
                        messageAdded.accept(messages.get(i));
                        added++;
                    }
                } else {
                    for (Message message : messages) {
                        if (isDuplicate(items.get(), message)) continue;
                        messageInserted.accept(message);
                        added++;
                    }
                }
                loadingRemoved.accept(added);
                if (firstPage && firstMessage(items.get()) == null) emptyChatShown.accept(null);
                if (firstPage && body != null) metaUpdated.accept(body.meta);
            }

            @Override
            public void onFailure(RequestRunner.ErrorResult errorResult, Call<DialogsResponse> failedCall) {
                loading = false;
                topRetry.accept(errorResult.errorType);
            }
        });
    }

    /**
     * Fetches the newest page and hands over, oldest first, the messages that are newer than the
     * last one in the list and not in it yet. Skipped until the first page is in the list.
     */
    public void bindOnResume(BaseActivity activity, Supplier<List> items, Consumer<Message> messageReceived, Consumer<Void> resumeLoaded) {
        if (firstMessage(items.get()) == null) return;
        activity.executeSilently(ApiServiceProvider.getService().getMessagesDialogs(userId, LimitConstants.defaultLimit, null), new RequestRunner.ResponseListener<DialogsResponse>() {
            @Override
            public void onSuccess(RequestRunner.Response2<DialogsResponse> response) {
                if (response.body != null && response.body.messages != null) {
                    List<Message> messages = response.body.messages;
                    for (int i = messages.size() - 1; i >= 0; i--) {
                        Message message = messages.get(i);
                        Message last = lastMessage(items.get());
                        if (isDuplicate(items.get(), message) || (last != null && message.getCreatedAtMillis() < last.getCreatedAtMillis())) continue;
                        messageReceived.accept(message);
                    }
                }
                resumeLoaded.accept(null);
            }
        });
    }

    private static Message firstMessage(List items) {
        if (items == null) return null;
        for (Object item : items) {
            if (item instanceof Message && !((Message) item).isDateObject && ((Message) item).messageId != null) return (Message) item;
        }
        return null;
    }

    private static Message lastMessage(List items) {
        if (items == null) return null;
        for (int i = items.size() - 1; i >= 0; i--) {
            Object item = items.get(i);
            if (item instanceof Message && !((Message) item).isDateObject) return (Message) item;
        }
        return null;
    }
}

/*
 * Shows the user's dialog list as a main-activity page, with paging, pull-to-refresh,
 * swipe-to-delete and live updates. Loading runs through DialogsPresenter, whose callbacks report
 * results, counters and clears. Live updates make refreshList rebuild the adapter from
 * DialogCache. onPageShown registers the network, message and push payload listeners. onPageHidden
 * removes them and is also called on destroy and detach. returnedFromChat and registered carry
 * state between these lifecycle calls.
 */
package com.bellalor.android.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bellalor.android.App;
import com.bellalor.android.AppConstants;
import com.bellalor.android.R;
import com.bellalor.android.Urls;
import com.bellalor.android.data.local.AppPrefs;
import com.bellalor.android.data.local.DialogCache;
import com.bellalor.android.data.local.PushModel;
import com.bellalor.android.data.local.PublicationSettings;
import com.bellalor.android.data.local.UserSession;
import com.bellalor.android.data.remote.ApiCallbacks;
import com.bellalor.android.data.remote.model.response.dialogs.Dialog;
import com.bellalor.android.data.remote.model.response.dialogs.DialogsResponse;
import com.bellalor.android.data.remote.model.response.dialogs.Message;
import com.bellalor.android.presenter.DialogsPresenter;
import com.bellalor.android.recycler.adapter.DialogsAdapter;
import com.bellalor.android.receiver.NetworkStateReceiver;
import com.bellalor.android.receiver.PushEventHub;
import com.bellalor.android.ui.activity.BaseActivity;
import com.bellalor.android.ui.activity.ChatActivity;
import com.bellalor.android.ui.activity.WebViewActivity;
import com.bellalor.android.ui.listener.ActivityListener;
import com.bellalor.android.ui.listener.MainActivityHost;
import com.bellalor.android.ui.listener.PushModelListener;
import com.bellalor.android.ui.widget.WrapContentLinearLayoutManager;
import com.bellalor.android.ui.widget.swipe.SwipeActionTouchHelper;
import com.bellalor.android.util.Navigator;
import com.bellalor.android.util.PaginationHelper;

import java.util.ArrayList;
import java.util.List;

import org.valvitix.channels.Payload;

public class DialogsPageView extends LinearLayout implements PushModelListener, ActivityListener {

    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;

    DialogsAdapter adapter;

    DialogsPresenter dialogsPresenter = new DialogsPresenter();

    /**
     * The same helper is attached to the RecyclerView and given to the adapter, and removeDialog
     * resets the swiped row through it.
     */
    SwipeActionTouchHelper itemTouchHelper;

    /**
     * Set when a chat is opened and consumed by the next onResume.
     */
    boolean returnedFromChat;

    /**
     * False until the first onPageShown and reset by onPageHidden. The scroll to top therefore
     * runs only when onPageShown is called again without onPageHidden in between.
     */
    boolean registered;

    /**
     * Kept in fields because each method reference makes a new object, and removal later needs
     * these exact instances.
     */
    NetworkStateReceiver.NetworkStateListener networkListener = this::onNetworkStateChanged;
    PushEventHub.PushPayloadListener pushListener = this::onPushReceived;

    public DialogsPageView(Context context) {
        super(context);
        initViews();
    }

    void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.page_main_dialogs, this);

        // The adapter passes the adapter position of the row to remove.
        adapter = new DialogsAdapter(position -> {
            removeDialog(position);
        });
        adapter.setItems(new ArrayList<>());

        itemTouchHelper = new SwipeActionTouchHelper(new SwipeActionTouchHelper.SwipeCallback() {
            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                // The base drawing runs only for a purely vertical move; horizontal swipes move
                // only the foreground view below.
                if (dY != 0 && dX == 0) {
                    super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                }
                if (viewHolder instanceof DialogsAdapter.DialogViewHolder) {
                    final DialogsAdapter.DialogViewHolder itemViewHolder = ((DialogsAdapter.DialogViewHolder) viewHolder);
                    // Do not slide further than the width of the swipe actions
                    float translationX = dX;
                    // Clamps a leftward slide to the action width. For example, with a 200 px
                    // action view, dX of -350 becomes -200, while -120 or any rightward dX passes
                    // unchanged.
                    if (-translationX > itemViewHolder.binding.swipeActionView.getWidth()) translationX = -itemViewHolder.binding.swipeActionView.getWidth();
                    itemViewHolder.binding.foregroundView.setTranslationX(translationX);
                }
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (isInEditMode()) return;

        setOrientation(LinearLayout.VERTICAL);

        View attentionLayout = findViewById(R.id.attention_for_candidate_layout);
        // The banner shows only for non-recruiters who have not closed it, and closing stores the
        // flag so it stays hidden.
        attentionLayout.setVisibility(!App.getPreferences().getBoolean("HIDE_CHAT_ATTENTION_V2") && !AppPrefs.isRecruiter() ? VISIBLE : GONE);
        attentionLayout.findViewById(R.id.close_attention_for_candidate_button).setOnClickListener(v -> {
            App.getPreferences().putBoolean("HIDE_CHAT_ATTENTION_V2", true);
            attentionLayout.setVisibility(GONE);
        });
        attentionLayout.findViewById(R.id.button).setOnClickListener(v -> {
            onFraudHelpClick(v);
        });

        // These views are looked up on attach, not in initViews, so recyclerView is null until the
        // page first attaches.
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.dialogs_swipe_refresh_layout);

        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        itemTouchHelper.attachToRecyclerView(recyclerView);
        adapter.setTouchHelper(itemTouchHelper);

        // Retry and load-more both call loadDialogs(false), so existing rows are kept; the refresh
        // flag is not passed on.
        PaginationHelper.attach(recyclerView, adapter, new PaginationHelper.PaginationCallback() {
            @Override
            public void onRetryClick() {
                loadDialogs(false);
            }

            @Override
            public void onLoadMore(boolean refresh) {
                loadDialogs(false);
            }
        });
        adapter.setOnItemClickListener((v, item) -> {
            openChat(v, item);
        });
        swipeRefreshLayout.setOnRefreshListener(this::onRefresh);
    }

    private void scrollToTop() {
        recyclerView.smoothScrollToPosition(0);
    }

    void onGoToSearchClick(boolean isRecruiter, View v) {
        if (getContext() instanceof MainActivityHost) {
            if (isRecruiter) ((MainActivityHost) getContext()).createVacancy("empty_dialogues_list");
            else ((MainActivityHost) getContext()).openSearch(null);
        }
    }

    /**
     * fullyVisible is true for pull-to-refresh, reconnection and an empty cache, and only then do
     * the clear callback and the error path empty the adapter.
     */
    private void loadDialogs(boolean fullyVisible) {
        dialogsPresenter.load(getActivity(), (dialogs, isLoadCompleted, error) -> {
            onDialogsLoaded(fullyVisible, dialogs, isLoadCompleted, error);
        }, meta -> {
            onMetaLoaded(meta);
        }, aVoid -> {
            onDialogsCleared(fullyVisible, aVoid);
        }, fullyVisible);
    }

    private void startRealtimeUpdates() {
        // Asks for page 1 with a size one third larger than a normal page. For example, pageSize
        // 20 gives 20 + 20/3 = 20 + 6 = 26 under integer division.
        PushEventHub.getInstance().requestDialogs(1, AppConstants.pageSize + AppConstants.pageSize / 3, getActivity().getRefreshTask()).subscribe(messageListener);
    }

    PushEventHub.MessageListener messageListener = new PushEventHub.MessageListener() {
        @Override
        public void onDialogsUpdated(List<Dialog> dialogs) {
            refreshList();
        }

        @Override
        public void onError() {
        }
    };

    /**
     * The adapter is rebuilt from DialogCache, and an empty cache starts a full load.
     */
    private void refreshList() {
        if (adapter == null) return;

        adapter.setItems(DialogCache.getDialogs());
        if (DialogCache.getDialogs().isEmpty()) loadDialogs(true);
    }

    private void showPlaceholder() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.page_place_holder_main, null);
        TextView textView = (TextView) v.findViewById(R.id.text_textView);
        ImageView imageView = (ImageView) v.findViewById(R.id.imageView);
        imageView.setImageResource(R.drawable.placeholder_dialogs);
        final boolean isRecruiter = AppPrefs.isRecruiter();
        textView.setText(isRecruiter ? R.string.placeholder_dialogs_recruiter : R.string.placeholder_dialogs_candidate);
        Button goToSearchButton = (Button) v.findViewById(R.id.go_to_search_button);
        // The text is set for both roles, but the button is only visible to candidates.
        goToSearchButton.setText(isRecruiter ? R.string.create_vacancy : R.string.go_to_search);
        goToSearchButton.setVisibility(isRecruiter ? GONE : VISIBLE);
        goToSearchButton.setOnClickListener(v1 -> {
            onGoToSearchClick(isRecruiter, v1);
        });
        adapter.setPlaceholderView(v);
    }

    private void removeDialog(int pos) {
        // Positions outside the data items are ignored.
        if ((pos < 0) || (pos >= adapter.getDataCount())) return;
        Message item = adapter.getItems().get(pos);
        // An unread dialog lowers the session's unread count, and the new count is pushed to the
        // host when the counters exist.
        if (item.unreadCount > 0) {
            UserSession.getInstance().decrementUnreadDialogs();
            if (getContext() instanceof MainActivityHost) {
                MainActivityHost mainActivityHost = (MainActivityHost) getContext();
                if (UserSession.getInstance().getCounters() != null) mainActivityHost.setUnreadDialogsCount(UserSession.getInstance().getCounters().unreadDialogs);
            }
        }
        // The user ID and the sender ID are compared as strings. The other party is the recipient
        // when this user sent the last message, and the sender otherwise.
        boolean fromMe = PublicationSettings.getUserId() != null && item.senderId != null && PublicationSettings.getUserId().equals(String.valueOf(item.senderId));
        adapter.getItems().remove(pos);
        adapter.notifyItemRemoved(pos);
        // The swipe state is reset after the row is removed, so the helper does not keep a stale
        // swiped row.
        itemTouchHelper.resetSwipedItem();
        if (adapter.getDataCount() == 0) showPlaceholder();
        // The delete request goes out after the local removal, so the list updates without waiting
        // for the server.
        PushEventHub.getInstance().deleteDialog(String.valueOf(fromMe ? item.recipientId : item.senderId));
    }

    private BaseActivity getActivity() {
        return (BaseActivity) getContext();
    }

    private void onDialogsLoaded(boolean fullyVisible, List dialogs, boolean isLoadCompleted, ApiCallbacks.ApiError error) {
        // With no dialogs and no error, the load simply reports nothing more to fetch.
        if ((dialogs == null) && (error == null)) {
            adapter.setLoadCompleted();
        } else {
            if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(false);
            if (dialogs != null) {
                if (adapter != null) {
                    adapter.hideLoading();
                    // The adapter is redrawn in full because the list handed back is not placed
                    // into it here.
                    adapter.notifyDataSetChanged();
                    if (isLoadCompleted) adapter.setLoadCompleted();
                    if (dialogs.isEmpty()) {
                        showPlaceholder();
                    }
                }
            } else {
                if (adapter != null) {
                    if (fullyVisible) adapter.clear();
                    adapter.hideLoading();
                    // On error, a full load first clears the old rows, and paging keeps them while
                    // showing the message.
                    adapter.showError(error.message);
                }
            }
        }
    }

    private void onMetaLoaded(DialogsResponse.Meta meta) {
        if (getContext() instanceof MainActivityHost && meta != null) {
            ((MainActivityHost) getContext()).setUnreadDialogsCount(meta.unreadCount);
        }
    }

    private void onDialogsCleared(boolean fullyVisible, Void aVoid) {
        // Paging loads never clear the list through this callback.
        if (fullyVisible) adapter.clear();
    }

    private void onNetworkStateChanged(boolean connected) {
        // Reconnecting triggers a full reload, while losing the connection does nothing.
        if (connected) loadDialogs(true);
    }

    private void onPushReceived(Payload payload) {
        // refreshList runs through the activity's refresh task, and only when both the activity
        // and the task are non-null.
        if (getActivity() != null && getActivity().getRefreshTask() != null) {
            getActivity().getRefreshTask().post(this::refreshList);
        }
    }

    private void onFraudHelpClick(View v) {
        String url = Urls.buildBlogUrl("kak-raspoznat-rabotodatielia-moshiennika");
        // Opens the article in an external browser and falls back to the in-app web view, using
        // the URL as its title, when openInBrowser returns false.
        if (!Navigator.openInBrowser(getActivity(), url)) WebViewActivity.start(getActivity(), url, url);
    }

    private void openChat(View v, Message item) {
        // Unread is cleared locally before the chat opens, so the row redraws as read straight
        // away.
        item.unreadCount = 0;
        adapter.refreshItem(item);
        boolean fromMe = PublicationSettings.getUserId() != null && item.senderId != null && PublicationSettings.getUserId().equals(String.valueOf(item.senderId));
        String title = "";
        // The title is first name, a space, then last name, with either part skipped when empty.
        // For example, first "A" and last "B" give "A B", only "B" gives "B", and only "A" gives
        // "A " with its trailing space.
        if (fromMe) {
            if (item.recipient != null)
                title = String.format("%s%s", !TextUtils.isEmpty(item.recipient.firstName) ? item.recipient.firstName + " " : "", !TextUtils.isEmpty(item.recipient.lastName) ? item.recipient.lastName : "");
        } else {
            if (item.sender != null)
                title = String.format("%s%s", !TextUtils.isEmpty(item.sender.firstName) ? item.sender.firstName + " " : "", !TextUtils.isEmpty(item.sender.lastName) ? item.sender.lastName : "");
        }
        getContext().startActivity(new Intent(App.getAppContext(), ChatActivity.class)
                .putExtra("EXTRA_USER_ID", String.valueOf(fromMe ? item.recipientId : item.senderId))
                .putExtra("EXTRA_TITLE", title));
        returnedFromChat = true;
    }

    private void onRefresh() {
        loadDialogs(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onStart() {
    }

    /**
     * The list is always rebuilt from the cache. Live updates restart unless the page is resuming
     * from a chat it opened, and the flag is cleared either way.
     */
    @Override
    public void onResume() {
        refreshList();
        if (!returnedFromChat) {
            startRealtimeUpdates();
        }
        returnedFromChat = false;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onLowMemory() {
    }

    @Override
    public void onPush(PushModel pushModel) {
    }

    @Override
    public void onPageShown() {
        // The list is refreshed from the cache before live updates and listeners start, so the
        // page shows cached rows at once.
        refreshList();
        startRealtimeUpdates();
        NetworkStateReceiver.addListener(networkListener);
        PushEventHub.getInstance().addPayloadListener(pushListener);
        if (recyclerView != null && registered) {
            recyclerView.post(this::scrollToTop);
        }
        registered = true;
    }

    @Override
    public void onPageReselected() {
    }

    /**
     * Also run by onDestroy and onDetachedFromWindow, so leaving the page by any of these paths
     * drops the listeners.
     */
    @Override
    public void onPageHidden() {
        registered = false;
        NetworkStateReceiver.removeListener(networkListener);
        PushEventHub.getInstance().removeMessageListener(messageListener);
        PushEventHub.getInstance().removePayloadListener(pushListener);
    }

    @Override
    public void onDestroy() {
        onPageHidden();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        onPageHidden();
    }
}

package com.bellalor.android.chat.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.bellalor.android.chat.ChatDrawableIds;
import com.bellalor.android.chat.ChatIds;
import com.bellalor.android.chat.ChatLayouts;
import com.bellalor.android.chat.ChatStrings;
import com.bellalor.android.chat.ChatSocketManager;
import com.bellalor.core.App;
import com.bellalor.core.ApiConfig;
import com.bellalor.core.data.local.AppBadges;
import com.bellalor.core.data.local.ChatActivitySource;
import com.bellalor.core.data.local.DialogCache;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.local.UserRole;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.dialogs.Dialog;
import com.bellalor.core.data.remote.model.response.dialogs.DialogsResponse;
import com.bellalor.core.data.remote.model.response.dialogs.Message;
import com.bellalor.core.receiver.NetworkStateReceiver;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.ui.activity.WebViewActivity;
import com.bellalor.core.ui.view.MainTabLayout;
import com.bellalor.android.ui.widget.WrapContentLinearLayoutManager;
import com.bellalor.core.util.IntentUtils;
import com.bellalor.core.util.ViewUtils;
import com.bellalor.core.util.RecyclerViewPaginator;

import java.util.ArrayList;
import java.util.List;

import app.callback.ActivityLifecycleListener;
import app.callback.BottomNavigationHost;
import app.callback.LifecycleDispatcher;
import app.callback.Refreshable;
import app.callback.ScreenCallbacks;

import messages.DialogsAdapter;

import common.EventManager;
import app.resources3.LimitConstants;

import org.valvitix.channels.Payload;

import swipe.SelectionState;

import loaders.DialogsLoader;

import app.ui.binding2.PromoBannerBinding;

public class DialogsPageView extends LinearLayout implements ScreenCallbacks, ActivityLifecycleListener, Refreshable {
   MainTabLayout tabLayout;
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefresh;
    DialogsAdapter adapter;
    SelectionState itemTouchHelper;
    int tabPosition;
    int unreadCount;
    Toolbar toolbar;

    DialogsLoader dialogsLoader = new DialogsLoader();
    boolean openedChat;

    public DialogsPageView(Context context) {
        super(context);
        initViews();
    }

    private void clearAdapterIf(boolean clearData, Void v) {
        if (clearData) adapter.clear();
    }

    private void onDialogsLoaded(boolean clearData, List<?> vacancies, boolean isLastPage, RequestRunner.ErrorResult errorResult) {
        if (vacancies == null && errorResult == null) {
            adapter.finishLoading();
        } else {
            if (swipeRefresh != null) swipeRefresh.setRefreshing(false);
            if (vacancies != null && adapter != null) {
                adapter.removeLoading();
                adapter.notifyItemRangeChanged(0, adapter.getDataSize());
                if (isLastPage) adapter.finishLoading();
                if (vacancies.isEmpty()) showEmptyState();
            } else if (adapter != null) {
                if (clearData) adapter.clear();
                adapter.removeLoading();
                adapter.showRetry(errorResult.errorType);
            }

        }
    }

    private void onMetaLoaded(DialogsResponse.Meta m) {
        if (m != null) {
            if (tabPosition == 0) unreadCount = m.total;
            if (getContext() instanceof BottomNavigationHost) {
                ((BottomNavigationHost) getContext()).setSelectedTab(m.newCount);
            }
            updateTabTitles();
        }
    }

    private void reloadIfConnected(boolean isConnected) {
        if (isConnected) loadDialogs(true);
    }

    private void onChannelMessage(Payload payload, boolean isNew) {
        if (getActivity() != null && getActivity().getProgressRunner() != null) {
            getActivity().getProgressRunner().executeWhenAttached(this::refreshFromCache);
        }
        if (isNew) unreadCount++;
        updateTabTitles();
    }

    private static void hideAttention(View attention, View v) {
        App.getSettings().putBoolean("HIDE_CHAT_ATTENTION_V2", true);
        attention.setVisibility(GONE);
    }

    private void openHelpPage(View v) {
        String url = ApiConfig.getBlogUrl("kak-raspoznat-rabotodatielia-moshiennika");
        if (!IntentUtils.openInBrowser(getActivity(), url)) {
            WebViewActivity.start(getActivity(), url, url);
        }
    }


    private void onDialogClicked(View v, Message item) {
        markAsRead(item);

        if (tabPosition == 1) {
            adapter.removeItem(item);
        } else {
            adapter.upsertItem(item);
        }

        boolean isMySender = LocalCache.getUserId() != null && item.senderId != null && LocalCache.getUserId().equals(String.valueOf(item.senderId));
        String partnerApiId = String.valueOf(isMySender ? item.recipientId : item.senderId);

        getContext().startActivity(
                App.getInstance().getNavigator().openChat(
                        partnerApiId,
                        ChatActivitySource.DIALOGS
                )
        );

        openedChat = true;
    }

    private void reloadDialogs() {
        loadDialogs(true);
    }

    private void updatePreloadWidth() {
        int heightBottom = 2 * ViewUtils.getActionBarSize(getContext());
        adapter.setBottomPadding(heightBottom);
    }

    private void scrollToTop() {
        recyclerView.smoothScrollToPosition(0);
    }

    private void loadDialogs(boolean clearData) {
        dialogsLoader.load(
                getActivity(),
                tabPosition == 1,
                (vacancies, isLastPage, errorResult) -> onDialogsLoaded(clearData, vacancies, isLastPage, errorResult),
                this::onMetaLoaded,
                v -> clearAdapterIf(clearData, v),
                clearData
        );
    }

    private void subscribeToUpdates() {
        ChatSocketManager.getInstance().fetchAllDialogs(
                tabPosition == 1,
                1,
                LimitConstants.defaultLimit,
                getActivity().getProgressRunner()
        ).addDialogsListener(dataListener);
    }

    private void refreshFromCache() {
        if (adapter == null) return;
        adapter.replaceAll(DialogCache.getDialogs());
        if (DialogCache.getDialogs().isEmpty()) {
            loadDialogs(true);
        }
    }

    private void showEmptyState() {
        PromoBannerBinding binding = PromoBannerBinding.inflate(LayoutInflater.from(getContext()));
        binding.imageView.setImageResource(ChatDrawableIds.secondDrawableId);
        binding.textView.setText(tabPosition == 1 ? ChatStrings.EMPTY_TEXT_SECOND_TAB : ChatStrings.EMPTY_TEXT_FIRST_TAB);
        binding.button.setVisibility(View.GONE);
        adapter.showLoadingWithView(binding.getRoot());
    }

    ChatSocketManager.DialogsListener dataListener = new ChatSocketManager.DialogsListener() {
        @Override
        public void onDialogsLoaded(List<Dialog> items) {
            refreshFromCache();
        }

        @Override
        public void onDialogsFailed() {

        }
    };

    private void updateTabTitles() {
        tabLayout.setTabText(0, tabTitle(0, unreadCount), 14.0F);
        tabLayout.setTabText(1, tabTitle(1, AppBadges.getInstance().getBadges().messagesNew), 14.0F);
    }

    ChatSocketManager.PayloadListener messageListener = this::onChannelMessage;
    private BaseActivity getActivity() {
        return (BaseActivity) getContext();
    }

    private void markAsRead(Message item) {
        if (item.isNew != 0) AppBadges.getInstance().decrementBadges();
        item.isNew = 0;
        if (getContext() instanceof BottomNavigationHost) {
            ((BottomNavigationHost) getContext()).setSelectedTab(AppBadges.getInstance().getBadges().messagesNew);
        }
        updateTabTitles();
    }

    NetworkStateReceiver.NetworkStateListener networkListener = this::reloadIfConnected;

    private String tabTitle(int position, int count) {
        return getContext().getString(position == 0 ? ChatStrings.TAB_TITLE_FIRST : ChatStrings.TAB_TITLE_SECOND) + (count >= 0 ? " " + count : "");
    }

    private void onSwipeDismissed(int pos) {

        if (pos < 0 || pos >= adapter.getDataSize()) return;
        unreadCount--;

        Message item = adapter.getItems().get(pos);
        markAsRead(item);

        boolean isMySender = LocalCache.getUserId() != null && item.senderId != null && LocalCache.getUserId().equals(String.valueOf(item.senderId));
        String partnerApiId = String.valueOf(isMySender ? item.recipientId : item.senderId);

        adapter.getItems().remove(pos);
        adapter.notifyItemRemoved(pos);
        itemTouchHelper.clearSelection();
        if (adapter.getDataSize() == 0) showEmptyState();

        ChatSocketManager.getInstance().deleteConversation(partnerApiId);
    }

    @Override
    public void onShown() {
        NetworkStateReceiver.removeListener(networkListener);
        ChatSocketManager.getInstance().removeDialogsListener(dataListener);
        ChatSocketManager.getInstance().removePacketListener(messageListener);
    }

    public AppBarLayout getAppBarLayout() {
        Context context = getContext();
        AppBarLayout appBarLayout = new AppBarLayout(context);
        CoordinatorLayout.LayoutParams appBarParams = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        appBarLayout.setLayoutParams(appBarParams);

        appBarLayout.setExpanded(true, true);
        AppBarLayout.LayoutParams toolbarParams = new AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.getActionBarSize(context));
        toolbarParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP_MARGINS);

        toolbar = new Toolbar(context);
        appBarLayout.addView(toolbar, toolbarParams);

        AppBarLayout.LayoutParams tabParams = new AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelSize(EventManager.TAB_HEIGHT));
        tabParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
        tabLayout = new MainTabLayout(context);
        appBarLayout.addView(tabLayout, tabParams);
        ViewUtils.setScrollFlagsEnabled(this, tabLayout, ((BottomNavigationHost) getContext()).getBottomNavigationView(), true);

        getActivity().setTitle(ChatStrings.TITLE);
        getActivity().setSupportActionBar(toolbar);
        return appBarLayout;
    }

    @Override
    public void refresh() {
        updateTabTitles();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isInEditMode()) return;

        setOrientation(VERTICAL);

        View attention = findViewById(ChatIds.ATTENTION_VIEW);
        attention.setVisibility(App.getSettings().getBoolean("HIDE_CHAT_ATTENTION_V2") || UserRole.isRecruiter() ? GONE : VISIBLE);
        attention.findViewById(ChatIds.CLOSE_BUTTON).setOnClickListener(v -> hideAttention(attention, v));
        attention.findViewById(ChatIds.HELP_BUTTON).setOnClickListener(v -> openHelpPage(v));

        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        itemTouchHelper.attachToRecyclerView(recyclerView);
        adapter.setSelectionHelper(itemTouchHelper);

        RecyclerViewPaginator.attachPagination(recyclerView, adapter, new RecyclerViewPaginator.PaginationCallback() {
            @Override
            public void setLoading(boolean isLoading) {
                loadDialogs(false);
            }

            @Override
            public void onLoadMore() {
                loadDialogs(false);
            }
        });

        adapter.setItemClickListener(this::onDialogClicked);
        swipeRefresh.setOnRefreshListener(this::reloadDialogs);
        recyclerView.post(this::updatePreloadWidth);
    }

    @Override
    public void onDestroy() {
        onShown();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LifecycleDispatcher.dispatchActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        onShown();
    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onResume() {
        tabLayout.selectTab(tabPosition, recyclerView.getAdapter() == null);
        refreshFromCache();
        if (!openedChat) {
            subscribeToUpdates();
        }
        openedChat = false;
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onCancelled() {
        if (recyclerView != null) {
            recyclerView.post(this::scrollToTop);
        }
        subscribeToUpdates();
    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    void initViews() {
        tabPosition = ((BottomNavigationHost) getContext()).getSelectedTab();
        LayoutInflater.from(getContext()).inflate(ChatLayouts.DIALOGS_PAGE, this);
        recyclerView = (RecyclerView) findViewById(ChatIds.RECYCLER_VIEW);
        swipeRefresh = (SwipeRefreshLayout) findViewById(ChatIds.SWIPE_REFRESH);

        adapter = new DialogsAdapter(this::onSwipeDismissed);
        adapter.replaceAll(new ArrayList<>());

        itemTouchHelper = new SelectionState(new SelectionState.SelectionCallback() {
            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

                if (dY != 0 && dX == 0) super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                if (viewHolder instanceof DialogsAdapter.DialogHolder) {
                    DialogsAdapter.DialogHolder holder = (DialogsAdapter.DialogHolder) viewHolder;
                    // Swipe no further than the width of the actions behind the item
                    dX = dX < (-holder.binding.actionLayout.getWidth()) ? -holder.binding.actionLayout.getWidth() : dX;
                    holder.binding.contentFrame.setTranslationX(dX);
                }
            }
        });
    }

    @Override
    public void onTimeout() {
        refreshFromCache();
        subscribeToUpdates();
        NetworkStateReceiver.addListener(networkListener);
        ChatSocketManager.getInstance().addPacketListener(messageListener);
        TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabPosition = tab.getPosition();
                loadDialogs(true);
                subscribeToUpdates();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
        tabLayout.setTabs(tabListener, 2, tabTitle(0, -1), tabTitle(1, -1));
        tabLayout.selectTab(tabPosition, recyclerView.getAdapter() == null);
    }
}

/*
 * Recruiter profile page built as a single RecyclerView: a PacketsAdapter with a profile header
 * view, a chain of optional header rows, and a cursor-paged list of job packets filtered by status
 * tab, region and payment type. refresh runs from onResume or onTimeout and calls loadBalance,
 * which fetches the balance and then the recruiter status, rebuilds the headers and starts
 * loadPackets; loadFirstPage runs next to it. All of these share the filter fields status, region
 * and paymentType and the paging fields cursor, loading and hasMore. The chat socket listeners,
 * registered only while the view is attached, share them too.
 */
package com.bellalor.android.recruter.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ColorRes;
import app.res.DrawableRes;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;

import adapters.BaseListAdapter;
import adapters.HeaderUtils;

import adapter.PacketsAdapter;

import app.callback.ActivityLifecycleHelper;
import app.callback.ActivityLifecycleListener;
import app.callback.ActivityNavHost;
import app.callback.LifecycleDispatcher;
import app.callback.Resettable;
import app.callback.ScreenCallbacks;
import app.dialog.VasDialogs;
import app.flags.FeatureFlag;
import app.flags.FeatureFlags;
import app.remote.cache.Repositories;
import app.resources3.LimitConstants;
import app.ui.binding.FilterBarBinding;
import recruiter.RecruiterRequestHub;

import com.google.android.material.appbar.AppBarLayout;
import com.bellalor.android.chat.ChatSocketManager;
import com.bellalor.android.recruter.ui.activity.RecruiterRegionsActivity;
import com.bellalor.android.recruter.ui.activity.RecruiterVasConstructorActivity;
import com.bellalor.core.App;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.local.MenuItem2;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.GroupPacket;
import com.bellalor.core.data.remote.model.response.GroupPacketsResponse;
import com.bellalor.core.data.remote.model.response.MyCandidateOrRecruiterResponse;
import com.bellalor.core.data.remote.model.response.RecruiterBalance;
import com.bellalor.core.data.remote.model.response.RecruiterStatusResponse;
import com.bellalor.core.data.remote.model.response.RecruiterVasPrices;
import com.bellalor.core.data.remote.model.response.Region;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.ui.view.BlogFeedView;
import com.bellalor.core.ui.widget.NpaLinearLayoutManager;
import com.bellalor.core.util.DateTimeUtils;
import com.bellalor.core.util.TextFormatter;
import com.bellalor.core.util.TimeUtils;
import com.bellalor.core.util.ViewUtils;
import com.bellalor.core.util.RecyclerViewPaginator;
import com.bellalor.core.util.WindowUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Acts as its own LifecycleOwner through lifecycleRegistry and passes itself as the owner when
 * registering the result launchers. The state moves with init, attach, window focus and detach.
 */
public class RecruiterProfilePageView extends LinearLayout implements View.OnClickListener, ActivityLifecycleListener, ScreenCallbacks, Resettable, LifecycleOwner {
    ViewGroup contentContainer;
    RecruiterProfileHeaderView headerView;
    RecyclerView recyclerView;
    PacketsAdapter packetsAdapter;

    /**
     * Status tab filter, either "active" or "archived". It is sent as the status parameter of the
     * packets request and also picks the selected tab and the empty text.
     */
    String status = "active";
    /**
     * Selected region filter. Null means no region filter: no fiasId is sent, and socket packets
     * from any region are accepted.
     */
    Region region;
    FilterBarBinding packetsHeaderBinding;
    ContactsDbItemView contactsItemView;
    /**
     * Payment filter. "balance" is sent as the pair balance and bonus; any other value is sent on
     * its own.
     */
    String paymentType = "balance";
    /**
     * Id of the last packet of the previous page, sent to fetch the next page; null requests the
     * first page.
     */
    String cursor;
    /**
     * Blocks a second packets request while one is in flight.
     */
    boolean loading;
    boolean hasMore = true;
    /**
     * Set when a result callback has already started a reload, so the next refresh skips its own
     * reload once.
     */
    boolean reloadPending;
    /**
     * Counts from the last packets response, reused when socket events rebind the filter bar.
     */
    GroupPacketsResponse.Meta meta;
    BlogFeedView blogFeedView;
    ActivityResultLauncher<Intent> regionsLauncher;
    ActivityResultLauncher<Intent> packetLauncher;
    final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    /**
     * Socket listener that keeps the list in step with the packet cached in LocalCache. It reads
     * that cached packet, not the packets passed in as arguments.
     */
    ChatSocketManager.RecruiterPacketsListener balanceEventListener = new ChatSocketManager.RecruiterPacketsListener() {
        @Override
        public void onPacketsRemoved(RecruiterBalance recruiterBalance, GroupPacket myPacket, GroupPacket newPacket) {
            // The filter bar is rebound only when the adapter reports a change, and it uses the
            // stored meta, so the tab counts stay as the last response gave them.
            if (packetsAdapter != null && LocalCache.getGroupPacket() != null && packetsAdapter.updateOrRemove(LocalCache.getGroupPacket(), true)) {
                bindPacketsHeader(meta);
            }
        }

        @Override
        public void onPacketsAdded(RecruiterBalance recruiterBalance, GroupPacket myPacket, GroupPacket newPacket) {
            GroupPacket groupPacket = LocalCache.getGroupPacket();
            if (packetsAdapter == null || groupPacket == null) {
                return;
            }
            GroupPacket.Step groupPacketStep = groupPacket.getStep();
            if (groupPacketStep == null) {
                return;
            }
            // The packet step's active flag must match the open tab: an active step only under
            // "active", an inactive step only under "archived".
            if (!(groupPacketStep.active && "active".equals(status)
                    || !groupPacketStep.active && "archived".equals(status))) {
                return;
            }
            // With a region chosen, a packet is kept only when its step fiasId equals the
            // region's; a region without a fiasId rejects every packet.
            if (region != null && (region.fiasId == null || !region.fiasId.equals(groupPacketStep.fiasId))) {
                return;
            }
            // Skip packets whose free flag doesn't match the current payment filter.
            if ((groupPacket.free || "free".equals(paymentType))
                    && !(groupPacket.free && "free".equals(paymentType))) {
                return;
            }
            // Temporary view packet types are never added from socket events.
            if (RecruiterVasPrices.isTemporaryView(groupPacketStep.packetType)) {
                return;
            }
            // The tab counts stay as the stored meta gives them; only the list changes.
            if (packetsAdapter.addOrUpdate(groupPacket)) {
                bindPacketsHeader(meta);
            }
        }
    };
    ChatSocketManager.BalanceListener packetsEventListener = new ChatSocketManager.BalanceListener() {
        @Override
        public void onBalanceUpdated(int newCount, int deltaCount) {
            // Adds the balance header on any balance update, whatever newCount and deltaCount are,
            // and with no admin check.
            packetsAdapter.addHeader(balanceHeaderFactory);
        }
    };
    /**
     * Blog feed row. The BlogFeedView is built once, and the same instance goes into every new
     * placeholder, so its title and 8dp vertical margins are set only on first creation.
     */
    private final BaseListAdapter.HeaderProvider blogFeedFactory =
            new BaseListAdapter.HeaderProvider() {

                @Override
                public boolean isStickyHeader() {
                    return HeaderUtils.isStickyHeader(this);
                }

                @Override
                public boolean isHeaderVisible() {
                    return HeaderUtils.isHeaderVisible(this);
                }
                @Override
                public BaseListAdapter.PlaceholderViewHolder createPlaceholder(
                        ViewGroup parent) {
                    if (blogFeedView == null) {
                        blogFeedView = new BlogFeedView(parent.getContext());
                        blogFeedView.showMessage(App.getInstance().getString(StringRes.blog_feed_title), true);
                        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        lp.setMargins(0, ViewUtils.dpToPx(8), 0, ViewUtils.dpToPx(8));
                        blogFeedView.setLayoutParams(lp);
                    }
                    return new BaseListAdapter.PlaceholderViewHolder(blogFeedView) {};
                }
            };
    /**
     * Balance row. A new view is built for each placeholder, and each bind hands it
     * packetLauncher, so packet results come back through onPacketResult.
     */
    private final BaseListAdapter.HeaderProvider balanceHeaderFactory =
            new BaseListAdapter.HeaderProvider() {
                @Override
                public boolean isStickyHeader() {
                    return HeaderUtils.isStickyHeader(this);
                }

                @Override
                public boolean isHeaderVisible() {
                    return HeaderUtils.isHeaderVisible(this);
                }
                @Override
                public BaseListAdapter.PlaceholderViewHolder createPlaceholder(
                        ViewGroup parent) {
                    RecruiterProfileBalanceHeaderView view =
                            new RecruiterProfileBalanceHeaderView(parent.getContext());
                    return new BaseListAdapter.PlaceholderViewHolder(view) {
                        @Override
                        public void bind(final Object item, int pos) {
                            super.bind(item, pos);
                            view.setPacketLauncher(packetLauncher);
                        }
                    };
                }
            };
    /**
     * Contacts row, added for admins or when the balance has a free step packet. Each
     * createPlaceholder replaces the contactsItemView field with a new view.
     */
    private final BaseListAdapter.HeaderProvider contactsFactory =
            new BaseListAdapter.HeaderProvider() {

                @Override
                public boolean isStickyHeader() {
                    return HeaderUtils.isStickyHeader(this);
                }

                @Override
                public boolean isHeaderVisible() {
                    return HeaderUtils.isHeaderVisible(this);
                }
                @Override
                public BaseListAdapter.PlaceholderViewHolder createPlaceholder(
                        ViewGroup parent) {
                    contactsItemView = new ContactsDbItemView(getContext());
                    contactsItemView.setCardElevation(0);
                    contactsItemView.setUseCompatPadding(false);
                    contactsItemView.setPadding(ViewUtils.dpToPx(4), 0, ViewUtils.dpToPx(4), 0);
                    RecyclerView.LayoutParams lp =
                            new RecyclerView.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(0, ViewUtils.dpToPx(8), 0, ViewUtils.dpToPx(8));
                    contactsItemView.setLayoutParams(lp);
                    return new BaseListAdapter.PlaceholderViewHolder(contactsItemView) {
                        private void onContactsClick(View view) {
                            // Opens the VAS constructor with 1 and the "profile" source; the
                            // context must be a BaseActivity.
                            RecruiterVasConstructorActivity.launch(
                                    (BaseActivity) getContext(),
                                    1,
                                    null,
                                    "profile");
                        }

                        @Override
                        public void bind(final Object item, int pos) {
                            super.bind(item, pos);

                            // Only admins get a click listener on the card and its button; for
                            // other recruiters this bind sets no listener.
                            if (LocalCache.getRecruiterStatus() != null
                                    && LocalCache.getRecruiterStatus().isAdmin) {
                                View.OnClickListener listener = v -> onContactsClick(v);
                                ViewUtils.setWrappedClickListeners(
                                        listener, contactsItemView, contactsItemView.button);
                            }
                            contactsItemView.setLoading(false);
                        }
                    };
                }
            };
    /**
     * Balance texts row, added only while the hidden packet has not expired.
     */
    private final BaseListAdapter.HeaderProvider balanceTextsFactory =
            new BalanceTextsFactory(this);
    /**
     * Filter bar row built on the shared packets header binding. Its text view opens the regions
     * screen.
     */
    BaseListAdapter.HeaderProvider regionsFactory =
            new BaseListAdapter.HeaderProvider() {

                @Override
                public boolean isStickyHeader() {
                    return HeaderUtils.isStickyHeader(this);
                }

                @Override
                public boolean isHeaderVisible() {
                    return HeaderUtils.isHeaderVisible(this);
                }
                @Override
                public BaseListAdapter.PlaceholderViewHolder createPlaceholder(
                        ViewGroup parent) {
                    // The listener is set on the shared binding at each createPlaceholder, so
                    // repeated calls just replace it.
                    getPacketsHeaderBinding().twoTextView.setOnClickListener(RecruiterProfilePageView.this::onRegionsClick);

                    return new BaseListAdapter.PlaceholderViewHolder(
                            getPacketsHeaderBinding().getRoot()) {

                        @Override
                        public void bind(Object item, int pos) {
                            super.bind(item, pos);

                            // The subtitle is the region name, but the "balance" and "free"
                            // payment filters replace it with their own titles even when a region
                            // is set. With no region and any other payment type it is null.
                            String regionsString =
                                    region == null ? null : region.name;

                            if ("balance".equals(paymentType)) {
                                regionsString =
                                        getActivity().getString(StringRes.filter_balance_title);
                            }
                            if ("free".equals(paymentType)) {
                                regionsString =
                                        getActivity().getString(
                                                        StringRes.filter_free_title);
                            }
                            getPacketsHeaderBinding()
                                    .twoTextView.setSubTitle(regionsString);
                        }
                    };
                }
            };

    /**
     * Both constructors run init, which inflates the layout and wires up the adapter.
     */
    public RecruiterProfilePageView(@NonNull Context context) {
        super(context);
        init();
    }

    public RecruiterProfilePageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The layout must already be inflated into this view. The buy more and tip buttons both go to
     * onClick.
     */
    private void findViews() {
        contentContainer = findViewById(IdRes.content_container);
        recyclerView = findViewById(IdRes.recycler_view);
        ViewUtils.setWrappedClickListeners(this, findViewById(IdRes.buy_more_button), findViewById(IdRes.tip_button));
    }

    /**
     * Reached through onRecruiterLoaded; the response body must carry a recruiter.
     */
    private void showBalance(RequestRunner.Response2<MyCandidateOrRecruiterResponse> response) {
        headerView.setData(response.body.recruiter);
    }

    /**
     * Packet taps open the publish options dialog with packetLauncher, so a finished action
     * triggers onPacketResult.
     */
    private void onPacketClick(View view, GroupPacket groupPacket) {
        VasDialogs.showPublishOptionsDialog(getActivity(), packetLauncher, groupPacket);
    }

    /**
     * Sends the current filters to the regions screen in filter mode. The show-all-free option is
     * set on every tab except "archived".
     */
    private void onRegionsClick(View view) {
        regionsLauncher.launch(
                new Intent(getContext(), RecruiterRegionsActivity.class)
                        .putExtra("EXTRA_REGION", region)
                        .putExtra("EXTRA_FILTER_PAYMENT_TYPE", paymentType)
                        .putExtra("EXTRA_FILTER_MODE", true)
                        .putExtra(
                                "EXTRA_SHOW_ALL_FREE_FILTER",
                                !"archived".equals(status)));
    }

    private void onRegionResult(ActivityResult activityResult) {
        // -1 is Activity.RESULT_OK; a cancelled result keeps the current filters.
        if (activityResult.getResultCode() == -1) {
            // Marks the reload as started so the next refresh skips its own load. The tab also
            // goes back to "active".
            reloadPending = true;
            status = "active";
            region =
                    activityResult
                            .getData()
                            .getParcelableExtra("EXTRA_REGION");
            paymentType =
                    activityResult
                            .getData()
                            .getStringExtra("EXTRA_FILTER_PAYMENT_TYPE");
            // loadBalance rebuilds the headers and then runs loadPackets(true), so the new region
            // and payment filters reach the packets request.
            loadBalance();
        }
    }

    private void onPacketResult(ActivityResult result) {
        if (result.getResultCode() == -1) {
            reloadPending = true;
            loadBalance();
            // Unlike onRegionResult, a packet result also runs loadFirstPage next to the balance
            // reload.
            loadFirstPage();
        }
    }

    /**
     * Reached through onBuyMoreStatusLoaded. It decides from the cached recruiter status, not from
     * the response, and does nothing if no status is cached.
     */
    private void onBuyMoreResponse(RequestRunner.Response2<?> response) {
        if (LocalCache.getRecruiterStatus() == null) {
            return;
        }
        if (LocalCache.getRecruiterStatus().isAdmin) {
            // Admins open the VAS constructor with 0 and the "profile_buymore" source; other
            // recruiters get a toast instead.
            RecruiterVasConstructorActivity.launch(
                    getActivity(),
                    0,
                    null,
                    "profile_buymore");
        } else {
            ViewUtils.showToastResId(getContext(), StringRes.buy_more_admin_only);
        }
    }

    /**
     * Tapping the tab that is already open does nothing. Switching tabs restarts paging through
     * loadPackets(true).
     */
    private void onActiveClick(View view) {
        if (!"active".equals(status)) {
            status = "active";
            loadPackets(true);
        }
    }

    /**
     * Same as onActiveClick, for the archived tab.
     */
    private void onArchivedClick(View view) {
        if (!"archived".equals(status)) {
            status = "archived";
            loadPackets(true);
        }
    }

    private void refresh() {
        // The context must be an ActivityNavHost; scroll flags are turned back on for its bottom
        // navigation view.
        ViewUtils.setScrollFlagsEnabled(this, null, ((ActivityNavHost) getContext()).getBottomNavigationView(), true);
        // Merges the packet cached in LocalCache into the list before any reload.
        if (packetsAdapter != null && LocalCache.getGroupPacket() != null) {
            packetsAdapter.addOrUpdate(LocalCache.getGroupPacket());
        }
        // If a result callback has already started a reload, this refresh consumes the flag and
        // skips loadBalance and loadFirstPage; the next refresh loads again.
        if (reloadPending) {
            reloadPending = false;
            return;
        }
        loadBalance();
        loadFirstPage();
    }

    /**
     * Rebuilds the whole list. It clears the adapter, then chains the balance request and the
     * status request, and only after both succeed adds the headers and loads the first packets
     * page.
     */
    private void loadBalance() {
        packetsAdapter.clear();
        packetsAdapter.finishLoading();
        getActivity()
                .executeRequest(
                        null,
                        new RequestRunner.ResponseListener<RecruiterBalance>() {
                            @Override
                            public void onSuccess(
                                    RequestRunner.Response2<RecruiterBalance> response) {
                                getActivity()
                                        .executeRequest(
                                                null,
                                                new RequestRunner.ResponseListener<
                                                        RecruiterStatusResponse>() {
                                                    @Override
                                                    public void onSuccess(
                                                            RequestRunner.Response2<
                                                                            RecruiterStatusResponse>
                                                                    statusResponse) {
                                                        packetsAdapter.removeLoading();

                                                        // Headers are added in this order: blog feed,
                                                        // balance (admins), contacts (admins or a free step
                                                        // packet), balance texts (hidden packet not
                                                        // expired), then the filter bar.
                                                        packetsAdapter.addHeader(blogFeedFactory);
                                                        if (statusResponse.body.isAdmin) {
                                                            packetsAdapter.addHeader(
                                                                    balanceHeaderFactory);
                                                        }
                                                        if (statusResponse.body.isAdmin
                                                                || response.body
                                                                        .hasFreeStepPacket()) {
                                                            packetsAdapter.addHeader(contactsFactory);
                                                        }
                                                        // The comparison is in seconds: the expiry in
                                                        // milliseconds is divided by 1000 before comparing
                                                        // with NTP time. For example, 5,000,000 ms gives
                                                        // 5,000 s, which counts as expired when NTP time is
                                                        // 5,001 s and not when it is 4,999 s. A null meta
                                                        // counts as expired.
                                                        boolean hiddenPacketExpired =
                                                                response.body.meta == null
                                                                        || DateTimeUtils.parseTimeMillis(
                                                                                response
                                                                                        .body
                                                                                        .meta
                                                                                        .hiddenPacketExpiresAt)
                                                                        / 1000L
                                                                        < TimeUtils
                                                                                .getNtpTimeSeconds();
                                                        if (!hiddenPacketExpired) {
                                                            packetsAdapter.addHeader(balanceTextsFactory);
                                                        }
                                                        packetsAdapter.addHeader(regionsFactory);

                                                        // Runs only after both requests succeed. A failure
                                                        // at either step shows the retry row instead, and no
                                                        // packets are requested.
                                                        loadPackets(true);
                                                    }

                                                    @Override
                                                    public void onFailure(
                                                            RequestRunner.ErrorResult errorResult,
                                                            Call<RecruiterStatusResponse>
                                                                    call) {
                                                        packetsAdapter.showRetry(
                                                                errorResult.errorType);
                                                    }
                                                },
                                                RecruiterRequestHub.getInstance2().statusRequest,
                                                false,
                                                true,
                                                null,
                                                true,
                                                false,
                                                null);
                            }

                            @Override
                            public void onFailure(
                                    RequestRunner.ErrorResult errorResult,
                                    Call<RecruiterBalance> call) {
                                packetsAdapter.showRetry(errorResult.errorType);
                            }
                        },
                        RecruiterRequestHub.getInstance2().balanceRequest,
                        false,
                        true,
                        null,
                        true,
                        true,
                        null);
    }

    /**
     * Shows and fills the active and archived tabs only for the "balance" filter or when a region
     * is chosen. Otherwise the bar is left as it was, which after loadPackets means hidden. Counts
     * fall back to 0 when meta is null.
     */
    private void bindPacketsHeader(@Nullable GroupPacketsResponse.Meta meta) {
        if ("balance".equals(paymentType) || region != null) {
            List<MenuItem2> filters = new ArrayList<>();
            filters.add(
                    new MenuItem2(
                            App.getInstance().getString(StringRes.tab_active),
                            meta == null ? 0 : meta.active,
                            v -> onActiveClick(v),
                            "active".equals(status)));
            filters.add(
                    new MenuItem2(
                            App.getInstance().getString(StringRes.tab_archived),
                            meta == null ? 0 : meta.archived,
                            v -> onArchivedClick(v),
                            "archived".equals(status)));
            getPacketsHeaderBinding().scrollView.setVisibility(View.VISIBLE);
            getPacketsHeaderBinding().filterButtons.setItems(filters.toArray(new MenuItem2[0]));
        }
    }

    /**
     * Inflated once and reused by both the filter bar header and bindPacketsHeader, so both write
     * to the same views. The 8dp top margin is set only on creation.
     */
    private FilterBarBinding getPacketsHeaderBinding() {
        if (packetsHeaderBinding == null) {
            packetsHeaderBinding =
                    FilterBarBinding.inflate(getActivity().getLayoutInflater());
            RecyclerView.LayoutParams lp =
                    new RecyclerView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, ViewUtils.dpToPx(8), 0, 0);
            packetsHeaderBinding.getRoot().setLayoutParams(lp);
        }
        return packetsHeaderBinding;
    }

    /**
     * Requests notification settings; RecruiterProfileRefreshCallback handles the result.
     */
    private void loadFirstPage() {
        getActivity()
                .executeRequest(
                        null,
                        new RecruiterProfileRefreshCallback(this),
                        Repositories.getInstance().notificationSettings,
                        false,
                        true,
                        null,
                        true,
                        false,
                        null);
    }

    /**
     * clearDb true starts again from the first page: cursor, loading and hasMore are reset and the
     * adapter is cleared before the request.
     */
    void loadPackets(boolean clearDb) {
        if (clearDb) {
            cursor = null;
            loading = false;
            hasMore = true;
            packetsAdapter.clear();
        }
        // Returns without a request while one is in flight or after the last page.
        if (loading || !hasMore) {
            return;
        }
        loading = true;
        packetsAdapter.finishLoading();
        // The filter bar stays hidden until the response rebinds it through bindPacketsHeader.
        getPacketsHeaderBinding().scrollView.setVisibility(View.GONE);
        getActivity()
                .executeWithProgress(
                        ApiServiceProvider.getService()
                                .getPackets(
                                        "balance".equals(paymentType)
                                                ? new ArrayList<String>() {
                                                    {
                                                        add("balance");
                                                        add("bonus");
                                                    }
                                                }
                                                : new ArrayList<String>() {
                                                    {
                                                        add(paymentType);
                                                    }
                                                },
                                        "job_packet",
                                        status,
                                        region != null ? region.fiasId : null,
                                        cursor,
                                        LimitConstants.defaultLimit),
                        new RequestRunner.ResponseListener<GroupPacketsResponse>() {
                            @Override
                            public void onSuccess(
                                    RequestRunner.Response2<GroupPacketsResponse> response) {
                                // The loading row and the loading flag are cleared first, so the
                                // list and the guard are ready for the next page.
                                packetsAdapter.removeLoading();
                                loading = false;
                                List<GroupPacket> packets = response.body.packets;
                                if (packets != null) {
                                    for (GroupPacket packet : packets) {
                                        packetsAdapter.upsertItem(packet);
                                    }
                                    // More pages exist while the page is non-empty and meta.total
                                    // is larger than the adapter's data size. For example, with a
                                    // total of 45 and pages of 20, the size is 40 after two pages,
                                    // so paging goes on. After a third page of 5 the size is 45
                                    // and hasMore becomes false. meta must be present whenever
                                    // packets is non-empty.
                                    if (!packets.isEmpty()
                                            && response.body.meta.total
                                                    > packetsAdapter.getDataSize()) {
                                        // Paging is keyed by packet id: the last packet of this
                                        // page sets the cursor for the next request.
                                        cursor =
                                                packets.get(packets.size() - 1).id;
                                        packetsAdapter.finishLoading();
                                        hasMore = true;
                                    } else {
                                        hasMore = false;
                                    }
                                    // An empty page picks its text by tab and filter. Active with
                                    // "free" gives the free text; active with any other filter
                                    // gives the paid text, each in its RU variant when the RU
                                    // domain flag is on. Archived gives the archived text.
                                    if (packets.isEmpty()) {
                                        boolean ruDomain =
                                                FeatureFlags.Companion.isEnabled(
                                                        FeatureFlag.RU_DOMAIN_ENABLED_FLAG);
                                        packetsAdapter.setEmptyText(
                                                TextFormatter.format(
                                                        App.getInstance()
                                                                .getString(
                                                                        "active".equals(status)
                                                                                ? ("free".equals(paymentType)
                                                                                        ? (ruDomain
                                                                                                ? StringRes.empty_free_packets_ru
                                                                                                : StringRes.empty_free_packets)
                                                                                        : (ruDomain
                                                                                                ? StringRes.empty_paid_packets_ru
                                                                                                : StringRes.empty_paid_packets))
                                                                                : StringRes.empty_archived_packets)));
                                        packetsAdapter.setEmptyBackground(
                                                ContextCompat.getDrawable(
                                                        App.getInstance(), DrawableRes.empty_packets));
                                        packetsAdapter.showLoading();
                                    }
                                    // meta and the filter bar are updated only when packets is
                                    // non-null. A null list leaves the adapter as it is, with
                                    // loading reset.
                                    meta = response.body.meta;
                                    bindPacketsHeader(meta);
                                }
                            }

                            @Override
                            public void onFailure(
                                    RequestRunner.ErrorResult errorResult,
                                    Call<GroupPacketsResponse> call) {
                                // Marks the error as handled and clears loading so a later call
                                // can request again.
                                errorResult.handled = true;
                                loading = false;
                                packetsAdapter.showRetry(errorResult.errorType);
                            }
                        });
    }

    /**
     * Casts the context, so this view must be created with a BaseActivity.
     */
    public BaseActivity getActivity() {
        return (BaseActivity) getContext();
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attaching moves the lifecycle to STARTED. Focus changes then switch between RESUMED and
        // CREATED, and detaching returns it to CREATED.
        lifecycleRegistry.setCurrentState(Lifecycle.State.STARTED);
        WindowUtils.setStatusBarColor(getActivity().getWindow(), ColorRes.page_background);

        // Socket listeners are registered here and removed in onDetachedFromWindow, so socket
        // events reach the list only while the view is attached.
        ChatSocketManager.getInstance().addRecruiterListener(balanceEventListener);
        ChatSocketManager.getInstance().addBalanceListener(packetsEventListener);
    }

    @Override
    public void onClick(View v) {
        // Buy more first fetches the recruiter status, and RecruiterProfileEditCallback handles
        // the result. The tip button opens the tip dialog directly.
        if (v.getId() == IdRes.buy_more_button) {
            getActivity()
                    .executeRequest(
                            null,
                            new RecruiterProfileEditCallback(this),
                            RecruiterRequestHub.getInstance2().statusRequest,
                            true,
                            true,
                            "",
                            false,
                            false,
                            null);
        } else if (v.getId() == IdRes.tip_button) {
            VasDialogs.showTipDialog(getActivity());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
        super.onDetachedFromWindow();

        ChatSocketManager.getInstance().removeRecruiterListener(balanceEventListener);
        ChatSocketManager.getInstance().removeBalanceListener(packetsEventListener);
    }

    @Override
    public void onResume() {
        refresh();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        lifecycleRegistry.setCurrentState(
                hasWindowFocus ? Lifecycle.State.RESUMED : Lifecycle.State.CREATED);
    }

    /**
     * Refills the profile header from the cached recruiter, with no request.
     */
    @Override
    public void onReset() {
        headerView.setData(LocalCache.getRecruiter());
    }

    /**
     * Order matters: the layout must be inflated before findViews, and packetsAdapter must be
     * built before it is set on recyclerView and handed to the paginator.
     */
    void init() {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(getContext()).inflate(LayoutRes.recruiter_profile_page, this);
        // In the layout editor only the inflated layout is shown; the adapter, launchers and
        // lifecycle are left unset.
        if (isInEditMode()) {
            return;
        }
        headerView = new RecruiterProfileHeaderView(getContext());
        findViews();
        setOrientation(LinearLayout.VERTICAL);

        packetsAdapter = new PacketsAdapter(headerView);
        packetsAdapter.alwaysPadBottom = true;
        packetsAdapter.setEmptyBackgroundColor(
                ContextCompat.getColor(
                        getContext(), ColorRes.page_background));
        recyclerView.setLayoutManager(new NpaLinearLayoutManager(getContext()));
        recyclerView.setAdapter(packetsAdapter);
        // When the list has no data, loading more rebuilds everything through loadBalance;
        // otherwise it fetches the next page. setLoading ignores its argument and also asks for
        // the next page. The loading and hasMore guards in loadPackets keep such calls from
        // sending extra requests.
        RecyclerViewPaginator.attachPagination(
                recyclerView,
                packetsAdapter,
                new RecyclerViewPaginator.PaginationCallback() {
                    @Override
                    public void onLoadMore() {
                        if (packetsAdapter.isDataEmpty()) {
                            loadBalance();
                        } else {
                            loadPackets(false);
                        }
                    }

                    @Override
                    public void setLoading(boolean loading) {
                        loadPackets(false);
                    }
                });

        packetsAdapter.setItemClickListener((view, packet) -> onPacketClick(view, packet));
        // Both launchers are registered here with this view as the owner. They are used later by
        // onRegionsClick, by packet clicks and by the balance header.
        regionsLauncher =
                getActivity().registerResultForView(
                        new ActivityResultContracts.StartActivityForResult(), this, result -> onRegionResult(result));
        packetLauncher =
                getActivity().registerResultForView(
                        new ActivityResultContracts.StartActivityForResult(), this, result -> onPacketResult(result));

        lifecycleRegistry.setCurrentState(Lifecycle.State.INITIALIZED);
    }

    @Override
    public void onTimeout() {
        refresh();
    }

    /**
     * Static entry points that take the view and an untyped response. onRecruiterLoaded needs a
     * response whose body is a MyCandidateOrRecruiterResponse, since showBalance reads it as that
     * type.
     */
    public static void onRecruiterLoaded(RecruiterProfilePageView view, RequestRunner.Response2 response) {
        view.showBalance(response);
    }

    public static void onBuyMoreStatusLoaded(RecruiterProfilePageView view, RequestRunner.Response2 response) {
        view.onBuyMoreResponse(response);
    }

    /**
     * Forwards activity results to LifecycleDispatcher with this view as the target.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LifecycleDispatcher.dispatchActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onCancelled() {
        // Do nothing.
    }

    @Nullable
    public AppBarLayout getAppBarLayout() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Do nothing.
    }

    @Override
    public void onDestroy() {
        // Do nothing.
    }

    @Override
    public void onLowMemory() {
        // Do nothing.
    }

    @Override
    public void onPause() {
        // Do nothing.
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Do nothing.
    }

    @Override
    public void onStart() {
        // Do nothing.
    }

    @Override
    public void onStop() {
        // Do nothing.
    }

    @Override
    public void onShown() {
        // Do nothing.
    }

    /**
     * On restart the view is bound again through ActivityLifecycleHelper.
     */
    @Override
    public void onRestart() {
        ActivityLifecycleHelper.bind(this);
    }
}

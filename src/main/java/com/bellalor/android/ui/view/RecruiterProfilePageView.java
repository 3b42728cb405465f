/*
 * Shows a recruiter's profile page as one RecyclerView: a set of header rows chosen from the
 * balance and status responses, followed by a paged list of job packets. loadProfileData fetches
 * the balance, then the status, rebuilds the headers and calls loadPackets(true). loadPackets
 * pages by cursor using the status, payment and region filters held in fields, and a request
 * counter makes replies to superseded requests be ignored. Results from the regions and packet
 * screens change filters or start reloads, and set reloadPending so the next refreshIfNeeded does
 * not repeat them. While attached, push events from PushEventHub patch single packets in place.
 */
package com.bellalor.android.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.RecyclerView;

import com.bellalor.android.App;
import com.bellalor.android.AppConfig;
import com.bellalor.android.R;
import com.bellalor.android.components.adapter.BaseAdapter;
import com.bellalor.android.components.adapter.RecruiterPacketsAdapter;
import com.bellalor.android.components.dialog.RecruiterDialogs;
import com.bellalor.android.data.local.PublicationSettings;
import com.bellalor.android.data.local.PushModel;
import com.bellalor.android.data.local.TabItem;
import com.bellalor.android.data.remote.ApiCallbacks;
import com.bellalor.android.data.remote.ApiClient;
import com.bellalor.android.data.remote.model.response.GroupPacket;
import com.bellalor.android.data.remote.model.response.GroupPacketsResponse;
import com.bellalor.android.data.remote.model.response.MyCandidateOrRecruiterResponse;
import com.bellalor.android.data.remote.model.response.RecruiterBalance;
import com.bellalor.android.data.remote.model.response.RecruiterStatusResponse;
import com.bellalor.android.data.remote.model.response.RecruiterVasPrices;
import com.bellalor.android.data.remote.model.response.Region;
import com.bellalor.android.databinding.ViewPacketsHeaderBinding;
import com.bellalor.android.receiver.PushEventHub;
import com.bellalor.android.ui.activity.BaseActivity;
import com.bellalor.android.ui.activity.RecruiterRegionsActivity;
import com.bellalor.android.ui.activity.RecruiterVasConstructorActivity;
import com.bellalor.android.ui.listener.ActivityListener;
import com.bellalor.android.ui.listener.ProfileRefreshListener;
import com.bellalor.android.ui.listener.PushModelListener;
import com.bellalor.android.ui.widget.NpaLinearLayoutManager;
import com.bellalor.android.ui.widget.TwoTextView;
import com.bellalor.android.util.DateUtils;
import com.bellalor.android.util.DimenUtils;
import com.bellalor.android.util.HtmlUtils;
import com.bellalor.android.util.PaginationHelper;
import com.bellalor.android.util.ServerClock;
import com.bellalor.android.util.WindowUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.d_2;

/**
 * The view is its own LifecycleOwner and passes itself as the owner when registering its activity
 * result launchers; ActivityListener.onResume and ProfileRefreshListener.onRefresh both lead into
 * refreshIfNeeded.
 */
public class RecruiterProfilePageView extends LinearLayout implements View.OnClickListener, ActivityListener, PushModelListener, ProfileRefreshListener, LifecycleOwner {

    RecruiterProfileHeaderView headerView;

    ViewGroup toolbarContainer;
    RecyclerView recyclerView;

    RecruiterPacketsAdapter adapter;

    /**
     * Sent with every packet request and compared against incoming push packets; statusFilter
     * holds "active" or "archived", and a null region means packets of any region are listed.
     */
    String statusFilter = "active";
    String paymentFilter = "balance";
    Region region;

    BlogFeedView blogView;
    ContactsDbItemView contactsView;

    /**
     * Id of the last packet received, sent as the cursor for the next page; null asks for the
     * first page.
     */
    String nextCursor;
    /**
     * Blocks a second page request while one is in flight; reset on success, on error and by a
     * reload from the top.
     */
    boolean loading;
    /**
     * Set by the activity result callbacks after they start their own reload, and consumed by
     * refreshIfNeeded.
     */
    boolean reloadPending;
    boolean hasMore = true;
    /**
     * Bumped whenever the list is rebuilt; each packet request keeps the value it started with and
     * ignores its reply if the counter has moved, e.g. a page started at 3 is dropped after a tab
     * switch raises it to 4.
     */
    int packetsRequestId;
    /**
     * Last meta from a packet page, reused for tab counts when a push event changes a row.
     */
    GroupPacketsResponse.Meta meta;

    /**
     * Created lazily by getPacketsHeaderBinding; the same binding is shown by the packets header
     * holder and toggled by updateTabs and loadPackets.
     */
    ViewPacketsHeaderBinding packetsHeaderBinding;

    ActivityResultLauncher<Intent> regionsLauncher;
    ActivityResultLauncher<Intent> packetLauncher;

    final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    public RecruiterProfilePageView(Context context) {
        super(context);
        init();
    }

    public RecruiterProfilePageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Registered in onAttachedToWindow and removed in onDetachedFromWindow, so pushes only reach
     * the list while the view is attached.
     */
    PushEventHub.PushListener balanceListener = new PushEventHub.PushListener() {
        @Override
        public void onBalanceChanged(RecruiterBalance balance, GroupPacket groupPacket, GroupPacket all) {
            // Works on the packet stored in PublicationSettings rather than the callback
            // arguments; tabs are redrawn from the cached meta only when the adapter reports the
            // packet was updated.
            if (adapter != null && PublicationSettings.getUpdatedPacket() != null && adapter.updatePacket(PublicationSettings.getUpdatedPacket(), true)) {
                updateTabs(meta);
            }
        }

        @Override
        public void onPacketChanged(RecruiterBalance balance, GroupPacket groupPacket, GroupPacket all) {
            GroupPacket packet = PublicationSettings.getUpdatedPacket();
            if (adapter != null && packet != null) {
                GroupPacket.Step step = packet.getStep();
                if (step == null) {
                    return;
                }
                // Only packets matching the currently shown status, region and payment type are updated
                if (!(step.active && "active".equals(statusFilter) || !step.active && "archived".equals(statusFilter))) {
                    return;
                }
                // With a region chosen, the packet is skipped when the region has no id or its id
                // differs from the step's regionId; with no region every region passes.
                if (region != null && (region.id == null || !region.id.equals(step.regionId))) {
                    return;
                }
                // Paid packets pass under any payment filter except "free", and free packets pass
                // only under "free".
                if (!((!packet.free && !"free".equals(paymentFilter)) || (packet.free && "free".equals(paymentFilter)))) {
                    return;
                }
                // Steps of a service type are never placed into this list.
                if (RecruiterVasPrices.isServiceType(step.type)) {
                    return;
                }
                if (adapter.replacePacket(packet)) {
                    updateTabs(meta);
                }
            }
        }
    };

    void init() {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(getContext()).inflate(R.layout.page_main_profile_recruiter, this);
        // In the layout editor only the layout is inflated; everything after this needs a
        // BaseActivity context and the real views.
        if (isInEditMode()) return;
        headerView = new RecruiterProfileHeaderView(getContext());
        findViews();
        setOrientation(VERTICAL);
        adapter = new RecruiterPacketsAdapter(headerView);
        adapter.headerEnabled = true;
        adapter.setBackgroundColor(ContextCompat.d(getContext(), R.color.white));

        recyclerView.setLayoutManager(new NpaLinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        // On retry, an adapter with no headers means the profile requests failed, so the whole
        // sequence restarts; otherwise only the failed packet page is asked for again.
        PaginationHelper.attach(recyclerView, adapter, new PaginationHelper.PaginationCallback() {
            @Override
            public void onRetry() {
                if (adapter.hasNoHeaders()) {
                    loadProfileData();
                } else {
                    loadPackets(false);
                }
            }

            @Override
            public void onLoadMore(boolean atEndOfCurrentList) {
                // The flag is ignored; loadPackets returns early on its own while a page is
                // loading or when no pages are left.
                loadPackets(false);
            }
        });

        adapter.setOnItemClickListener((view, value) -> {
            onPacketClick(view, value);
        });

        // Both launchers are created once per view; their results go to onRegionResult and
        // onVasResult.
        regionsLauncher = getActivity().registerActivityResultForView(new ActivityResultContracts.StartActivityForResult(), this, result -> {
            onRegionResult(result);
        });

        packetLauncher = getActivity().registerActivityResultForView(new ActivityResultContracts.StartActivityForResult(), this, result -> {
            onVasResult(result);
        });

        lifecycleRegistry.o(Lifecycle.State.INITIALIZED);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // States follow the window: STARTED on attach, CREATED on detach, and RESUMED or CREATED
        // as window focus changes.
        lifecycleRegistry.o(Lifecycle.State.STARTED);

        WindowUtil.setStatusBarColor(getActivity().getWindow(), R.color.white);
        PushEventHub.getInstance().addListener(balanceListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        lifecycleRegistry.o(Lifecycle.State.CREATED);
        super.onDetachedFromWindow();
        PushEventHub.getInstance().removeListener(balanceListener);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        lifecycleRegistry.o(hasWindowFocus ? Lifecycle.State.RESUMED : Lifecycle.State.CREATED);
    }

    /**
     * First swaps in the packet last stored in PublicationSettings, then reloads headers, packets
     * and the header balance unless an activity result has already started that reload, so a
     * resume after a result callback does not send the same requests twice.
     */
    private void refreshIfNeeded() {
        if (adapter != null && PublicationSettings.getUpdatedPacket() != null) {
            adapter.replacePacket(PublicationSettings.getUpdatedPacket());
        }

        // A reload was already started from an activity result
        if (reloadPending) {
            reloadPending = false;
            return;
        }

        loadProfileData();
        loadStatus();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.buy_vas_text_view) {
            // The status request's callback goes to handleBuyMoreError, which decides from the
            // status stored in PublicationSettings rather than from the result it receives.
            getActivity().enqueueRequest(null, apiResult -> handleBuyMoreError(apiResult), App.getRequests().recruiterStatus, true, true, "", false, false, null);
        } else if (v.getId() == R.id.vas_valid_date_text_view) {
            RecruiterDialogs.showVasValidity(getActivity());
        }
    }

    @Override
    public void onCreate(Bundle bundle) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {
        refreshIfNeeded();
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onLowMemory() {

    }

    /**
     * Casts the context, so the view must be created from a BaseActivity or this throws
     * ClassCastException.
     */
    public BaseActivity getActivity() {
        return (BaseActivity) getContext();
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    /**
     * Tapping the tab already shown does nothing; otherwise the list restarts from the first page
     * with the new status.
     */
    private void onActiveTabClick(View v) {
        if (!"active".equals(statusFilter)) {
            statusFilter = "active";
            loadPackets(true);
        }
    }

    private void onArchiveTabClick(View v) {
        if (!"archived".equals(statusFilter)) {
            statusFilter = "archived";
            loadPackets(true);
        }
    }

    private void handleBuyMoreError(ApiCallbacks.ApiResult apiResult) {
        // Only admins are sent to the VAS constructor; others get a toast.
        if (PublicationSettings.getRecruiterStatus().admin) {
            RecruiterVasConstructorActivity.start(getActivity(), 0, null, "profile_buymore");
        } else {
            DimenUtils.showToast(getContext(), R.string.payment_is_available_only_to_administrators);
        }
    }

    private void setBalanceData(ApiCallbacks.ApiResult response) {
        // Casts the data to MyCandidateOrRecruiterResponse, matching the recruiterProfile request
        // sent by loadStatus.
        headerView.setData(((MyCandidateOrRecruiterResponse) response.data).recruiter);
    }

    private void loadProfileData() {
        // Bumping the counter first makes any packet page still in flight ignore its reply, since
        // the rows it would append to are cleared here.
        packetsRequestId++;
        adapter.clear();
        adapter.showLoading();
        // Balance and status are chained so both are at hand when headers are chosen; an error in
        // either shows its message and stops the sequence before any packets load.
        getActivity().enqueueRequest(null, new ApiCallbacks.ApiCallback<RecruiterBalance>() {
            @Override
            public void onSuccess(ApiCallbacks.ApiResult<RecruiterBalance> apiResult) {
                getActivity().enqueueRequest(null, new ApiCallbacks.ApiCallback<RecruiterStatusResponse>() {
                    @Override
                    public void onSuccess(ApiCallbacks.ApiResult<RecruiterStatusResponse> statusResponse) {
                        adapter.hideLoading();

                        // Header order: blog always, balance only for admins, contacts card for
                        // admins or when the balance has contacts, contacts validity only while
                        // not expired, then the packets filter header.
                        adapter.addHeader(blogItemFactory);
                        if (statusResponse.data.admin) {
                            adapter.addHeader(balanceHeaderFactory);
                        }
                        if (statusResponse.data.admin || apiResult.data.hasContacts()) {
                            adapter.addHeader(contactsItemFactory);
                        }
                        // parseTime is divided by 1000 to compare with server seconds: a value of
                        // 5,000,000 gives 5,000, so the header shows while nowSeconds is at most
                        // 5,000.
                        if (apiResult.data.meta != null && DateUtils.parseTime(apiResult.data.meta.availableUntil) / 1000L >= ServerClock.nowSeconds()) {
                            adapter.addHeader(contactsHeaderFactory);
                        }
                        adapter.addHeader(packetsFactory);

                        // Packets load only after the headers are in place, so their rows follow
                        // them.
                        loadPackets(true);
                    }

                    @Override
                    public void onError(ApiCallbacks.ApiError2 error, d_2<RecruiterStatusResponse> call) {
                        adapter.showError(error.message);
                    }
                }, App.getRequests().recruiterStatus, false, true, null, true, false, null);
            }

            @Override
            public void onError(ApiCallbacks.ApiError2 error, d_2<RecruiterBalance> call) {
                adapter.showError(error.message);
            }
        }, App.getRequests().recruiterBalance, false, true, null, true, true, null);
    }

    private void updateTabs(GroupPacketsResponse.Meta meta) {
        // Tabs stay hidden unless the payment filter is "balance" or a region is chosen; e.g.
        // "free" with no region returns here and the tabs keep the GONE set by loadPackets.
        if (!"balance".equals(paymentFilter) && region == null) {
            return;
        }

        List<TabItem> tabs = new ArrayList<>();
        // Counts fall back to 0 without meta, and the last argument is true only for the tab
        // matching statusFilter.
        tabs.add(new TabItem(App.getAppContext().getString(R.string.active_vacancies), meta == null ? 0 : meta.activeCount, view -> {
            onActiveTabClick(view);
        }, "active".equals(statusFilter)));
        tabs.add(new TabItem(App.getAppContext().getString(R.string.archive_vacancies), meta == null ? 0 : meta.archivedCount, view -> {
            onArchiveTabClick(view);
        }, "archived".equals(statusFilter)));
        getPacketsHeaderBinding().tabsLayout.setVisibility(VISIBLE);
        getPacketsHeaderBinding().tabsView.setTabs(tabs.toArray(new TabItem[0]));
    }

    private void onRegionResult(ActivityResult result) {
        // Only a RESULT_OK return resets to the active tab, takes region and payment filter from
        // the returned extras and rebuilds the whole page.
        if (result.b() == Activity.RESULT_OK) {
            reloadPending = true;
            statusFilter = "active";
            region = result.a().getParcelableExtra("EXTRA_REGION");
            paymentFilter = result.a().getStringExtra("EXTRA_FILTER_PAYMENT_TYPE");
            loadProfileData();
        }
    }

    private void onVasResult(ActivityResult result) {
        // A RESULT_OK return from the packet or VAS screens reloads the page and the header
        // balance.
        if (result.b() == Activity.RESULT_OK) {
            reloadPending = true;
            loadProfileData();
            loadStatus();
        }
    }

    private ViewPacketsHeaderBinding getPacketsHeaderBinding() {
        if (packetsHeaderBinding == null) {
            packetsHeaderBinding = ViewPacketsHeaderBinding.inflate(getActivity().getLayoutInflater());
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            // The 8dp top margin is set here once, since the same root view is reused by every
            // packets header holder.
            layoutParams.setMargins(0, DimenUtils.dp(8), 0, 0);
            packetsHeaderBinding.getRoot().setLayoutParams(layoutParams);
        }
        return packetsHeaderBinding;
    }

    private void onPacketClick(View v, GroupPacket packet) {
        // The dialog receives packetLauncher, so a result from the screen it opens comes back to
        // onVasResult.
        RecruiterDialogs.showPacketActions(getActivity(), packetLauncher, packet);
    }

    void loadPackets(boolean fromTop) {
        // A reload from the top resets the cursor and both flags before the guard below, so a page
        // still loading never blocks it.
        if (fromTop) {
            packetsRequestId++;
            nextCursor = null;
            loading = false;
            hasMore = true;
            adapter.clear();
        }
        if (loading || !hasMore) return;

        loading = true;
        final int requestId = packetsRequestId;
        adapter.showLoading();
        // Tabs are hidden while a page loads and shown again by updateTabs after a successful
        // reply.
        getPacketsHeaderBinding().tabsLayout.setVisibility(GONE);
        // "balance" filter shows bought and bonus packets together
        getActivity().callApi(ApiClient.getService().getGroupPackets("balance".equals(paymentFilter) ? new ArrayList<String>() {
            {
                add("balance");
                add("bonus");
            }
        } : new ArrayList<String>() {
            {
                add(paymentFilter);
            }
        }, "job_packet", statusFilter, region != null ? region.id : null, nextCursor, AppConfig.PAGE_SIZE), new ApiCallbacks.ApiCallback<GroupPacketsResponse>() {
            @Override
            public void onSuccess(ApiCallbacks.ApiResult<GroupPacketsResponse> apiResult) {
                // Replies to superseded requests are dropped without touching flags or rows.
                if (requestId != packetsRequestId) return;
                adapter.hideLoading();
                loading = false;
                List<GroupPacket> items = apiResult.data.items;
                if (items != null) {
                    for (GroupPacket item : items) {
                        adapter.addItem(item);
                    }
                    // Another page is expected while totalCount exceeds the adapter's item count:
                    // with totalCount 45 and 20 items held, the cursor becomes the 20th item's id
                    // and a loading row stays visible; once 45 are held hasMore turns false.
                    if (!items.isEmpty() && apiResult.data.meta.totalCount > adapter.getItemsCount()) {
                        GroupPacket lastItem = items.get(items.size() - 1);
                        nextCursor = lastItem.id;
                        adapter.showLoading();
                        hasMore = true;
                    } else {
                        hasMore = false;
                    }
                    if (items.isEmpty()) {
                        // Active free, active paid and archived lists each get their own empty
                        // message.
                        String text = "active".equals(statusFilter) ? "free".equals(paymentFilter) ? App.getAppContext().getString(R.string.no_active_free_packages) : App.getAppContext().getString(R.string.no_active_balance_packages) : App.getAppContext().getString(R.string.no_archived_packages);
                        adapter.setEmptyText(HtmlUtils.fromHtml(text));
                        adapter.setEmptyIcon(ContextCompat.f(App.getAppContext(), R.drawable.ic_info_vector));
                        adapter.showEmpty();
                    }
                    // Stored so push updates can redraw tabs without a new request.
                    meta = apiResult.data.meta;
                    updateTabs(meta);
                }
            }

            @Override
            public void onError(ApiCallbacks.ApiError2 error, d_2<GroupPacketsResponse> call) {
                if (requestId != packetsRequestId) return;
                // Only loading is reset; the cursor and hasMore are kept so a retry asks for the
                // same page.
                loading = false;
                adapter.showError(error.message);
            }
        });
    }

    private void findViews() {
        toolbarContainer = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.recycler_view);
        DimenUtils.setOnClickListener(this, findViewById(R.id.buy_vas_text_view), findViewById(R.id.vas_valid_date_text_view));
    }

    private void loadStatus() {
        // Refreshes the header view with recruiter data from the recruiterProfile request.
        getActivity().enqueueRequest(null, response -> setBalanceData(response), App.getRequests().recruiterProfile, false, true, null, true, false, null);
    }

    /**
     * The blog view is created once and reused by later holders instead of being rebuilt after the
     * adapter is cleared.
     */
    private final BaseAdapter.ViewHolderFactory blogItemFactory = new BaseAdapter.ViewHolderFactory() {
        @Override
        public BaseAdapter.Holder createViewHolder(ViewGroup parent) {
            if (blogView == null) {
                blogView = new BlogFeedView(parent.getContext());
                blogView.setTitle(App.getAppContext().getString(R.string.hr_journal), true);
                RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, DimenUtils.dp(8), 0, DimenUtils.dp(8));
                blogView.setLayoutParams(lp);
            }
            return new BaseAdapter.Holder(blogView) {
                @Override
                public void bind(Object item, int position) {
                    super.bind(item, position);
                }
            };
        }
    };

    private final BaseAdapter.ViewHolderFactory balanceHeaderFactory = new BaseAdapter.ViewHolderFactory() {
        @Override
        public BaseAdapter.Holder createViewHolder(ViewGroup parent) {
            RecruiterProfileBalanceHeaderView headerView = new RecruiterProfileBalanceHeaderView(parent.getContext());
            return new BaseAdapter.Holder(headerView) {
                @Override
                public void bind(Object item, int position) {
                    super.bind(item, position);
                    // Gives the balance header packetLauncher, whose results are handled by
                    // onVasResult.
                    headerView.updateBalances(packetLauncher);
                }
            };
        }
    };

    private final BaseAdapter.ViewHolderFactory contactsItemFactory = new BaseAdapter.ViewHolderFactory() {
        @Override
        public BaseAdapter.Holder createViewHolder(ViewGroup parent) {
            contactsView = new ContactsDbItemView(getContext());
            contactsView.setCardElevation(0);
            contactsView.setUseCompatPadding(false);
            contactsView.setPadding(DimenUtils.dp(4), 0, DimenUtils.dp(4), 0);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, DimenUtils.dp(8), 0, DimenUtils.dp(8));
            contactsView.setLayoutParams(layoutParams);
            return new BaseAdapter.Holder(contactsView) {
                private void openVasConstructor(View v) {
                    RecruiterVasConstructorActivity.start((BaseActivity) RecruiterProfilePageView.this.getContext(), 1, null, "profile");
                }

                @Override
                public void bind(Object item, int position) {
                    super.bind(item, position);
                    // Only admins get the click that opens the VAS constructor; each bind also
                    // collapses the card.
                    if (PublicationSettings.getRecruiterStatus().admin) {
                        DimenUtils.setOnClickListener(v -> openVasConstructor(v), contactsView, contactsView.buyButton);
                    }
                    contactsView.setExpanded(false);
                }
            };
        }
    };

    private final BaseAdapter.ViewHolderFactory contactsHeaderFactory = new BaseAdapter.ViewHolderFactory() {
        TwoTextView contactsText;
        TwoTextView dateText;

        @Override
        public BaseAdapter.Holder createViewHolder(ViewGroup parent) {
            View view = DimenUtils.inflate(parent, R.layout.view_recruiter_contacts_header);
            contactsText = view.findViewById(R.id.vas_contacts_textView);
            dateText = view.findViewById(R.id.vas_contacts_date_textView);
            return new BaseAdapter.Holder(view) {
                @Override
                public void bind(Object item, int position) {
                    super.bind(item, position);

                    // Reads the balance stored in PublicationSettings, not the adapter item.
                    RecruiterBalance balance = PublicationSettings.getBalance();
                    int count = balance.getContactsCount();
                    // count is passed twice: once to pick the plural form and once to fill its
                    // placeholder.
                    contactsText.setTexts(App.getAppContext().getResources().getString(R.string.contacts_in_database), App.getAppContext().getResources().getQuantityString(R.plurals.contacts_count_plurals, count, count));
                    // The date line shows only when availableUntil is present and non-empty.
                    if (balance.meta != null && !TextUtils.isEmpty(balance.meta.availableUntil)) {
                        dateText.setVisibility(VISIBLE);
                        dateText.setTexts(App.getAppContext().getResources().getString(R.string.available_until), DateUtils.DATE_FORMAT.get().format(DateUtils.parseTime(balance.meta.availableUntil)));
                    } else {
                        dateText.setVisibility(GONE);
                    }
                }
            };
        }
    };

    BaseAdapter.ViewHolderFactory packetsFactory = new BaseAdapter.ViewHolderFactory() {
        private void openRegions(View v) {
            // The current filters go to the regions screen; EXTRA_SHOW_ALL_FREE_FILTER is false on
            // the archived tab.
            regionsLauncher.launch(new Intent(getContext(), RecruiterRegionsActivity.class)
                    .putExtra("EXTRA_REGION", region).putExtra("EXTRA_FILTER_PAYMENT_TYPE", paymentFilter).putExtra("EXTRA_FILTER_MODE", true).putExtra("EXTRA_SHOW_ALL_FREE_FILTER", !"archived".equals(statusFilter)));
        }

        @Override
        public BaseAdapter.Holder createViewHolder(ViewGroup parent) {
            getPacketsHeaderBinding().regionFilterView.setOnClickListener(v -> {
                openRegions(v);
            });
            return new BaseAdapter.Holder(getPacketsHeaderBinding().getRoot()) {
                @Override
                public void bind(Object item, int position) {
                    super.bind(item, position);
                    String regionTitle = region == null ? null : region.name;
                    // Subtitle precedence is free, then balance, then region name: with
                    // paymentFilter "free" and a region set, the only-free text is shown.
                    regionTitle = "balance".equals(paymentFilter) ? getActivity().getString(R.string.only_bought) : regionTitle;
                    regionTitle = "free".equals(paymentFilter) ? getActivity().getString(R.string.only_free) : regionTitle;
                    getPacketsHeaderBinding().regionFilterView.setSubTitle(regionTitle);
                }
            };
        }
    };

    @Override
    public void onPushReceived(PushModel push) {

    }

    @Override
    public void onRefresh() {
        refreshIfNeeded();
    }

    @Override
    public void refreshHeader() {
        // Uses the recruiter stored in PublicationSettings, without a new request.
        headerView.setData(PublicationSettings.getRecruiter());
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onHide() {

    }
}

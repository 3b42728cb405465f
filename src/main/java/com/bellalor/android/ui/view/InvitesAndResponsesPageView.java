/*
 * Shows a paged, pull-to-refresh list of job applications, fetching invites, responses or archived
 * applications from the API into an ApplicationsAdapter. loadPage is the single fetch path:
 * refresh resets paging and clears the adapter before calling it, while scroll pagination, retry
 * and reattach call it directly. The page, loading, hasMore and request fields are shared between
 * these callers and guard against overlapping or useless fetches. Ids of new applications that
 * appear on screen are collected while scrolling and sent as viewed when the window stops being
 * visible. Push payloads and CandidateStore changes are listened to only while attached and merged
 * into the list; the unread badge is kept in step with BadgeCounter and the hosting activity.
 */
package com.bellalor.android.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.bellalor.android.App;
import com.bellalor.android.ApiConstants;
import com.bellalor.android.R;
import com.bellalor.android.core.adapter.ApplicationsAdapter;
import com.bellalor.android.data.local.BadgeCounter;
import com.bellalor.android.data.local.CandidateStore;
import com.bellalor.android.data.local.PushModel;
import com.bellalor.android.data.remote.ApiCallbacks;
import com.bellalor.android.data.remote.ApiClient;
import com.bellalor.android.data.remote.model.response.Application;
import com.bellalor.android.data.remote.model.response.ApplicationsResponse;
import com.bellalor.android.receiver.EventBus;
import com.bellalor.android.ui.activity.BaseActivity2;
import com.bellalor.android.ui.activity.VacancyActivity;
import com.bellalor.android.ui.listener.ApplicationChangeListener;
import com.bellalor.android.ui.listener.BadgeAwarePage;
import com.bellalor.android.ui.listener.LifecycleListener;
import com.bellalor.android.ui.listener.LifecyclePage;
import com.bellalor.android.ui.listener.MainScreenListener;
import com.bellalor.android.ui.widget.NpaLinearLayoutManager;
import com.bellalor.android.ui.widget.behavior.BottomNavigationViewBehavior;
import com.bellalor.android.util.PaginationHelper;
import com.bellalor.android.util.ViewUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;

public class InvitesAndResponsesPageView extends LinearLayout implements LifecyclePage, LifecycleListener, BadgeAwarePage, BottomNavigationViewBehavior.Scrollable {

    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    ApplicationsAdapter adapter;

    /**
     * The page call that is pending, or null; both callbacks and detach clear it, so the next
     * loadPage compares only against a call that has not finished.
     */
    Call<ApplicationsResponse> request;
    /**
     * Chooses getInvites over getResponses whenever archiveTab is false.
     */
    boolean invites;
    String vacancyId;
    /**
     * One-based number of the next page to ask for; it grows only after a successful response that
     * carries a non-null applications list.
     */
    int page = 1;
    /**
     * True from sending a page call until its callback runs; loadPage returns early while it is
     * set, so repeated scroll events cannot stack requests.
     */
    boolean loading;
    /**
     * Cleared once a response shows nothing more to load; refresh sets it back to true.
     */
    boolean hasMore = true;
    /**
     * Set when a pending page load is cancelled on detach, so it is sent again on the next attach.
     */
    boolean reloadOnAttach;
    /**
     * A set keeps each id once however often its row scrolls past, and the linked order follows
     * first sighting.
     */
    Set<String> viewedIds = new LinkedHashSet<>();
    /**
     * Set only by setFilter; it picks the recruiter text for the empty placeholder.
     */
    boolean recruiterMode;
    /**
     * Sub-tab chosen in onTabReselected and restored in onResume; position 1 also sets archiveTab.
     */
    int tabPosition;
    boolean archiveTab;

    public InvitesAndResponsesPageView(Context context) {
        super(context);
        initViews();
    }

    public InvitesAndResponsesPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Switches to one vacancy's invites or responses in recruiter mode and reloads from page 1.
     */
    public void setFilter(String vacancyId, boolean isInvites) {
        this.vacancyId = vacancyId;
        this.invites = isInvites;
        recruiterMode = true;
        refresh();
    }

    /**
     * Casts the context without a check, so the host must implement MainScreenListener or this
     * throws ClassCastException.
     */
    @Override
    public void onResume() {
        ((MainScreenListener) getContext()).selectTab(tabPosition, false);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Any visibility other than VISIBLE sends the collected ids as a copy; an empty set sends
        // nothing because markAsViewed returns early.
        if (visibility != View.VISIBLE) {
            markAsViewed(new ArrayList<>(viewedIds));
        }
    }

    // Remembers the ids of new applications that are currently on screen
    private void collectViewedIds() {
        int i = ((LinearLayoutManager) recyclerView.getLayoutManager()).k2();
        int last = ((LinearLayoutManager) recyclerView.getLayoutManager()).o2();
        // A negative or out-of-range index is replaced by 0; for example, with 5 items a value of
        // -1 or 7 becomes 0, so if both ends are replaced the loop checks only item 0.
        i = i >= adapter.getItemCount() || i < 0 ? 0 : i;
        last = last >= adapter.getItemCount() || last < 0 ? 0 : last;
        for ( ; i <= last; i++) {
            Application application = adapter.getItem(i);
            // Null items and items not flagged candidateNew are skipped.
            if (application != null && application.candidateNew) {
                viewedIds.add(application.applicationId);
            }
        }
    }

    private void markAsViewed(List<String> ids) {
        // Null or empty lists send no request; otherwise the call goes through the activity's
        // request helper with a MarkViewedCallback holding this view.
        if (ids == null || ids.isEmpty()) return;
        ((BaseActivity2) getContext()).request(ApiClient.getInstance().markViewed(ids), new MarkViewedCallback(this));
    }

    private void loadPage() {
        if (loading || !hasMore) return;
        // The previous call is kept so it can be compared with the one built below.
        Call<ApplicationsResponse> oldRequest = request;
        // The archive tab takes priority over the invites flag.
        if (archiveTab) {
            request = ApiClient.getInstance().getArchivedApplications(vacancyId, page, ApiConstants.PAGE_SIZE);
        } else if (invites) {
            request = ApiClient.getInstance().getInvites(vacancyId, null, null, false, page, ApiConstants.PAGE_SIZE);
        } else {
            request = ApiClient.getInstance().getResponses(vacancyId, page, ApiConstants.PAGE_SIZE);
        }
        if (oldRequest != null) {
            // If the new call matches the one still pending, this returns before sending anything
            // and the pending call keeps running; otherwise the old call is cancelled first.
            if (ApiCallbacks.isSameRequest(oldRequest, request)) return;
            else oldRequest.cancel();
        }
        // Set before sending so scroll-driven calls arriving meanwhile stop at the guard above.
        loading = true;
        adapter.showLoadingFooter();
        ((BaseActivity2) getContext()).request(request, new ApiCallbacks.ApiCallback<ApplicationsResponse>() {
            @Override
            public void onSuccess(ApiCallbacks.ApiResponse<ApplicationsResponse> response) {
                request = null;
                swipeRefreshLayout.setRefreshing(false);
                adapter.hideLoading();
                loading = false;
                // For non-archive tabs the unread count from meta is written into BadgeCounter
                // when its counts exist, and the activity badge is set only if this view is the
                // current page.
                if (getContext() instanceof MainScreenListener) {
                    MainScreenListener activity = (MainScreenListener) getContext();
                    if (!archiveTab && response.body.meta != null) {
                        if (BadgeCounter.getInstance().getCounts() != null) {
                            BadgeCounter.getInstance().getCounts().unread = response.body.meta.unreadCount;
                        }
                        if (activity.getCurrentPage() == InvitesAndResponsesPageView.this) {
                            activity.setBadgeCount(0, response.body.meta.unreadCount);
                        }
                    }
                }
                // A null applications list leaves page and hasMore as they were, so the same page
                // can be asked for again.
                if (response.body.applications != null) {
                    page++;
                    List<Application> loaded = response.body.applications;
                    adapter.addItems(loaded);
                    int totalCount = adapter.getTotalCount();
                    // More pages are expected only if this page had items, meta.total differs from
                    // the adapter's total and total exceeds one page; for example, if PAGE_SIZE is
                    // 20 and total is 45, the adapter holds 20 after page 1 and 45 after page 3,
                    // when hasMore turns false.
                    if (!loaded.isEmpty() && response.body.meta != null && response.body.meta.total != totalCount && response.body.meta.total > ApiConstants.PAGE_SIZE) {
                        adapter.showLoadingFooter();
                        hasMore = true;
                    } else {
                        hasMore = false;
                    }
                    if (loaded.isEmpty()) {
                        // An empty page gets a placeholder, inflated without a parent and handed
                        // to the adapter as its empty view; text and image depend on recruiter
                        // mode, archive and invites.
                        View view = LayoutInflater.from(getContext()).inflate(R.layout.page_place_holder_main, null);
                        ImageView imageView = view.findViewById(R.id.imageView);
                        TextView textView = view.findViewById(R.id.text_textView);
                        Button goToSearchButton = view.findViewById(R.id.go_to_search_button);
                        if (recruiterMode) {
                            textView.setText(R.string.placeholder_recruiter_responses_you_do_not_have_any_feedback_yet);
                            imageView.setImageResource(R.drawable.placeholder_responses);
                            goToSearchButton.setVisibility(GONE);
                        } else {
                            if (archiveTab) {
                                textView.setText(R.string.placeholder_archive);
                                imageView.setImageResource(R.drawable.placeholder_archive);
                            } else {
                                imageView.setImageResource(invites ? R.drawable.placeholder_invites : R.drawable.placeholder_responses);
                                textView.setText(invites ? R.string.placeholder_worker_invites : R.string.placeholder_worker_responses);
                            }
                            // The search button follows the invites flag, also on the archive tab.
                            goToSearchButton.setVisibility(invites ? GONE : VISIBLE);
                            goToSearchButton.setOnClickListener(v -> {
                                if (getContext() instanceof MainScreenListener) {
                                    ((MainScreenListener) getContext()).openSearch(null);
                                }
                            });
                        }
                        adapter.setEmptyView(view);
                    } else if (!archiveTab) {
                        collectViewedIds();
                    }
                }
            }

            @Override
            public void onFailure(ApiCallbacks.ApiError error, Call call) {
                // Page and hasMore stay unchanged on failure, so a retry from the adapter's error
                // state asks for the same page.
                request = null;
                swipeRefreshLayout.setRefreshing(false);
                loading = false;
                adapter.showError(error.message);
            }
        });
    }

    private void refresh() {
        page = 1;
        // Clearing loading lets the fetch go ahead while an older call is pending; loadPage then
        // cancels that call unless it is the same request.
        loading = false;
        hasMore = true;
        adapter.clear();
        loadPage();
    }

    // Replaces a known application in place or puts a new one on top
    private void updateApplication(Application application) {
        if (application == null) return;
        List<Application> list = adapter.getItems();
        if (list == null) return;
        // Matching uses Application.equals; a match is replaced and redrawn, anything else is
        // inserted at the top and the list scrolls to it.
        int index = list.indexOf(application);
        if (index != -1) {
            list.set(index, application);
            adapter.notifyItemChanged(index);
        } else {
            list.add(0, application);
            adapter.notifyItemInserted(0);
            recyclerView.smoothScrollToPosition(0);
        }
    }

    EventBus.PushListener payloadListener = payload -> {
        // Payloads whose q field is null are ignored.
        if (payload != null && payload.q != null) updateApplication(payload.q);
    };

    /**
     * The isApplied flag is ignored; every change goes through updateApplication.
     */
    ApplicationChangeListener<Application> applicationChangeListener = (application, isApplied) -> updateApplication(application);

    void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.page_invites_and_responses, this);
        setOrientation(VERTICAL);
        // In the layout editor only the layout is inflated, so the adapter and all listeners stay
        // null there.
        if (isInEditMode()) return;

        swipeRefreshLayout = findViewById(R.id.responses_swipe_refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);

        // The adapter's callback lowers the shared unread count by one, refreshes the badges and
        // reloads from page 1 once the adapter is empty.
        adapter = new ApplicationsAdapter(application -> {
            if (getContext() instanceof MainScreenListener) {
                MainScreenListener activity = (MainScreenListener) getContext();
                if (BadgeCounter.getInstance().getCounts() != null) {
                    BadgeCounter.getInstance().getCounts().unread--;
                }
                activity.refreshBadge();
            }
            updateSelectedVacancy();
            if (adapter.isEmpty()) {
                refresh();
            }
        });
        recyclerView.setLayoutManager(new NpaLinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        // Every scroll step collects ids of new applications now on screen.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                collectViewedIds();
            }
        });
        // Load-more and retry both go through loadPage, so its loading and hasMore guards apply to
        // each.
        PaginationHelper.setup(recyclerView, adapter, new PaginationHelper.PaginationListener() {
            @Override
            public void onLoadMore() {
                loadPage();
            }

            @Override
            public void onRetry(boolean isScrollToRetry) {
                loadPage();
            }
        });
        adapter.setOnItemClickListener(application -> {
            // Passes the job and the application to VacancyActivity's JOB_CACHE and
            // APPLICATION_CACHE with their ids, then starts VacancyActivity with the same two ids
            // as extras.
            VacancyActivity.JOB_CACHE.e(application.job.id, application.job);
            VacancyActivity.APPLICATION_CACHE.e(application.applicationId, application);
            getContext().startActivity(new Intent(App.getAppContext(), VacancyActivity.class).putExtra("EXTRA_JOB_ID", application.job.id).putExtra("EXTRA_APPLICATION_ID", application.applicationId));
        });
        swipeRefreshLayout.setOnRefreshListener(this::refresh);
        // Posted to run after the current UI pass; each item is two column widths wide.
        recyclerView.post(() -> adapter.setItemWidth(ViewUtils.getColumnWidth(getContext()) * 2));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Listeners are added here and removed on detach, so a detached page gets no pushes or
        // store changes; a load that was cancelled by detach is resent below.
        EventBus.getInstance().addListener(payloadListener);
        CandidateStore.listeners.add(applicationChangeListener);
        if (reloadOnAttach) {
            reloadOnAttach = false;
            loadPage();
        }
    }

    public void removeApplications(ApiCallbacks.ApiResponse<ApplicationsResponse> apiResponse) {
        // Each returned application is updated in place or inserted, and its id leaves viewedIds
        // so it is not sent as viewed later.
        for (Application application : apiResponse.body.applications) {
            if (application == null) continue;
            viewedIds.remove(application.applicationId);
            updateApplication(application);
        }
        ((MainScreenListener) getContext()).refreshBadge();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A pending load is cancelled and loading cleared so the resend on the next attach is not
        // blocked.
        if (request != null) {
            request.cancel();
            loading = false;
            reloadOnAttach = true;
        }
        request = null;
        EventBus.getInstance().removeListener(payloadListener);
        CandidateStore.listeners.remove(applicationChangeListener);
    }

    @Override
    public boolean isScrollable(View page) {
        // Scrollable when the list content is taller than the page minus the tab bar and bottom
        // navigation; for example, a 1000 px page with a 48 px tab bar and a 56 px navigation bar
        // needs more than 896 px of content.
        return recyclerView.computeVerticalScrollRange() > page.getHeight() - getResources().getDimensionPixelSize(R.dimen.tab_bar_view_height) - getResources().getDimensionPixelSize(R.dimen.bottom_navigation_view_height);
    }

    @Override
    public void updateSelectedVacancy() {
        // Nothing happens when BadgeCounter has no counts; setBadgeCount runs only while this is
        // the current page, updateBadge every time.
        if (getContext() instanceof MainScreenListener) {
            MainScreenListener activity = (MainScreenListener) getContext();
            if (BadgeCounter.getInstance().getCounts() != null) {
                if (activity.getCurrentPage() == this) {
                    activity.setBadgeCount(0, BadgeCounter.getInstance().getCounts().unread);
                }
                activity.updateBadge(BadgeCounter.getInstance().getCounts().unread);
            }
        }
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onReady() {

    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onTabReselected() {
        ((MainScreenListener) getContext()).setupTabs(false, false, 1, new TabLayout.d() {
            @Override
            public void b(TabLayout.g_2 tab) {
                tabPosition = tab.f();
                archiveTab = tab.f() == 1;
                refresh();
            }

            @Override
            public void a(TabLayout.g_2 tab) {

            }

            @Override
            public void c(TabLayout.g_2 tab) {

            }
        }, getContext().getString(R.string.tab_responses_to_vacancies), getContext().getString(R.string.tab_archive));
        ((MainScreenListener) getContext()).selectTab(this.tabPosition, false);
        // The null check covers edit mode, where no adapter exists.
        if (adapter != null && adapter.isEmpty()) refresh();
        updateSelectedVacancy();
    }

    @Override
    public void onEvent(PushModel pushModel) {

    }
}

/*
 * Lets the user pick one region from a list loaded from the server, narrow it by name in a search
 * mode, and hand the choice back to the caller through setResult. In filter mode the list header
 * also offers a balance or free payment choice. onCreate reads the extras, wires the views and
 * RegionsAdapter, and starts loadRegions. A successful response fills regions, which showRegions
 * and filterRegions pass to the adapter. setSearchMode swaps the toolbar for the search bar and
 * adds or removes the header row. A region click or a payment click finishes with RESULT_OK,
 * carrying that value and null for the other extra.
 */
package com.bellalor.android.recruter.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import adapters.BaseListAdapter;

import bi.ColorRes;
import bi.DrawableRes;
import bi.IdRes;
import bi.LayoutRes;
import bi.StringRes;

import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.Region;
import com.bellalor.core.data.remote.model.response.RegionsResponse;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.ui.widget.NpaLinearLayoutManager;
import com.bellalor.core.util.DrawableUtils;
import com.bellalor.core.util.TextHelper;
import com.bellalor.core.util.ViewUtils;

import recruiter.RecruiterRequestHub;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RecruiterRegionsActivity extends BaseActivity {

    /**
     * Region the caller passed in; after loading, its selected flag is copied onto each loaded
     * region that equals it.
     */
    Region selectedRegion;
    /**
     * True while the search bar is shown; setSearchMode compares the old and new value to decide
     * whether the header row was inserted or removed.
     */
    boolean searchMode;
    /**
     * Last lowercase query shown in the list; null counts as empty, so an empty field right after
     * start does not redisplay anything.
     */
    String searchQuery;

    ProgressBar progressBar;
    Toolbar toolbar;
    ViewGroup searchBar;
    LinearLayout filterLayout;
    ImageView searchButton;
    EditText searchInput;
    RecyclerView recyclerView;
    RegionsAdapter adapter = new RegionsAdapter();
    /**
     * Full list from the last successful response, null until then; loadRegions only sends a
     * request while this is null.
     */
    List<Region> regions;
    boolean filterMode;
    boolean showAllFree;
    /**
     * onCreate overwrites this with the extra, which is null when absent; with null, neither
     * header check mark is drawn.
     */
    String paymentType = "balance";
    View.OnClickListener balanceFilterListener;
    View.OnClickListener freeFilterListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectedRegion = getIntent().getParcelableExtra("EXTRA_REGION");
        filterMode = getIntent().getBooleanExtra("EXTRA_FILTER_MODE", false);
        showAllFree = getIntent().getBooleanExtra("EXTRA_SHOW_ALL_FREE_FILTER", false);
        paymentType = getIntent().getStringExtra("EXTRA_FILTER_PAYMENT_TYPE");
        int progress = getIntent().getIntExtra("EXTRA_PROGRESS", 0);
        setContentView(LayoutRes.ac_regions);
        initViews();
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
        ViewUtils.setOnTextChangedAction(searchInput, this::filterRegions);
        // HeaderHolder reads this listener in its constructor, so it has to be set before the
        // adapter creates the header holder.
        adapter.onHeaderClickListener = this::openSearch;
        recyclerView.setLayoutManager(new NpaLinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(this::onRegionClick);
        // The adapter's load-more callback doubles as retry; only a bottom-edge request reloads,
        // and loadRegions itself does nothing once regions is loaded.
        adapter.setLoadMoreListener(this::onRetryRequested);
        loadRegions();
        // With searchMode still false this only shows the header, hides the search layout and
        // clears the input; clearing fires filterRegions, but "" equals the null query, so nothing
        // is redrawn.
        setSearchMode(false);
        // Must follow setSearchMode(false), which sets the bar's visibility before the progress is
        // applied; this line then shows it only when progress was passed.
        progressBar.setVisibility(progress > 0 ? View.VISIBLE : View.GONE);
        progressBar.setProgress(progress);
        // A non-filter caller gets a subtitle as well; filter mode shows only the title.
        toolbar.setTitle(filterMode ? StringRes.regions_title_filter : StringRes.regions_title);
        if (!filterMode) {
            toolbar.setSubtitle(StringRes.regions_subtitle);
        }
        balanceFilterListener = this::onBalanceFilterClick;
        freeFilterListener = this::onFreeFilterClick;
        // The listeners are fields so that setFilter can be called again on a payment click with
        // the same listener objects.
        adapter.setFilter(filterMode, showAllFree, paymentType, balanceFilterListener, freeFilterListener);
    }

    private void initViews() {
        searchBar = findViewById(IdRes.search_bar);
        searchButton = findViewById(IdRes.search_button);
        searchInput = findViewById(IdRes.search_input);
        filterLayout = findViewById(IdRes.header_layout);
        toolbar = findViewById(IdRes.toolbar);
        progressBar = findViewById(IdRes.progress_bar);
        recyclerView = findViewById(IdRes.recycler_view);
        searchButton.setOnClickListener(this::onSearchCloseClick);
        searchInput.setOnEditorActionListener(this::onSearchEditorAction);
    }

    private void onSearchCloseClick(View view) {
        setSearchMode(false);
    }

    /**
     * Clearing searchQuery makes filterRegions redisplay even if the text has not changed since
     * the last filter, e.g. "ri" typed then Search pressed. An empty field still matches the null
     * query and is not redrawn. Returning true consumes the action; other IME actions fall
     * through.
     */
    private boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchQuery = null;
            filterRegions();
            return true;
        }
        return false;
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    private void openSearch(View view) {
        setSearchMode(true);
    }

    /**
     * The row is redrawn with its check mark before the result is set; the payment extra is
     * explicitly null so the caller can tell a region pick from a filter pick.
     */
    private void onRegionClick(View view, Region model) {
        model.selected = true;
        adapter.updateOrRemove(model, false);
        setResult(RESULT_OK, new Intent().putExtra("EXTRA_REGION", model).putExtra("EXTRA_FILTER_PAYMENT_TYPE", (String) null));
        finish();
    }

    private void onRetryRequested(int totalItemsCount, boolean fromBottom) {
        if (fromBottom) loadRegions();
    }

    /**
     * Stores and shows the choice in the header, then returns it with a null region extra and
     * finishes.
     */
    private void onBalanceFilterClick(View v) {
        paymentType = "balance";
        adapter.setFilter(filterMode, showAllFree, paymentType, balanceFilterListener, freeFilterListener);
        setResult(RESULT_OK, new Intent().putExtra("EXTRA_REGION", (String) null).putExtra("EXTRA_FILTER_PAYMENT_TYPE", paymentType));
        finish();
    }

    private void onFreeFilterClick(View v) {
        paymentType = "free";
        adapter.setFilter(filterMode, showAllFree, paymentType, balanceFilterListener, freeFilterListener);
        setResult(RESULT_OK, new Intent().putExtra("EXTRA_REGION", (String) null).putExtra("EXTRA_FILTER_PAYMENT_TYPE", paymentType));
        finish();
    }

    /**
     * Runs only while regions is null. finishLoading resets the adapter's loading state before a
     * new request; a failure puts a retry row in the list, and a bottom retry calls this method
     * again.
     */
    private void loadRegions() {
        if (regions == null) {
            adapter.finishLoading();
            final RequestRunner.ResponseListener<RegionsResponse> listener = new RequestRunner.ResponseListener<RegionsResponse>() {
                @Override
                public void onFailure(RequestRunner.ErrorResult error, Call<RegionsResponse> call) {
                    adapter.showRetry(null);
                }

                @Override
                public void onSuccess(RequestRunner.Response2<RegionsResponse> response) {
                    // The loading row is removed before the null-body check; an empty body leaves
                    // regions null, so a later retry can request again.
                    adapter.removeLoading();
                    if (response.body == null)
                        return;
                    regions = Region.copyList(response.body.regions);
                    // Outside filter mode the placeholder region with the empty id is not offered
                    if (!filterMode) {
                        Iterator<Region> iterator = regions.iterator();
                        while (iterator.hasNext()) {
                            if ("00000000-0000-0000-0000-000000000000".equals(iterator.next().fiasId)) {
                                iterator.remove();
                            }
                        }
                    }
                    // Matching uses Region.equals, so the caller's selected flag is carried over
                    // to the loaded copy of the same region.
                    if (selectedRegion != null) {
                        for (Region region : regions) {
                            if (region.equals(selectedRegion)) {
                                region.selected = selectedRegion.selected;
                            }
                        }
                    }
                    showRegions(regions);
                }
            };

            // Outside filter mode the request is built with "jobs_limit", in filter mode with
            // null.
            executeRequest(null, listener,
                    RecruiterRequestHub.getInstance2().getRegionsRequest(filterMode ? null : "jobs_limit"), false, false, null, false, false, null);
        }
    }

    /**
     * Keeps regions whose name contains the lowercase input, ignoring case; null regions and null
     * names are skipped and an empty input matches every named region. Example: input "Ri" becomes
     * "ri" and keeps "River Bay" but drops "Lake". If nothing is loaded yet, filtered stays null
     * and showRegions shows the loading row.
     */
    private void filterRegions() {
        List<Region> filtered = null;
        String text = TextHelper.nullToEmpty(searchInput.getText()).toLowerCase();
        if (regions != null) {
            filtered = new ArrayList<>();
            for (int i = 0; i < regions.size(); i++) {
                Region region = regions.get(i);
                if (region == null || region.name == null || !region.name.toLowerCase().contains(text))
                    continue;
                filtered.add(region);
            }
        }
        // The list is redrawn only when the query differs from the last one shown; searchQuery is
        // updated before showing, so repeated text-change events for the same text do nothing.
        if (!text.equals(TextHelper.nullToEmpty(searchQuery))) {
            searchQuery = text;
            showRegions(filtered);
        }
    }

    /**
     * The header row is kept only outside search mode (search layout hidden) and when there is at
     * least one region. A null or empty list makes the adapter show its loading row; e.g. a search
     * with no matches replaces the rows with nothing and then shows loading.
     */
    private void showRegions(List<Region> filtered) {
        if (filtered != null) {
            adapter.setHasHeader(filterLayout.getVisibility() == View.GONE && !filtered.isEmpty());
            adapter.replaceAll(filtered);
        }
        if (filtered == null || filtered.isEmpty()) {
            adapter.showLoading();
        }
    }

    /**
     * Entering search mode removes header position 0 and leaving it reinserts it and scrolls to
     * the top; calling with the current mode sends neither notification. The progress bar is
     * hidden in search mode and whenever its progress is 0 or less.
     */
    private void setSearchMode(boolean enable) {
        final boolean was = searchMode;
        searchMode = enable;
        adapter.setHasHeader(!enable);
        if (was && !searchMode) {
            adapter.notifyItemInserted(0);
            recyclerView.smoothScrollToPosition(0);
        } else if (!was && searchMode) {
            adapter.notifyItemRemoved(0);
        }
        toolbar.setVisibility(searchMode ? View.GONE : View.VISIBLE);
        progressBar.setVisibility(searchMode || progressBar.getProgress() <= 0 ? View.GONE : View.VISIBLE);
        filterLayout.setVisibility(!searchMode ? View.GONE : View.VISIBLE);
        searchButton.setImageResource(DrawableRes.ic_close_search);
        if (enable) {
            searchInput.requestFocus();
            ViewUtils.focusAndShowKeyboard(searchInput);
        } else {
            // Clearing the text fires filterRegions; if a query was shown, e.g. "ri", the empty
            // text differs and the full list comes back.
            searchInput.setText(null);
            searchInput.clearFocus();
            ViewUtils.hideKeyboard(this);
        }
    }

    @Override
    public void onBackPressed() {
        if (searchMode) {
            setSearchMode(false);
            return;
        }
        super.onBackPressed();
    }

    /**
     * List adapter with a header row: outside filter mode the header carries a label and the
     * action that opens search, in filter mode the balance and free payment rows.
     */
    public static class RegionsAdapter extends BaseListAdapter<Region, RegionsAdapter.RegionHolder> {

        View.OnClickListener onHeaderClickListener;
        String headerPrimary;
        String headerSecondary;
        private String paymentType;
        private boolean showAllFree;
        private boolean filterMode;
        View.OnClickListener onBalanceClickListener;
        View.OnClickListener onFreeClickListener;

        @Override
        public RegionHolder createItemViewHolder(ViewGroup parent, int viewType) {
            return new RegionHolder(ViewUtils.inflate(parent, LayoutRes.list_item_region));
        }

        /**
         * Stores the filter state and listeners, then redraws the header through refreshHeader.
         */
        void setFilter(boolean filterMode, boolean showAllFree, String paymentType, View.OnClickListener onBalanceClickListener, View.OnClickListener onFreeClickListener) {
            this.filterMode = filterMode;
            this.showAllFree = showAllFree;
            this.paymentType = paymentType;
            this.onBalanceClickListener = onBalanceClickListener;
            this.onFreeClickListener = onFreeClickListener;
            refreshHeader();
        }

        @Override
        public BaseViewHolder createHeaderViewHolder(ViewGroup parent) {
            return new HeaderHolder(ViewUtils.inflate(parent, LayoutRes.list_item_header_captioned_text));
        }

        /**
         * The header has no model, so its texts are pushed into the holder first and bind is
         * called with null and position -1.
         */
        @Override
        public void onBindHeaderDefault(BaseViewHolder holder) {
            super.onBindHeaderDefault(holder);
            HeaderHolder headerHolder = (HeaderHolder) holder;
            headerHolder.setTexts(headerPrimary, headerSecondary);
            headerHolder.bind(null, -1);
        }

        public static class RegionHolder extends BaseViewHolder<Region> {
            TextView titleView;
            TextView subtitleView;
            ImageView checkIcon;

            RegionHolder(View view) {
                super(view);
                titleView = view.findViewById(IdRes.title);
                subtitleView = view.findViewById(IdRes.subtitle);
                checkIcon = view.findViewById(IdRes.check_icon);
                // View.setForeground exists on all views only from API 23, so older devices get no
                // ripple.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    view.setForeground(DrawableUtils.createRippleBackground(3, ContextCompat.getColor(view.getContext(), ColorRes.main_a03)));
                }
            }

            @Override
            public void bind(Region model, int position) {
                titleView.setText(model.name);
                subtitleView.setText(model.tag);
                // Resource 0 clears the icon, so only selected regions show a check mark.
                checkIcon.setImageResource(model.selected ? DrawableRes.ic_check_mark : 0);
            }
        }

        /**
         * A non-static inner class so it can read the adapter's filter fields and listeners
         * directly.
         */
        public class HeaderHolder extends BaseViewHolder<Object> {
            TextView labelText;
            TextView actionText;
            TextView balanceSubtitleView;
            TextView freeSubtitleView;
            ImageView balanceCheckIcon;
            ImageView freeCheckIcon;
            ViewGroup balanceLayout;
            ViewGroup freeLayout;
            View divider;
            String primaryText;
            String secondaryText;

            protected HeaderHolder(View itemView) {
                super(itemView);
                labelText = itemView.findViewById(IdRes.label_text);
                actionText = itemView.findViewById(IdRes.action_text);
                TextView balanceTitleView = itemView.findViewById(IdRes.balance_payment_title);
                balanceSubtitleView = itemView.findViewById(IdRes.balance_payment_details);
                freeSubtitleView = itemView.findViewById(IdRes.free_payment_details);
                TextView freeTitleView = itemView.findViewById(IdRes.free_payment_title);
                balanceCheckIcon = itemView.findViewById(IdRes.balance_check_icon);
                freeCheckIcon = itemView.findViewById(IdRes.free_check_icon);
                balanceLayout = itemView.findViewById(IdRes.balance_layout);
                freeLayout = itemView.findViewById(IdRes.free_layout);
                divider = itemView.findViewById(IdRes.divider);
                // The listeners are read once here; a holder created before a listener field
                // changes keeps the old listener.
                actionText.setOnClickListener(onHeaderClickListener);
                balanceLayout.setOnClickListener(onBalanceClickListener);
                freeLayout.setOnClickListener(onFreeClickListener);
            }

            @Override
            public void bind(Object model, int position) {
                // Filter mode hides the label and shows the divider and balance row; the free row
                // needs showAllFree as well.
                labelText.setVisibility(filterMode ? View.GONE : View.VISIBLE);
                divider.setVisibility(filterMode ? View.VISIBLE : View.GONE);
                balanceLayout.setVisibility(filterMode ? View.VISIBLE : View.GONE);
                freeLayout.setVisibility(filterMode && showAllFree ? View.VISIBLE : View.GONE);
                balanceSubtitleView.setText(primaryText);
                freeSubtitleView.setText(secondaryText);
                // String equals on the constant side, so a null paymentType leaves both marks
                // cleared.
                balanceCheckIcon.setImageResource("balance".equals(paymentType) ? DrawableRes.ic_check_mark : 0);
                freeCheckIcon.setImageResource("free".equals(paymentType) ? DrawableRes.ic_check_mark : 0);
            }

            void setTexts(String primaryStr, String secondaryText) {
                this.primaryText = primaryStr;
                this.secondaryText = secondaryText;
            }
        }
    }
}

/*
 * Lets the user pick one region from a list fetched from the server, narrowed by an optional live
 * text search, and returns the choice to the caller as the activity result. onCreate reads the
 * launch extras, wires the views and adapter, starts loadRegions and puts the screen into its
 * non-search state. The loaded list is cached in regions, and every search pass filters that
 * cached list instead of fetching again. Search mode swaps the toolbar for a search field and
 * hides the adapter header, and back leaves search mode before it closes the screen. In filter
 * mode the header also shows payment-type rows whose clicks return a payment type instead of a
 * region.
 */
package com.bellalor.android.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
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

import com.bellalor.android.App;
import com.bellalor.android.R;
import com.bellalor.android.common.adapter.BaseRecyclerAdapter;
import com.bellalor.android.data.remote.ApiCallbacks;
import com.bellalor.android.data.remote.model.response.Region;
import com.bellalor.android.data.remote.model.response.RegionsResponse;
import com.bellalor.android.ui.widget.NpaLinearLayoutManager;
import com.bellalor.android.util.DrawableUtils;
import com.bellalor.android.util.StringUtils;
import com.bellalor.android.util.ViewUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RecruiterRegionsActivity extends BaseActivity2 {
    ViewGroup rootLayout;
    ImageView searchIcon;
    EditText searchEditText;
    LinearLayout searchLayout;
    androidx.appcompat.widget.Toolbar toolbar;
    ImageView closeButton;
    ProgressBar progressBar;
    RecyclerView recyclerView;
    RegionsAdapter adapter = new RegionsAdapter();

    /**
     * Last filter text applied to the list; filterRegions redraws only when the current text
     * differs from it, and null forces the next pass to redraw.
     */
    String searchQuery;
    /**
     * Full list from the last successful load; null means nothing has loaded yet, which is what
     * lets loadRegions send a request.
     */
    List<Region> regions;
    boolean searchMode;
    /**
     * Region passed in through EXTRA_REGION; its selected flag is copied onto the matching entry
     * once the list loads.
     */
    Region selectedRegion;
    boolean filterMode;
    boolean showAllFreeFilter;
    /**
     * Replaced in onCreate by the EXTRA_FILTER_PAYMENT_TYPE extra, which is null when the caller
     * did not pass one.
     */
    String paymentType = "balance";
    View.OnClickListener onPurchasedClick;
    View.OnClickListener onFreeClick;

    private void initViews() {
        rootLayout = findViewById(R.id.root_layout);
        searchIcon = findViewById(R.id.left_search_icon);
        searchEditText = findViewById(R.id.search_editText);
        searchLayout = findViewById(R.id.search_layout);
        toolbar = findViewById(R.id.toolbar);
        closeButton = findViewById(R.id.close_btn);
        progressBar = findViewById(R.id.toolbarprogress);
        recyclerView = findViewById(R.id.regions_container);
        
        // The search icon is always set to a back arrow, so tapping it leaves search mode.
        searchIcon.setOnClickListener(v -> setSearchMode(false));
        searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Clearing searchQuery makes filterRegions treat the text as changed, so pressing
                // the keyboard search key always redraws, even when the text matches the last
                // pass.
                searchQuery = null;
                filterRegions();
                return true;
            }
            return false;
        });
        closeButton.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
    }

    private void loadRegions() {
        // Requests only while nothing is cached; an error or an empty response leaves regions
        // null, so a later retry can request again.
        if (regions == null) {
            adapter.showLoading();
            // The API call passes "jobs_limit" outside filter mode and null in filter mode.
            request(null, new ApiCallbacks.ApiCallback<RegionsResponse>() {
                @Override
                public void onSuccess(ApiCallbacks.ApiResponse<RegionsResponse> response) {
                    adapter.hideLoading();
                    if (response.data == null) {
                        return;
                    }
                    regions = Region.copyList(response.data.regions);
                    // Outside filter mode, entries whose fiasId equals the fixed identifier below
                    // are dropped. The iterator's remove is used because removing through the list
                    // during a for-each loop would throw ConcurrentModificationException.
                    if (!filterMode) {
                        for (Iterator<Region> iterator = regions.iterator(); iterator.hasNext(); ) {
                            Region region = iterator.next();
                            if ("00000000-0000-0000-0000-000000000000".equals(region.fiasId)) {
                                iterator.remove();
                            }
                        }
                    }
                    if (selectedRegion != null) { // отмечаю выбранный регион
                        for (Region region : regions) {
                            // Matching goes through Region.equals, and every equal entry receives
                            // the passed region's selected flag.
                            if (region.equals(selectedRegion)) {
                                region.selected = selectedRegion.selected;
                            }
                        }
                    }
                    showRegions(regions);
                }

                @Override
                public void onError(ApiCallbacks.ApiError error, retrofit2.Call call) {
                    // The adapter's error state is what raises the retry load event handled in
                    // onCreate.
                    adapter.showError(null);
                }
            }, App.getApi().getRegions(filterMode ? null : "jobs_limit"), false, false, null, false, false, null);
        }
    }

    private void filterRegions() {
        List<Region> filteredRegions = null;
        // Matching is case-insensitive and by substring, and empty text keeps every region that
        // has a name; for example "ros" keeps a region named "Rostov".
        final String text = StringUtils.nullToEmpty(searchEditText.getText()).toLowerCase();
        // Before the first load the result stays null, and showRegions then shows the empty state.
        if (regions != null) {
            filteredRegions = new ArrayList<>();
            for (int i = 0; i < regions.size(); i++) {
                Region region = regions.get(i);
                if (region != null && region.name != null && region.name.toLowerCase().contains(text)) {
                    filteredRegions.add(region);
                }
            }
        }
        // Example: the user types "a", so the watcher filters and stores "a"; pressing search with
        // the same text would skip the redraw, which is why the editor action clears searchQuery
        // first.
        if (!text.equals(StringUtils.nullToEmpty(searchQuery))) {
            searchQuery = text;
            showRegions(filteredRegions);
        }
    }

    private void showRegions(List<Region> list) {
        if (list != null) {
            // The header row is shown only while the search field is hidden and there is at least
            // one region.
            adapter.setHeaderVisible(searchLayout.getVisibility() == View.GONE && !list.isEmpty());
            adapter.setItems(list);
        }
        // A null list leaves the adapter's current items in place and only shows the empty state.
        if (list == null || list.isEmpty()) {
            adapter.showEmpty();
        }
    }

    private void setSearchMode(boolean searchMode) {
        boolean prevSearchMode = this.searchMode;
        this.searchMode = searchMode;
        adapter.setHeaderVisible(!searchMode);

        // The header counts as position 0, so leaving search mode reports it as inserted and
        // scrolls up to it, and entering search mode reports it as removed.
        if (prevSearchMode && !searchMode) {
            adapter.notifyItemInserted(0);
            recyclerView.smoothScrollToPosition(0);
        } else if (!prevSearchMode && searchMode) {
            adapter.notifyItemRemoved(0);
        }
        toolbar.setVisibility(searchMode ? View.GONE : View.VISIBLE);
        // The progress bar shows only outside search mode and only when its progress is above
        // zero.
        progressBar.setVisibility(searchMode || progressBar.getProgress() <= 0 ? View.GONE : View.VISIBLE);
        searchLayout.setVisibility(searchMode ? View.VISIBLE : View.GONE);
        searchIcon.setImageResource(R.drawable.arrow_back_24);
        if (searchMode) {
            searchEditText.requestFocus();
            ViewUtils.showKeyboard(searchEditText);
        } else {
            // Clearing the text makes the watcher registered in onCreate run filterRegions with
            // empty text, which restores the full list.
            searchEditText.setText(null);
            searchEditText.clearFocus();
            ViewUtils.hideKeyboard(RecruiterRegionsActivity.this);
        }
    }

    @Override
    public void onBackPressed() {
        if (searchMode) {
            setSearchMode(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Launch extras: the preselected region, filter mode, whether the free row is offered, the
        // current payment type and a progress value for the toolbar bar.
        selectedRegion = getIntent().getParcelableExtra("EXTRA_REGION");
        filterMode = getIntent().getBooleanExtra("EXTRA_FILTER_MODE", false);
        showAllFreeFilter = getIntent().getBooleanExtra("EXTRA_SHOW_ALL_FREE_FILTER", false);
        paymentType = getIntent().getStringExtra("EXTRA_FILTER_PAYMENT_TYPE");
        final int progress = getIntent().getIntExtra("EXTRA_PROGRESS", 0);

        setContentView(R.layout.activity_recruiter_regions);

        initViews();

        setSupportActionBar(toolbar);
        // показываем кнопку возврата
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // Every text change refilters the cached list.
        ViewUtils.addTextWatcher(searchEditText, this::filterRegions);
        adapter.onSearchClick = v -> setSearchMode(true);
        recyclerView.setLayoutManager(new NpaLinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Tapping a region marks it selected, redraws its row, returns it with a null payment type
        // and closes the screen.
        adapter.setOnItemClickListener(data -> {
            data.selected = true;
            adapter.updateItem(data, false);
            setResult(RESULT_OK, new Intent()
                    .putExtra("EXTRA_REGION", data)
                    .putExtra("EXTRA_FILTER_PAYMENT_TYPE", (String) null));
            finish();
        });
        // Only retry events reload; a plain load event does nothing here.
        adapter.setLoadListener((position, retry) -> {
            if (retry) {
                loadRegions();
            }
        });
        loadRegions();
        // Must stay before the progress bar lines: setSearchMode(false) sets the bar's visibility,
        // and the next line sets it again from the passed progress.
        setSearchMode(false);

        progressBar.setVisibility(progress > 0 ? View.VISIBLE : View.GONE);
        progressBar.setProgress(progress);
        // Filter mode uses the services title with no subtitle, and region picking adds the
        // placement subtitle.
        toolbar.setTitle(filterMode ? R.string.services : R.string.location_region);
        if (!filterMode) {
            toolbar.setSubtitle(R.string.job_one_placement);
        }

        // Each listener reads the other from its field when it is clicked, so onFreeClick being
        // null while this lambda is created does no harm. The chosen type is saved to the header,
        // then returned with a null region.
        onPurchasedClick = v -> {
            paymentType = "balance";
            adapter.setOptions(filterMode, showAllFreeFilter, "balance", onPurchasedClick, onFreeClick);
            setResult(RESULT_OK, new Intent()
                    .putExtra("EXTRA_REGION", (String) null)
                    .putExtra("EXTRA_FILTER_PAYMENT_TYPE", paymentType));
            finish();
        };
        onFreeClick = v -> {
            paymentType = "free";
            adapter.setOptions(filterMode, showAllFreeFilter, "free", onPurchasedClick, onFreeClick);
            setResult(RESULT_OK, new Intent()
                    .putExtra("EXTRA_REGION", (String) null)
                    .putExtra("EXTRA_FILTER_PAYMENT_TYPE", paymentType));
            finish();
        };
        // The header gets showPurchased = filterMode and showFree = showAllFreeFilter, now that
        // both listeners exist.
        adapter.setOptions(filterMode, showAllFreeFilter, paymentType, onPurchasedClick, onFreeClick);
    }

    /**
     * Binds region rows plus one header row, which holds the search entry point and the
     * filter-mode payment rows; the header reads the option fields stored below.
     */
    public static class RegionsAdapter extends BaseRecyclerAdapter<Region, RegionsAdapter.RegionViewHolder> {
        View.OnClickListener onPurchasedClick;
        View.OnClickListener onFreeClick;
        View.OnClickListener onSearchClick;
        String headerTitle;
        String headerSubtitle;
        private boolean showPurchased;
        private boolean showFree;
        private String paymentType;


        /**
         * Stores the flags and listeners that HeaderViewHolder reads, then calls refreshHeader.
         */
        void setOptions(boolean showPurchased, boolean showFree, String paymentType, View.OnClickListener onPurchasedClick, View.OnClickListener onFreeClick) {
            this.showPurchased = showPurchased;
            this.showFree = showFree;
            this.paymentType = paymentType;
            this.onPurchasedClick = onPurchasedClick;
            this.onFreeClick = onFreeClick;
            refreshHeader();
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
            super.onBindHeaderViewHolder(holder);
            HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
            viewHolder.setCounts(headerTitle, headerSubtitle);
            // The header has no data of its own, so it binds with null and position -1 and reads
            // only the adapter's fields.
            viewHolder.bind(null, -1);
        }

        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            return new HeaderViewHolder(ViewUtils.inflate(parent, R.layout.view_regions_header));
        }

        @Override
        public RegionViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            return new RegionViewHolder(ViewUtils.inflate(parent, R.layout.item_region));
        }

        public class RegionViewHolder extends BaseRecyclerAdapter.BaseViewHolder<Region> {
            TextView regionText;
            TextView vasCountText;
            ImageView checkbox;

            RegionViewHolder(View itemView) {
                super(itemView);

                regionText = itemView.findViewById(R.id.region_text_view);
                vasCountText = itemView.findViewById(R.id.region_vas_count_text_view);
                checkbox = itemView.findViewById(R.id.checkbox_image);

                // View.setForeground needs API 23, so older devices get rows without the ripple.
                if (Build.VERSION.SDK_INT >= 23) {
                    itemView.setForeground(DrawableUtils.createRipple(
                            3, ContextCompat.getColor(itemView.getContext(), R.color.cyan_text19)
                    ));
                }
            }

            @Override
            public void bind(Region data, int pos) {
                regionText.setText(data.name);
                vasCountText.setText(data.tag);
                // Resource 0 clears the image, so unselected rows show an empty checkbox.
                checkbox.setImageResource(data.selected ? R.drawable.selected_fill_circle : 0);
            }
        }

        public class HeaderViewHolder extends BaseRecyclerAdapter.BaseViewHolder<Object> {
            TextView title;
            TextView subtitle;
            TextView allPurchasedText, allPurchasedVasCount;
            TextView allFreeVasCount, allFreeText;
            ImageView allPurchasedCheckbox, allFreeCheckbox;
            ViewGroup allPurchasedContainer, allFreeContainer;
            View divider;
            String purchasedCount, freeCount;

            protected HeaderViewHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.search_title_text_view);
                subtitle = itemView.findViewById(R.id.search_text_view);
                allPurchasedText = itemView.findViewById(R.id.all_purchased_text_view);
                allPurchasedVasCount = itemView.findViewById(R.id.all_purchased_vas_count_text_view);
                allFreeVasCount = itemView.findViewById(R.id.all_free_vas_count_text_view);
                allFreeText = itemView.findViewById(R.id.all_free_text_view);
                allPurchasedCheckbox = itemView.findViewById(R.id.all_purchased_vas_checkbox_image);
                allFreeCheckbox = itemView.findViewById(R.id.all_free_vas_checkbox_image);
                allPurchasedContainer = itemView.findViewById(R.id.all_purchased_container);
                allFreeContainer = itemView.findViewById(R.id.all_free_container);
                divider = itemView.findViewById(R.id.dv);

                // The listeners are read from the adapter when the holder is created, so they must
                // be set through setOptions before the header is first built.
                subtitle.setOnClickListener(onSearchClick);
                allPurchasedContainer.setOnClickListener(onPurchasedClick);
                allFreeContainer.setOnClickListener(onFreeClick);
            }

            void setCounts(String purchased, String free) {
                purchasedCount = purchased;
                freeCount = free;
            }

            @Override
            public void bind(Object data, int pos) {
                // Example: filterMode true with showAllFreeFilter false hides the title and shows
                // the divider and the purchased row only; the free row needs both flags.
                title.setVisibility(showPurchased ? View.GONE : View.VISIBLE);
                divider.setVisibility(showPurchased ? View.VISIBLE : View.GONE);
                allPurchasedContainer.setVisibility(showPurchased ? View.VISIBLE: View.GONE);
                allFreeContainer.setVisibility(showPurchased && showFree ? View.VISIBLE: View.GONE);
                allPurchasedVasCount.setText(purchasedCount);
                allFreeVasCount.setText(freeCount);
                // The checkmarks follow paymentType, and a null type marks neither row.
                allPurchasedCheckbox.setImageResource("balance".equals(paymentType)? R.drawable.selected_fill_circle : 0);
                allFreeCheckbox.setImageResource("free".equals(paymentType)? R.drawable.selected_fill_circle : 0);
            }
        }
    }
}

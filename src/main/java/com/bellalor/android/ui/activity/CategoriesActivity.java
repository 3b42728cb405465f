/*
 * Shows a list of categories fetched from the server, marks the one passed in by the caller, and
 * returns the tapped category as the activity result. loadCategories fills the adapter, then
 * populateCategories adds an all-categories entry on top and sets the selection. The same load
 * runs again when the adapter's reload reports success.
 */
package com.bellalor.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.bellalor.android.App;
import com.bellalor.android.R;
import com.bellalor.android.data.remote.ApiCallbackDefaults;
import com.bellalor.android.data.remote.ApiCallbacks;
import com.bellalor.android.data.remote.model.response.CategoriesResponse;
import com.bellalor.android.data.remote.model.response.Category;
import com.bellalor.android.presentation.adapter.CategoriesAdapter;
import com.bellalor.android.ui.widget.MyRecyclerView;
import com.bellalor.android.util.DrawableUtils;
import com.bellalor.android.util.analytics.AnalyticsTracker2;

import java.util.List;

import retrofit2.Call;

public class CategoriesActivity extends BaseActivity {

    Toolbar toolbar;
    MyRecyclerView recyclerView;
    LinearLayout rootLayout;
    CategoriesAdapter adapter = new CategoriesAdapter();

    /**
     * Category passed in by the caller; null means the all-categories entry starts selected.
     */
    Category selectedCategory;

    private void initViews() {
        this.toolbar = findViewById(R.id.toolbar);
        this.recyclerView = findViewById(R.id.recycler_view);
        this.rootLayout = findViewById(R.id.root_layout);
    }

    private void loadCategories() {
        // The adapter shows its own loading and error states; onError puts the server message into
        // the list.
        adapter.showLoading();
        makeRequest(null, new ApiCallbacks.ApiCallback<CategoriesResponse>() {
            @Override
            public void onFinish(Object tag) {
                ApiCallbackDefaults.onFinish(this, tag);
            }

            @Override
            public void onSuccess(ApiCallbacks.ApiResponse<CategoriesResponse> response) {
                adapter.clear();
                // Clearing first keeps a reload from appending a second copy of the list and a
                // second all entry.
                adapter.addItems(Category.copyList(response.body.categories));
                populateCategories();
            }

            @Override
            public void onError(ApiCallbacks.ApiError error, Call call) {
                adapter.showError(error.message);
            }

            @Override
            public void onStart(Object tag) {
                ApiCallbackDefaults.onStart(this, tag);
            }
        }, App.getRequests().categories, false, false, null, false, false, null);
    }

    private void populateCategories() {
        // The all entry has no server counterpart; it goes to position 0, so it is added after the
        // server items are in.
        Category category = new Category();
        category.setAll(true);
        category.setName(App.getContext().getString(R.string.by_all_categories));
        category.setSelected(selectedCategory == null);
        adapter.addItem(category, 0);
        // Example: with an input category whose id is 7, only the item whose id equals 7 stays
        // selected; items with a null id are never selected, and the all entry, set false above,
        // is recomputed here too.
        if (selectedCategory != null) {
            List<Category> list = adapter.getItems();
            for (Category item : list) {
                item.setSelected(item.getId() != null && item.getId().equals(selectedCategory.getId()));
            }
        }
        // A full refresh, since both the insertion and the selection flags changed.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_categories);
        initViews();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(view -> finish());
        DrawableUtils.tint(this, toolbar.getNavigationIcon(), R.color.colorAccent);
        selectedCategory = getIntent().getParcelableExtra("EXTRA_SELECTED_CATEGORY_INPUT");
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        adapter.setOnItemClickListener(category -> {
            AnalyticsTracker2.trackCategorySelected(category, category.getMarketingName(), getIntent().getStringExtra("EXTRA_ANL_SOURCE"));
            // The tapped item is returned as it is, including the all entry.
            setResult(RESULT_OK, new Intent().putExtra("EXTRA_SELECTED_CATEGORY_OUTPUT", category));
            finish();
        });
        loadCategories();
        // Reload runs only when the adapter reports polledSuccessfully; otherwise the error state
        // stays.
        adapter.setOnReloadListener((polled, polledSuccessfully) -> {
            if (polledSuccessfully) {
                loadCategories();
            }
        });
    }
}

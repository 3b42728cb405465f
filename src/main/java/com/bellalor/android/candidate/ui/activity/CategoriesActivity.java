/*
 * Lets the user pick one category and returns it to the caller. onCreate reads the current
 * selection from the intent and starts the load; a successful reply replaces the adapter's items,
 * then an "all categories" item is put on top and the selection is marked. A tap logs the choice
 * with the source from the intent, sets it as the result and finishes. A failed load shows a retry
 * row, and a refresh from the adapter's load-more listener reloads the list.
 */
package com.bellalor.android.candidate.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import app.adapter.CategoryAdapter;
import app.res.LayoutIds2;
import res.StringRes;
import app.res.ViewIds;

import com.bellalor.core.App;
import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.CategoriesResponse;
import com.bellalor.core.data.remote.model.response.Category;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.ui.widget.MyRecyclerView;

import events.CandidateEvents;
import requests.RequestManager;
import retrofit2.Call;

public class CategoriesActivity extends BaseActivity {

    Toolbar toolbar;
    MyRecyclerView recyclerView;
    CategoryAdapter adapter = new CategoryAdapter();

    /**
     * Category passed in by the caller; null means the "all categories" item starts selected.
     */
    Category selectedCategory;

    private void bindViews() {
        toolbar = findViewById(ViewIds.toolbar);
        recyclerView = findViewById(ViewIds.recyclerView);
        final LinearLayout container = findViewById(ViewIds.container);
    }

    private void onBackClicked(View v) {
        finish();
    }

    private void onCategorySelected(View v, Category category) {
        // Logs the tap with the category, its marketing name and the source extra from the caller.
        CandidateEvents.logCategorySelectClick(category, category.getMarketingName(), getIntent().getStringExtra("EXTRA_ANL_SOURCE"));

        // The tapped item is returned as is, so picking the "all categories" item returns that
        // item with its all flag set.
        setResult(RESULT_OK, new Intent().putExtra("EXTRA_SELECTED_CATEGORY_OUTPUT", category));
        finish();
    }

    private void onCategoriesRefreshChanged(int itemsToRemoveCount, boolean isRefresh) {
        // Only a refresh triggers a reload; other calls from the adapter are ignored here.
        if (isRefresh) {
            loadCategories();
        }
    }

    private void loadCategories() {
        adapter.finishLoading();

        executeRequest(null, new RequestRunner.ResponseListener<CategoriesResponse>() {
            @Override
            public void onFailure(RequestRunner.ErrorResult errorResult, Call call) {
                // The adapter shows a retry row for the error type instead of the list.
                adapter.showRetry(errorResult.errorType);
            }

            @Override
            public void onSuccess(RequestRunner.Response2<CategoriesResponse> response) {
                adapter.removeLoading();
                if (response.body != null) {
                    // The list is replaced by a copy of the reply's categories; the "all" item is
                    // added after this so the replacement does not remove it.
                    adapter.replaceAll(Category.copyList(response.body.categories));
                }

                // Runs even when the body is null, so the "all" item is inserted over the previous
                // items.
                onCategoriesLoaded();
            }

            @Override
            public void showProgress(Object tag, boolean cancelable) {
                RequestCallbacks.showProgressDefault(this, tag, cancelable);
            }

            @Override
            public void hideProgress(Object tag, boolean cancelable) {
                RequestCallbacks.hideProgressDefault(this, tag, cancelable);
            }

            @Override
            public boolean isCanceled() {
                return RequestCallbacks.shouldIgnore(this);
            }
        }, RequestManager.getInstance().getCategoriesRequest(), false, false, null, false, false, null);
    }

    private void onCategoriesLoaded() {
        addNoneOptionAndSelection();
    }

    private void addNoneOptionAndSelection() {
        Category noneCat = new Category();
        noneCat.setAll(true);
        noneCat.setName(App.getInstance().getString(StringRes.allCategories));
        // Selected only when the caller passed no category.
        noneCat.setSelected(selectedCategory == null);
        adapter.insertItem(0, noneCat, false);

        if (selectedCategory != null) {
            // The loop also covers the "all" item just inserted. Example: with an input category
            // of id 5, the item with id 5 is selected and every other item, including items with a
            // null id, is cleared.
            for (Category category : adapter.getItems()) {
                category.setSelected(category.getId() != null && category.getId().equals(selectedCategory.getId()));
            }
        }
        // The whole list is redrawn because selection flags may have changed anywhere in it.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(LayoutIds2.activityCategories);

        bindViews();

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(this::onBackClicked);

        // Read before the load starts so the selection is known when the reply arrives.
        selectedCategory = getIntent().getParcelableExtra("EXTRA_SELECTED_CATEGORY_INPUT");

        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);

        // Click handling is attached before the first load so every loaded item reacts to taps.
        adapter.setItemClickListener(this::onCategorySelected);

        loadCategories();

        adapter.setLoadMoreListener(this::onCategoriesRefreshChanged);
    }
}

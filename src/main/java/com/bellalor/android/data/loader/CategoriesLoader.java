package com.bellalor.android.data.loader;

import android.util.Pair;

import com.bellalor.android.data.local.AppCache;
import com.bellalor.android.data.remote.ApiClient;
import com.bellalor.android.data.remote.RequestExecutor;
import com.bellalor.android.data.remote.model.response.CategoriesResponse;

/**
 * Loads the category list and keeps it in AppCache.categories.
 */
public class CategoriesLoader extends RequestLoader<Object, CategoriesResponse> {
    @Override
    protected void execute(Object request, RequestExecutor.Callback callback) {
        RequestExecutor.execute(ApiClient.getApiService().getCategories(), new Pair(this, null), new Pair(callback, getTag()));
    }

    @Override
    protected boolean requiresAuth() {
        return false;
    }

    @Override
    public void onSuccess(RequestExecutor.Result<CategoriesResponse> result) {
        super.onSuccess(result);
        // The list is kept only when result.data is present. super only posts the waiter notifications, so on the
        // main thread they already see the new list.
        if (result.data != null) {
            AppCache.categories = result.data.categories;
        }
    }

    @Override
    public void onError(RequestExecutor.ErrorResult result, retrofit2.b call) {
        super.onError(result, call);
    }
}

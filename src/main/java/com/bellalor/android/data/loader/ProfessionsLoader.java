/*
 * Loads the professions list without authentication and stores it in AppCache.professions. Because
 * requiresAuth returns false, a load made while a request runs waits for that request's result
 * instead of sending another.
 */
package com.bellalor.android.data.loader;

import android.util.Pair;

import com.bellalor.android.data.local.AppCache;
import com.bellalor.android.data.remote.ApiClient;
import com.bellalor.android.data.remote.RequestExecutor;
import com.bellalor.android.data.remote.model.response.ProfessionsResponse;

public class ProfessionsLoader extends RequestLoader<Object, ProfessionsResponse> {
    @Override
    public void execute(Object request, RequestExecutor.Callback callback) {
        RequestExecutor.execute(ApiClient.getApiService().getProfessions(), new Pair(this, null), new Pair(callback, getTag()));
    }

    @Override
    protected boolean requiresAuth() {
        return false;
    }

    @Override
    public void onSuccess(RequestExecutor.Result<ProfessionsResponse> result) {
        super.onSuccess(result);
        // Replaces the cached list after super has posted the waiter notifications.
        AppCache.professions = result.data.professions;
    }

    @Override
    public void onError(RequestExecutor.ErrorResult result, retrofit2.b call) {
        super.onError(result, call);
    }
}

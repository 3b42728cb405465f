/*
 * Fetches the ids of the user's favourite jobs and mirrors them into AppCache.favoriteJobIds,
 * which AppCache.isFavorite and toggleFavorite read. Both ways to start or join a request, load
 * and addCallback, are gated on UserSession.isLoggedIn, so a logged-out user triggers no request.
 */
package com.bellalor.android.data.loader;

import android.util.Pair;

import com.bellalor.android.data.local.AppCache;
import com.bellalor.android.data.local.UserSession;
import com.bellalor.android.data.remote.ApiClient;
import com.bellalor.android.data.remote.RequestExecutor;
import com.bellalor.android.data.remote.model.response.FavoriteJobIdsResponse;

public class FavoriteJobIdsLoader extends RequestLoader<Object, FavoriteJobIdsResponse> {
    @Override
    public void load(Object o, RequestExecutor.Callback callback) {
        // When logged out the call is dropped, and this method invokes nothing on callback.
        if (UserSession.isLoggedIn()) {
            super.load(o, callback);
        }
    }

    @Override
    public <T> void addCallback(RequestExecutor.Callback<T> callback) {
        if (UserSession.isLoggedIn()) {
            super.addCallback(callback);
        }
    }

    @Override
    public void execute(Object request, RequestExecutor.Callback callback) {
        RequestExecutor.execute(ApiClient.getApiService().getFavoriteJobIds(), new Pair(this, null), new Pair(callback, getTag()));
    }

    @Override
    protected boolean requiresAuth() {
        return false;
    }

    @Override
    public void onSuccess(RequestExecutor.Result<FavoriteJobIdsResponse> result) {
        super.onSuccess(result);
        // The map is emptied and refilled as a set keyed and valued by id, so ids gone from the
        // server disappear. A response without data or without a list leaves the old ids in place.
        if (result.data != null && result.data.favoriteJobs != null) {
            AppCache.favoriteJobIds.clear();
            for (String favoriteJobId : result.data.favoriteJobs) {
                AppCache.favoriteJobIds.put(favoriteJobId, favoriteJobId);
            }
        }
    }

    @Override
    public void onError(RequestExecutor.ErrorResult result, retrofit2.b call) {
        super.onError(result, call);
    }
}

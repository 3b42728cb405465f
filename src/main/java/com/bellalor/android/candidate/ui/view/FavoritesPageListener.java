/*
 * Request callback for the favorite-ids request: a successful response is handed to its
 * VacanciesFavoritePageView through the static handleFavoriteIds bridge. Progress, failures and
 * the cancellation check go to the RequestCallbacks defaults, with this listener passed in.
 */
package com.bellalor.android.candidate.ui.view;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;

import retrofit2.Call;

public final class FavoritesPageListener
	extends Object
	implements RequestRunner.ResponseListener
{
    /**
     * Set once in the constructor, and every success goes to this view; refreshList builds a new
     * listener for each refresh.
     */
    public final VacanciesFavoritePageView favoritesView;

    /**
     * The result is forwarded as it is, and the view casts its body to FavoriteJobIdsResponse, so
     * this listener must only be used with the favorite-ids request.
     */
    @Override
    public final void onSuccess(RequestRunner.Response2 result){VacanciesFavoritePageView.handleFavoriteIds(favoritesView, result);}

    public FavoritesPageListener(VacanciesFavoritePageView view){favoritesView = view;}


    @Override
    public void showProgress(Object adapter, boolean loading) {
        RequestCallbacks.showProgressDefault(this, adapter, loading);
    }

    @Override
    public void hideProgress(Object adapter, boolean loading) {
        RequestCallbacks.hideProgressDefault(this, adapter, loading);
    }

    @Override
    public void onFailure(RequestRunner.ErrorResult error, Call throwable) {
        RequestCallbacks.onError(this, error, throwable);
    }

    @Override
    public boolean isCanceled() {
        return RequestCallbacks.shouldIgnore(this);
    }
}

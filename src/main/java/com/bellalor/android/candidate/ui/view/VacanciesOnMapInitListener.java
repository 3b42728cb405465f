/*
 * Request callback for a VacanciesOnMapView: a successful response goes to the view's static
 * handleInitResponse. Progress, failures and the cancellation check are delegated to
 * RequestCallbacks, with this listener as the first argument.
 */
package com.bellalor.android.candidate.ui.view;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;

import retrofit2.Call;

public final class VacanciesOnMapInitListener
	extends Object
	implements RequestRunner.ResponseListener
{
    /**
     * Set once in the constructor; every success is routed to this one map view.
     */
    public final VacanciesOnMapView mapView;

    /**
     * Unlike VacanciesOnMapRefreshListener, a success here goes to handleInitResponse, so the
     * listener chosen decides which handler runs.
     */
    @Override
    public final void onSuccess(RequestRunner.Response2 result){VacanciesOnMapView.handleInitResponse(mapView, result);}

    public VacanciesOnMapInitListener(VacanciesOnMapView view){mapView = view;}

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

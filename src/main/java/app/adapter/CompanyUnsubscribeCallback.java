/*
 * Listener for the unsubscribe request sent from a company card's badge. Progress, errors and
 * cancellation use the RequestCallbacks defaults, and success calls
 * CompanyAdapter.dispatchFavoriteRemoved, which removes the row, closes the swipe and clears the
 * cache entry.
 */
package app.adapter;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.Company;

import retrofit2.Call;

public final class CompanyUnsubscribeCallback implements RequestRunner.ResponseListener {
    public final CompanyAdapter adapter;
    /**
     * Captured when the request starts, so the removal acts on the company that was tapped rather
     * than on whatever a recycled view shows later.
     */
    public final Company company;

    public CompanyUnsubscribeCallback(CompanyAdapter adapter, Company company) {
        this.adapter = adapter;
        this.company = company;
    }

    @Override
    public void showProgress(Object data, boolean flag) {
        RequestCallbacks.showProgressDefault(this, data, flag);
    }

    @Override
    public void hideProgress(Object data, boolean flag) {
        RequestCallbacks.hideProgressDefault(this, data, flag);
    }

    @Override
    public void onFailure(RequestRunner.ErrorResult error, Call call) {
        RequestCallbacks.onError(this, error, call);
    }

    @Override
    public final void onSuccess(RequestRunner.Response2 resp) {
        // The adapter runs the removal only on success; a failure leaves the row and the cache
        // untouched.
        CompanyAdapter.dispatchFavoriteRemoved(adapter, company, resp);
    }

    @Override
    public boolean isCanceled() {
        return RequestCallbacks.shouldIgnore(this);
    }
}

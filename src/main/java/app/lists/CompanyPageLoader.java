/*
 * Fetches a single company page with no paging. loadPage first reports a start with a null result,
 * then issues the request and delivers either the response body or the error to the callback. A
 * loading flag stops a second loadPage from starting while one is pending.
 */
package app.lists;

import app.callback.ResultCallback;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.CompanyPageResponse;
import com.bellalor.core.ui.activity.BaseActivity;

public class CompanyPageLoader {
    private boolean loading;
    private retrofit2.Call<CompanyPageResponse> call;

    public void cancelLoading() {
        if (call != null && !call.isCanceled()) call.cancel();
        loading = false;
        call = null;
    }

    /**
     * Resets only the flag and leaves any pending call running, unlike cancelLoading, so that
     * call's result can still reach the callback.
     */
    public void clearLoading() {
        loading = false;
    }

    public void loadPage(final BaseActivity activity, String companyId, final ResultCallback<CompanyPageResponse> callback) {
        // A repeat call during a pending load is ignored rather than restarting the request.
        if (loading) return;
        cancelLoading();
        loading = true;
        // Both arguments null mark the start of a load.
        callback.onResult(null, null);
        call = ApiServiceProvider.getService().getCompanyPage(companyId);
        activity.executeSilently(call, new RequestRunner.ResponseListener<CompanyPageResponse>() {
            @Override
            public void showProgress(Object type, boolean def) {
                RequestCallbacks.showProgressDefault(this, type, def);
            }

            @Override
            public void hideProgress(Object type, boolean def) {
                RequestCallbacks.hideProgressDefault(this, type, def);
            }

            @Override
            public boolean isCanceled() {
                return RequestCallbacks.shouldIgnore(this);
            }

            @Override
            public void onSuccess(RequestRunner.Response2<CompanyPageResponse> response) {
                cancelLoading();
                // The callback receives the whole response body with a null error.
                callback.onResult(response.body, null);
            }

            @Override
            public void onFailure(RequestRunner.ErrorResult errorResult, retrofit2.Call call) {
                cancelLoading();
                callback.onResult(null, errorResult);
            }
        });
    }
}

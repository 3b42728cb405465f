/*
 * Pages through favourite companies, keeping the page number, hasMore flag, loaded companies and
 * total in the static CompanyCache.companyList rather than in the loader. Because that state is
 * shared, every loader instance and any other reader of the cache see the same paging position.
 * loadNextPage requests the cached page with the default limit and the list's count field. Each
 * successful page is appended to the cache, page is advanced, and hasMore and totalCount are
 * updated from meta.total.
 */
package app.lists;

import app.callback.ListResultCallback;
import app.resources3.LimitConstants;
import com.bellalor.core.data.local.CompanyCache;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.Company;
import com.bellalor.core.data.remote.model.response.FavoriteCompaniesResponse;
import com.bellalor.core.ui.activity.BaseActivity;

import java.util.List;

public class FavoriteCompaniesLoader {
    private boolean loading;

    private retrofit2.Call<FavoriteCompaniesResponse> call;

    public void cancelLoading() {
        if (call != null && !call.isCanceled()) call.cancel();
        loading = false;
        // Paging state lives in the cache, so cancelling reopens paging for every reader of
        // companyList.hasMore.
        CompanyCache.companyList.hasMore = true;
        call = null;
    }

    public void reset() {
        // Unlike cancelLoading, this leaves any in-flight call alone and only clears the flag and
        // the cached list state.
        loading = false;
        CompanyCache.companyList.reset();
    }

    public void loadNextPage(final BaseActivity activity, final ListResultCallback<Company> callback) {
        if (loading || !CompanyCache.companyList.hasMore) return;
        cancelLoading();
        loading = true;
        callback.onListResult(null, CompanyCache.companyList.hasMore, null);
        // The third argument is the cache list's count field, sent alongside page and limit.
        call = ApiServiceProvider.getService().getFavoriteCompanies(CompanyCache.companyList.page, LimitConstants.defaultLimit, CompanyCache.companyList.count);
        activity.executeSilently(call, new RequestRunner.ResponseListener<FavoriteCompaniesResponse>() {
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
            public void onSuccess(RequestRunner.Response2<FavoriteCompaniesResponse> response) {
                cancelLoading();
                List<Company> list = response.body.companies;
                if (list != null) {
                    CompanyCache.companyList.page++;
                    CompanyCache.companyList.addCompanies(list);
                    // Compared with the cache size after addCompanies, so the count includes
                    // whatever the list held before this page.
                    CompanyCache.companyList.hasMore = !list.isEmpty() && response.body.meta.total > CompanyCache.companyList.size();
                    // Overwritten with each successful page's meta.total.
                    CompanyCache.companyList.totalCount = response.body.meta.total;
                }
                callback.onListResult(list, CompanyCache.companyList.hasMore, null);
            }

            @Override
            public void onFailure(RequestRunner.ErrorResult errorResult, retrofit2.Call call) {
                cancelLoading();
                // Reports the hasMore value that cancelLoading has just reset to true.
                callback.onListResult(null, CompanyCache.companyList.hasMore, errorResult);
            }
        });
    }
}

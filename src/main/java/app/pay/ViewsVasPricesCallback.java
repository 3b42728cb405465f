/*
 * Third link of the candidate views chain: once the VAS prices arrive, it runs the page call that
 * CandidateViewsLoader.load created and hands the prices on to ViewsPageCallback.
 */
package app.pay;

import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.RecruiterVasPrices;

import retrofit2.Call;

class ViewsVasPricesCallback implements RequestRunner.ResponseListener<RecruiterVasPrices> {

    final ViewsBalanceCallback parent;

    ViewsVasPricesCallback(ViewsBalanceCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(RequestRunner.ErrorResult errorResult, Call<RecruiterVasPrices> call1) {
        // On failure the page call is never executed, but it stays stored on the loader.
        parent.parent.loader.setLoading(false);
        parent.parent.listResultCallback.onListResult(null, parent.parent.loader.getHasMore(), errorResult);
    }

    @Override
    public void onSuccess(RequestRunner.Response2<RecruiterVasPrices> vasResponse) {
        // The stored page call runs only at this point, after status, balance and prices have all
        // succeeded.
        parent.parent.activity.executeWithProgress(parent.parent.loader.getCall(), new ViewsPageCallback(this, vasResponse));
    }
}

/*
 * Second link of the candidate views chain: after the balance request succeeds it requests the VAS
 * prices; on failure it ends the load with the error.
 */
package app.pay;

import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.RecruiterBalance;

import recruiter.RecruiterRequestHub;
import retrofit2.Call;

class ViewsBalanceCallback implements RequestRunner.ResponseListener<RecruiterBalance> {

    final ViewsStatusCallback parent;

    ViewsBalanceCallback(ViewsStatusCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(RequestRunner.ErrorResult errorResult, Call<RecruiterBalance> call1) {
        // parent.loader is the CandidateViewsLoader; clearing loading allows a later load to retry
        // from the start of the chain.
        parent.loader.setLoading(false);
        parent.listResultCallback.onListResult(null, parent.loader.getHasMore(), errorResult);
    }

    @Override
    public void onSuccess(RequestRunner.Response2<RecruiterBalance> response) {
        // The prices request is passed null as its argument.
        parent.activity.executeRequest(null, new ViewsVasPricesCallback(this), RecruiterRequestHub.getInstance2().getVasPricesRequest(null), false, true, null, false, false, null);
    }
}

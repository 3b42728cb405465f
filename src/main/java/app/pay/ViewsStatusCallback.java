/*
 * First link of the candidate views chain that CandidateViewsLoader.load starts with the status
 * request. On success it moves to the balance request through ViewsBalanceCallback. On failure it
 * clears loading and reports the error. Later links reach the loader, activity and caller
 * callbacks through the fields here.
 */
package app.pay;

import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.CandidateForRecruiter;
import com.bellalor.core.data.remote.model.response.CandidateViewsResponse;
import com.bellalor.core.data.remote.model.response.RecruiterStatusResponse;
import com.bellalor.core.ui.activity.BaseActivity;

import app.callback.ListResultCallback;
import app.callback.ValueCallback2;
import recruiter.RecruiterRequestHub;
import retrofit2.Call;

class ViewsStatusCallback implements RequestRunner.ResponseListener<RecruiterStatusResponse> {

     /**
      * Package-private fields that the later links read through their parent references.
      */
     final CandidateViewsLoader loader;
     final BaseActivity activity;
     final ValueCallback2<CandidateViewsResponse.Meta> metaCallback;
     final ListResultCallback<CandidateForRecruiter> listResultCallback;

    ViewsStatusCallback(CandidateViewsLoader loader, BaseActivity activity, ValueCallback2<CandidateViewsResponse.Meta> metaCallback, ListResultCallback<CandidateForRecruiter> listResultCallback) {
        this.loader = loader;
        this.activity = activity;
        this.metaCallback = metaCallback;
        this.listResultCallback = listResultCallback;
    }

    @Override
    public void onFailure(RequestRunner.ErrorResult errorResult, Call<RecruiterStatusResponse> call1) {
        // A failed status request ends the chain, so neither the balance, prices nor the page is
        // requested.
        loader.setLoading(false);
        listResultCallback.onListResult(null, loader.getHasMore(), errorResult);
    }

    @Override
    public void onSuccess(RequestRunner.Response2<RecruiterStatusResponse> response) {
        // Continues the chain with the balance request.
        activity.executeRequest(null, new ViewsBalanceCallback(this), RecruiterRequestHub.getInstance2().balanceRequest, false, true, null, false, false, null);
    }
}

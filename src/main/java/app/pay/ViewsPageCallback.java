/*
 * Last link of the candidate views chain: it receives one page of views, advances the
 * CandidateViewsLoader paging state, and returns the candidates of that page. Each candidate is
 * given a price taken from the VAS prices response that the previous link received.
 */
package app.pay;

import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.CandidateForRecruiter;
import com.bellalor.core.data.remote.model.response.CandidateViewResponse;
import com.bellalor.core.data.remote.model.response.CandidateViewsResponse;
import com.bellalor.core.data.remote.model.response.RecruiterVasPrices;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

class ViewsPageCallback implements RequestRunner.ResponseListener<CandidateViewsResponse> {

     final ViewsVasPricesCallback parent;
     /**
      * Prices response from the previous link, kept so that each candidate of the page can be
      * priced.
      */
     final RequestRunner.Response2<RecruiterVasPrices> vasResponse;

    ViewsPageCallback(ViewsVasPricesCallback parent, RequestRunner.Response2<RecruiterVasPrices> vasResponse) {
        this.parent = parent;
        this.vasResponse = vasResponse;
    }

    @Override
    public void onFailure(RequestRunner.ErrorResult errorResult, Call<CandidateViewsResponse> call1) {
        // parent.parent.parent is the ViewsStatusCallback, which holds the loader and the caller's
        // callbacks.
        parent.parent.parent.loader.setLoading(false);
        parent.parent.parent.listResultCallback.onListResult(null, parent.parent.parent.loader.getHasMore(), errorResult);
    }

    @Override
    public void onSuccess(RequestRunner.Response2<CandidateViewsResponse> response) {
        parent.parent.parent.loader.setLoading(false);
        parent.parent.parent.metaCallback.accept(response.body.meta);
        List<CandidateViewResponse> views = response.body.views;
        // Always a non-null list, so a null views field reaches the caller as an empty list rather
        // than null.
        List<CandidateForRecruiter> candidates = new ArrayList<>();
        if (views != null) {
            parent.parent.parent.loader.setPage(parent.parent.parent.loader.getPage() + 1);
            // Offset is the public field on the loader, updated directly because it has no setter.
            parent.parent.parent.loader.offset += views.size();
            // totalViews is read from meta.current here. An empty page or offset reaching that total
            // ends paging.
            parent.parent.parent.loader.setHasMore(!views.isEmpty() && response.body.meta.current.totalViews > parent.parent.parent.loader.offset);
            for (CandidateViewResponse item : views) {
                // Stores the base price for "contact_view", looked up with null for the other two
                // arguments, into each candidate before it is added.
                item.candidate.loadedAt = vasResponse.body.getBasePrice(null, null, "contact_view");
                candidates.add(item.candidate);
            }
        }
        parent.parent.parent.listResultCallback.onListResult(candidates, parent.parent.parent.loader.getHasMore(), null);
    }
}

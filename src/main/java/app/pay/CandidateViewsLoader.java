/*
 * Loads, page by page, the candidates that viewed one applicant, using page numbers. load builds
 * the page call but does not run it; it starts a chain of callbacks (status, balance, VAS prices,
 * then the page itself), and the last link runs the stored call. The callbacks read and change
 * this loader's state through package-private accessors and the public offset field.
 */
package app.pay;

import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.model.response.CandidateForRecruiter;
import com.bellalor.core.data.remote.model.response.CandidateViewsResponse;
import com.bellalor.core.ui.activity.BaseActivity;

import app.callback.ListResultCallback;
import app.callback.ValueCallback2;
import app.resources3.LimitConstants;
import recruiter.RecruiterRequestHub;
import retrofit2.Call;

public class CandidateViewsLoader {
    private int page = 1;
    /**
     * Public because ViewsPageCallback adds to it directly; it is compared with the total views to
     * decide whether paging ends.
     */
    public int offset;
    private boolean hasMore = true;
    private Call<CandidateViewsResponse> call;
    private boolean loading;

    public void reset() {
        page = 1;
        offset = 0;
        cancelPending(call);
    }

    public void load(BaseActivity activity, String applicantId, ListResultCallback<CandidateForRecruiter> listResultCallback, ValueCallback2<CandidateViewsResponse.Meta> metaCallback) {
        if (loading || !hasMore) return;
        // The call for the current page is stored but not executed here; ViewsVasPricesCallback
        // runs it later through getCall.
        call = ApiServiceProvider.getService().getCandidateViews(applicantId, page, LimitConstants.defaultLimit);

        // loading stays true across the whole callback chain, so a second load is ignored until
        // one link clears it.
        loading = true;
        listResultCallback.onListResult(null, hasMore, null);
        // Status, balance and VAS prices are loaded before the views page is requested
        activity.executeRequest(null, new ViewsStatusCallback(this, activity, metaCallback, listResultCallback), RecruiterRequestHub.getInstance2().statusRequest, false, true, null, false, false, null);
    }
    /**
     * Cancels a stored call that is still live, then clears loading and sets hasMore back to true.
     */
    private void cancelPending(Call call) {
        if (call != null && !call.isCanceled())
            call.cancel();
        loading = false;
        hasMore = true;
    }

    /**
     * Package-private accessors that let the callback chain read and update the paging state.
     */
    boolean getHasMore() {
        return hasMore;
    }

    Call<CandidateViewsResponse> getCall() {
        return call;
    }

    int getPage() {
        return page;
    }

    void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    void setLoading(boolean loading) {
        this.loading = loading;
    }

    void setPage(int page) {
        this.page = page;
    }
}

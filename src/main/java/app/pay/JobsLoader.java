/*
 * Loads the recruiter's jobs page by page, optionally filtered by a text query, using page
 * numbers. load first requests the recruiter status; JobsStatusCallback then creates the jobs call
 * and stores it here, and JobsPageCallback updates page, offset and hasMore. The callbacks reach
 * this state through package-private accessors.
 */
package app.pay;

import com.bellalor.core.data.remote.model.response.JobForRecruiter;
import com.bellalor.core.data.remote.model.response.JobsForRecruiterResponse;
import com.bellalor.core.ui.activity.BaseActivity;

import app.callback.ListResultCallback;
import app.callback.ValueCallback2;
import recruiter.RecruiterRequestHub;
import retrofit2.Call;

public class JobsLoader {
    private boolean loading;
    private  int page = 1;
    private int offset;
    private boolean hasMore = true;
    private Call<JobsForRecruiterResponse> call;

    /**
     * Restarts from page 1; cancelPending cancels any stored call and clears loading and hasMore.
     */
    public void reset() {
        page = 1;
        offset = 0;
        cancelPending(call);
    }

    /**
     * Unlike the other loaders, no jobs call exists yet at this point; it is created only once the
     * status request succeeds.
     */
    public void load(BaseActivity activity, String textQuery, ListResultCallback<JobForRecruiter> listResultCallback, ValueCallback2<JobsForRecruiterResponse.Meta> metaCallback) {
        if (loading || !hasMore) return;

        // Set before the status request, so a load triggered during the chain returns early at the
        // guard above.
        loading = true;
        listResultCallback.onListResult(null, hasMore, null);
        // Jobs are requested only after the recruiter status has been loaded
        activity.executeRequest(null, new JobsStatusCallback(this, textQuery, activity, metaCallback, listResultCallback), RecruiterRequestHub.getInstance2().statusRequest, false, false, null, false, false, null);
    }
    private void cancelPending(Call<JobsForRecruiterResponse> call) {
        if (call != null && !call.isCanceled())
            call.cancel();
        loading = false;
        hasMore = true;
    }

    boolean getHasMore() {
        return hasMore;
    }

    int getOffset() {
        return offset;
    }

    Call<JobsForRecruiterResponse> getCall() {
        return call;
    }

    int getPage() {
        return page;
    }

    void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    void setOffset(int offset) {
        this.offset = offset;
    }

    /**
     * Called by JobsStatusCallback so that reset can cancel the jobs call it created.
     */
    void setCall(Call<JobsForRecruiterResponse> call) {
        this.call = call;
    }

    void setLoading(boolean loading) {
        this.loading = loading;
    }

    void setPage(int page) {
        this.page = page;
    }
}

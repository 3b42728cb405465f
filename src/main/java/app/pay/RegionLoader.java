/*
 * Finds a region by its fiasId, first in any regions response the request hub already holds and
 * otherwise by running the regions request. Both paths end in findRegionByFiasId, which does a
 * linear match and logs when nothing matches, so callback can receive null.
 */
package app.pay;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner.ErrorResult;
import com.bellalor.core.data.remote.RequestRunner.Response2;
import com.bellalor.core.data.remote.RequestRunner.ResponseListener;
import com.bellalor.core.data.remote.model.response.Region;
import com.bellalor.core.data.remote.model.response.RegionsResponse;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.util.Logger2;
import com.bellalor.core.util.TextHelper;

import app.callback.Consumer;
import app.callback.ValueCallback2;
import recruiter.RecruiterRequestHub;
import recruiter.RegionsRequest;
import retrofit2.Call;

import java.util.List;
import java.util.Map;

public class RegionLoader {
    /**
     * Returns the first region whose fiasId equals the given id, or null after logging an
     * exception. An empty id is replaced by a fixed id string before matching, so it is compared
     * as that string rather than as empty.
     */
    private static Region findRegionByFiasId(String fiasId, List<Region> regions) {
        Region region_ = null;

        String fiasId2 = fiasId;
        if (TextHelper.isEmpty2(fiasId2)) {
            fiasId2 = "00000000-0000-0000-0000-000000000000";
        }
        for (Region region2 : regions) {
            if (fiasId2.equals(region2.fiasId)) {
                region_ = region2;
                break;
            }
        }
        if (region_ == null) {
            Logger2.logException(new IllegalStateException("region==null for fiasId=" + fiasId2));
        }

        return region_;
    }

    /**
     * Uses the first cached regions request that has a response and returns its result even when
     * that is null, without checking the remaining requests. It also returns null when no request
     * has a response yet.
     */
    public static Region findRegionInCache(String fiasId) {
        for (Map.Entry<String, RegionsRequest> e : RecruiterRequestHub.getInstance2().getRegionRequests().entrySet()) {
            Response2 body = e.getValue().getLastResponse();
            if (body != null) {
                return findRegionByFiasId(fiasId, ((RegionsResponse) body.body).regions);
            }
        }
        return null;
    }

    /**
     * Convenience form with cached and silent set and no error handler, so a failure reaches no
     * caller code.
     */
    public void loadRegion(BaseActivity baseA, String fiasId, ValueCallback2<Region> callback) {
        loadRegionWithCallbacks(baseA, fiasId, true, true, callback, null);
    }

    /**
     * A cache hit calls callback synchronously and skips the request. cached and silient go to
     * executeRequest unchanged.
     */
    public void loadRegionWithCallbacks(BaseActivity baseA, String fiasId, boolean cached, boolean silient, ValueCallback2<Region> callback, Consumer<ErrorResult> onError) {
        Region region = findRegionInCache(fiasId);
        if (region != null) {
            callback.accept(region);
            return;
        }

        ResponseListener<RegionsResponse> l = new ResponseListener<RegionsResponse>() {

            @Override
            public void onSuccess(Response2<RegionsResponse> r) {
                // A null body ends quietly, with neither callback nor onError called.
                if (r.body == null) {
                    return;
                }
                callback.accept(findRegionByFiasId(fiasId, r.body.regions));
            }

            public void onFailure(ErrorResult r, Call<RegionsResponse> call) {
                r.reported = true;

                if (onError != null) {
                    onError.accept(r);
                }
            }

            @Override
            public void showProgress(Object isAutoRefreshing, boolean refreshing) {
                RequestCallbacks.showProgressDefault(this, isAutoRefreshing, refreshing);
            }

            @Override
            public void hideProgress(Object isAutoRefreshing, boolean refreshing) {
                RequestCallbacks.hideProgressDefault(this, isAutoRefreshing, refreshing);
            }

            @Override
            public boolean isCanceled() {
                return RequestCallbacks.shouldIgnore(this);
            }
        };

        baseA.executeRequest(null, l, RecruiterRequestHub.getInstance2().getRegionsRequest(null),
                cached, silient, null, false, false, null);
    }

}

/*
 * Fetches the recruiter's balance and keeps it in LocalCache. The last response is reused for up
 * to one minute before the server is asked again.
 */
package recruiter;

import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.RecruiterBalance;

import java.util.concurrent.TimeUnit;

import app.remote.cache.CachedRequest;
import retrofit2.Call;

public class RecruiterBalanceRequest extends CachedRequest<Object, RecruiterBalance> {

    private static final long CACHE_MILLIS = TimeUnit.MINUTES.toMillis(1);

    @Override
    protected void storeResponse(RecruiterBalance result, int from) {
        // Each stored result replaces the balance held in LocalCache.
        LocalCache.setRecruiterBalance(result);
    }

    @Override
    public void onFailure(RequestRunner.ErrorResult errorResult, Call<RecruiterBalance> call) {
        // The error is marked handled before delegating, so the base class receives it already
        // flagged.
        errorResult.handled = true;
        super.onFailure(errorResult, call);
    }

    @Override
    protected RequestRunner.Response2<RecruiterBalance> getCachedResponse(Object request) {
        // Example: a response stamped 40 seconds ago is returned; at 60 seconds or more this
        // yields null.
        if (getLastResponse() != null && System.currentTimeMillis() - getLastResponse().timestamp < CACHE_MILLIS) {
            return getLastResponse();
        }
        return null;
    }

    @Override
    public Call<RecruiterBalance> createCall(Object obj, boolean refreshAuthIfNeeded) {
        return ApiServiceProvider.getService().getRecruiterBalance();
    }

    @Override
    protected boolean isDelayed() {
        return false;
    }

}

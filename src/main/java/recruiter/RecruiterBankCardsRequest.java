/*
 * Loads the recruiter's bank cards, writes them into the cached recruiter profile and saves the
 * updated session. It offers no cached response and reports itself as delayed.
 */
package recruiter;

import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.local.UserSession;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.MyRecruiter;
import com.bellalor.core.data.remote.model.response.RecruiterBankCardsResponse;

import app.remote.cache.CachedRequest;
import retrofit2.Call;

public class RecruiterBankCardsRequest extends CachedRequest<Object, RecruiterBankCardsResponse> {
    @Override
    protected void storeResponse(RecruiterBankCardsResponse result, int from) {
        MyRecruiter recruiter = LocalCache.getRecruiter();
        // With no cached recruiter, the fetched cards are dropped rather than stored.
        if (recruiter != null) {
            recruiter.bankCards = result.bankCards;
            // Only bankCards changes; the other recruiter fields are saved back as they were
            // cached.
            UserSession.saveUserSession(null, null, recruiter);
        }
    }

    @Override
    public void onFailure(RequestRunner.ErrorResult errorResult, Call<RecruiterBankCardsResponse> call) {
        super.onFailure(errorResult, call);
    }

    @Override
    protected Call<RecruiterBankCardsResponse> createCall(Object obj, boolean refreshAuthIfNeeded) {
        return ApiServiceProvider.getService().getBankCards();
    }

    @Override
    protected RequestRunner.Response2<RecruiterBankCardsResponse> getCachedResponse(Object request) {
        // Always null, so no cached result is offered for this request.
        return null;
    }

    @Override
    protected boolean isDelayed() {
        return true;
    }
}

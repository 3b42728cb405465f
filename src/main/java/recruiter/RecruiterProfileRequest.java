/*
 * Sends a RecruiterUserRequest to the recruiter-update endpoint and saves the candidate and
 * recruiter from the reply into the user session. No cached response is ever offered, and the
 * request reports itself as delayed.
 */
package recruiter;

import com.bellalor.core.data.local.UserSession;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.request.RecruiterUserRequest;
import com.bellalor.core.data.remote.model.response.MyCandidateOrRecruiterResponse;

import app.remote.cache.CachedRequest;
import retrofit2.Call;

public class RecruiterProfileRequest extends CachedRequest<RecruiterUserRequest, MyCandidateOrRecruiterResponse> {

    @Override
    public Call<MyCandidateOrRecruiterResponse> createCall(RecruiterUserRequest obj, boolean refreshAuthIfNeeded) {
        // The request body is the caller's object, so each call carries its own update.
        return ApiServiceProvider.getService().updateRecruiterUser(obj);
    }

    @Override
    protected void storeResponse(MyCandidateOrRecruiterResponse result, int from) {
        // Both parts of the response are saved together; the first argument is left null.
        UserSession.saveUserSession(null, result.candidate, result.recruiter);
    }

    @Override
    public void onFailure(RequestRunner.ErrorResult errorResult, Call<MyCandidateOrRecruiterResponse> call) {
        super.onFailure(errorResult, call);
    }

    @Override
    protected RequestRunner.Response2<MyCandidateOrRecruiterResponse> getCachedResponse(RecruiterUserRequest request) {
        return null;
    }

    @Override
    protected boolean isDelayed() {
        return true;
    }
}

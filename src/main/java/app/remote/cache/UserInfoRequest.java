/*
 * Sends a user update through the updateUser endpoint and, on success, saves the returned
 * candidate and recruiter into the user session.
 */
package app.remote.cache;

import com.bellalor.core.data.local.UserSession;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.request.UserRequest;
import com.bellalor.core.data.remote.model.response.MyCandidateOrRecruiterResponse;

import retrofit2.Call;

public class UserInfoRequest extends CachedRequest<UserRequest, MyCandidateOrRecruiterResponse> {
    @Override
    protected boolean isDelayed() {
        return true;
    }

    @Override
    public Call<MyCandidateOrRecruiterResponse> createCall(UserRequest params, boolean forceExecuteIfExecuting) {
        return ApiServiceProvider.getService().updateUser(params);
    }

    @Override
    protected RequestRunner.Response2<MyCandidateOrRecruiterResponse> getCachedResponse(UserRequest params) {
        // No cached response is supplied for any params.
        return null;
    }

    @Override
    protected void storeResponse(MyCandidateOrRecruiterResponse response, int httpCode) {
        // Passes null for the token, so only the candidate and recruiter from the response reach
        // saveUserSession.
        UserSession.saveUserSession(null, response.candidate, response.recruiter);
    }

    @Override
    public void onFailure(RequestRunner.ErrorResult error, Call<MyCandidateOrRecruiterResponse> call) {
        super.onFailure(error,call);
    }
}

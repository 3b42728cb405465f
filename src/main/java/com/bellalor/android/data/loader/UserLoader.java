/*
 * Sends a user update and, on success, stores the returned candidate or recruiter through
 * UserSession.saveSession without touching the stored token. requiresAuth is true, so each load
 * sends its own request even while another runs.
 */
package com.bellalor.android.data.loader;

import android.util.Pair;

import com.bellalor.android.data.local.UserSession;
import com.bellalor.android.data.remote.ApiClient;
import com.bellalor.android.data.remote.RequestExecutor;
import com.bellalor.android.data.remote.model.request.UserRequest;
import com.bellalor.android.data.remote.model.response.CandidateOrRecruiterResponse;

public class UserLoader extends RequestLoader {
    @Override
    public void execute(Object request, RequestExecutor.Callback callback) {
        // The cast makes overload resolution pick load(UserRequest, ...), which sends the request
        // rather than re-entering the inherited load.
        load((UserRequest) request, callback);
    }

    /**
     * A caller whose argument is typed UserRequest lands here directly and skips the inherited
     * running check.
     */
    public void load(UserRequest request, RequestExecutor.Callback callback) {
        RequestExecutor.execute(ApiClient.getApiService().updateUser(request), new Pair(this, null), new Pair(callback, getTag()));
    }

    @Override
    protected boolean requiresAuth() {
        return true;
    }

    @Override
    public void onSuccess(RequestExecutor.Result result) {
        super.onSuccess(result);
        UserSession.saveSession(null, ((CandidateOrRecruiterResponse) result.data).candidate,
                ((CandidateOrRecruiterResponse) result.data).recruiter);
    }

    @Override
    public void onError(RequestExecutor.ErrorResult result, retrofit2.b call) {
        super.onError(result, call);
    }
}

/*
 * Receives the response to the request for the user's own candidate or recruiter record and hands
 * a successful response back to the flow that sent it, so that login can finish with that record.
 * Progress display, errors and cancellation all go to the shared RequestCallbacks defaults.
 */
package app.auth;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.AuthResponse;
import com.bellalor.core.data.remote.model.response.MyCandidateOrRecruiterResponse;
import com.bellalor.core.ui.activity.BaseActivity;

import retrofit2.Call;

public final class ConnectResultCallback implements RequestRunner.ResponseListener<MyCandidateOrRecruiterResponse> {
    public final TorvaViaFlow flow;
    public final BaseActivity activity;
    public final AuthResponse.Userinfo userinfo;

    public ConnectResultCallback(TorvaViaFlow flow, BaseActivity activity, AuthResponse.Userinfo userinfo) {
        this.flow = flow;
        this.activity = activity;
        this.userinfo = userinfo;
    }

    @Override
    public void showProgress(Object obj, boolean value) {
        RequestCallbacks.showProgressDefault(this, obj, value);
    }

    @Override
    public void hideProgress(Object obj, boolean value) {
        RequestCallbacks.hideProgressDefault(this, obj, value);
    }

    @Override
    public void onFailure(RequestRunner.ErrorResult errorResult, Call<MyCandidateOrRecruiterResponse> call) {
        RequestCallbacks.onError(this, errorResult, call);
    }

    @Override
    public final void onSuccess(RequestRunner.Response2<MyCandidateOrRecruiterResponse> myCandidateResponse) {
        // The flow, activity and user info captured at construction go back unchanged, so the
        // profile is saved with the entry point and source held by that same flow instance.
        TorvaViaFlow.finishLogin(flow, activity, userinfo, myCandidateResponse);
    }

    @Override
    public boolean isCanceled() {
        return RequestCallbacks.shouldIgnore(this);
    }
}

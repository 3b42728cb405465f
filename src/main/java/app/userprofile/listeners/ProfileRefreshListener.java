/*
 * Keeps a profile page view and passes each successful response, with that view, to
 * UserProfilePageView.handleRefreshFailed. Progress, failure and cancel checks only call the
 * interface defaults.
 */
package app.userprofile.listeners;

import com.bellalor.android.candidate.ui.userProfile.presentation.view.UserProfilePageView;
import com.bellalor.core.data.remote.RequestRunner;

import retrofit2.Call;

/**
 * Forwards successful responses to the profile page view.
 */
public final class ProfileRefreshListener implements RequestRunner.ResponseListener {

    public final UserProfilePageView view;

    public ProfileRefreshListener(UserProfilePageView view) {
        this.view = view;
    }

    @Override
    public void showProgress(Object o, boolean b) {
        RequestRunner.ResponseListener.super.showProgress(o, b);
    }

    @Override
    public void hideProgress(Object o, boolean b) {
        RequestRunner.ResponseListener.super.hideProgress(o, b);
    }

    @Override
    public void onFailure(RequestRunner.ErrorResult errorResult, Call call) {
        RequestRunner.ResponseListener.super.onFailure(errorResult, call);
    }


    @Override
    public final void onSuccess(RequestRunner.Response2 response2) {
        // onFailure never reaches the view; only this success path calls into UserProfilePageView,
        // with the untyped response passed on unchanged.
        UserProfilePageView.handleRefreshFailed(view, response2);
    }

    @Override
    public boolean isCanceled() {
        return RequestRunner.ResponseListener.super.isCanceled();
    }
}

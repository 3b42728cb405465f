/*
 * Keeps a profile page view and a callback and, on success, hands both with the response to
 * UserProfilePageView.handleRequestFinished. Progress, failure and cancel checks add nothing of
 * their own and only call the interface defaults.
 */
package app.userprofile.listeners;

import com.bellalor.android.candidate.ui.userProfile.presentation.view.UserProfilePageView;
import com.bellalor.core.data.remote.RequestRunner;

import retrofit2.Call;

/**
 * Forwards successful responses, together with a callback, to the profile page view.
 */
public final class ProfileActionListener implements RequestRunner.ResponseListener {

    public final UserProfilePageView view;
    public final Runnable callback;

    public ProfileActionListener(UserProfilePageView view, Runnable callback) {
        this.view = view;
        this.callback = callback;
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
        // The listener is a raw ResponseListener, so the response arrives untyped and is passed on
        // unchanged.
        UserProfilePageView.handleRequestFinished(view, callback, response2);
    }

    @Override
    public boolean isCanceled() {
        return RequestRunner.ResponseListener.super.isCanceled();
    }
}

/*
 * Forwards a successful request response to the balance header view's static profile-loaded
 * handler, together with the header view it was constructed with.
 */
package com.bellalor.android.recruter.ui.view;

import com.bellalor.core.data.remote.RequestRunner;

public final class ProfileBalanceHeaderCallback implements RequestRunner.ResponseListener {
    public final RecruiterProfileBalanceHeaderView view;

    public ProfileBalanceHeaderCallback(RecruiterProfileBalanceHeaderView view) {
        this.view = view;
    }

    @Override
    public final void onSuccess(RequestRunner.Response2 response) {
        RecruiterProfileBalanceHeaderView.onProfileLoaded(view, response);
    }
}

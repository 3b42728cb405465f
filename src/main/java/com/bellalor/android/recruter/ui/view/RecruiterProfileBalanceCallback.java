/*
 * Adapts a request listener to the header view's static balance-loaded handler, passing the view
 * captured at construction and the successful response unchanged.
 */
package com.bellalor.android.recruter.ui.view;

import com.bellalor.core.data.remote.RequestRunner;

public final class RecruiterProfileBalanceCallback implements RequestRunner.ResponseListener {
    public final RecruiterProfileBalanceHeaderView view;

    public RecruiterProfileBalanceCallback(RecruiterProfileBalanceHeaderView view) {
        this.view = view;
    }

    @Override
    public final void onSuccess(RequestRunner.Response2 response) {
        RecruiterProfileBalanceHeaderView.onBalanceLoaded(view, response);
    }
}

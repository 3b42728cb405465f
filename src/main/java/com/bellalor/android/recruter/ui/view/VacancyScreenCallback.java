/*
 * Relays a successful response to the vacancy screen view's static job-fetched dispatcher, passing
 * along the view captured at construction.
 */
package com.bellalor.android.recruter.ui.view;

import com.bellalor.core.data.remote.RequestRunner;

public final class VacancyScreenCallback implements RequestRunner.ResponseListener {
    public final VacancyForRecruiterScreenView view;

    public VacancyScreenCallback(VacancyForRecruiterScreenView view) {
        this.view = view;
    }

    @Override
    public final void onSuccess(RequestRunner.Response2 response) {
        VacancyForRecruiterScreenView.dispatchJobFetched(view, response);
    }
}

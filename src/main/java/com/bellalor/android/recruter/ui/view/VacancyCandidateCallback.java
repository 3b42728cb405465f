/*
 * Carries a vacancies page view and the candidate whose comment request was sent, so that a
 * successful response reaches the view's static comment-saved handler with both of them.
 */
package com.bellalor.android.recruter.ui.view;

import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.CandidateForRecruiter;

public final class VacancyCandidateCallback implements RequestRunner.ResponseListener {
    public final RecruiterVacanciesPageView view;
    public final CandidateForRecruiter candidate;

    public VacancyCandidateCallback(RecruiterVacanciesPageView view, CandidateForRecruiter candidate) {
        this.view = view;
        this.candidate = candidate;
    }

    @Override
    public final void onSuccess(RequestRunner.Response2 response) {
        RecruiterVacanciesPageView.onCommentSavedStatic(view, candidate, response);
    }
}

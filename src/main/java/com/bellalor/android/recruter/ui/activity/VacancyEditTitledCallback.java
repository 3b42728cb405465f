package com.bellalor.android.recruter.ui.activity;

import androidx.activity.result.b_2;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;

/**
 * Keeps a title alongside the target, so the success handler gets both. The field type is the
 * androidx b_2, not the retrofit one.
 */
public final class VacancyEditTitledCallback implements RequestRunner.ResponseListener {
    public final b_2 activity;
    public final String title;

    public VacancyEditTitledCallback(b_2 activity, String title) {
        this.activity = activity;
        this.title = title;
    }

    @Override
    public void showProgress(Object obj, boolean flag) {
        RequestCallbacks.showProgressDefault(this, obj, flag);
    }

    @Override
    public void hideProgress(Object obj, boolean flag) {
        RequestCallbacks.hideProgressDefault(this, obj, flag);
    }

    /**
     * Written fully qualified because the simple name b_2 is already taken by the androidx import
     * in this file.
     */
    @Override
    public void onFailure(RequestRunner.ErrorResult errorResult, retrofit2.b_2 call) {
        RequestCallbacks.onError(this, errorResult, call);
    }

    @Override
    public boolean isCanceled() {
        return RequestCallbacks.shouldIgnore(this);
    }
    @Override
    public final void onSuccess(RequestRunner.Response2 response) {
        VacancyEditActivity.startEditorFromCallback(this.activity, this.title, response);
    }
}

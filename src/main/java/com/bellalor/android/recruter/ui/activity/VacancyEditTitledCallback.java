/*
 * Listener that stores an ActivityResultLauncher and a String instead of an activity. Progress,
 * failure and cancellation go to RequestCallbacks, and a successful Response2 is passed with both
 * stored values to VacancyEditActivity.dispatchOpenEditor.
 */
package com.bellalor.android.recruter.ui.activity;

import androidx.activity.result.ActivityResultLauncher;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;

/**
 * Keeps a title alongside the target, so the success handler gets both.
 */
public final class VacancyEditTitledCallback implements RequestRunner.ResponseListener {
    /**
     * Despite its name, this field holds an ActivityResultLauncher; it is forwarded unchanged as
     * the first argument.
     */
    public final ActivityResultLauncher activity;
    /**
     * Passed between the launcher and the response; it is final, so the value given at
     * construction is the one used.
     */
    public final String title;

    public VacancyEditTitledCallback(ActivityResultLauncher activity, String title) {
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
     * Call is written with its full package name here because this file has no import for it.
     */
    @Override
    public void onFailure(RequestRunner.ErrorResult errorResult, retrofit2.Call call) {
        RequestCallbacks.onError(this, errorResult, call);
    }

    @Override
    public boolean isCanceled() {
        return RequestCallbacks.shouldIgnore(this);
    }
    @Override
    public final void onSuccess(RequestRunner.Response2 response) {
        VacancyEditActivity.dispatchOpenEditor(this.activity, this.title, response);
    }
}

/*
 * Acts as the response listener for one request: progress, failure and cancel checks all go to the
 * shared defaults in RequestCallbacks. On success it passes the response, together with the view,
 * hidden recruiter, dialog and toolbar captured at construction, to
 * RecruiterView.onHiddenRecruiterLoaded.
 */
package app.dialog.flow;

import androidx.appcompat.widget.Toolbar;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.HiddenRecruiter;

import app.dialogs.ContentDialog;

import retrofit2.Call;

public final class HiddenRecruiterCallback implements RequestRunner.ResponseListener {
    public final RecruiterView recruiterView;
    public final HiddenRecruiter hiddenRecruiter;
    public final ContentDialog contentDialog;
    public final Toolbar toolbar;

    public HiddenRecruiterCallback(RecruiterView recruiterView, HiddenRecruiter hiddenRecruiter, ContentDialog contentDialog, Toolbar toolbar) {
        this.recruiterView = recruiterView;
        this.hiddenRecruiter = hiddenRecruiter;
        this.contentDialog = contentDialog;
        this.toolbar = toolbar;
    }

    @Override
    public void showProgress(Object source, boolean flag) {
        RequestCallbacks.showProgressDefault(this, source, flag);
    }

    @Override
    public void hideProgress(Object source, boolean flag) {
        RequestCallbacks.hideProgressDefault(this, source, flag);
    }

    @Override
    public void onFailure(RequestRunner.ErrorResult errorResult, Call call) {
        RequestCallbacks.onError(this, errorResult, call);
    }

    @Override
    public boolean isCanceled() {
        // The runner asks this listener whether to drop the outcome, and the answer is whatever
        // RequestCallbacks.shouldIgnore reports for this instance.
        return RequestCallbacks.shouldIgnore(this);
    }

    @Override
    public final void onSuccess(RequestRunner.Response2 response) {
        // The listener keeps no result of its own; everything the handler needs arrives through
        // the constructor fields plus this response.
        RecruiterView.onHiddenRecruiterLoaded(this.recruiterView, this.hiddenRecruiter, this.contentDialog, this.toolbar, response);
    }
}

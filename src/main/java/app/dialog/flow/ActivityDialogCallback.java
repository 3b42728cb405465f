/*
 * Connects a request run by RequestRunner to a bottom-sheet search flow. Progress, failure and
 * cancellation checks use the shared RequestCallbacks defaults. Only a successful response reaches
 * SearchDialogs.showJobSearchResult, along with the activity and dialog captured at construction.
 */
package app.dialog.flow;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.ui.widget.BottomSheetDialog;

import retrofit2.Call;

public final class ActivityDialogCallback implements RequestRunner.ResponseListener {
    public final BaseActivity activity;
    public final BottomSheetDialog dialog;

    public ActivityDialogCallback(BaseActivity activity, BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void showProgress(Object obj, boolean z) {
        RequestCallbacks.showProgressDefault(this, obj, z);
    }

    @Override
    public void hideProgress(Object obj, boolean z) {
        RequestCallbacks.hideProgressDefault(this, obj, z);
    }

    @Override
    public void onFailure(RequestRunner.ErrorResult errorResult, Call request) {
        RequestCallbacks.onError(this, errorResult, request);
    }

    @Override
    public final void onSuccess(RequestRunner.Response2 response) {
        SearchDialogs.showJobSearchResult(this.activity, this.dialog, response);
    }

    @Override
    public boolean isCanceled() {
        return RequestCallbacks.shouldIgnore(this);
    }
}

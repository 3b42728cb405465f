/*
 * Connects a request to the intro screen. Progress, errors and the cancel check go to the shared
 * RequestCallbacks defaults with this listener. A successful response goes to
 * IntroActivity.dispatchStartApp with the held activity, which is where the start screen is
 * opened.
 */
package ki;

import com.bellalor.android.ui.activity.IntroActivity;
import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;

import retrofit2.Call;

/**
 * Request listener that opens the start screen from the intro screen once the profile has loaded.
 */
public final class StartAppListener implements RequestRunner.ResponseListener {
    /**
     * The activity is held until the request ends and is passed on when the response succeeds.
     */
    public final IntroActivity activity;

    public StartAppListener(IntroActivity activity) {
        this.activity = activity;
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
    public void onSuccess(RequestRunner.Response2 response) {
        IntroActivity.dispatchStartApp(activity, response);
    }

    @Override
    public boolean isCanceled() {
        // Cancellation is decided by RequestCallbacks.shouldIgnore for this listener, not by the
        // activity.
        return RequestCallbacks.shouldIgnore(this);
    }
}

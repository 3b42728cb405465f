/*
 * Connects a request to the intro screen. Progress, errors and the cancel check go to the shared
 * RequestCallbacks defaults with this listener, and only a successful response goes to
 * IntroActivity.dispatchOnboardingStats together with the held activity.
 */
package ki;

import com.bellalor.android.ui.activity.IntroActivity;
import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;

import retrofit2.Call;

/**
 * Request listener that hands the onboarding counters to the intro screen.
 */
public final class OnboardingStatsListener implements RequestRunner.ResponseListener {
    /**
     * The activity is held for the whole life of the request and is passed on when the response
     * succeeds.
     */
    public final IntroActivity activity;

    public OnboardingStatsListener(IntroActivity activity) {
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
        IntroActivity.dispatchOnboardingStats(activity, response);
    }

    @Override
    public boolean isCanceled() {
        // Whether the result counts as cancelled is left to RequestCallbacks.shouldIgnore for this
        // listener.
        return RequestCallbacks.shouldIgnore(this);
    }
}

/*
 * Holds the arguments of one login attempt while the features request runs. When that request
 * succeeds, it passes these arguments and the response to LoginController.continueLogin. Progress
 * display, error reporting and cancellation are left to the RequestCallbacks defaults.
 */
package app.login;

import android.os.ResultReceiver;

import com.bellalor.core.data.local.VacancyActionContext;
import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.FeaturesResponse;
import retrofit2.Call;

public final class LoginCallback implements RequestRunner.ResponseListener<FeaturesResponse> {
    /**
     * These fields are set once at construction and handed back unchanged to continueLogin; the
     * callback never reads or changes them itself.
     */
    public final boolean signIn;
    public final boolean forceLogin;
    public final LoginController controller;
    public final VacancyActionContext source;
    public final String openFrom;
    public final ResultReceiver receiver;

    public LoginCallback(LoginController controller, boolean forceLogin,
                         VacancyActionContext source, String openFrom, ResultReceiver receiver, boolean signIn) {
        this.controller = controller;
        this.forceLogin = forceLogin;
        this.source = source;
        this.openFrom = openFrom;
        this.receiver = receiver;
        this.signIn = signIn;
    }

    @Override
    public void showProgress(Object value, boolean flag) {
        RequestCallbacks.showProgressDefault(this, value, flag);
    }

    @Override
    public void hideProgress(Object value, boolean flag) {
        RequestCallbacks.hideProgressDefault(this, value, flag);
    }

    @Override
    public void onFailure(RequestRunner.ErrorResult errorResult, Call<FeaturesResponse> call) {
        // Failure does not call continueLogin, so a failed features request never reaches device
        // registration or the login screen.
        RequestCallbacks.onError(this, errorResult, call);
    }
    @Override
    public final void onSuccess(RequestRunner.Response2<FeaturesResponse> response) {
        // The response is passed on as it is; startLogin later reads its body to choose the login
        // path.
        LoginController.continueLogin(controller, forceLogin, source, openFrom, receiver, signIn, response);
    }

    @Override
    public boolean isCanceled() {
        return RequestCallbacks.shouldIgnore(this);
    }

}

/*
 * Runs the login sequence for one BaseActivity. launchLogin fetches features through a
 * LoginCallback, continueLogin registers the push token when one exists, and startLogin then opens
 * either the TorvaVia flow or LoginActivity. attach must run first, because it creates the
 * authorization action, the social handler and the result launcher that the other methods use. The
 * receiver is shared through the pending holder, so startLogin's caller hears from onLoginResult
 * when LoginActivity returns.
 */
package app.login;

import android.content.Intent;
import android.os.ResultReceiver;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.auth.TorvaViaFlow;
import app.auth6.AuthorizationAction;
import app.remote.cache.Repositories;

import com.bellalor.android.auth.ui.activity.LoginActivity;
import com.bellalor.core.App;
import com.bellalor.core.actions.ActionsDelegate;
import com.bellalor.core.data.local.VacancyActionContext;
import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.request.RegDeviceRequest;
import com.bellalor.core.data.remote.model.response.FeaturesResponse;
import com.bellalor.core.data.remote.model.response.UnregisteredDeviceResponse;
import com.bellalor.core.service.PushManager;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.util.Logger2;
import com.bellalor.core.util.TextHelper;

import torvavia.TorvaViaAuthFlow;
import retrofit2.Call;

public class LoginController {

    private final PendingResult pending = new PendingResult();

    private BaseActivity activity;
    private SocialLoginHandler socialAuth;
    private TorvaViaAuthFlow authHelper;
    private AuthorizationAction actions;


    /**
     * Holds the launcher registered in attach and the receiver for the next LoginActivity result.
     * Each non-forced LoginActivity launch overwrites the receiver, and nothing clears it.
     */
    private static class PendingResult {
        ActivityResultLauncher<android.content.Intent> launcher;
        ResultReceiver receiver;
    }

    /**
     * The result code and data are ignored: whatever LoginActivity returns, the stored receiver
     * gets code 0 and a null bundle. Nothing is sent if no launch has stored a receiver yet.
     */
    private void onLoginResult(androidx.activity.result.ActivityResult result) {
        if (pending.receiver != null) {
            pending.receiver.send(0, null);
        }
    }

    public void attach(BaseActivity activity) {
        this.activity = activity;
        this.actions = new AuthorizationAction();
        this.authHelper = new TorvaViaAuthFlow(activity);
        this.socialAuth = new SocialLoginHandler(activity, actions);
        // The launcher is registered here, during attach, because AndroidX requires
        // registerForActivityResult to be called before the activity is started; registering later
        // throws.
        pending.launcher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onLoginResult);
    }

    public ActionsDelegate getActions() {
        return actions;
    }

    public SocialLoginHandler getSocialAuth() {
        return socialAuth;
    }

    public TorvaViaAuthFlow getAuthHelper() {
        return authHelper;
    }

    /**
     * Forwards raw activity results to the social handler; socialAuth is null until attach has
     * run.
     */
    public void handleActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        socialAuth.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * All login arguments travel inside the LoginCallback until the features response arrives; the
     * remaining flags and nulls go to executeRequest unchanged.
     */
    public void launchLogin(VacancyActionContext source, boolean signIn, boolean forceLogin, ResultReceiver receiver, String openFrom) {
        activity.executeRequest(null, new LoginCallback(this, forceLogin, source, openFrom, receiver, signIn),
                Repositories.getInstance().logins, true, true, null, false, false, null);
    }

    /**
     * Static bridge that lets LoginCallback reach the private registerDeviceAndLogin on the given
     * controller.
     */
    public static void continueLogin(LoginController controller, boolean forceLogin, VacancyActionContext source, String openFrom, ResultReceiver receiver, boolean signIn, RequestRunner.Response2<FeaturesResponse> response) {
        controller.registerDeviceAndLogin(forceLogin, source, openFrom, receiver, signIn, response);
    }

    private void registerDeviceAndLogin(boolean forceLogin, VacancyActionContext source, String openFrom, ResultReceiver receiver, boolean signIn, RequestRunner.Response2<FeaturesResponse> response) {
        // Wrapped once so that each outcome (no token, registration success, registration failure)
        // starts login the same way; registration never stops login from going ahead.
        final Runnable startLogin = () -> startLogin(response, forceLogin, source, openFrom, receiver, signIn);

        final String pushToken = PushManager.getInstance().getPushToken();
        // Without a push token, registration is skipped: login starts at once, and the missing
        // token is only logged as an exception.
        if (TextHelper.isEmpty2(pushToken)) {
            startLogin.run();
            Logger2.logException(new Exception("pushToken is null"));
            return;
        }

        activity.executeRequest(RegDeviceRequest.create(pushToken), new RequestRunner.ResponseListener<UnregisteredDeviceResponse>() {
            @Override
            public void onSuccess(RequestRunner.Response2<UnregisteredDeviceResponse> result) {
                        startLogin.run();
            }

            @Override
            public void onFailure(RequestRunner.ErrorResult errorResult, Call<UnregisteredDeviceResponse> call) {
                // A failed registration is still reported, and login then goes ahead as on
                // success.
                RequestCallbacks.onError(this, errorResult, call);
                startLogin.run();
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
            public boolean isCanceled() {
                return RequestCallbacks.shouldIgnore(this);
            }

        }, Repositories.getInstance().tokens,
                true, true, null, false, true, null);
    }

    private void startLogin(RequestRunner.Response2<FeaturesResponse> response, boolean forceLogin, VacancyActionContext source, String openFrom, ResultReceiver receiver, boolean signIn) {
        // The response body must be non-null here; it is read without a check.
        final FeaturesResponse featuresResponse = response.body;
        final boolean openTorvaVia = featuresResponse.isTorvaViaAndroid();

        // Worked cases: forceLogin false with TorvaVia on goes to TorvaViaFlow; forceLogin true
        // always opens LoginActivity, and EXTRA_OPEN_VK_CONNECT still carries the flag; forceLogin
        // false with TorvaVia off launches LoginActivity for a result.
        if (!forceLogin && openTorvaVia) {
            TorvaViaFlow.start(activity, source, null, openFrom, receiver);
        } else {
            Intent intent = new Intent(App.getInstance(), LoginActivity.class)
                    .putExtra("EXTRA_OPEN_FROM", openFrom)
                    .putExtra("EXTRA_SIGN_IN", signIn)
                    .putExtra("EXTRA_OPEN_VK_CONNECT", openTorvaVia);

            if (forceLogin) {
                // Forced login clears the current task and makes LoginActivity the root of a new
                // one. It bypasses the launcher, so onLoginResult is not called for it and no
                // receiver is stored.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
                return;
            }
            // Stored before launch so that onLoginResult reports to this caller. Only this path
            // stores it; the VK Connect path hands the receiver to TorvaViaFlow instead.
            pending.receiver = receiver;
            pending.launcher.launch(intent);
        }
    }




}

// Stand-in for the maker's sign-in SDK (the auth presenters' base): it holds the view and the screen's auth model; a sign-in started here signs nobody in and comes back as an incorrect login.
package com.vk.auth.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bellalor.core.App;
import com.vk.auth.main.AuthFlow;
import com.vk.auth.main.AuthStats;
import com.vk.auth.main.AuthTypes;
import com.vk.auth.main.SignUpDataHolder;
import com.vk.auth.main.VkAuthMetaInfo;
import com.vk.superapp.api.dto.auth.VkAuthProfileInfo;
import com.vk.superapp.api.states.VkAuthState;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.HashSet;
import java.util.Set;

import app.auth2.AuthNavigator;
import app.auth2.RestoreReason;
import signup.AuthAnswer;

public abstract class LifecycleHelper<V extends AuthView> implements AuthPresenter<V> {
    private V view;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final AuthModel authModel = new AuthModel();
    private final RestoreRouter authRouter = new RestoreRouter();
    private final SignUpRouter signUpRouter = new SignUpRouter();
    private final Set<String> sessionStore = new HashSet<>();
    private final SignUpDataHolder signUpDataHolder = new SignUpDataHolder();

    public V getView() {
        return view;
    }

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public AuthFlow.AuthMethod getAuthFlow() {
        return null;
    }

    public AuthStats.Screen getStatScreen() {
        return AuthStats.Screen.UNKNOWN;
    }

    /** Disposed with the presenter in onDestroy. */
    protected final void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void onRestoreState(Bundle bundle) {
    }

    @Override
    public AuthTypes.AuthMethod getRouter() {
        return null;
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    /** The auth flow's navigator: the activity hosting the view, when it is one. */
    protected final AuthNavigator getAuthNavigator() {
        Object host = view instanceof Fragment ? ((Fragment) view).getActivity() : null;
        return host instanceof AuthNavigator ? (AuthNavigator) host : null;
    }

    protected final AuthStats getStatSender() {
        return AuthStats.INSTANCE;
    }

    protected final SignUpDataHolder getSignUpDataHolder() {
        return signUpDataHolder;
    }

    protected final Context getAppContext() {
        return App.getInstance();
    }

    protected final Context getAuthContext() {
        return getAppContext();
    }

    protected final String getString(int resId) {
        return getAppContext().getString(resId);
    }

    protected final AuthModel getAuthModel() {
        return authModel;
    }

    protected final RestoreRouter getAuthRouter() {
        return authRouter;
    }

    protected final SignUpRouter getSignUpRouter() {
        return signUpRouter;
    }

    protected final Set<String> getSessionStore() {
        return sessionStore;
    }

    /** No sign-in service here: every attempt is answered as an incorrect login. */
    protected final void startAuth(VkAuthState authState, ActivityCallbacks callbacks, VkAuthMetaInfo metaInfo) {
        callbacks.showIncorrectLoginData(authState, new AuthAnswer("invalid_client", null, null, null, authModel.getSessionId(), null, null, null, null, false));
    }

    protected void onAuthAnswer(AuthAnswer authAnswer) {
    }

    public class ActivityCallbacks {
        protected void showIncorrectLoginData(VkAuthState authState, AuthAnswer answer) {
            onAuthAnswer(answer);
        }
    }

    /** The sign-in attempt's session and where it came from. */
    public static final class AuthModel {
        private String sessionId;
        private VkAuthMetaInfo metaInfo = new VkAuthMetaInfo(null);

        public String getSessionId() {
            return sessionId;
        }

        public VkAuthMetaInfo getMetaInfo() {
            return metaInfo;
        }
    }

    /** The SDK's restore-access, landing and no-password screens are not here: nothing opens. */
    public static final class RestoreRouter {
        public void openRestore(RestoreReason reason) {
        }

        public void openLanding() {
        }

        public void openNoPasswordScreen(boolean animated) {
        }
    }

    /** The SDK's account switcher and sign-up flow are not here: nothing opens. */
    public static final class SignUpRouter {
        public void switchAccount(VkAuthProfileInfo profile, String login, Context context) {
        }

        public void startSignUp() {
        }
    }
}

/*
 * Presents a single app opened from a shortcut and drives an AppView through progress, app, or
 * error states. start registers an auth listener and loads, stop unregisters it and clears pending
 * subscriptions, and resume loads again. A load resolves the app's URL through the superapp API
 * and sends the result to showApp, or logs the failure and calls showError. A successful sign-in
 * reported to the listener triggers a fresh load.
 */
package app.shortcut;

import app.auth.router.PhoneCheckResult;
import app.auth2.AuthFlowListener;
import app.auth2.AuthLib;
import app.core.Hosts;
import app.gateway.AppsApi;
import app.launch.ResolvingResult;
import app.logging.Logger2;
import app.superapp.api.AppServices;

import auth.oauth.OAuthResult;

import com.vk.auth.api.models.AuthResult;
import com.vk.auth.main.SignUpData;

import disposables.CompositeDisposable;
import disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;

public final class AppShortcutPresenter implements ShortcutActions {
    private final long appId;
    private final AuthFlowListener authListener;
    /**
     * Holds the subscriptions from app URL resolution so that stop can clear them.
     */
    private final CompositeDisposable subscriptions;
    private final AppView view;

    public AppShortcutPresenter(AppView view, long appId) {
        Intrinsics.f(view, "view");
        this.view = view;
        this.appId = appId;
        this.subscriptions = new CompositeDisposable();
        // Of all the callbacks, only onAuthSuccess has behaviour of its own: it reloads the app.
        // Every other callback hands off to the listener's DefaultImpls.
        this.authListener = new AuthFlowListener() {
            @Override
            public void onFlowStarted() {
                AuthFlowListener.DefaultImpls.onFlowStarted(this);
            }

            @Override
            public void onFlowResumed() {
                AuthFlowListener.DefaultImpls.onFlowResumed(this);
            }

            @Override
            public void onFlowPaused() {
                AuthFlowListener.DefaultImpls.onFlowPaused(this);
            }

            @Override
            public void onSignUpDataUpdated(long sid, SignUpData data) {
                AuthFlowListener.DefaultImpls.onSignUpDataUpdated(this, sid, data);
            }

            @Override
            public void onFlowFinished() {
                AuthFlowListener.DefaultImpls.onFlowFinished(this);
            }

            @Override
            public void onTokenReceived(String token) {
                AuthFlowListener.DefaultImpls.onTokenReceived(this, token);
            }

            @Override
            public void onValidationResult(PhoneCheckResult result) {
                AuthFlowListener.DefaultImpls.onValidationResult(this, result);
            }

            @Override
            public void onValidationFailed(com.vk.auth.validation.a_2 reason) {
                AuthFlowListener.DefaultImpls.onValidationFailed(this, reason);
            }

            @Override
            public void onFlowAborted() {
                AuthFlowListener.DefaultImpls.onFlowAborted(this);
            }

            @Override
            public void onAuthSuccess(AuthResult authResult) {
                Intrinsics.f(authResult, "authResult");
                AppShortcutPresenter.retryLoad(AppShortcutPresenter.this);
            }

            @Override
            public void onCancel() {
                AuthFlowListener.DefaultImpls.onCancel(this);
            }

            @Override
            public void onResultReceived(OAuthResult oauthResult) {
                AuthFlowListener.DefaultImpls.onResultReceived(this, oauthResult);
            }

            @Override
            public void onFlowStopped() {
                AuthFlowListener.DefaultImpls.onFlowStopped(this);
            }
        };
    }

    private final void loadApp() {
        // Progress is shown before the login check, so both branches below replace it with another
        // state.
        this.view.showProgress();
        // When the user is not logged in, the view is asked to load the app itself and is then
        // switched to the error state. No network request is made.
        if (!AppServices.getAuth().isLoggedIn()) {
            this.view.loadApp(this.appId);
            this.view.showError();
            return;
        }
        AppShortcutPresenter self = this;
        Disposable subscribe = AppsApi.AppsApiDefaults.resolveAppUrlDefaults(AppServices.getSuperappApi().getApp(), "https://" + Hosts.getHost() + "/app" + this.appId, null, 2, null).subscribe(
                result -> onAppLoaded(self, result),
                e -> onLoadError(self, e)
        );
        Intrinsics.e(subscribe, "superappApi.app.sendAppR…      }\n                )");
        com.vk.core.extensions.j_2.a(subscribe, this.subscriptions);
    }

    private static final void onAppLoaded(AppShortcutPresenter this$0, ResolvingResult it) {
        Intrinsics.f(this$0, "this$0");
        AppView kotlinx = this$0.view;
        Intrinsics.e(it, "it");
        kotlinx.showApp(it);
    }

    private static final void onLoadError(AppShortcutPresenter this$0, Throwable it) {
        Intrinsics.f(this$0, "this$0");
        Logger2.instance.logError(it);
        this$0.view.showError();
    }

    /**
     * Static entry point used by the auth listener to restart loadApp on this presenter.
     */
    public static final void retryLoad(AppShortcutPresenter this$0) {
        this$0.loadApp();
    }

    @Override
    public void resume() {
        // Each resume starts a new request. Earlier subscriptions stay in the composite until stop
        // clears it.
        loadApp();
    }

    @Override
    public void start() {
        // The listener is registered before the first load, so a sign-in that finishes during that
        // load still triggers a retry.
        AuthLib.INSTANCE.addCallback(this.authListener);
        loadApp();
    }

    @Override
    public void stop() {
        AuthLib.INSTANCE.removeCallback(this.authListener);
        // Clearing the subscriptions cuts the link to the view for any resolve still in flight.
        this.subscriptions.clear();
    }
}

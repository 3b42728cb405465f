/*
 * Signs a user in with an exchange token and reports the outcome on the AUTH_BY_EXCHANGE_TOKEN
 * bridge method. authByExchangeToken builds the sign-in Observable and gives it to runAuth, which
 * subscribes, sets the current session token on the auth service while the request runs, and ties
 * the subscription to the presenter's view lifecycle. On success the token is cleared, success is
 * sent and the listener gets the AuthResult. Errors go to handleAuthError, which lets
 * AuthErrorHandler try to recover in the hosting FragmentActivity and can hand a new Observable
 * back to runAuth. Each outcome path clears the stored token, and doFinally clears it again.
 */
package superapp.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.FragmentActivity;

import app.auth.flow3.AuthErrorHandler;

import app.auth2.AuthLib;
import app.auth2.SignUpConfig;

import app.device.LifecycleBindingsKt;

import app.logging.AppLogger;

import app.signup2.AuthNavigator;

import app.superapp.SuperAppView;

import app.superapp.api.AppServices;
import app.superapp.api.SessionProvider;

import app.webbridge.WebAppBridge;

import app.webview.ActionReporter;
import app.webview.BridgeMethod;

import com.vk.auth.api.models.AuthResult;
import com.vk.auth.main.SignUpDataHolder;
import com.vk.auth.main.VkAuthMetaInfo;
import com.vk.dto.common.id.UserId;
import com.vk.superapp.api.dto.auth.VkAuthCredentials;
import com.vk.superapp.api.exceptions.AuthExceptions;

import io.reactivex.rxjava3.disposables.Disposable;

import errors.ApiErrors;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import io.reactivex.rxjava3.core.Observable;

import kotlin.jvm.internal.FunctionReference;

public final class ExchangeTokenAuth {

    /**
     * Used only to rebuild a DeactivatedUserException before it is handed to AuthErrorHandler.
     */
    private final VkAuthCredentials credentials;
    private final WebAppBridge bridge;
    private final Function1<AuthResult, Unit> authSuccessListener;
    /**
     * The application context is stored, not the one passed in, so this object keeps no reference
     * to an Activity context.
     */
    private final Context appContext;

    public ExchangeTokenAuth(Context context, VkAuthCredentials credentials, WebAppBridge bridge, Function1<? super AuthResult, Unit> authSuccessListener) {
        this.credentials = credentials;
        this.bridge = bridge;
        this.authSuccessListener = (Function1<AuthResult, Unit>) authSuccessListener;
        this.appContext = context.getApplicationContext();
    }

    /**
     * Returns the holder's meta info when config, holder and info are all present. Otherwise it
     * returns a fresh instance built from null. A Throwable from requireConfig is swallowed and
     * handled like a missing config.
     */
    private final VkAuthMetaInfo getAuthMetaInfo() {
        SignUpConfig config = null;
        try {
            config = AuthLib.INSTANCE.requireConfig();
        } catch (Throwable unused) {
        }
        VkAuthMetaInfo info;
        if (config != null) {
            SignUpDataHolder holder = config.getHolder();
            if (holder != null) {
                info = holder.getAuthMetaInfo();
                if (info != null) {
                    return info;
                }
            }
        }
        info = new VkAuthMetaInfo(null);
        return info;
    }

    /**
     * Clears the token first, then sends success to the web side, then passes the AuthResult to
     * the listener.
     */
    private final void onSuccess(AuthResult result) {
        AppServices.getAuth().setAccessToken(null);
        this.bridge.sendResult(BridgeMethod.AUTH_BY_EXCHANGE_TOKEN, ActionReporter.BridgeResults.successResult());
        this.authSuccessListener.invoke(result);
    }

    /**
     * Runs from doOnSubscribe, so the token is set when the subscription starts, not when runAuth
     * is called.
     */
    private static final void saveAccessToken(String accessToken, Disposable disposable) {
        AppServices.getAuth().setAccessToken(accessToken);
    }

    /**
     * Needs a FragmentActivity behind the presenter's view. Without one, it clears the token and
     * reports the error straight to the bridge without trying any recovery.
     */
    private static final void handleAuthError(ExchangeTokenAuth exchangeTokenAuth, Throwable error) {
        SuperAppView.SuperAppPresenter superAppPresenter = exchangeTokenAuth.bridge.getPresenter();
        SuperAppView view;
        Context context;
        FragmentActivity activity;
        if (superAppPresenter != null && (view = superAppPresenter.getView()) != null && (context = view.getActivity()) != null) {
            // Unwrap context wrappers until the hosting FragmentActivity is reached
            boolean isFragmentActivity;
            while (true) {
                isFragmentActivity = context instanceof FragmentActivity;
                if (isFragmentActivity || !(context instanceof ContextWrapper)) {
                    break;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
            // If unwrapping stops at a context that is neither a FragmentActivity nor a
            // ContextWrapper, activity stays null.
            activity = (FragmentActivity) (isFragmentActivity ? (Activity) context : null);
        } else {
            activity = null;
        }
        if (activity == null) {
            AppLogger.INSTANCE.logError("Activity is null, wtf?");
            AppServices.getAuth().setAccessToken(null);
            exchangeTokenAuth.bridge.reportError(BridgeMethod.AUTH_BY_EXCHANGE_TOKEN, error);
            return;
        }
        final class RunAuthReference extends FunctionReference implements Function1 {
            RunAuthReference(Object target) {
                super(1, target, ExchangeTokenAuth.class, "runAuth", "runAuth(Lio/reactivex/rxjava3/core/Observable;)V", 0);
            }

            @Override
            public Object invoke(Object o) {
                Observable stream = (Observable) o;
                ExchangeTokenAuth.access$runAuth((ExchangeTokenAuth) receiver, stream);
                return Unit.INSTANCE;
            }
        }
        // The handler gets runAuth as a callback, so a recovery flow it starts can resubscribe
        // with a new Observable and get the same token handling and lifecycle binding.
        AuthErrorHandler errorHandler = new AuthErrorHandler(activity, new RunAuthReference(exchangeTokenAuth));
        // A deactivated-user error is rebuilt to carry this object's credentials while keeping its
        // own access token.
        if (error instanceof AuthExceptions.DeactivatedUserException) {
            error = new AuthExceptions.DeactivatedUserException(((AuthExceptions.DeactivatedUserException) error).getAccessToken(),
                    exchangeTokenAuth.credentials);
        }
        final class OnSuccessReference extends FunctionReference implements Function1 {
            OnSuccessReference(Object target) {
                super(1, target, ExchangeTokenAuth.class, "onSuccess", "onSuccess(Lcom/vk/auth/api/models/AuthResult;)V", 0);
            }

            @Override
            public Object invoke(Object o) {
                AuthResult result = (AuthResult) o;
                ExchangeTokenAuth.access$onSuccess((ExchangeTokenAuth) receiver, result);
                return Unit.INSTANCE;
            }
        }
        final class OnUserDeniedReference extends FunctionReference implements Function0 {
            OnUserDeniedReference(Object target) {
                super(0, target, ExchangeTokenAuth.class, "onUserDenied", "onUserDenied()V", 0);
            }

            @Override
            public Object invoke() {
                ExchangeTokenAuth.access$onUserDenied((ExchangeTokenAuth) receiver);
                return Unit.INSTANCE;
            }
        }
        // onSuccess and onUserDenied are passed as callbacks for a recovered flow. A false return
        // means the handler did not take the error, so the token is cleared and the error is
        // reported to the web side.
        if (!AuthErrorHandler.handleAuthError$default(errorHandler, error, exchangeTokenAuth.getAuthMetaInfo(), new OnSuccessReference(exchangeTokenAuth),
                new OnUserDeniedReference(exchangeTokenAuth), null, 16, null)) {
            AppServices.getAuth().setAccessToken(null);
            exchangeTokenAuth.bridge.reportError(BridgeMethod.AUTH_BY_EXCHANGE_TOKEN, error);
        }
    }

    private final void runAuth(Observable<AuthResult> authObservable) {
        // The session token is read once per runAuth call; a resubscribe from recovery reads it
        // again.
        String token = SessionProvider.SessionProviderCompanion.get(AppServices.getAppContext(), null, 1, null).getToken();
        // The current token is set while the request runs and cleared when it ends
        Disposable disposable = authObservable.doOnSubscribe(subscription -> saveAccessToken(token, subscription))
                .doFinally(() -> clearAccessToken())
                .subscribe(result -> onSuccess(result), e -> handleAuthError(this, e));
        SuperAppView.SuperAppPresenter superAppPresenter = this.bridge.getPresenter();
        // The subscription is bound to the lifecycle of the presenter's view, or with null
        // when there is no presenter.
        LifecycleBindingsKt.bindLifecycle(disposable, superAppPresenter != null ? superAppPresenter.getView() : null);
    }

    /**
     * Performs the same steps as onSuccess; the OnSuccessReference callback calls this.
     */
    public static final void access$onSuccess(ExchangeTokenAuth exchangeTokenAuth, AuthResult result) {
        AppServices.getAuth().setAccessToken(null);
        exchangeTokenAuth.bridge.sendResult(BridgeMethod.AUTH_BY_EXCHANGE_TOKEN, ActionReporter.BridgeResults.successResult());
        exchangeTokenAuth.authSuccessListener.invoke(result);
    }

    /**
     * The OnUserDeniedReference callback calls this: it clears the token and sends USER_DENIED.
     */
    public static final void access$onUserDenied(ExchangeTokenAuth exchangeTokenAuth) {
        AppServices.getAuth().setAccessToken(null);
        exchangeTokenAuth.bridge.sendError(BridgeMethod.AUTH_BY_EXCHANGE_TOKEN, ApiErrors.ApiErrorCode.USER_DENIED);
    }

    public static final void access$runAuth(ExchangeTokenAuth exchangeTokenAuth, Observable authObservable) {
        exchangeTokenAuth.runAuth(authObservable);
    }

    private static final void clearAccessToken() {
        AppServices.getAuth().setAccessToken(null);
    }

    /**
     * Entry point. It passes UserId.DEFAULT and the current meta info, and the request only starts
     * when runAuth subscribes.
     */
    public final void authByExchangeToken(String exchangeToken) {
        AuthNavigator navigator = AuthNavigator.INSTANCE;
        Context context = this.appContext;
        runAuth(navigator.signInByExchangeToken(context, exchangeToken, UserId.DEFAULT, getAuthMetaInfo()));
    }
}

/*
 * Performs one token request for AccessTokenHandler as a no-argument function that TaskDispatcher
 * runs. invoke calls requestAuth, which builds OAuth parameters from the bridge's auth data and
 * the web view's current URL, then subscribes to the account API. A received token is sent to the
 * web app as a result, followed by an add-to-favorites suggestion when the app is not installed.
 * On failure, a first attempt that needs more scopes goes back to AccessTokenHandler.authorize;
 * other failures become an OAuth error result or a reported error.
 */
package superapp.bridge;

import android.webkit.WebView;

import auth.params.OAuthParams2;

import app.superapp.api.AppServices;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.vk.superapp.api.dto.app.WebApiApplication;
import com.vk.superapp.api.exceptions.VKWebAuthException;

import com.vk.auth.api.models.AuthResult;


import errors.ApiErrors;

import app.webapp.AuthData;

import app.ext.CollectionUtilsKt;

import webview.bridge.JsEventBridge;

import app.logging.AppLogger;

import java.util.List;

import app.webview.BridgeMethod;

import org.json.JSONException;
import org.json.JSONObject;


import app.superapp.SuperAppView;

final class AuthRequestTask extends Lambda implements Function0 {
    /**
     * These fields hold the arguments captured from startAuth; they are read when the task runs
     * and again inside the callbacks.
     */
    final List<String> scopes;
    final AccessTokenHandler handler;
    final long appId;
    final Long groupId;
    final boolean skipRetry;
    final BridgeMethod method;

    /**
     * The scope sent back is the comma-joined string that was requested, not anything read from
     * the result. The result is sent before the favorites check, so the suggestion never delays
     * the reply.
     */
    private static final void onTokenReceived(String scope, AccessTokenHandler handler, BridgeMethod method, AuthResult authResult) throws JSONException {
        JSONObject jsonData = new JSONObject().put("access_token", authResult.getAccessToken()).put("scope", scope);
        handler.getBridge().sendResult(method, jsonData);
        SuperAppView.SuperAppPresenter presenter = handler.getBridge().getPresenter();
        // i works as a flag: it is 1 only when a current app exists and is not installed.
        int i = 0;
        if (presenter != null) {
            WebApiApplication currentApp = presenter.getCurrentApp();
            if (currentApp != null && !currentApp.isInstalled()) {
                i = 1;
            }
        }
        if (i != 0) {
            SuperAppView.SuperAppPresenter presenter2 = handler.getBridge().getPresenter();
            SuperAppView view = presenter2 != null ? presenter2.getView() : null;
            if (view != null) {
                view.suggestAddToFavorites();
            }
        }
    }

    /**
     * Inspects the cause of th, not th itself. When that cause is not a VKWebAuthException, the
     * whole th goes to reportError.
     */
    private static final void onTokenError(boolean skipRetry, AccessTokenHandler handler, long appId, List scopes, Long groupId, BridgeMethod method, Throwable th) throws JSONException {
        Throwable cause = th.getCause();
        // Only on a first attempt does a VKWebAuthException cause with isScopeRequired() true reopen the scopes
        // dialog. The retry passes skipRetry true, so this cannot loop.
        if (!skipRetry) {
            VKWebAuthException authException = cause instanceof VKWebAuthException ? (VKWebAuthException) cause : null;
            if (authException != null && authException.isScopeRequired()) {
                AccessTokenHandler.authorize(handler, appId, scopes, groupId, method);
                return;
            }
        }
        JSONObject jSONObject;
        // Null fields become "" so buildOAuthError always receives strings. Note that the description is
        // passed before the error.
        if (cause instanceof VKWebAuthException) {
            VKWebAuthException vKWebAuthException = (VKWebAuthException) cause;
            String error = vKWebAuthException.getError();
            if (error == null) {
                error = "";
            }
            String description = vKWebAuthException.getErrorDescription();
            if (description == null) {
                description = "";
            }
            String reason = vKWebAuthException.getErrorReason();
            jSONObject = ApiErrors.buildOAuthError(description, error, reason != null ? reason : "");
        } else {
            handler.getBridge().reportError(method, th);
            return;
        }
        handler.getBridge().reportResult(method, jSONObject);
    }

    public final void requestAuth() {
        String url = null;
        // Example: [friends, wall] becomes "friends,wall", and this same string is sent back in
        // the success reply.
        String joinedScopes = CollectionUtilsKt.joinToString(this.scopes, ",", null);
        JsEventBridge webViewHolder = handler.getBridge().getWebViewHolder();
        if (webViewHolder != null) {
            WebView webView = webViewHolder.getWebView();
            if (webView != null) {
                url = webView.getUrl();
            }
        }
        // Without a web view URL the request is not made; only a log line is written, and the web
        // app gets no reply.
        if (url == null) {
            AppLogger.INSTANCE.log("empty url on auth request!");
            return;
        }
        AuthData authData = handler.getBridge().getAuthData();
                String accessToken = authData.getAccessToken();
        // A missing access token is passed as "" so the builder gets a string; the secret is
        // passed exactly as returned.
        if (accessToken == null) {
            accessToken = "";
        }
        // The parameters carry the page URL, the group id, the "token" response type and
        // skipRetry.
        OAuthParams2 params = OAuthParams2.Builder.create(accessToken, authData.getSecret(), appId, joinedScopes, "https://oauth.vk.com/blank.html", url, "android", "token", groupId, false, skipRetry);
        // The last argument is the per-group key from getAccessTokenKey.
        AppServices.getApi().getAccount().requestToken(appId, params, AccessTokenHandler.access$getAccessTokenKey(handler, groupId))
                .subscribe(authResult -> onTokenReceived(joinedScopes, handler, method, authResult), th -> onTokenError(skipRetry, handler, appId, scopes, groupId, method, th));
    }

    /**
     * TaskDispatcher calls this; it returns Unit because Function0 requires a return value.
     */
    @Override
    public Unit invoke() {
        requestAuth();
        return Unit.INSTANCE;
    }

    AuthRequestTask(List<String> list, AccessTokenHandler accessTokenHandler, long appId, Long groupId, boolean skipRetry, BridgeMethod bridgeMethod) {
        // super(0) gives the Kotlin Lambda an arity of zero, to match Function0.
        super(0);
        this.scopes = list;
        this.handler = accessTokenHandler;
        this.appId = appId;
        this.groupId = groupId;
        this.skipRetry = skipRetry;
        this.method = bridgeMethod;
    }
}

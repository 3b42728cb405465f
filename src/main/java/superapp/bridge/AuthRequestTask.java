package superapp.bridge;

import android.webkit.WebView;

import auth.params.OAuthParams;

import app.superapp.api.AppServices;

import c20.a_2;

import com.vk.superapp.api.dto.app.WebApiApplication;
import com.vk.superapp.api.exceptions.VKWebAuthException;

import signup.AuthResult;

import d20.j_2;

import errors.ApiErrors;

import app.webapp.AuthData;

import app.ext.CollectionUtilsKt;

import app.device.WebViewHolder;

import app.logging.WebLogger;

import java.util.List;

import app.webview.BridgeMethod;

import org.json.JSONException;
import org.json.JSONObject;

import s10.s_2;

import app.superapp.SuperAppView;

/**
 * Holds one token request. y() runs it when TaskDispatcher executes the task.
 */
final class AuthRequestTask extends j_2 implements a_2 {
    final List<String> scopes;
    final AccessTokenHandler handler;
    final long appId;
    final Long groupId;
    final boolean skipRetry;
    final BridgeMethod method;

    /**
     * The reply's "scope" echoes the joined scopes that were requested. The back stack is cleared
     * only when the current app's k() is false.
     */
    private static final void onTokenReceived(String scope, AccessTokenHandler handler, BridgeMethod method, AuthResult authResult) throws JSONException {
        JSONObject jsonData = new JSONObject().put("access_token", authResult.getAccessToken()).put("scope", scope);
        handler.getBridge().sendResult(method, jsonData);
        SuperAppView.SuperAppPresenter presenter = handler.getBridge().getPresenter();
        int i = 0;
        if (presenter != null) {
            WebApiApplication currentApp = presenter.getCurrentApp();
            if (currentApp != null && !currentApp.k()) {
                i = 1;
            }
        }
        if (i != 0) {
            SuperAppView.SuperAppPresenter presenter2 = handler.getBridge().getPresenter();
            SuperAppView view = presenter2 != null ? presenter2.getView() : null;
            if (view != null) {
                view.clearBackStack();
            }
        }
    }

    /**
     * The cause of th is inspected, not th itself.
     */
    private static final void onTokenError(boolean skipRetry, AccessTokenHandler handler, long appId, List scopes, Long groupId, BridgeMethod method, Throwable th) throws JSONException {
        Throwable cause = th.getCause();
        // Only on a first attempt does a VKWebAuthException cause with y() true reopen the scopes
        // dialog. The retry passes skipRetry true, so this cannot loop.
        if (!skipRetry) {
            VKWebAuthException authException = cause instanceof VKWebAuthException ? (VKWebAuthException) cause : null;
            if (authException != null && authException.y()) {
                AccessTokenHandler.authorize(handler, appId, scopes, groupId, method);
                return;
            }
        }
        JSONObject jSONObject;
        // Null fields become "" so buildOAuthError always receives strings. Note that k() is
        // passed before j().
        if (cause instanceof VKWebAuthException) {
            VKWebAuthException vKWebAuthException = (VKWebAuthException) cause;
            String j = vKWebAuthException.j();
            if (j == null) {
                j = "";
            }
            String k = vKWebAuthException.k();
            if (k == null) {
                k = "";
            }
            String o = vKWebAuthException.o();
            jSONObject = ApiErrors.buildOAuthError$default(ApiErrors.INSTANCE, k, j, o != null ? o : "", null, 8, null);
        } else {
            jSONObject = ApiErrors.fromThrowable$default(ApiErrors.INSTANCE, th, null, null, 6, null);
        }
        handler.getBridge().reportResult(method, jSONObject);
    }

    public final void requestAuth() {
        String url = null;
        // For example, ["friends", "wall"] becomes "friends,wall".
        String joinedScopes = CollectionUtilsKt.joinToString$default(this.scopes, ",", null, 2, null);
        WebViewHolder webViewHolder = handler.getBridge().getWebViewHolder();
        if (webViewHolder != null) {
            WebView webView = webViewHolder.getWebView();
            if (webView != null) {
                url = webView.getUrl();
            }
        }
        // Without the page URL no request is made, and the web app gets no reply; only a log line
        // is written.
        if (url == null) {
            WebLogger.INSTANCE.log("empty url on auth request!");
            return;
        }
        AuthData authData = handler.getBridge().getAuthData();
        OAuthParams.Builder builder = OAuthParams.companion;
        String accessToken = authData.getAccessToken();
        if (accessToken == null) {
            accessToken = "";
        }
        // A missing access token is sent as "". The redirect URL is fixed, and the current page
        // URL is passed alongside it.
        OAuthParams params = OAuthParams.Builder.createParams$default(builder, accessToken, authData.getSecret(), appId, joinedScopes, "https://oauth.vk.com/blank.html", url, null, null, groupId, false, skipRetry, 704, null);
        // The key depends on groupId, so user and group requests use different keys.
        AppServices.getNetwork().getAccount().requestToken(appId, params, AccessTokenHandler.access$getAccessTokenKey(handler, groupId))
                .j0(authResult -> onTokenReceived(joinedScopes, handler, method, authResult), th -> onTokenError(skipRetry, handler, appId, scopes, groupId, method, th));
    }

    @Override
    public Object y() {
        requestAuth();
        return s_2.a;
    }

    AuthRequestTask(List<String> list, AccessTokenHandler accessTokenHandler, long appId, Long groupId, boolean skipRetry, BridgeMethod bridgeMethod) {
        super(0);
        this.scopes = list;
        this.handler = accessTokenHandler;
        this.appId = appId;
        this.groupId = groupId;
        this.skipRetry = skipRetry;
        this.method = bridgeMethod;
    }
}

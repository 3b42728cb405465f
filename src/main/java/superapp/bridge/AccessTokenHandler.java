/*
 * Serves the web app's requests about access tokens and scopes, and sends each reply back through
 * the shared WebAppBridge. checkAllowedScopes and fetchTokens each make one asynchronous account
 * request and turn its answer into JSON. requestAccessToken checks the app and group ids through
 * parseScopes, then startAuth hands the work to an AuthRequestTask on TaskDispatcher. If that task
 * finds that a scope needs the user's consent, it calls authorize, which opens the view's scopes
 * dialog. ScopesCallback then calls startAuth again with the granted scopes and skipRetry true.
 */
package superapp.bridge;

import android.annotation.SuppressLint;

import app.superapp.api.AppServices;

import com.vk.api.sdk.exceptions.VKApiExecutionException;
import com.vk.superapp.api.dto.app.WebApiApplication;

import errors.ApiErrors;

import auth2.VkAuthAppCredentials;

import app.logging.TaskDispatcher;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import app.webview.ActionReporter;
import app.webview.BridgeMethod;

import app.webbridge.WebAppBridge;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import app.superapp.SuperAppView;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

public class AccessTokenHandler {
    /**
     * Every reply goes through this bridge, and each method reads the presenter, view and access
     * checks from it when it is called.
     */
    private final WebAppBridge bridge;

    protected WebAppBridge getBridge() {
        return this.bridge;
    }

    public AccessTokenHandler(WebAppBridge webAppBridge) {
        this.bridge = webAppBridge;
    }

    /**
     * Expects JSON with a comma-separated "scopes" string and answers whether each scope is
     * allowed for the current app. Nothing is sent here when validateParams returns false, and a
     * missing current app gives UNKNOWN_ERROR.
     */
    public final void checkAllowedScopes(String params) {
        if (ActionReporter.validateParams$default(getBridge(), BridgeMethod.CHECK_ALLOWED_SCOPES, params, false, 4, null)) {
            SuperAppView.SuperAppPresenter presenter = getBridge().getPresenter();
            WebApiApplication currentApp = presenter != null ? presenter.getCurrentApp() : null;
            if (currentApp == null) {
                getBridge().sendError(BridgeMethod.CHECK_ALLOWED_SCOPES, ApiErrors.ApiErrorCode.UNKNOWN_ERROR);
                return;
            }
            try {
                // A null params is parsed as "", which is not valid JSON, so it ends in
                // INVALID_PARAMS.
                String optString = new JSONObject(params == null ? "" : params).optString("scopes");
                // Example: " friends, ,wall " splits into three parts, trims to friends, "" and
                // wall, and the blank filter leaves [friends, wall]. A missing key gives "" and so
                // an empty list.
                Iterable parts = StringsKt.split(optString, new String[]{","}, false, 0);
                ArrayList trimmed = new ArrayList(CollectionsKt.collectionSizeOrDefault(parts, 10));
                for (String part : (Iterable<String>) parts) {
                    trimmed.add(StringsKt.trim((CharSequence) part).toString());
                }
                ArrayList arrayList = new ArrayList();
                Iterator it = trimmed.iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    if (!StringsKt.isBlank((String) next)) {
                        arrayList.add(next);
                    }
                }
                AccessTokenHandler accessTokenHandler = this;
                // Success goes to onCheckScopesResult and failure to onCheckScopesError, and each
                // of them sends exactly one reply.
                AppServices.getApi().getAccount().checkScopes(currentApp.getId(), (List<String>) arrayList).subscribe(map -> onCheckScopesResult(accessTokenHandler, map), th -> onCheckScopesError(accessTokenHandler, th));
            } catch (JSONException unused) {
                getBridge().sendError(BridgeMethod.CHECK_ALLOWED_SCOPES, ApiErrors.ApiErrorCode.INVALID_PARAMS);
            }
        }
    }

    private static final void onCheckScopesError(AccessTokenHandler accessTokenHandler, Throwable th) {
        accessTokenHandler.getBridge().reportError(BridgeMethod.CHECK_ALLOWED_SCOPES, th);
    }

    /**
     * Each map entry becomes {"scope": key, "allowed": value}, in the map's iteration order, and
     * the list is sent as {"result": [...]}. An empty map gives an empty array.
     */
    private static final void onCheckScopesResult(AccessTokenHandler accessTokenHandler, Map map) throws JSONException {
        WebAppBridge bridge = accessTokenHandler.getBridge();
        BridgeMethod bridgeMethod = BridgeMethod.CHECK_ALLOWED_SCOPES;
        ArrayList collection = new ArrayList(map.size());
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            collection.add(new JSONObject(MapsKt.mapOf(TuplesKt.to("scope", entry.getKey()), TuplesKt.to("allowed", entry.getValue()))));
        }
        bridge.sendResult(bridgeMethod, new JSONObject().put("result", new JSONArray(collection)));
    }

    /**
     * Only the app id from parseScopes is used here; the parsed scopes are ignored. When
     * parseScopes returns null it has already sent an error, so nothing more happens.
     */
    public final void fetchTokens(String params, BridgeMethod bridgeMethod) {
        Pair<Long, List<String>> appScopes = parseScopes(params, bridgeMethod);
        if (appScopes != null) {
            AccessTokenHandler accessTokenHandler = this;
            Disposable subscribe = AppServices.getApi().getAccount().fetchTokens(((Number) appScopes.getFirst()).longValue()).subscribe(list -> onTokensLoaded(accessTokenHandler, bridgeMethod, list), th -> onTokensError(accessTokenHandler, bridgeMethod, th));
            SuperAppView.SuperAppPresenter presenter = getBridge().getPresenter();
            if (presenter != null) {
                SuperAppView view = presenter.getView();
                // Adding the subscription to the view's CompositeDisposable means that disposing
                // that composite also cancels the request. With no presenter or view, the request
                // runs untracked.
                CompositeDisposable router = view != null ? view.getDisposables() : null;
                if (router != null) {
                    router.add(subscribe);
                }
            }
        }
    }

    /**
     * putOpt leaves out any field whose value is null, so the web app sees only the fields that
     * are present, while ttl is always included as a boxed int. Replies with {"tokens": [...]},
     * which is empty when the list is empty.
     */
    private static final void onTokensLoaded(AccessTokenHandler accessTokenHandler, BridgeMethod bridgeMethod, List list) throws JSONException {
        JSONArray jSONArray = new JSONArray();
        for (VkAuthAppCredentials vkAuthAppCredentials : (List<VkAuthAppCredentials>) list) {
            jSONArray.put(new JSONObject().putOpt("token", vkAuthAppCredentials.getToken()).putOpt("ttl", Integer.valueOf(vkAuthAppCredentials.getTtlSeconds())).putOpt("uuid", vkAuthAppCredentials.getUuid()).putOpt("first_name", vkAuthAppCredentials.getFirstName()).putOpt("last_name", vkAuthAppCredentials.getLastName()).putOpt("phone", vkAuthAppCredentials.getPhone()).putOpt("photo_50", vkAuthAppCredentials.getPhoto50()).putOpt("photo_100", vkAuthAppCredentials.getPhoto100()).putOpt("photo_200", vkAuthAppCredentials.getPhoto200()).putOpt("service_info", vkAuthAppCredentials.getServiceInfo()));
        }
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("tokens", jSONArray);
        accessTokenHandler.getBridge().sendResult(bridgeMethod, jSONObject);
    }

    private static final void onTokensError(AccessTokenHandler accessTokenHandler, BridgeMethod bridgeMethod, Throwable th) throws JSONException {
        // When s() returns 15, the failure is answered as a normal result: an OAuth error object
        // with "access_denied", built from v(). Every other failure goes to reportError.
        if (th instanceof VKApiExecutionException) {
            VKApiExecutionException vKApiExecutionException = (VKApiExecutionException) th;
            if (vKApiExecutionException.s() == 15) {
                accessTokenHandler.getBridge().reportResult(bridgeMethod, ApiErrors.buildOAuthError(vKApiExecutionException.v(), "access_denied", ""));
                return;
            }
        }
        ActionReporter bridge = accessTokenHandler.getBridge();
        bridge.reportError(bridgeMethod, th);
    }

    /**
     * A group request also needs a non-negative group_id, while a user request passes a null group
     * id on to startAuth. This first attempt always starts with skipRetry false.
     */
    public final void requestAccessToken(String params, boolean forGroup, BridgeMethod bridgeMethod) {
        try {
            // The JSON is parsed here only to read group_id. Malformed JSON throws before
            // parseScopes runs, so INVALID_PARAMS is sent only once.
            JSONObject jSONObject = new JSONObject(params);
            Pair<Long, List<String>> appScopes = parseScopes(params, bridgeMethod);
            if (appScopes != null) {
                Long groupId = null;
                if (forGroup) {
                    if (!jSONObject.has("group_id")) {
                        getBridge().sendError(bridgeMethod, ApiErrors.ApiErrorCode.MISSING_PARAMS);
                        return;
                    }
                    // getLong throws JSONException for a non-numeric value, and the catch turns
                    // that into INVALID_PARAMS. Zero passes the check below.
                    groupId = Long.valueOf(jSONObject.getLong("group_id"));
                    if (groupId.longValue() < 0L) {
                        getBridge().sendError(bridgeMethod, ApiErrors.ApiErrorCode.INVALID_PARAMS);
                        return;
                    }
                }
                startAuth(((Number) appScopes.getFirst()).longValue(), appScopes.getSecond(), false, bridgeMethod, groupId);
            }
        } catch (JSONException unused) {
            getBridge().sendError(bridgeMethod, ApiErrors.ApiErrorCode.INVALID_PARAMS);
        }
    }

    /**
     * Returns the app id and the cleaned list from the "scope" key, or null after it has sent
     * MISSING_PARAMS or INVALID_PARAMS. Callers must stop on null and must not send a second
     * error.
     */
    private final Pair<Long, List<String>> parseScopes(String params, BridgeMethod bridgeMethod) {
        try {
            JSONObject jSONObject = new JSONObject(params);
            String optString = jSONObject.optString("scope");
            // The cleanup matches checkAllowedScopes: split on commas, trim, then drop blanks. A
            // missing "scope" gives an empty list.
            Iterable parts = StringsKt.split(optString, new String[]{","}, false, 0);
            ArrayList trimmed = new ArrayList(CollectionsKt.collectionSizeOrDefault(parts, 10));
            for (String part : (Iterable<String>) parts) {
                trimmed.add(StringsKt.trim((CharSequence) part).toString());
            }
            ArrayList arrayList = new ArrayList();
            Iterator it = trimmed.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                if (!StringsKt.isBlank((String) next)) {
                    arrayList.add(next);
                }
            }
            if (!jSONObject.has("app_id")) {
                getBridge().sendError(bridgeMethod, ApiErrors.ApiErrorCode.MISSING_PARAMS);
                return null;
            }
            long appId = jSONObject.getLong("app_id");
            SuperAppView.SuperAppPresenter presenter = getBridge().getPresenter();
            long currentAppId;
            if (presenter != null) {
                currentAppId = presenter.getAppId();
            } else {
                currentAppId = 0L;
            }
            // The requested app_id must match the presenter's app only when that id is positive.
            // Example: with presenter app 42, app_id 7 is rejected, while app_id 42 passes; with
            // no presenter the id is 0 and any app_id passes.
            if (currentAppId > 0L && currentAppId != appId) {
                getBridge().sendError(bridgeMethod, ApiErrors.ApiErrorCode.INVALID_PARAMS);
                return null;
            }
            return new Pair<>(appId, arrayList);
        } catch (JSONException unused) {
            getBridge().sendError(bridgeMethod, ApiErrors.ApiErrorCode.INVALID_PARAMS);
            return null;
        }
    }

    /**
     * Example: group 5 gives "access_token_5", and null gives "access_token", so the user and each
     * group get distinct keys.
     */
    private final String getAccessTokenKey(Long groupId) {
        if (groupId != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("access_token");
            sb.append('_');
            sb.append(groupId);
            return sb.toString();
        }
        return "access_token";
    }

    /**
     * Runs the request through TaskDispatcher instead of on the caller's thread. skipRetry false
     * allows one retry through the scopes dialog in AuthRequestTask; ScopesCallback passes true.
     */
    @SuppressLint({"CheckResult"})
    public final void startAuth(long appId, List<String> scopes, boolean skipRetry, BridgeMethod bridgeMethod, Long groupId) {
        TaskDispatcher.execute(new AuthRequestTask(scopes, this, appId, groupId, skipRetry, bridgeMethod));
    }

    /**
     * Opens the scopes dialog for a token request that needs consent, and is reached from
     * AuthRequestTask's error path. It needs checkAccess to pass, an app from the presenter and a
     * view; if any of them is missing, no dialog opens and no reply is sent here. The dialog's
     * outcome arrives in ScopesCallback.
     */
    public static final void authorize(AccessTokenHandler accessTokenHandler, long appId, List<String> scopes, Long groupId, BridgeMethod bridgeMethod) {
        WebAppBridge bridge = accessTokenHandler.getBridge();
        WebApiApplication webApiApplication = null;
        if (bridge.checkAccess(bridgeMethod)) {
            try {
                SuperAppView.SuperAppPresenter presenter = bridge.getPresenter();
                if (presenter != null) {
                    webApiApplication = presenter.getApp();
                }
            } catch (Throwable unused) {
                // no application available: the scopes dialog is not shown
            }
            if (webApiApplication != null) {
                SuperAppView.SuperAppPresenter presenter2 = bridge.getPresenter();
                SuperAppView view = presenter2 != null ? presenter2.getView() : null;
                if (view != null) {
                    view.requestScopes(scopes, groupId, webApiApplication, new ScopesCallback(accessTokenHandler, appId, bridgeMethod, groupId, bridge));
                }
            }
        }
    }

    /**
     * Static accessor that lets AuthRequestTask, a separate class, reach the private
     * getAccessTokenKey.
     */
    public static final String access$getAccessTokenKey(AccessTokenHandler accessTokenHandler, Long groupId) {
        return accessTokenHandler.getAccessTokenKey(groupId);
    }
}

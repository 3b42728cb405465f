package superapp.bridge;

import android.app.Activity;

import app.analytics.AppAnalytics;
import features.FeatureType;
import app.bridge3.BaseBridgeFeature;
import app.device.LifecycleBindingsKt;
import errors.ApiErrors.ApiErrorCode;
import app.gateway.AccountApi;
import app.gateway.AppsApi;
import app.logging.Logger2;
import app.logging.TaskDispatcher;
import app.superapp.SuperAppView;
import app.superapp.api.AppServices;
import app.superapp.api.PurchaseProvider;
import app.tracking.AnalyticsTracker;
import app.webbridge.WebAppBridge;
import app.webview.ActionReporter;
import app.webview.BridgeMethod;
import app.webview.BridgeResponder;

import com.vk.superapp.api.dto.app.AppsSecretHash;

import superapp.scopes.BdateVisibility;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

import kotlin.text.g_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import s10.k_2;
import s10.s_2;

import t00.b_2;

import v00.d_2;

/**
 * Handles the super-app bridge calls for purchases, hash signing, contact requests, tokens and
 * user info. Every handler reaches the bridge and auth delegate through the protected getters, so
 * a subclass that overrides them redirects all of these calls.
 */
public class SuperAppMethodHandler {

    private final WebAppBridge bridge;
    private final AccessTokenHandler authDelegate;

    public SuperAppMethodHandler(WebAppBridge bridge, AccessTokenHandler authDelegate) {
        Intrinsics.checkNotNullParameter(bridge, "bridge");
        Intrinsics.checkNotNullParameter(authDelegate, "authDelegate");
        this.bridge = bridge;
        this.authDelegate = authDelegate;
    }

    /**
     * Starts the provider's purchase flow for one product and routes each outcome back to the
     * IN_APP_PURCHASE bridge method. The returned handle is not kept by the caller.
     */
    private final d_2 startPurchase(String data, com.vk.superapp.bridges.dto.a_2 purchaseType, Activity activity) {
        return AppServices.getPurchaseProvider()
                .requestPurchase(data, purchaseType, activity)
                .F(b_2.e())
                .D((result) -> SuperAppMethodHandler.onPurchaseResult(SuperAppMethodHandler.this, result), (error) -> SuperAppMethodHandler.onPurchaseError(SuperAppMethodHandler.this, error));
    }

    private static final void onPurchaseResult(SuperAppMethodHandler superAppMethodHandler, PurchaseProvider.PurchaseResultData it) throws JSONException {
        Intrinsics.checkNotNullParameter(superAppMethodHandler, "this$0");
        // Each provider outcome maps to exactly one bridge answer. Any result not listed below is
        // reported as UNKNOWN_ERROR.
        switch (it.getResult()) {
            case SUCCESS:
                JSONObject data = new JSONObject();
                data.put("result", true);
                Number orderId = it.getOrderId();
                // order_id is optional: a successful purchase without an id still answers result
                // true, just without the key.
                if (orderId != null) {
                    data.put("order_id", orderId.longValue());
                }
                superAppMethodHandler.getBridge().sendResult(BridgeMethod.IN_APP_PURCHASE, data);
                return;
            case CANCEL:
                superAppMethodHandler.getBridge().sendError(BridgeMethod.IN_APP_PURCHASE, ApiErrorCode.USER_DENIED);
                return;
            case UNAVAILABLE:
                // Only this branch adds the item_unavailable flag. It lets the web side tell a
                // missing product apart from other INVALID_PARAMS answers.
                BridgeResponder.Companion.sendError$default(superAppMethodHandler.getBridge(), BridgeMethod.IN_APP_PURCHASE, ApiErrorCode.INVALID_PARAMS, null, new k_2<>("item_unavailable", Boolean.TRUE), null, 20, null);
                return;
            case CONNECTION_LOST:
                superAppMethodHandler.getBridge().sendError(BridgeMethod.IN_APP_PURCHASE, ApiErrorCode.CONNECTION_LOST);
                return;
            default:
                superAppMethodHandler.getBridge().sendError(BridgeMethod.IN_APP_PURCHASE, ApiErrorCode.UNKNOWN_ERROR);
        }
    }

    private static final void onPurchaseError(SuperAppMethodHandler superAppMethodHandler, Throwable it) {
        Intrinsics.checkNotNullParameter(superAppMethodHandler, "this$0");
        // A failed purchase stream answers INVALID_PARAMS with no extra flag. The web side cannot
        // tell it apart from a malformed request.
        superAppMethodHandler.getBridge().sendError(BridgeMethod.IN_APP_PURCHASE, ApiErrorCode.INVALID_PARAMS);
    }

    /**
     * Runs the checks in order: bridge validation, then the app id against the provider's order
     * ids, then request parsing, then platform availability. Only a request that passes all of
     * them starts a purchase.
     */
    public final void purchase(String data) {
        Intrinsics.checkNotNullParameter(data, "data");
        ActionReporter bridge = this.getBridge();
        BridgeMethod method = BridgeMethod.IN_APP_PURCHASE;
        if (ActionReporter.validate$default(bridge, method, data, false, 4, null)) {
            List orderIds = AppServices.getPurchaseProvider().getOrderIds();
            SuperAppView.SuperAppPresenter presenter = this.getBridge().getPresenter();
            // If the current app id fails the check against the provider's order ids, the call
            // ends with UNSUPPORTED_PLATFORM before the JSON is read. A missing presenter passes
            // null into the check.
            if (!kotlin.collections.k_2.N(orderIds, presenter != null ? Long.valueOf(presenter.getAppId()) : null)) {
                this.getBridge().sendError(method, ApiErrorCode.UNSUPPORTED_PLATFORM);
            } else {
                try {
                    JSONObject jsonData = new JSONObject(data);
                    // getString throws when merchant_product_id or purchase_type is absent. The
                    // catch below turns that into INVALID_PARAMS.
                    String merchantProductId = jsonData.getString("merchant_product_id");
                    com.vk.superapp.bridges.dto.a_2.a_3 purchaseTypes = com.vk.superapp.bridges.dto.a_2.Companion;
                    String purchaseTypeName = jsonData.getString("purchase_type");
                    Intrinsics.checkNotNullExpressionValue(purchaseTypeName, "jsonData.getString(\"purchase_type\")");
                    com.vk.superapp.bridges.dto.a_2 purchaseType = purchaseTypes.a(purchaseTypeName);
                    SuperAppView.SuperAppPresenter presenter1 = this.getBridge().getPresenter();
                    SuperAppView superAppView = presenter1 != null ? presenter1.getView() : null;
                    // With no view or no activity the method returns without sending any answer to
                    // the bridge.
                    if (superAppView == null) {
                        return;
                    }

                    Activity activity = superAppView.getActivity2();
                    if (activity == null) {
                        return;
                    }

                    boolean isGoogleServicesAvailable = com.google.android.gms.common.b_2.p().i(activity) == 0;
                    // Both conditions must hold. If either fails, the answer is
                    // UNSUPPORTED_PLATFORM with the is_google_services_unavailable flag set,
                    // whichever one failed.
                    if (isGoogleServicesAvailable && AppServices.getPurchaseProvider().isAvailable()) {
                        // An empty product id is rejected here rather than passed to the provider.
                        if (merchantProductId == null || merchantProductId.length() == 0) {
                            this.getBridge().sendError(BridgeMethod.IN_APP_PURCHASE, ApiErrorCode.INVALID_PARAMS);
                        } else {
                            Intrinsics.checkNotNullExpressionValue(merchantProductId, "merchantProductId");
                            this.startPurchase(merchantProductId, purchaseType, activity);
                        }
                    } else {
                        BridgeResponder.Companion.sendError$default(this.getBridge(), BridgeMethod.IN_APP_PURCHASE, ApiErrorCode.UNSUPPORTED_PLATFORM, null, new k_2<>("is_google_services_unavailable", Boolean.TRUE), null, 20, null);
                    }
                } catch (Exception e) {
                    this.getBridge().sendError(BridgeMethod.IN_APP_PURCHASE, ApiErrorCode.INVALID_PARAMS);
                }

            }
        }
    }

    /**
     * Asks the server for a signed hash of the optional payload for the current app. The request
     * is bound to the view's lifecycle.
     */
    public final void createHash(String data) {
        if (ActionReporter.validate$default(this.getBridge(), BridgeMethod.CREATE_HASH, data, false, 4, null)) {
            try {
                JSONObject request = new JSONObject(data);
                // optString gives an empty string when payload is absent, so a request without it
                // is still sent.
                String payload = request.optString("payload");
                AppsApi apps = AppServices.getApiProvider().getApps();
                SuperAppView.SuperAppPresenter presenter = this.getBridge().getPresenter();
                Long appId = presenter != null ? presenter.getAppId() : null;
                Intrinsics.checkNotNull(appId);
                d_2 disposable = apps.getSecretHash(appId, payload).D((hash) -> SuperAppMethodHandler.onHashCreated(SuperAppMethodHandler.this, hash), (error) -> SuperAppMethodHandler.onHashError(SuperAppMethodHandler.this, error));
                Intrinsics.checkNotNullExpressionValue(disposable, "superappApi.app.sendGetS\u2026 }\n                    })");
                SuperAppView.SuperAppPresenter currentPresenter = this.getBridge().getPresenter();
                LifecycleBindingsKt.bindLifecycle(disposable, currentPresenter != null ? currentPresenter.getView() : null);
            } catch (JSONException e) {
                this.getBridge().sendError(BridgeMethod.CREATE_HASH, ApiErrorCode.INVALID_PARAMS);
            }

        }
    }

    private static final void onHashCreated(final SuperAppMethodHandler superAppMethodHandler, AppsSecretHash hash) throws JSONException {
        Intrinsics.checkNotNullParameter(superAppMethodHandler, "this$0");
        JSONObject responseJson = (new JSONObject()).put("sign", hash.a()).put("ts", hash.c());
        CharSequence payload = hash.b();
        // payload is echoed back only when it is non-empty. sign and ts are always present.
        if (payload != null && payload.length() != 0) {
            responseJson.put("payload", hash.b());
        }
        Intrinsics.checkNotNullExpressionValue(responseJson, "responseJson");
        superAppMethodHandler.getBridge().sendResult(BridgeMethod.CREATE_HASH, responseJson);
    }

    private static final void onHashError(SuperAppMethodHandler superAppMethodHandler, Throwable e) {
        Intrinsics.checkNotNullParameter(superAppMethodHandler, "this$0");
        // IllegalArgumentException is answered as INVALID_PARAMS. Every other failure goes through
        // reportError.
        if (e instanceof IllegalArgumentException) {
            superAppMethodHandler.getBridge().sendError(BridgeMethod.CREATE_HASH, ApiErrorCode.INVALID_PARAMS);
        } else {
            ActionReporter reporter = superAppMethodHandler.getBridge();
            BridgeMethod method = BridgeMethod.CREATE_HASH;
            Intrinsics.checkNotNullExpressionValue(e, "e");
            reporter.reportError(method, e);
        }
    }

    /**
     * The event is tracked before validation, so calls that fail validation are still counted. The
     * same holds for the other contact and token handlers.
     */
    public final void getEmail(String data) {

        SuperAppView.SuperAppPresenter presenter = this.getBridge().getPresenter();

        if (presenter != null) {
            AnalyticsTracker tracker = presenter.getTracker();

            if (tracker != null) {
                tracker.trackEvent(BridgeMethod.GET_EMAIL.getMethodName());
            }
        }

        if (!ActionReporter.validate$default(this.getBridge(), BridgeMethod.GET_EMAIL, data, false, 4, null)) {
            return;
        }

        final SuperAppView.SuperAppPresenter currentPresenter = this.getBridge().getPresenter();

        if (currentPresenter != null) {
            // The presenter is looked up again when the task runs, because it may have changed
            // since posting. The app id comes from the presenter captured at call time.
            final class EmailRequestTask extends d20.j_2 implements c20.a_2 {
                @Override
                public Object y() {
                    SuperAppView.SuperAppPresenter presenter1 = SuperAppMethodHandler.this.getBridge().getPresenter();
                    if (presenter1 != null) {
                        AppAnalytics analytics = presenter1.getAnalytics();
                        if (analytics != null) {
                            BaseBridgeFeature feature = analytics.getFeature(FeatureType.EMAIL);
                            if (feature != null) {
                                feature.handleParams(String.valueOf(currentPresenter.getAppId()));
                            }
                        }
                    }

                    return s_2.a;
                }

                EmailRequestTask() {
                    super(0);
                }
            }
            TaskDispatcher.post$default(null, new EmailRequestTask(), 1, null);
        }
    }

    /**
     * Same flow as getEmail, but it requests the PHONE feature.
     */
    public final void getPhoneNumber(String data) {
        SuperAppView.SuperAppPresenter presenter = this.getBridge().getPresenter();
        if (presenter != null) {
            AnalyticsTracker tracker = presenter.getTracker();
            if (tracker != null) {
                tracker.trackEvent(BridgeMethod.GET_PHONE_NUMBER.getMethodName());
            }
        }

        if (!ActionReporter.validate$default(this.getBridge(), BridgeMethod.GET_PHONE_NUMBER, data, false, 4, null)) {
            return;
        }

        final SuperAppView.SuperAppPresenter currentPresenter = this.getBridge().getPresenter();

        if (currentPresenter != null) {
            final class PhoneRequestTask extends d20.j_2 implements c20.a_2 {
                @Override
                public Object y() {
                    SuperAppView.SuperAppPresenter presenter1 = SuperAppMethodHandler.this.getBridge().getPresenter();
                    if (presenter1 != null) {
                        AppAnalytics analytics = presenter1.getAnalytics();
                        if (analytics != null) {
                            BaseBridgeFeature feature = analytics.getFeature(FeatureType.PHONE);
                            if (feature != null) {
                                feature.handleParams(String.valueOf(currentPresenter.getAppId()));
                            }
                        }
                    }

                    return s_2.a;
                }

                PhoneRequestTask() {
                    super(0);
                }
            }
            TaskDispatcher.post$default(null, new PhoneRequestTask(), 1, null);
        }
    }

    public final void getAuthToken(String data) {
        Intrinsics.checkNotNullParameter(data, "data");

        SuperAppView.SuperAppPresenter presenter = this.getBridge().getPresenter();

        if (presenter != null) {
            AnalyticsTracker tracker = presenter.getTracker();

            if (tracker != null) {
                tracker.trackEvent(BridgeMethod.GET_AUTH_TOKEN.getMethodName());
            }
        }

        if (!ActionReporter.validate$default(this.getBridge(), BridgeMethod.GET_AUTH_TOKEN, data, false, 4, null)) {
            return;
        }

        this.getAuthDelegate().requestAccessToken(data, false, BridgeMethod.GET_AUTH_TOKEN);
    }

    /**
     * userId stays 0 when data is null or has no user_id, because optLong returns 0 for a missing
     * key. The app id falls back to 0 when there is no presenter.
     */
    public final void getUserInfo(String data) {
        SuperAppView.SuperAppPresenter presenter = this.getBridge().getPresenter();
        if (presenter != null) {
            AnalyticsTracker tracker = presenter.getTracker();
            if (tracker != null) {
                tracker.trackEvent(BridgeMethod.GET_USER_INFO.getMethodName());
            }
        }

        if (!ActionReporter.validate$default(this.getBridge(), BridgeMethod.GET_USER_INFO, data, false, 4, null)) {
            return;
        }

        long userId = 0L;

        try {
            if (data != null) {
                userId = (new JSONObject(data)).optLong("user_id");
            }

            AccountApi accountApi = AppServices.getApiProvider().getAccount();
            SuperAppView.SuperAppPresenter currentPresenter = this.getBridge().getPresenter();
            d_2 disposable = accountApi.getSettingsJson(currentPresenter != null ? currentPresenter.getAppId() : 0L, userId).j0((it) -> SuperAppMethodHandler.onUserInfoReceived(SuperAppMethodHandler.this, it), (it) -> SuperAppMethodHandler.onUserInfoError(SuperAppMethodHandler.this, it));

            // The subscription is added to the router's container only when a view and router
            // exist. Otherwise nothing holds it.
            presenter = this.getBridge().getPresenter();
            if (presenter != null) {
                SuperAppView view = presenter.getView();
                if (view != null) {
                    v00.b_2 disposables = view.getRouter();
                    if (disposables != null) {
                        disposables.b(disposable);
                    }
                }
            }

        } catch (Exception e) {
            this.getBridge().sendError(BridgeMethod.GET_USER_INFO, ApiErrorCode.INVALID_PARAMS);
            Logger2.instance.logError(e);
        }

    }

    /**
     * Only the first element of the response array is forwarded. Before sending, bdate is filtered
     * according to the user's bdate_visibility setting.
     */
    private static final void onUserInfoReceived(SuperAppMethodHandler superAppMethodHandler, JSONObject userData) throws JSONException {
        Intrinsics.checkNotNullParameter(superAppMethodHandler, "this$0");
        JSONArray response = userData.optJSONArray("response");
        JSONObject json = (JSONObject) (response != null ? response.get(0) : null);

        // A missing bdate_visibility reads as 0 through optInt and is passed to fromValue like any
        // other value.
        BdateVisibility hideBdate = BdateVisibility.Companion.fromValue(json != null ? Integer.valueOf(json.optInt("bdate_visibility")) : null);
        // Apply the user's birth date visibility setting
        if (json != null && json.has("bdate")) {
            // HIDE and HIDE_YEAR are mutually exclusive, so at most one of these two branches
            // changes bdate.
            if (hideBdate == BdateVisibility.HIDE) {
                json.remove("bdate");
            }

            if (hideBdate == BdateVisibility.HIDE_YEAR) {
                String bdate = json.getString("bdate");
                Intrinsics.checkNotNullExpressionValue(bdate, "response.getString(\"bdate\")");
                List dateParts = g_2.z0(bdate, new String[]{"."}, false, 0, 6, null);
                // bdate is rewritten only when there are at least three parts. Any other date is
                // sent unchanged.
                if (dateParts.size() >= 3) {
                    json.put("bdate", kotlin.collections.k_2.f0(kotlin.collections.k_2.Q(dateParts, 1), ".", null, null, 0, null, null, 62, null));
                }
            }
        }

        Intrinsics.checkNotNull(json);
        superAppMethodHandler.getBridge().sendResult(BridgeMethod.GET_USER_INFO, json);
    }

    private static final void onUserInfoError(SuperAppMethodHandler superAppMethodHandler, Throwable it) {
        Intrinsics.checkNotNullParameter(superAppMethodHandler, "this$0");
        ActionReporter reporter = superAppMethodHandler.getBridge();
        BridgeMethod method = BridgeMethod.GET_USER_INFO;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        reporter.reportError(method, it);
    }

    public final void getSilentToken(String data) {

        Intrinsics.checkNotNullParameter(data, "data");

        SuperAppView.SuperAppPresenter presenter = this.getBridge().getPresenter();

        if (presenter != null) {
            AnalyticsTracker tracker = presenter.getTracker();

            if (tracker != null) {
                tracker.trackEvent(BridgeMethod.GET_SILENT_TOKEN.getMethodName());
            }
        }

        if (!ActionReporter.validate$default(this.getBridge(), BridgeMethod.GET_SILENT_TOKEN, data, false, 4, null)) {
            return;
        }

        this.getAuthDelegate().fetchTokens(data, BridgeMethod.GET_SILENT_TOKEN);
    }

    /**
     * The delegate that runs the token requests for getAuthToken and getSilentToken.
     */
    protected AccessTokenHandler getAuthDelegate() {
        return this.authDelegate;
    }

    protected WebAppBridge getBridge() {
        return this.bridge;
    }

}

/*
 * Serves web-app bridge calls for in-app purchases, signed hashes, email and phone requests, auth
 * and silent tokens, and user info. Each public entry point first validates the raw JSON string
 * through ActionReporter.validateParams$default on the bridge and stops there if it fails. It then
 * hands off in one of three ways: token calls go to the AccessTokenHandler, email and phone calls
 * go to TaskDispatcher, and the rest start an Rx request whose callbacks send a result or error
 * back under the same BridgeMethod. The presenter is read from the bridge again at each step and
 * may be null at any of them.
 */
package superapp.bridge;

import android.app.Activity;

import app.analytics.AppAnalytics;
import features.FeatureType;
import app.bridge3.BaseBridgeFeature;
import app.device.LifecycleBindingsKt;
import errors.ApiErrors.ApiErrorCode;
import app.logging.Logger2;
import app.logging.TaskDispatcher;
import app.superapp.SuperAppView;
import app.superapp.api.AppServices;
import app.superapp.api.AccountBridge;
import app.superapp.api.AppsBridge;
import app.superapp.api.PurchaseProvider;
import app.webbridge.WebAppBridge;
import app.webview.ActionReporter;
import app.webview.BridgeMethod;

import stats.MethodCallTracker;

import com.google.android.gms.common.GoogleApiAvailability;

import com.vk.superapp.api.dto.app.AppsSecretHash;
import com.vk.superapp.bridges.dto.PurchaseType;

import superapp.scopes.BdateVisibility;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import java.util.List;

import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SuperAppMethodHandler {

    /**
     * Every result and error goes out through this bridge, and it is also the only source of the
     * current presenter, view and app id.
     */
    private final WebAppBridge bridge;
    /**
     * Receives the auth-token and silent-token requests after validation; nothing else in this
     * class uses it.
     */
    private final AccessTokenHandler authDelegate;

    public SuperAppMethodHandler(WebAppBridge bridge, AccessTokenHandler authDelegate) {
        Intrinsics.checkNotNullParameter(bridge, "bridge");
        Intrinsics.checkNotNullParameter(authDelegate, "authDelegate");
        this.bridge = bridge;
        this.authDelegate = authDelegate;
    }

    /**
     * Starts the purchase flow and moves its callbacks to the Android main thread, so the bridge
     * replies are sent from there. A PurchaseResultData goes to onPurchaseResult and a stream
     * failure goes to onPurchaseError. The returned Disposable is the subscription handle.
     */
    private final Disposable startPurchase(String data, PurchaseType purchaseType, Activity activity) {
        return AppServices.getPurchasesBridge()
                .requestPurchase(data, purchaseType, activity)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> SuperAppMethodHandler.onPurchaseResult(SuperAppMethodHandler.this, result), (error) -> SuperAppMethodHandler.onPurchaseError(SuperAppMethodHandler.this, error));
    }

    /**
     * Turns a purchase status into a single bridge reply. For example, SUCCESS with order id 42
     * sends {"result":true,"order_id":42}, and SUCCESS with a null order id sends only
     * {"result":true}. CANCEL, UNAVAILABLE and CONNECTION_LOST each map to their own error code.
     */
    private static final void onPurchaseResult(SuperAppMethodHandler superAppMethodHandler, PurchaseProvider.PurchaseResultData it) throws JSONException {
        Intrinsics.checkNotNullParameter(superAppMethodHandler, "this$0");
        switch (it.getResult()) {
            case SUCCESS:
                JSONObject data = new JSONObject();
                data.put("result", true);
                Number orderId = it.getOrderId();
                if (orderId != null) {
                    data.put("order_id", orderId.longValue());
                }
                superAppMethodHandler.getBridge().sendResult(BridgeMethod.IN_APP_PURCHASE, data);
                return;
            case CANCEL:
                superAppMethodHandler.getBridge().sendError(BridgeMethod.IN_APP_PURCHASE, ApiErrorCode.USER_DENIED);
                return;
            case UNAVAILABLE:
                // An unavailable item is reported as INVALID_PARAMS, with the extra flag
                // item_unavailable=true so the web app can tell it apart from bad input.
                superAppMethodHandler.getBridge().sendError(BridgeMethod.IN_APP_PURCHASE, ApiErrorCode.INVALID_PARAMS, null, new Pair<>("item_unavailable", Boolean.TRUE), null);
                return;
            case CONNECTION_LOST:
                superAppMethodHandler.getBridge().sendError(BridgeMethod.IN_APP_PURCHASE, ApiErrorCode.CONNECTION_LOST);
                return;
            // Any other status value ends up here as UNKNOWN_ERROR.
            default:
                superAppMethodHandler.getBridge().sendError(BridgeMethod.IN_APP_PURCHASE, ApiErrorCode.UNKNOWN_ERROR);
        }
    }

    /**
     * Every failure of the purchase stream becomes INVALID_PARAMS, whatever the throwable is.
     */
    private static final void onPurchaseError(SuperAppMethodHandler superAppMethodHandler, Throwable it) {
        Intrinsics.checkNotNullParameter(superAppMethodHandler, "this$0");
        superAppMethodHandler.getBridge().sendError(BridgeMethod.IN_APP_PURCHASE, ApiErrorCode.INVALID_PARAMS);
    }

    /**
     * The checks run in this order: parameter validation, app id allowed for purchases, JSON
     * fields present, view and activity present, Play services and purchase bridge available, and
     * non-empty product id. Only after all of them does startPurchase run.
     */
    public final void purchase(String data) {
        Intrinsics.checkNotNullParameter(data, "data");
        ActionReporter bridge = this.getBridge();
        BridgeMethod method = BridgeMethod.IN_APP_PURCHASE;
        if (ActionReporter.validateParams$default(bridge, method, data, false, 4, null)) {
            // The app id of the current presenter must be in the purchase bridge's order id list.
            // With no presenter, the lookup is done with null instead. If the id is not found, the
            // reply is UNSUPPORTED_PLATFORM.
            List orderIds = AppServices.getPurchasesBridge().getOrderIds();
            SuperAppView.SuperAppPresenter presenter = this.getBridge().getPresenter();
            if (!CollectionsKt.contains(orderIds, presenter != null ? Long.valueOf(presenter.getAppId()) : null)) {
                this.getBridge().sendError(method, ApiErrorCode.UNSUPPORTED_PLATFORM);
            } else {
                try {
                    JSONObject jsonData = new JSONObject(data);
                    // getString throws JSONException when either key is missing. The catch below
                    // turns that into INVALID_PARAMS, as it does for any other exception thrown
                    // inside this try.
                    String merchantProductId = jsonData.getString("merchant_product_id");
                    String purchaseTypeName = jsonData.getString("purchase_type");
                    Intrinsics.checkNotNullExpressionValue(purchaseTypeName, "jsonData.getString(\"purchase_type\")");
                    PurchaseType purchaseType = PurchaseType.fromName(purchaseTypeName);
                    SuperAppView.SuperAppPresenter presenter1 = this.getBridge().getPresenter();
                    SuperAppView superAppView = presenter1 != null ? presenter1.getView() : null;
                    // With no view there is nowhere to launch the purchase, so the call returns
                    // without sending any reply.
                    if (superAppView == null) {
                        return;
                    }

                    Activity activity = superAppView.getActivity();
                    // Likewise, with no activity the call returns silently.
                    if (activity == null) {
                        return;
                    }

                    // isGooglePlayServicesAvailable returns ConnectionResult.SUCCESS, which is 0,
                    // only when Play services can be used.
                    boolean isGoogleServicesAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity) == 0;
                    if (isGoogleServicesAvailable && AppServices.getPurchasesBridge().isAvailable()) {
                        // An empty merchant_product_id passes JSON parsing but is rejected here as
                        // INVALID_PARAMS.
                        if (merchantProductId == null || merchantProductId.length() == 0) {
                            this.getBridge().sendError(BridgeMethod.IN_APP_PURCHASE, ApiErrorCode.INVALID_PARAMS);
                        } else {
                            Intrinsics.checkNotNullExpressionValue(merchantProductId, "merchantProductId");
                            this.startPurchase(merchantProductId, purchaseType, activity);
                        }
                    } else {
                        // This branch is reached when Play services are missing or the purchase
                        // bridge reports itself unavailable. Both cases carry the same
                        // is_google_services_unavailable flag.
                        this.getBridge().sendError(BridgeMethod.IN_APP_PURCHASE, ApiErrorCode.UNSUPPORTED_PLATFORM, null, new Pair<>("is_google_services_unavailable", Boolean.TRUE), null);
                    }
                } catch (Exception e) {
                    this.getBridge().sendError(BridgeMethod.IN_APP_PURCHASE, ApiErrorCode.INVALID_PARAMS);
                }

            }
        }
    }

    /**
     * Requests a signed hash for the current app id over an optional payload. optString returns an
     * empty string when "payload" is absent.
     */
    public final void createHash(String data) {
        if (ActionReporter.validateParams$default(this.getBridge(), BridgeMethod.CREATE_HASH, data, false, 4, null)) {
            try {
                JSONObject request = new JSONObject(data);
                String payload = request.optString("payload");
                AppsBridge apps = AppServices.getApi().getApps();
                SuperAppView.SuperAppPresenter presenter = this.getBridge().getPresenter();
                Long appId = presenter != null ? presenter.getAppId() : null;
                // This throws NullPointerException when there is no presenter. Only JSONException
                // is caught below, so that case is not answered with INVALID_PARAMS.
                Intrinsics.checkNotNull(appId);
                Disposable disposable = apps.getSecretHash(appId, payload).subscribe((hash) -> SuperAppMethodHandler.onHashCreated(SuperAppMethodHandler.this, hash), (error) -> SuperAppMethodHandler.onHashError(SuperAppMethodHandler.this, error));
                Intrinsics.checkNotNullExpressionValue(disposable, "superappApi.app.sendGetS\u2026 }\n                    })");
                SuperAppView.SuperAppPresenter currentPresenter = this.getBridge().getPresenter();
                // Ties the subscription to the view's lifecycle so it ends with the view. A null
                // view is passed through as is.
                LifecycleBindingsKt.bindLifecycle(disposable, currentPresenter != null ? currentPresenter.getView() : null);
            } catch (JSONException e) {
                this.getBridge().sendError(BridgeMethod.CREATE_HASH, ApiErrorCode.INVALID_PARAMS);
            }

        }
    }

    /**
     * Builds {"sign":hash,"ts":timestamp}. The request id is echoed as "payload" only when it is
     * non-null and non-empty, so an empty payload yields just sign and ts.
     */
    private static final void onHashCreated(final SuperAppMethodHandler superAppMethodHandler, AppsSecretHash hash) throws JSONException {
        Intrinsics.checkNotNullParameter(superAppMethodHandler, "this$0");
        JSONObject responseJson = (new JSONObject()).put("sign", hash.getHash()).put("ts", hash.getTimestamp());
        CharSequence payload = hash.getRequestId();
        if (payload != null && payload.length() != 0) {
            responseJson.put("payload", hash.getRequestId());
        }
        Intrinsics.checkNotNullExpressionValue(responseJson, "responseJson");
        superAppMethodHandler.getBridge().sendResult(BridgeMethod.CREATE_HASH, responseJson);
    }

    private static final void onHashError(SuperAppMethodHandler superAppMethodHandler, Throwable e) {
        Intrinsics.checkNotNullParameter(superAppMethodHandler, "this$0");
        // An IllegalArgumentException is treated as bad input. Any other error is forwarded
        // unchanged through reportError.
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
     * The call is recorded in the call tracker before validation, so rejected calls are counted
     * too. The actual work is queued on TaskDispatcher, and no bridge reply is sent from this
     * method.
     */
    public final void getEmail(String data) {

        SuperAppView.SuperAppPresenter presenter = this.getBridge().getPresenter();

        if (presenter != null) {
            MethodCallTracker tracker = presenter.getCallTracker();

            if (tracker != null) {
                tracker.trackMethodCall(BridgeMethod.GET_EMAIL.getMethodName());
            }
        }

        if (!ActionReporter.validateParams$default(this.getBridge(), BridgeMethod.GET_EMAIL, data, false, 4, null)) {
            return;
        }

        final SuperAppView.SuperAppPresenter currentPresenter = this.getBridge().getPresenter();

        if (currentPresenter != null) {
            // A zero-argument Kotlin function object, so TaskDispatcher can run it as a Function0
            // and get Unit back.
            final class EmailRequestTask extends Lambda implements Function0 {
                @Override
                public Object invoke() {
                    // The presenter is read again when the task runs, because it may have changed
                    // or gone since dispatch. If it, its analytics or the EMAIL feature is null,
                    // nothing happens.
                    SuperAppView.SuperAppPresenter presenter1 = SuperAppMethodHandler.this.getBridge().getPresenter();
                    if (presenter1 != null) {
                        AppAnalytics analytics = presenter1.getAnalytics();
                        if (analytics != null) {
                            BaseBridgeFeature feature = analytics.getFeature(FeatureType.EMAIL);
                            if (feature != null) {
                                // The app id comes from the presenter captured at dispatch time,
                                // not from presenter1. It is passed to the feature as a decimal
                                // string.
                                feature.handleParams(String.valueOf(currentPresenter.getAppId()));
                            }
                        }
                    }

                    return Unit.INSTANCE;
                }

                EmailRequestTask() {
                    super(0);
                }
            }
            TaskDispatcher.execute(new EmailRequestTask());
        }
    }

    /**
     * Follows the same track, validate and dispatch steps as getEmail, but uses the PHONE feature.
     */
    public final void getPhoneNumber(String data) {
        SuperAppView.SuperAppPresenter presenter = this.getBridge().getPresenter();
        if (presenter != null) {
            MethodCallTracker tracker = presenter.getCallTracker();
            if (tracker != null) {
                tracker.trackMethodCall(BridgeMethod.GET_PHONE_NUMBER.getMethodName());
            }
        }

        if (!ActionReporter.validateParams$default(this.getBridge(), BridgeMethod.GET_PHONE_NUMBER, data, false, 4, null)) {
            return;
        }

        final SuperAppView.SuperAppPresenter currentPresenter = this.getBridge().getPresenter();

        if (currentPresenter != null) {
            final class PhoneRequestTask extends Lambda implements Function0 {
                @Override
                public Object invoke() {
                    SuperAppView.SuperAppPresenter presenter1 = SuperAppMethodHandler.this.getBridge().getPresenter();
                    if (presenter1 != null) {
                        AppAnalytics analytics = presenter1.getAnalytics();
                        if (analytics != null) {
                            BaseBridgeFeature feature = analytics.getFeature(FeatureType.PHONE);
                            if (feature != null) {
                                // As in the email task, the app id is taken from the presenter
                                // captured at dispatch.
                                feature.handleParams(String.valueOf(currentPresenter.getAppId()));
                            }
                        }
                    }

                    return Unit.INSTANCE;
                }

                PhoneRequestTask() {
                    super(0);
                }
            }
            TaskDispatcher.execute(new PhoneRequestTask());
        }
    }

    /**
     * Counts the call, validates it, and then passes the raw JSON string and the GET_AUTH_TOKEN
     * method unchanged to requestAccessToken.
     */
    public final void getAuthToken(String data) {
        Intrinsics.checkNotNullParameter(data, "data");

        SuperAppView.SuperAppPresenter presenter = this.getBridge().getPresenter();

        if (presenter != null) {
            MethodCallTracker tracker = presenter.getCallTracker();

            if (tracker != null) {
                tracker.trackMethodCall(BridgeMethod.GET_AUTH_TOKEN.getMethodName());
            }
        }

        if (!ActionReporter.validateParams$default(this.getBridge(), BridgeMethod.GET_AUTH_TOKEN, data, false, 4, null)) {
            return;
        }

        this.getAuthDelegate().requestAccessToken(data, false, BridgeMethod.GET_AUTH_TOKEN);
    }

    /**
     * Counts the call and validates it, then requests the settings JSON for the current app and an
     * optional user. The callbacks shape the reply.
     */
    public final void getUserInfo(String data) {
        SuperAppView.SuperAppPresenter presenter = this.getBridge().getPresenter();
        if (presenter != null) {
            MethodCallTracker tracker = presenter.getCallTracker();
            if (tracker != null) {
                tracker.trackMethodCall(BridgeMethod.GET_USER_INFO.getMethodName());
            }
        }

        if (!ActionReporter.validateParams$default(this.getBridge(), BridgeMethod.GET_USER_INFO, data, false, 4, null)) {
            return;
        }

        // The default stays 0 when data is null. optLong also yields 0 when "user_id" is missing
        // or not a number.
        long userId = 0L;

        try {
            if (data != null) {
                userId = (new JSONObject(data)).optLong("user_id");
            }

            AccountBridge accountApi = AppServices.getApi().getAccount();
            SuperAppView.SuperAppPresenter currentPresenter = this.getBridge().getPresenter();
            // With no presenter, app id 0 is sent.
            Disposable disposable = accountApi.getSettingsJson(currentPresenter != null ? currentPresenter.getAppId() : 0L, userId).subscribe((it) -> SuperAppMethodHandler.onUserInfoReceived(SuperAppMethodHandler.this, it), (it) -> SuperAppMethodHandler.onUserInfoError(SuperAppMethodHandler.this, it));

            // The subscription joins the view's CompositeDisposable so that disposing the view
            // cancels it. If the presenter, view or container is null, it is not tracked.
            presenter = this.getBridge().getPresenter();
            if (presenter != null) {
                SuperAppView view = presenter.getView();
                if (view != null) {
                    CompositeDisposable disposables = view.getDisposables();
                    if (disposables != null) {
                        disposables.add(disposable);
                    }
                }
            }

        } catch (Exception e) {
            // Malformed JSON, or any other exception while starting the request, is answered with
            // INVALID_PARAMS and logged.
            this.getBridge().sendError(BridgeMethod.GET_USER_INFO, ApiErrorCode.INVALID_PARAMS);
            Logger2.INSTANCE.logError(e);
        }

    }

    /**
     * Replies with the first object of the "response" array after applying the birth-date
     * visibility rule.
     */
    private static final void onUserInfoReceived(SuperAppMethodHandler superAppMethodHandler, JSONObject userData) throws JSONException {
        Intrinsics.checkNotNullParameter(superAppMethodHandler, "this$0");
        JSONArray response = userData.optJSONArray("response");
        // get(0) throws JSONException on an empty array. A missing array leaves json null.
        JSONObject json = (JSONObject) (response != null ? response.get(0) : null);

        // fromValue gets null when there is no object. optInt returns 0 when "bdate_visibility" is
        // absent.
        BdateVisibility hideBdate = BdateVisibility.fromValue(json != null ? Integer.valueOf(json.optInt("bdate_visibility")) : null);
        // Apply the user's birth date visibility setting
        if (json != null && json.has("bdate")) {
            // HIDE drops the birth date from the reply entirely.
            if (hideBdate == BdateVisibility.HIDE) {
                json.remove("bdate");
            }

            if (hideBdate == BdateVisibility.HIDE_YEAR) {
                String bdate = json.getString("bdate");
                Intrinsics.checkNotNullExpressionValue(bdate, "response.getString(\"bdate\")");
                // With HIDE_YEAR, the date is split on dots and its last part dropped. For
                // example, "12.5.1990" becomes ["12","5","1990"] and is sent as "12.5". A two-part
                // date such as "12.5" fails the size check and is sent unchanged.
                List dateParts = StringsKt.split(bdate, new String[]{"."}, false, 0);
                if (dateParts.size() >= 3) {
                    // The arguments give separator ".", empty prefix and postfix, limit -1 (no
                    // limit), and truncation text "..." that never applies with no limit.
                    json.put("bdate", CollectionsKt.joinToString(CollectionsKt.dropLast(dateParts, 1), ".", "", "", -1, "...", null));
                }
            }
        }

        // This throws NullPointerException when the response had no array or first object, so no
        // result is sent in that case.
        Intrinsics.checkNotNull(json);
        superAppMethodHandler.getBridge().sendResult(BridgeMethod.GET_USER_INFO, json);
    }

    /**
     * Forwards any failure of the settings request unchanged through reportError.
     */
    private static final void onUserInfoError(SuperAppMethodHandler superAppMethodHandler, Throwable it) {
        Intrinsics.checkNotNullParameter(superAppMethodHandler, "this$0");
        ActionReporter reporter = superAppMethodHandler.getBridge();
        BridgeMethod method = BridgeMethod.GET_USER_INFO;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        reporter.reportError(method, it);
    }

    /**
     * Counts the call and validates it, then hands the raw JSON string and the GET_SILENT_TOKEN
     * method to fetchTokens.
     */
    public final void getSilentToken(String data) {

        Intrinsics.checkNotNullParameter(data, "data");

        SuperAppView.SuperAppPresenter presenter = this.getBridge().getPresenter();

        if (presenter != null) {
            MethodCallTracker tracker = presenter.getCallTracker();

            if (tracker != null) {
                tracker.trackMethodCall(BridgeMethod.GET_SILENT_TOKEN.getMethodName());
            }
        }

        if (!ActionReporter.validateParams$default(this.getBridge(), BridgeMethod.GET_SILENT_TOKEN, data, false, 4, null)) {
            return;
        }

        this.getAuthDelegate().fetchTokens(data, BridgeMethod.GET_SILENT_TOKEN);
    }

    /**
     * Every method here reads the delegate through this getter rather than the field, so a
     * subclass override changes where token requests go.
     */
    protected AccessTokenHandler getAuthDelegate() {
        return this.authDelegate;
    }

    /**
     * All bridge access in this class goes through this getter, so an override redirects every
     * reply and every presenter lookup.
     */
    protected WebAppBridge getBridge() {
        return this.bridge;
    }

}

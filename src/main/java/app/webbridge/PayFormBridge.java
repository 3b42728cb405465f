/*
 * Handles a web app's request to open a pay form. openPayForm first runs the bridge's parameter
 * validation. It then runs a TaskDispatcher task that checks whether the presenter's current app
 * is blocked. For an app that is not blocked, the JSON is parsed and, when app_id, action and
 * params are all present, the handler from AppServices is called. Missing keys, unparseable JSON
 * and a blocked app each come back as an OPEN_PAY_FORM error.
 */
package app.webbridge;

import org.json.JSONException;
import org.json.JSONObject;

import com.vk.superapp.api.dto.app.WebApiApplication;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.superapp.SuperAppView;
import app.superapp.api.AppActionHandler;
import app.superapp.api.AppServices;
import app.webview.ActionReporter;
import app.webview.BridgeMethod;

import errors.ApiErrors;

import app.logging.TaskDispatcher;

import superapp.bridge.WelleZaCheckoutDelegate;

public final class PayFormBridge {
    private final WebAppBridge bridge;

    public PayFormBridge(WebAppBridge jsVkBrowserCoreBridge, WelleZaCheckoutDelegate wellezaCheckoutDelegate) {
        Intrinsics.checkNotNullParameter(jsVkBrowserCoreBridge, "jsVkBrowserCoreBridge");
        Intrinsics.checkNotNullParameter(wellezaCheckoutDelegate, "wellezaCheckoutDelegate");
        this.bridge = jsVkBrowserCoreBridge;
    }

    /**
     * Static accessor through which the inner AccessCheck task reaches the bridge.
     */
    public static final WebAppBridge access$getBridge$p(PayFormBridge $this) {
        return $this.bridge;
    }

    public static final void handleAppRequest(PayFormBridge payFormBridge, String request) {
        try {
            JSONObject json = new JSONObject(request);
            // All three keys must exist, but their values are not checked here; for example
            // {"app_id":1,"action":"pay"} fails with MISSING_PARAMS.
            if (!json.has("app_id") || !json.has("action") || !json.has("params")) {
                payFormBridge.bridge.sendError(BridgeMethod.OPEN_PAY_FORM, ApiErrors.ApiErrorCode.MISSING_PARAMS);
                return;
            }
            SuperAppView.SuperAppPresenter presenter = payFormBridge.bridge.getPresenter();
            // Without a presenter the request is dropped, and no error is sent.
            if (presenter != null) {
                // optString turns non-string values into text, so an app_id of 1 becomes "1".
                String appId = json.optString("app_id");
                String action = json.optString("action");
                // The value passed as params comes from buildParamsQuery over the whole object, not from
                // the "params" key directly.
                String params = presenter.buildParamsQuery(json);
                AppActionHandler actionHandler = AppServices.getWebAppBridge();
                Intrinsics.checkNotNullExpressionValue(appId, "appId");
                Intrinsics.checkNotNullExpressionValue(action, "action");
                actionHandler.showShareSheet(appId, action, params);
            }
        } catch (JSONException e) {
            // A JSONException, such as request text that is not a JSON object, is reported as
            // INVALID_PARAMS.
            payFormBridge.bridge.sendError(BridgeMethod.OPEN_PAY_FORM, ApiErrors.ApiErrorCode.INVALID_PARAMS);
        }
    }

    public final void openPayForm(String request) {
        // Nothing further happens when validateParams returns false.
        if (!ActionReporter.validateParams$default(this.bridge, BridgeMethod.OPEN_PAY_FORM, request, false, 4, null)) {
            return;
        }
        // Task run by TaskDispatcher; it reads the request captured from openPayForm.
        final class AccessCheck extends Lambda<Unit> implements Function0<Unit> {
            AccessCheck() {
                super(0);
            }

            @Override
            public Unit invoke() {
                SuperAppView.SuperAppPresenter presenter = access$getBridge$p(PayFormBridge.this).getPresenter();
                // An app counts as not blocked when there is no presenter or no current app, so in
                // that case the request still goes on to handleAppRequest.
                boolean isBlocked = false;
                if (presenter != null) {
                    WebApiApplication currentApp = presenter.getCurrentApp();
                    if (currentApp != null) {
                        isBlocked = currentApp.isBlocked();
                    }
                }
                if (!isBlocked) {
                    handleAppRequest(PayFormBridge.this, request);
                } else {
                    WebAppBridge webAppBridge = access$getBridge$p(PayFormBridge.this);
                    BridgeMethod bridgeMethod = BridgeMethod.OPEN_PAY_FORM;
                    webAppBridge.sendError(bridgeMethod, ApiErrors.ApiErrorCode.ACCESS_DENIED);
                }
                return Unit.INSTANCE;
            }
        }

        TaskDispatcher.execute(new AccessCheck());
    }
}

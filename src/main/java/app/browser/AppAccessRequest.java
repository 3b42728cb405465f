package app.browser;

import bridge.Browser;

import com.vk.superapp.api.dto.app.WebApiApplication;
import com.vk.superapp.api.dto.user.WebUserShortInfo;

import errors.ApiErrors;

import app.ext.RxDialogKt;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

import app.superapp.api.AppServices;
import app.superapp.api.WebAppBridge;

import u00.m_2;

import v00.b_2;

import w00.g_2;

import app.webview.BridgeMethod;

/**
 * Dialog listener for SHOW_REQUEST_BOX. Confirming sends the access request; cancelling, or
 * dismissing without a choice, reports USER_DENIED.
 */
public final class AppAccessRequest implements WebAppBridge.SimpleDialogListener {

    /**
     * The Boolean result is never inspected, so any successful emission replies with success true.
     */
    private static final void onRequestSuccess(SuperAppBrowserView $this, Boolean ok) throws JSONException {
        Intrinsics.checkNotNullParameter($this, "this$0");
        JSONObject result = new JSONObject().put("success", true);
        Browser browser = $this.getBrowser();
        BridgeMethod bridgeMethod = BridgeMethod.SHOW_REQUEST_BOX;
        Intrinsics.checkNotNullExpressionValue(result, "result");
        browser.sendResult(bridgeMethod, result);
    }

    /**
     * Any failure is converted by ApiErrors.fromThrowable with its default arguments and sent as a
     * bridge failure.
     */
    private static final void onRequestError(SuperAppBrowserView $this, Throwable e) {
        Intrinsics.checkNotNullParameter($this, "this$0");
        Browser browser = $this.getBrowser();
        BridgeMethod bridgeMethod = BridgeMethod.SHOW_REQUEST_BOX;
        ApiErrors instance = ApiErrors.INSTANCE;
        Intrinsics.checkNotNullExpressionValue(e, "e");
        browser.sendFailure(bridgeMethod, ApiErrors.fromThrowable$default(instance, e, null, null, 6, null));
    }

    /**
     * Set by onConfirm and onCancel so that a later onDismiss does not send a second USER_DENIED.
     */
    private boolean started;
    final SuperAppBrowserView presenter;
    final WebApiApplication application;
    final WebUserShortInfo info;
    final String scopes;
    final String redirectUrl;

    AppAccessRequest(SuperAppBrowserView presenter, WebApiApplication application, WebUserShortInfo info, String scopes, String redirectUrl) {
        this.presenter = presenter;
        this.application = application;
        this.info = info;
        this.scopes = scopes;
        this.redirectUrl = redirectUrl;
    }

    @Override
    public void onConfirm() {
        // Set before the request starts, so the dismissal that follows confirming is not reported
        // as a denial.
        this.started = true;
        b_2 router = this.presenter.getRouter();
        m_2 withProgressDialog = RxDialogKt.withProgressDialog$default(AppServices.getApi().getApps().requestAccess(this.application.getAppId(), this.info.getUserId(), this.scopes, this.redirectUrl), this.presenter.getContext(), 0L, null, 6, null);
        SuperAppBrowserView host = this.presenter;
        g_2<Boolean> vkSubscribe = ok -> onRequestSuccess(host, ok);
        SuperAppBrowserView errorHost = this.presenter;
        router.b(withProgressDialog.j0(vkSubscribe, (g_2<Throwable>) e -> onRequestError(errorHost, e)));
    }

    @Override
    public void onCancel() {
        this.started = true;
        Browser.DefaultImpls.sendError$default(this.presenter.getBrowser(), BridgeMethod.SHOW_REQUEST_BOX, ApiErrors.ApiErrorCode.USER_DENIED, null, 4, null);
    }

    @Override
    public void onDismiss() {
        // A dismissal with no earlier choice counts as a denial.
        if (!this.started) {
            Browser.DefaultImpls.sendError$default(this.presenter.getBrowser(), BridgeMethod.SHOW_REQUEST_BOX, ApiErrors.ApiErrorCode.USER_DENIED, null, 4, null);
        }
    }
}

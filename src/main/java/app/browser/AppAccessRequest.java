/*
 * Answers a web app's request-box bridge call. Confirming sends an access request for the app,
 * user, scopes and redirect to the API behind a progress dialog, then reports success or the
 * converted error back to the browser. Cancelling or dismissing reports USER_DENIED instead. The
 * started flag keeps a dismissal silent once confirm or cancel has already answered, so the bridge
 * gets a single reply.
 */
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
import app.webview.BridgeErrors;

import bridges.UiRouter;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.functions.Consumer;

import app.webview.BridgeMethod;

public final class AppAccessRequest implements UiRouter.RequestBoxListener {

    /**
     * The emitted Boolean is not inspected: any emission replies with a JSON object whose success
     * field is true.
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
     * Any failure is converted by BridgeErrors.fromThrowable and sent as a bridge failure.
     */
    private static final void onRequestError(SuperAppBrowserView $this, Throwable e) {
        Intrinsics.checkNotNullParameter($this, "this$0");
        Browser browser = $this.getBrowser();
        BridgeMethod bridgeMethod = BridgeMethod.SHOW_REQUEST_BOX;
        Intrinsics.checkNotNullExpressionValue(e, "e");
        browser.sendFailure(bridgeMethod, BridgeErrors.fromThrowable(e).toJson());
    }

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
        this.started = true;
        CompositeDisposable router = this.presenter.getDisposables();
        // Wraps the access request in a progress dialog bound to the presenter's Context, so the
        // dialog is visible while the request is in flight.
        Observable<Boolean> withProgressDialog = RxDialogKt.withProgressDialog$default(AppServices.getApi().getApps().requestAccess(this.application.getId(), this.info.getId(), this.scopes, this.redirectUrl), this.presenter.getContext(), 0L, null, 6, null);
        SuperAppBrowserView host = this.presenter;
        Consumer<Boolean> vkSubscribe = ok -> onRequestSuccess(host, ok);
        SuperAppBrowserView errorHost = this.presenter;
        // The subscription joins the presenter's CompositeDisposable. If that composite is
        // disposed before the request finishes, neither handler runs and no reply is sent.
        router.add(withProgressDialog.subscribe(vkSubscribe, (Consumer<Throwable>) e -> onRequestError(errorHost, e)));
    }

    @Override
    public void onCancel() {
        this.started = true;
        this.presenter.getBrowser().sendError(BridgeMethod.SHOW_REQUEST_BOX, ApiErrors.ApiErrorCode.USER_DENIED, null);
    }

    @Override
    public void onDismiss() {
        // Only a dismissal with no earlier confirm or cancel counts as a denial; otherwise a reply
        // has already been started.
        if (!this.started) {
            this.presenter.getBrowser().sendError(BridgeMethod.SHOW_REQUEST_BOX, ApiErrors.ApiErrorCode.USER_DENIED, null);
        }
    }
}

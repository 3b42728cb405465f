/*
 * Hands a title, text and link to the AppServices share call along with the current activity, and
 * InstagramShareCallback reports the outcome.
 */
package app.webbridge;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.superapp.SuperAppView;
import app.superapp.api.AppServices;
import app.webview.BridgeMethod;
import app.webview.BridgeResponder;

import errors.ApiErrors;

final class ShareWithParamsAction extends Lambda implements Function0<Unit> {
    final WebAppBridge this$0;
    final String $shareTitle;
    final String $shareText;
    final String $shareLink;

    ShareWithParamsAction(WebAppBridge webAppBridge, String str, String str2, String str3) {
        super(0);
        this.this$0 = webAppBridge;
        this.$shareTitle = str;
        this.$shareText = str2;
        this.$shareLink = str3;
    }

    @Override
    public Unit invoke() {
        SuperAppView.SuperAppPresenter presenter = this.this$0.getPresenter();
        Unit unit = null;
        // The presenter, its view and the view's activity must all be present. If any of them is
        // null, unit stays null and SHARE gets UNKNOWN_ERROR.
        if (presenter != null) {
            SuperAppView view = presenter.getView();
            if (view != null) {
                Activity activity = view.getActivity();
                if (activity != null) {
                    WebAppBridge webAppBridge = this.this$0;
                    AppServices.getInstance().shareWithParams(activity, this.$shareTitle, this.$shareText, this.$shareLink, new InstagramShareCallback(webAppBridge));
                    // Marks only that the share call was made; its success or failure is reported
                    // later by the callback, not here.
                    unit = Unit.INSTANCE;
                }
            }
        }
        if (unit == null) {
            BridgeResponder.DefaultImpls.reportError$default(this.this$0, BridgeMethod.SHARE, ApiErrors.ApiErrorCode.UNKNOWN_ERROR, null, null, null, 28, null);
        }
        return Unit.INSTANCE;
    }
}

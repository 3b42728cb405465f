package app.browser;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import superapp.shortcut.ActionsData;

import app.webview.BridgeMethod;

import app.share2.ShareTarget;

/**
 * Passes the chosen share target to the presenter's actions data under the SHARE method name.
 */
final class ShareAction extends Lambda implements Function1 {
    final SuperAppBrowserView owner;

    ShareAction(SuperAppBrowserView owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object p0) {
        ActionsData actionsData;
        ShareTarget shareType = (ShareTarget) p0;
        SuperAppBrowserView owner = this.owner;
        try {
            actionsData = owner.getPresenter().getActionsData();
            // With no actions data nothing is sent, and the action still returns Unit.
            if (actionsData != null) {
                actionsData.share(BridgeMethod.SHARE.getMethodName(), shareType);
                Unit unit = Unit.INSTANCE;
            }
        } catch (Throwable unused) {
            // failures while passing on the share result are ignored
        }
        return Unit.INSTANCE;
    }
}

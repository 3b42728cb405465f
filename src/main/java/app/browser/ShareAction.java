/*
 * One-argument action run with the chosen share target. It builds ActionsData from the presenter's
 * current app and URL, then logs the SHARE method name together with the target's key. When the
 * presenter has no app, nothing is logged. Any exception thrown while building or logging is
 * swallowed, and the action returns Unit either way.
 */
package app.browser;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.vk.superapp.api.dto.app.WebApiApplication;

import superapp.shortcut.ActionsData;

import app.webview.BridgeMethod;

import app.share2.ShareTarget;

final class ShareAction extends Lambda<Unit> implements Function1<ShareTarget, Unit> {
    final SuperAppBrowserView owner;

    ShareAction(SuperAppBrowserView owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Unit invoke(ShareTarget shareType) {
        ActionsData actionsData;
        SuperAppBrowserView owner = this.owner;
        try {
            WebApiApplication app = owner.getPresenter().getApp();
            actionsData = app != null ? new ActionsData(app, owner.getPresenter().getUrl()) : null;
            if (actionsData != null) {
                actionsData.logEvent(BridgeMethod.SHARE.getMethodName(), shareType.getKey());
                Unit unit = Unit.INSTANCE;
            }
        } catch (Throwable unused) {
            // failures while passing on the share result are ignored
        }
        return Unit.INSTANCE;
    }
}

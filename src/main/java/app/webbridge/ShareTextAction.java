/*
 * Shows the system share chooser for the captured plain text and reports a native share. When the
 * bridge has no context, it reports UNKNOWN_ERROR for SHARE instead.
 */
package app.webbridge;

import android.content.Context;
import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.webview.BridgeMethod;
import app.webview.BridgeResponder;

import errors.ApiErrors;

import app.resources.StringIds;

import superapp.scopes.ShareType;

final class ShareTextAction extends Lambda implements Function0<Unit> {
    final WebAppBridge this$0;
    final String $text;

    ShareTextAction(WebAppBridge webAppBridge, String str) {
        super(0);
        this.this$0 = webAppBridge;
        this.$text = str;
    }

    @Override
    public Unit invoke() {
        String str = this.$text;
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.TEXT", str);
        Context context = this.this$0.getContext();
        // The chooser title is null when there is no context; the chooser intent is built either
        // way.
        Intent chooserIntent = Intent.createChooser(intent, context != null ? context.getString(StringIds.SHARE_CHOOSER_TITLE) : null);
        chooserIntent.addFlags(268435456);
        // unit stays null only when the second context lookup finds no context, and that selects
        // the error branch below.
        Unit unit = null;
        Context context2 = this.this$0.getContext();
        if (context2 != null) {
            context2.startActivity(chooserIntent);
            unit = Unit.INSTANCE;
            // The result is sent once the chooser starts, before the user picks a target.
            WebAppBridge.sendShareResult(this.this$0, ShareType.NATIVE);
        }
        if (unit == null) {
            BridgeResponder.DefaultImpls.reportError$default(this.this$0, BridgeMethod.SHARE, ApiErrors.ApiErrorCode.UNKNOWN_ERROR, null, null, null, 28, null);
        }
        return Unit.INSTANCE;
    }
}

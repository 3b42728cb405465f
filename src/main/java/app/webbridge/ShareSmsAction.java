/*
 * Opens a chooser for sending the captured text as an SMS, then reports an SMS share through the
 * bridge.
 */
package app.webbridge;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.resources.StringIds;

import superapp.scopes.ShareType;

final class ShareSmsAction extends Lambda implements Function0<Unit> {
    final WebAppBridge this$0;
    final String $text;

    ShareSmsAction(WebAppBridge webAppBridge, String str) {
        super(0);
        this.this$0 = webAppBridge;
        this.$text = str;
    }

    @Override
    public Unit invoke() {
        Context context = this.this$0.getContext();
        // Without a context nothing is opened and nothing is reported.
        if (context != null) {
            WebAppBridge webAppBridge = this.this$0;
            String string = this.$text;
            // The smsto: URI carries no recipient, so only the message text is filled in.
            Intent intent = new Intent("android.intent.action.SENDTO", Uri.parse("smsto:"));
            intent.putExtra("android.intent.extra.TEXT", string);
            Context context2 = webAppBridge.getContext();
            String str = context2 != null ? context2.getString(StringIds.SHARE_CHOOSER_TITLE) : null;
            context.startActivity(Intent.createChooser(intent, str));
            // The share result is sent right after the chooser starts, not after the user actually
            // sends a message.
            WebAppBridge.sendShareResult(webAppBridge, ShareType.SMS);
        }
        return Unit.INSTANCE;
    }
}

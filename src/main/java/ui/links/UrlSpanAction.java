/*
 * Zero-argument action that each UrlClickSpan runs on click: it passes the wrapped URLSpan's URL
 * to the owning helper's listener and returns Unit.
 */
package ui.links;

import android.text.style.URLSpan;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

final class UrlSpanAction extends Lambda implements Function0 {
    final URLSpan span;
    final TermsLinkHelper owner;

    @Override
    public Object invoke() {
        // A span without a URL does nothing, so the listener only gets non-null strings.
        if (this.span.getURL()!=null) {
            Function1 function1 = TermsLinkHelper.getUrlClickListener(owner);
            String url = this.span.getURL();
            Intrinsics.checkNotNullExpressionValue(url, "urlSpan.url");
            function1.invoke(url);
        }
        return Unit.INSTANCE;
    }
    UrlSpanAction(URLSpan span, TermsLinkHelper owner) {
        super(0);
        this.span = span;
        this.owner = owner;
    }
}

/*
 * Turns the URL links in a text into clickable spans on one attached TextView and passes the URL
 * string of each clicked link to a listener. attach must come first, because setTextWithLinks and
 * setHtmlText do nothing while no view is attached. Each URLSpan is swapped for a UrlClickSpan
 * that holds a UrlSpanAction. On each new text and on detach, the previous spans have their
 * callbacks cleared and are removed.
 */
package ui.links;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.vk.core.extensions.ViewExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class TermsLinkHelper {

    private final Function1<String, Unit> urlClickListener;

    /**
     * Passed to each span as its underline setting.
     */
    private final boolean clickable;

    /**
     * Link text color; 0 keeps the paint's existing color.
     */
    private final int linkColor;

    private TextView termsView;

    public TermsLinkHelper(boolean clickable, int linkColor, Function1<? super String, Unit> urlClickListener) {
        Intrinsics.checkNotNullParameter(urlClickListener, "urlClickListener");
        this.clickable = clickable;
        this.linkColor = linkColor;
        this.urlClickListener = (Function1<String, Unit>) urlClickListener;
    }

    // Lets UrlSpanAction reach the private listener
    public static final Function1 getUrlClickListener(TermsLinkHelper termsLinkHelper) {
        return termsLinkHelper.urlClickListener;
    }

    public final void attach(TextView termsTextView) {
        Intrinsics.checkNotNullParameter(termsTextView, "termsTextView");
        // LinkMovementMethod forwards taps on spans to their onClick.
        termsTextView.setMovementMethod(LinkMovementMethod.getInstance());
        termsTextView.setLinksClickable(true);
        this.termsView = termsTextView;
    }

    public final void detach() {
        TextView textView = this.termsView;
        // Cuts the spans' references to their actions before the view is released.
        clearSpans(textView != null ? textView.getText() : null);
        this.termsView = null;
    }

    public final void setTextWithLinks(Spannable textWithUrlSpans) {
        Intrinsics.checkNotNullParameter(textWithUrlSpans, "textWithUrlSpans");
        TextView textView = this.termsView;
        if (textView != null) {
            clearSpans(textView.getText());
            Object[] spans = textWithUrlSpans.getSpans(0, textWithUrlSpans.length(), URLSpan.class);
            Intrinsics.checkNotNullExpressionValue(spans, "textWithUrlSpans.getSpan…gth, URLSpan::class.java)");
            for (Object span : spans) {
                URLSpan urlSpan = (URLSpan) span;
                // Start and end are read before removeSpan, since a removed span no longer has a
                // position.
                int spanStart = textWithUrlSpans.getSpanStart(urlSpan);
                int spanEnd = textWithUrlSpans.getSpanEnd(urlSpan);
                textWithUrlSpans.removeSpan(urlSpan);
                // The replacement reuses the original range, so the visible link text stays the
                // same.
                textWithUrlSpans.setSpan(new UrlClickSpan(clickable, linkColor, new UrlSpanAction(urlSpan, this)), spanStart, spanEnd, 0);
            }
            textView.setText(textWithUrlSpans);
        }
    }

    public final void setHtmlText(String textWithUrlTags) {
        Intrinsics.checkNotNullParameter(textWithUrlTags, "textWithUrlTags");
        // Html.fromHtml turns anchor tags into URLSpans, which setTextWithLinks then converts.
        setTextWithLinks(new SpannableString(Html.fromHtml(textWithUrlTags)));
    }

    private final void clearSpans(CharSequence text) {
        // Null or plain text carries no spans to clear.
        if (!(text instanceof Spannable)) {
            return;
        }
        Spannable spannable = (Spannable) text;
        Object[] spans = spannable.getSpans(0, spannable.length(), UrlClickSpan.class);
        Intrinsics.checkNotNullExpressionValue(spans, "text.getSpans(0, text.le…inkSpannable::class.java)");
        for (Object span : spans) {
            UrlClickSpan clickSpan = (UrlClickSpan) span;
            // The callback is cleared before removal, so the span stops invoking its action even
            // if it is still held elsewhere.
            clickSpan.clearCallback(null);
            spannable.removeSpan(clickSpan);
        }
    }


    /**
     * Click span that draws with the helper's underline and color settings and runs its callback
     * when tapped.
     */
    private static final class UrlClickSpan extends ClickableSpan {

        private Function0<Unit> callback;

        private final boolean underline;

        private final int linkColor;

        public UrlClickSpan(boolean underline, int linkColor, Function0<Unit> callback) {
            super();
            this.underline = underline;
            this.linkColor = linkColor;
            this.callback = callback;
        }

        /**
         * Ignores its argument and always sets the callback to null.
         */
        public final void clearCallback(Function0<Unit> callback) {
            this.callback = null;
        }

        @Override
        public void onClick(View widget) {
            Intrinsics.checkNotNullParameter(widget, "widget");
            // Clicks are dropped while the shared throttler reports blocked.
            if (ViewExtensionsKt.getThrottler().isBlocked()) {
                return;
            }
            // Read into a local so that a cleared, null callback is skipped.
            Function0<Unit> callback = this.callback;
            if (callback != null) {
                callback.invoke();
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            Intrinsics.checkNotNullParameter(ds, "ds");
            ds.setUnderlineText(this.underline);
            int color = this.linkColor;
            if (color != 0) {
                ds.setColor(color);
            }
        }
    }
}

/*
 * Builds styled SpannableStrings: agreement text in which the link phrase is colored and
 * clickable, and text colored along its whole length. createAgreementText looks up both strings,
 * finds the link phrase inside the full text, and puts an AgreementLinkSpan and a
 * ForegroundColorSpan on that same range. The shared instance holds no state.
 */
package miretro;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import kotlin.jvm.functions.Function0;

import com.vk.core.extensions.ContextExtensions;

import icons.PayIcons;

import kotlin.Unit;

/*
 * Creates text spans with agreements link and other colored text links.
 */
public final class TextLinkSpans {

    public static final TextLinkSpans instance = new TextLinkSpans();

    private TextLinkSpans() {}

    public final SpannableString createAgreementText(
            Context context,
            int textRes,
            int linkRes,
            int linkColorAttr,
            final Function0<Unit> onAgreementClicked
    ) {
        String text = context.getString(textRes);
        String linkText = context.getString(linkRes);

        int linkColor = ContextExtensions.resolveColor(context, linkColorAttr);
        // position of the link text inside the full text
        int linkStart = text.indexOf(linkText);
        int linkEnd = linkStart + linkText.length();

        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(
                new AgreementLinkSpan(onAgreementClicked, linkColor),
                linkStart, linkEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        // This second span covers the same range as the clickable span and sets the same resolved
        // link color.
        spannable.setSpan(
                new ForegroundColorSpan(linkColor),
                linkStart, linkEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        return spannable;

    }

    /**
     * The color is handed to PayIcons.createColorSpan and covers indices 0 to length, so an empty
     * text gets a zero-length span.
     */
    public final SpannableString createColoredText(
            String text,
            Context context,
            int color
    ) {
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(
                PayIcons.instance.createColorSpan(context, color),
                0, spannable.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        return spannable;
    }

    /**
     * Runs the callback on click and draws the link in the given color without the underline
     * ClickableSpan normally adds.
     */
    static final class AgreementLinkSpan extends ClickableSpan {

        final int linkColor;
        final Function0<Unit> onAgreementClicked;

        AgreementLinkSpan(
                Function0<Unit> onAgreementClicked,
                int linkColor
        ) {
            this.linkColor = linkColor;
            this.onAgreementClicked = onAgreementClicked;
        }

        @Override
        public void onClick(View widget) {
            // Cancels any pending click or long-press on the view, so the tap only triggers the
            // agreement callback.
            widget.cancelPendingInputEvents();
            onAgreementClicked.invoke();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // The super call applies the paint's default link color and underline first, and the
            // two lines after it must follow so they override both.
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(linkColor);
        }
    }

}

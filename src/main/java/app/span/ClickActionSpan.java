/*
 * Adapts a ClickAction to Android's ClickableSpan, forwarding each tap on the spanned text and
 * ignoring which view received it.
 */
package app.span;

import android.text.style.ClickableSpan;
import android.view.View;

public class ClickActionSpan extends ClickableSpan {
    private final ClickAction clickAction;

    public ClickActionSpan(ClickAction clickAction) {
        this.clickAction = clickAction;
    }

    @Override
    public void onClick(final View widget) {
        clickAction.onClick();
    }
}

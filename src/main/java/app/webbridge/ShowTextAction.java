package app.webbridge;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import app.superapp.SuperAppView;

/**
 * Shares the given text through the view's shareUrl. When the bridge has no presenter, nothing
 * is shared and nothing is reported back.
 */
final class ShowTextAction extends Lambda<Unit> implements Function0<Unit> {
    final WebAppBridge this$0;
    final String $textToShare;

    ShowTextAction(WebAppBridge webAppBridge, String str) {
        super(0);
        this.this$0 = webAppBridge;
        this.$textToShare = str;
    }

    @Override
    public Unit invoke() {
        SuperAppView.SuperAppPresenter presenter = this.this$0.getPresenter();
        if (presenter != null) {
            String string = this.$textToShare;
            // A blank text falls back to the presenter's own subtitle
            presenter.getView().shareUrl(StringsKt.isBlank(string) ? presenter.getSubtitle() : string);
        }
        return Unit.INSTANCE;
    }
}

package app.ui.animation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Deferred call that starts the auto-dismiss timer of the shown tooltip and passes onResult through.
 * It holds a reference to the popup until it runs.
 */
final class AnimationLaunchAction extends Lambda<Unit> implements Function0<Unit> {
    final TooltipPopup popup;
    final TooltipPopup.TipViews tips;
    final Function1<Integer, Unit> onResult;

    AnimationLaunchAction(TooltipPopup tooltipPopup, TooltipPopup.TipViews tips, Function1<? super Integer, Unit> onResult) {
        super(0);
        this.popup = tooltipPopup;
        this.tips = tips;
        this.onResult = (Function1<Integer, Unit>) onResult;
    }

    @Override
    public Unit invoke() {
        this.popup.scheduleAutoDismiss(this.onResult);
        return Unit.INSTANCE;
    }
}

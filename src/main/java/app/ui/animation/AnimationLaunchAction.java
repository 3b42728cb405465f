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
    final TooltipPopup this$0;
    final TooltipPopup.TipViews $this_startAutoDismiss;
    final Function1<Integer, Unit> $onResult;

    AnimationLaunchAction(TooltipPopup tooltipPopup, TooltipPopup.TipViews tooltipConfig, Function1<? super Integer, Unit> function1) {
        super(0);
        this.this$0 = tooltipPopup;
        this.$this_startAutoDismiss = tooltipConfig;
        this.$onResult = (Function1<Integer, Unit>) function1;
    }

    @Override
    public Unit invoke() {
        this.this$0.scheduleAutoDismiss(this.$onResult);
        return Unit.INSTANCE;
    }
}

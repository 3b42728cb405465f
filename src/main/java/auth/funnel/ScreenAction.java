/*
 * Wraps a deferred StatTracker.show call as a no-argument Kotlin function: the constructor
 * captures the four arguments and invoke passes them on unchanged, so the screen is shown only
 * when the function runs, not when it is built.
 */
package auth.funnel;

import com.vk.stat.sak.scheme.StatFieldItem;
import com.vk.stat.sak.scheme.StatScreen;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Shows one funnel screen through StatTracker when run; the arguments are fixed at construction.
 */
final class ScreenAction extends Lambda implements Function0 {
    final StatScreen $from;
    final StatScreen $screen;
    final ArrayList<StatFieldItem> $params;
    final boolean $skipWhenReturningBack;

    @Override
    public final Object invoke() {
        // Running invoke twice logs two show events, but the screen goes on the stack once,
        // because show skips a screen already on top.
        StatTracker.INSTANCE.show(this.$from, this.$screen, this.$params, this.$skipWhenReturningBack);
        return Unit.INSTANCE;
    }

    ScreenAction(StatScreen from, StatScreen screen, ArrayList<StatFieldItem> params, boolean skipWhenReturningBack) {
        // Arity zero matches Function0.
        super(0);
        this.$from = from;
        this.$screen = screen;
        this.$params = params;
        this.$skipWhenReturningBack = skipWhenReturningBack;
    }
}

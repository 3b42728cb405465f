/*
 * Wraps a callback so that, when the task executes, the callback is invoked only if
 * StatTracker.isEnabled returns true; otherwise nothing happens and Unit is returned.
 */
package auth.funnel;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

final class GuardedRun extends Lambda implements Function0 {
    final Function0<Unit> $callback;

    @Override
    public final Object invoke() {
        if (StatTracker.INSTANCE.isEnabled()) {
            this.$callback.invoke();
        }
        return Unit.INSTANCE;
    }

    GuardedRun(Function0<Unit> function0) {
        super(0);
        this.$callback = function0;
    }
}

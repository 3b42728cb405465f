package app.browser;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import p10.a_2;

/**
 * Passes Unit to the captured completion and returns that same Unit.
 */
final class CompleteAction2 extends Lambda implements Function0 {
    final a_2<Unit> completion;

    CompleteAction2(a_2<Unit> completion) {
        super(0);
        this.completion = completion;
    }

    @Override
    public final Object invoke() {
        a_2<Unit> completion = this.completion;
        Unit unit = Unit.INSTANCE;
        completion.c(unit);
        return unit;
    }
}

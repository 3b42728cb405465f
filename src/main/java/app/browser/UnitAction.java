/*
 * Shared no-argument Kotlin function that does nothing and returns Unit, for use wherever a
 * Function0 with no effect is required.
 */
package app.browser;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class UnitAction extends Lambda implements Function0 {
    public static final UnitAction instance = new UnitAction();

    UnitAction() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        return Unit.INSTANCE;
    }
}

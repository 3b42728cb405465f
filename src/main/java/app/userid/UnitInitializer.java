package app.userid;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;



/**
 * Default hook for UserIdKt.ofInt: y() runs the empty execute() and returns Unit.INSTANCE.
 */
final class UnitInitializer extends Lambda<Unit> implements Function0<Unit> {
    public static final UnitInitializer INSTANCE = new UnitInitializer();

    UnitInitializer() {
        super(0);
    }

    @Override
    public Unit invoke() {
        execute();
        return Unit.INSTANCE;
    }

    // Default hook: does nothing.
    public final void execute() {
    }
}

package app.userid;

import c20.a_2;

import d20.j_2;

import s10.s_2;

/**
 * Default hook for UserIdKt.ofInt: y() runs the empty execute() and returns s_2.a.
 */
final class UnitInitializer extends j_2 implements a_2<s_2> {
    public static final UnitInitializer INSTANCE = new UnitInitializer();

    UnitInitializer() {
        super(0);
    }

    @Override
    public s_2 y() {
        execute();
        return s_2.a;
    }

    // Default hook: does nothing.
    public final void execute() {
    }
}

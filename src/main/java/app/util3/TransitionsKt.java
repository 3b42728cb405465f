package app.util3;

import androidx.transition.Transition;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class TransitionsKt {
    /**
     * Registers a one-shot listener: the action runs the first time d is delivered, and the other
     * callbacks do nothing.
     */
    public static final void runOnTransitionEnd(Transition transition, final Function0<Unit> action) {
        transition.addListener(new Transition.TransitionListener() {
            @Override
            public void c(Transition transition) {
            }

            @Override
            public void a(Transition transition) {
            }

            @Override
            public void b(Transition transition) {
            }

            @Override
            public void e(Transition transition) {
            }

            @Override
            public void d(Transition transition) {
                // Detach first so the action runs only once.
                transition.removeListener(this);
                action.invoke();
            }
        });
    }
}

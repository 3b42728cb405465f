package app.util3;

import androidx.transition.Transition;

import c20.a_2;

import s10.s_2;

public final class TransitionsKt {
    /**
     * Registers a one-shot listener: the action runs the first time d is delivered, and the other
     * callbacks do nothing.
     */
    public static final void runOnTransitionEnd(Transition transition, final a_2<s_2> action) {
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
                action.y();
            }
        });
    }
}

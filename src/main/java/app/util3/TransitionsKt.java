package app.util3;

import androidx.transition.Transition;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class TransitionsKt {
    /**
     * Registers a one-shot listener: the action runs the first time onTransitionEnd is delivered, and the other
     * callbacks do nothing.
     */
    public static final void runOnTransitionEnd(Transition transition, final Function0<Unit> action) {
        transition.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {
            }

            @Override
            public void onTransitionCancel(Transition transition) {
            }

            @Override
            public void onTransitionPause(Transition transition) {
            }

            @Override
            public void onTransitionResume(Transition transition) {
            }

            @Override
            public void onTransitionEnd(Transition transition) {
                // Detach first so the action runs only once.
                transition.removeListener(this);
                action.invoke();
            }
        });
    }
}

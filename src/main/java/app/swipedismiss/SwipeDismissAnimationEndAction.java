/*
 * Zero-argument Kotlin function object that, when invoked, hands the captured view to the
 * listener's onSwiped callback and returns Unit; reset registers it on the dispatcher when an
 * animation ends.
 */
package app.swipedismiss;

import android.view.View;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

final class SwipeDismissAnimationEndAction extends Lambda implements Function0 {
    final View view;
    final SwipeDismissTouchListener listener;

    SwipeDismissAnimationEndAction(SwipeDismissTouchListener swipeDismissTouchListener, View view) {
        super(0);
        this.listener = swipeDismissTouchListener;
        this.view = view;
    }

    @Override
    public Object invoke() {
        this.listener.getOnSwiped().invoke(this.view);
        return Unit.INSTANCE;
    }
}

package app.swipedismiss;

import android.view.View;

import functions.Function0;

import core.Unit;

import util.Lambda;

/**
 * Deferred action that passes the view captured at animation end to the listener's onSwiped. It
 * always returns Unit.
 */
final class SwipeDismissAnimationEndAction extends Lambda implements Function0 {
    final View view;
    final SwipeDismissTouchListener listener;

    SwipeDismissAnimationEndAction(SwipeDismissTouchListener swipeDismissTouchListener, View view) {
        this.listener = swipeDismissTouchListener;
        this.view = view;
        super(0);
    }

    @Override
    public Object invoke() {
        this.listener.getOnSwiped().invoke(this.view);
        return Unit.INSTANCE;
    }
}

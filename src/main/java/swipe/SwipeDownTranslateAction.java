/*
 * Adds a vertical delta to the view's translationY but caps the result at 0, so the view can rise
 * freely but never sink below 0. For example, -50 plus 80 gives 0, and -50 plus -20 gives -70.
 */
package swipe;

import android.view.View;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

final class SwipeDownTranslateAction extends Lambda<Unit> implements Function0<Unit> {
    final View $view;
    final float $deltaY;

    SwipeDownTranslateAction(View view, float deltaY) {
        super(0);
        this.$view = view;
        this.$deltaY = deltaY;
    }

    @Override
    public Unit invoke() {
        $view.setTranslationY($view.getTranslationY() + $deltaY > 0.0f
                ? 0.0f
                : $view.getTranslationY() + $deltaY);
        return Unit.INSTANCE;
    }
}

package swipe;

import android.view.View;

import c20.a_2;

import d20.j_2;

import s10.s_2;

/**
 * Adds deltaY but caps the translation at 0; -10 plus 25 gives 0, not 15.
 */
final class SwipeDownTranslateAction extends j_2 implements a_2<s_2> {
    final View $view;
    final float $deltaY;

    SwipeDownTranslateAction(View view, float deltaY) {
        super(0);
        this.$view = view;
        this.$deltaY = deltaY;
    }

    @Override
    public s_2 y() {
        $view.setTranslationY($view.getTranslationY() + $deltaY > 0.0f
                ? 0.0f
                : $view.getTranslationY() + $deltaY);
        return s_2.a;
    }
}

package swipe;

import android.view.View;

import c20.a_2;

import d20.j_2;

import s10.s_2;

/**
 * Shifts the view by deltaY but never before the listener's start position. A step that would
 * cross it snaps the view to the start.
 */
final class SwipeUpTranslateAction extends j_2 implements a_2<s_2> {
    final View $view;
    final float $deltaY;
    final SwipeUpTouchListener this$0;

    SwipeUpTranslateAction(View view, SwipeUpTouchListener owner, float deltaY) {
        super(0);
        this.$view = view;
        this.this$0 = owner;
        this.$deltaY = deltaY;
    }

    @Override
    public s_2 y() {
        // For example, offset 10 plus delta -30 gives -20, so the view is set to the start
        // instead.
        if (SwipeUpTouchListener.getViewOffset(this.this$0, $view) + $deltaY < 0.0f) {
            $view.setTranslationY(SwipeUpTouchListener.getRestingTranslationY(this.this$0));
            return s_2.a;
        }
        $view.setTranslationY($view.getTranslationY() + $deltaY);
        return s_2.a;
    }
}

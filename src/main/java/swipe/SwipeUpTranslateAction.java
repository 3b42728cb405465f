/*
 * Moves a view by a vertical delta but never above its owner's start translation. If the offset
 * plus delta would be negative, the view is set to the start instead. Example: with start 100 and
 * translation 150, delta -80 gives -30 and snaps to 100, while delta -30 gives 120.
 */
package swipe;

import android.view.View;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

final class SwipeUpTranslateAction extends Lambda<Unit> implements Function0<Unit> {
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
    public Unit invoke() {
        if (SwipeUpTouchListener.getViewOffset(this.this$0, $view) + $deltaY < 0.0f) {
            $view.setTranslationY(SwipeUpTouchListener.getRestingTranslationY(this.this$0));
            return Unit.INSTANCE;
        }
        $view.setTranslationY($view.getTranslationY() + $deltaY);
        return Unit.INSTANCE;
    }
}

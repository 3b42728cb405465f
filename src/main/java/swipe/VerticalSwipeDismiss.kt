/*
 * Provides the vertical animation hooks for a swipe-dismiss listener and is abstract, so only a
 * subclass can be instantiated. Animations start from the view's current translationY, run for 250
 * ms, and write each animated Float back to translationY.
 */
package swipe

import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.View
import app.swipedismiss.SwipeDismissTouchListener

abstract class VerticalSwipeDismiss(
  onTouch: (MotionEvent) -> Unit,
  onRelease: (MotionEvent) -> Unit,
  onSwiped: (View) -> Unit,
  onDismiss: (View) -> Unit,
  swipeThreshold: Float,
  dismissDistance: Float
) : SwipeDismissTouchListener(
  onTouch,
  onRelease,
  onSwiped,
  onDismiss,
  swipeThreshold,
  dismissDistance
) {

  override fun getStartValue(view: View) = view.translationY
  override fun getAnimationDuration() = 250L
  override fun updateView(view: View, valueAnimator: ValueAnimator) {
    (valueAnimator.animatedValue as Float).let { view.translationY = it }
  }
}

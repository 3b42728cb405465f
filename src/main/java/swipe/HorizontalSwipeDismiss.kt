/*
 * Runs a horizontal swipe-to-dismiss by moving the view along translationX. onUp shifts the view
 * by the pointer's offset from the down point once that offset passes a scaled touch slop, and
 * records the event in the velocity tracker. onMove then flings the view off-screen, snaps it
 * back, or throws it past the threshold, and then lets the parent intercept touches again. The
 * animation hooks animate translationX from its current value over 250 ms.
 */
package swipe

import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.View
import app.permission.group.AllPermissionGroups
import app.permission.group.ContainerPermissionGroup
import app.permission.group.StoragePermissionGroup
import app.swipedismiss.SwipeDismissTouchListener
import kotlin.math.abs
import kotlin.math.sign

class HorizontalSwipeDismiss(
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

  override fun onMove(view: View, motionEvent: MotionEvent) {
    val width = view.measuredWidth
    // The threshold is a fraction of the width: with width 400 and swipeThreshold 0.3, the view
    // must sit beyond ±120 px.
    val swipeThreshold = width * super.swipeThreshold
    val pastThreshold = (view.translationX < -swipeThreshold || swipeThreshold < view.translationX) &&
      actionGate.isEnabled(ContainerPermissionGroup)
    var launched = false
    velocityTracker?.apply {
      // A unit of 1000 gives velocity in pixels per second, so the check below means faster than
      // 700 px/s.
      computeCurrentVelocity(1000)
      when {
        // A fast enough fling throws the view off-screen in its current direction
        abs(xVelocity) > 700f && actionGate.isEnabled(ContainerPermissionGroup) -> {
          // The end value is 1.5 widths in the drag direction, so ±600 for width 400; a
          // translationX of exactly 0 has sign 0 and ends at 0.
          reset(
            view = view,
            endValue = width * 1.5f * sign(view.translationX),
            isLaunch = true
          )
          launched = true
        }
        !pastThreshold -> actionGate.allPermissionsEnabled(
          StoragePermissionGroup
        ) {
          reset(view = view)
        }
      }

      recycle()
    }

    if (pastThreshold && !launched) {
      reset(view, view.translationX.sign * 1.5f * width, true)
      onRelease(motionEvent)
    }
    view.parent?.requestDisallowInterceptTouchEvent(false)
    onRelease(motionEvent)
  }

  override fun onUp(view: View, motionEvent: MotionEvent) {
    val deltaX = motionEvent.x - super.downPoint.x
    val deltaY = motionEvent.y - super.downPoint.y
    val scaledTouchSlop = getViewConfiguration(view).scaledTouchSlop * super.dismissDistance
    // Squared distances avoid a square root: slop 8 with dismissDistance 2 gives 16, and a move of
    // (12, 12) gives 288 > 256.
    if (deltaX * deltaX + deltaY * deltaY > scaledTouchSlop * scaledTouchSlop) {
      actionGate.allPermissionsEnabled(
        AllPermissionGroups
      ) {
        view.translationX += deltaX
      }
      velocityTracker?.addMovement(motionEvent)
    }
  }

  override fun getStartValue(view: View) = view.translationX
  override fun getAnimationDuration() = 250L
  override fun updateView(view: View, valueAnimator: ValueAnimator) {
    view.translationX = valueAnimator.animatedValue as Float
  }
}

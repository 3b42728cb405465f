/*
 * Animates a view's height when an androidx Transition runs, from its current height to its
 * measured target height. The start pass records the laid-out height. The end pass measures the
 * view and passes that value, with the screen height, through j20.d_2.d. createAnimator then
 * builds a ValueAnimator that sets the view's height on each frame. When the animation ends, the
 * height goes back to wrap-content.
 */
package com.vk.superapp.welleza.checkout.feature.confirmation.base

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import androidx.transition.Transition
import androidx.transition.TransitionValues
import com.vk.core.util.DensityUtils
import ui.format2.ViewMeasurer
import views.ViewHeightUtils

class CheckoutConfirmationTransition : Transition() {

    /**
     * Declares both keys so the framework compares these captured values between scenes.
     */
    override fun getTransitionProperties(): Array<String>? = TRANSITION_PROPERTIES

    override fun captureEndValues(transitionValues: TransitionValues) {
        // The end height is the measured content height joined with the screen height, not the
        // current layout height.
        transitionValues.values[HEIGHT_TRANSITION_HEIGHT] =
            j20.d_2.d(
                ViewMeasurer.instance.measureHeight(transitionValues.view),
                DensityUtils.screenHeight(transitionValues.view.context)
            )
        transitionValues.values[HEIGHT_TRANSITION_VIEW_TYPE] = VALUE_END
    }

    override fun captureStartValues(transitionValues: TransitionValues) {
        // Uses the current laid-out height, so the animation starts from what is on screen.
        transitionValues.values[HEIGHT_TRANSITION_HEIGHT] = transitionValues.view.height
        transitionValues.values[HEIGHT_TRANSITION_VIEW_TYPE] = VALUE_START
    }

    override fun createAnimator(sceneRoot: ViewGroup, startValues: TransitionValues?, endValues: TransitionValues?): Animator? {
        // If either scene lacks the view, no animator is made and the change happens without
        // animation.
        if (startValues != null && endValues != null) {
            // These casts rely on both capture methods having stored an Int under this key.
            val start = startValues.values[HEIGHT_TRANSITION_HEIGHT] as Int
            val end = endValues.values[HEIGHT_TRANSITION_HEIGHT] as Int
            val target = endValues.view
            return createHeightAnimator(start, end, target)
        }
        return null
    }

    private fun createHeightAnimator(start: Int, end: Int, view: View): ValueAnimator {
        val animator = ValueAnimator.ofInt(start, end)
        animator.addUpdateListener { setViewHeight(view, it) }
        // Without this listener the view would keep the fixed pixel height set by the last frame.
        animator.addListener(VisibilityAnimatorListener(view))
        animator.duration = ANIMATION_DURATION
        return animator
    }

    private fun setViewHeight(view: View, animator: ValueAnimator) {
        val value = animator.animatedValue as Int
        ViewHeightUtils.setHeight(view, value)
    }

    // Restores a wrap-content height once the animation has finished.
    private class VisibilityAnimatorListener(private val view: View) :
        AnimatorListenerAdapter() {

        override fun onAnimationEnd(animation: Animator) {
            ViewHeightUtils.setHeight(view, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    companion object {

        private val TRANSITION_PROPERTIES = arrayOf(
            HEIGHT_TRANSITION_HEIGHT,
            HEIGHT_TRANSITION_VIEW_TYPE
        )

        private const val VALUE_START = "start"
        private const val VALUE_END = "end"

        /**
         * Duration in milliseconds.
         */
        private const val ANIMATION_DURATION = 175L
        private const val HEIGHT_TRANSITION_HEIGHT = "heightTransition:height"
        private const val HEIGHT_TRANSITION_VIEW_TYPE = "heightTransition:viewType"
    }
}

/*
 * Slides a snackbar content view in or out along the Y axis, from above when slideUp is set and
 * from below otherwise, over its height plus extraOffset. show and dismiss each take either an
 * animated or an immediate path. The animated paths keep their ObjectAnimator in showAnimator or
 * hideAnimator, and two listeners clear those fields and apply the final visibility and end
 * action. cancelAnimations runs first on each path, so a pending delayed show or a running
 * animator cannot overlap the new one.
 */
package com.vk.core.snackbar

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Handler
import android.os.Looper
import android.view.View
import com.vk.core.extensions.isVisible
import ui.runOnLayout

internal class SnackbarSlideAnimator(
    private val contentView: View,
    private val extraOffset: Int,
    private val slideUp: Boolean
) {

    /**
     * The end actions are read when an animator is built, so a later setter call does not change
     * an animator that has already started.
     */
    private var hideEndAction: (() -> Unit)? = null
    private var hideAnimator: ValueAnimator? = null
    private val mainHandler = Handler(Looper.getMainLooper())
    private var showAnimator: ValueAnimator? = null
    private var showEndAction: (() -> Unit)? = null

    private fun cancelAnimations() {
        // Removing every queued message also drops a show that is still waiting in hideThenRun.
        mainHandler.removeCallbacksAndMessages(null)
        showAnimator?.cancel()
        showAnimator = null
        hideAnimator?.cancel()
        hideAnimator = null
    }

    private fun hideThenRun(onHidden: () -> Unit) {
        // The view stays invisible for 50 ms before onHidden runs, and animateShow then reads
        // contentView.height at that later moment.
        contentView.visibility = View.INVISIBLE
        mainHandler.postDelayed(
            {
                onHidden()
            },
            50L
        )
    }

    private fun animateHideOnLayout(l: Int, t: Int) {
        // Example: a height of 100 px and an extraOffset of 20 give 120. With slideUp the view
        // moves from 0 to -120, otherwise from 0 to 120.
        val targetTranslationY = (contentView.height + extraOffset).toFloat()
        val endTranslationY = if (slideUp) -targetTranslationY else targetTranslationY
        contentView.visibility = View.VISIBLE
        val animator = ObjectAnimator.ofFloat(
            contentView,
            View.TRANSLATION_Y,
            *floatArrayOf(
                0.toFloat(),
                endTranslationY
            )
        ).apply {
            addListener(
                VisibilityEndListener(
                    endVisibility = View.INVISIBLE
                )
            )
            addListener(
                EndActionListener(
                    endAction = hideEndAction
                )
            )
            duration = 200L
            interpolator = hideInterpolator
        }
        // While this is set and showAnimator is null, isAnimating returns false.
        hideAnimator = animator
        animator.start()
    }

    private fun scheduleHideOnLayout() {
        cancelAnimations()
        contentView.runOnLayout(
            { l, t -> animateHideOnLayout(l, t) }
        )
    }

    private fun hideImmediately() {
        cancelAnimations()
        contentView.visibility = View.INVISIBLE
        // Translation is reset because a later non-animated show only changes visibility.
        contentView.translationY = 0.0f
        hideEndAction?.invoke()
    }

    private fun animateShow() {
        val targetTranslationY = (contentView.height + extraOffset).toFloat()
        val startTranslationY = if (slideUp) -targetTranslationY else targetTranslationY
        contentView.visibility = View.VISIBLE
        val animator = ObjectAnimator.ofFloat(
            contentView,
            View.TRANSLATION_Y,
            *floatArrayOf(
                startTranslationY,
                0.toFloat()
            )
        ).apply {
            addListener(
                VisibilityEndListener(
                    endVisibility = View.VISIBLE
                )
            )
            addListener(
                EndActionListener(
                    endAction = showEndAction
                )
            )
            duration = 250L
            interpolator = showInterpolator
        }
        showAnimator = animator
        animator.start()
    }

    fun dismiss(animated: Boolean) {
        // When isAnimating is false, whether the view is hidden or is mid-hide, it is hidden at
        // once. Only a showing or shown view can get an animated hide.
        if (!isAnimating()) {
            hideImmediately()
        } else if (animated) {
            scheduleHideOnLayout()
        } else {
            hideImmediately()
        }
    }

    /**
     * True while a show animator exists, or while the view is visible with no hide running; show
     * returns early in both cases.
     */
    fun isAnimating(): Boolean =
        showAnimator != null || contentView.isVisible && hideAnimator == null

    fun setHideEndAction(action: (() -> Unit)?) {
        hideEndAction = action
    }

    fun setShowEndAction(action: (() -> Unit)?) {
        showEndAction = action
    }

    fun show(animated: Boolean) {
        if (isAnimating()) {
            return
        }
        if (animated) {
            cancelAnimations()
            // Slides at once only if a layout is requested and a measured height exists; otherwise
            // it first hides the view and delays animateShow.
            if (contentView.isLayoutRequested && contentView.measuredHeight > 0) {
                animateShow()
            } else {
                hideThenRun(::animateShow)
            }
        } else {
            cancelAnimations()
            contentView.visibility = View.VISIBLE
            showEndAction?.invoke()
        }
    }

    private companion object {
        private val hideInterpolator = androidx.interpolator.view.animation.FastOutLinearInInterpolator()
        private val showInterpolator = androidx.interpolator.view.animation.LinearOutSlowInInterpolator()
    }

    inner class VisibilityEndListener(
        private val endVisibility: Int
    ) : AnimatorListenerAdapter() {

        /**
         * After either listener clears both fields, isAnimating depends only on visibility:
         * VISIBLE after a show counts as shown.
         */
        override fun onAnimationEnd(animation: Animator) {
            showAnimator = null
            hideAnimator = null
            contentView.setVisibility(endVisibility)
        }
    }

    inner class EndActionListener(
        private val endAction: (() -> Unit)?
    ) : AnimatorListenerAdapter() {

        override fun onAnimationEnd(animation: Animator) {
            showAnimator = null
            hideAnimator = null
            endAction?.invoke()
        }
    }
}

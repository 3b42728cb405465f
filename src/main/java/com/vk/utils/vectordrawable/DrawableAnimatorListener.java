/*
 * Relays the start and end events of the animator in EnhancedAnimatedVectorDrawable to every
 * callback in that drawable's animationCallbacks, passing the drawable itself to each one.
 */
package com.vk.utils.vectordrawable;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.vectordrawable.graphics.drawable.b_2;

import kotlin.collections.CollectionsKt;

public final class DrawableAnimatorListener extends AnimatorListenerAdapter {
    /**
     * Package-private and read again on each event, so callbacks added to the drawable after this
     * listener is created are still notified.
     */
    final EnhancedAnimatedVectorDrawable drawable;

    DrawableAnimatorListener(EnhancedAnimatedVectorDrawable enhancedAnimatedVectorDrawable) {
        this.drawable = enhancedAnimatedVectorDrawable;
    }

    // Callbacks are iterated over a copy so they may unregister themselves.
    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        for (b_2 callback : CollectionsKt.toList(this.drawable.animationCallbacks)) {
            EnhancedAnimatedVectorDrawable enhancedAnimatedVectorDrawable = this.drawable;
            callback.a(enhancedAnimatedVectorDrawable);
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        // Start events go through each callback's b method and end events through a; the list is
        // copied first here as well.
        for (b_2 callback : CollectionsKt.toList(this.drawable.animationCallbacks)) {
            EnhancedAnimatedVectorDrawable enhancedAnimatedVectorDrawable = this.drawable;
            callback.b(enhancedAnimatedVectorDrawable);
        }
    }
}

/*
 * Dims or restores a view's opacity through a weak reference, so a view that has already been
 * collected is skipped without error.
 */
package ui.format2;

import android.animation.ObjectAnimator;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

public final class ViewFader {
   public static final ViewFader instance = new ViewFader();

   private final void animateAlpha(View view, float alpha) {
      // Starting from the current alpha makes a fade begun mid-way continue from where the view
      // is, rather than jumping.
      ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, new float[]{view.getAlpha(), alpha});
      animator.setDuration(450L);
      animator.start();
   }

   public final void fadeOut(WeakReference<View> viewRef) {
      Intrinsics.checkNotNullParameter(viewRef, "viewRef");
      View view = (View)viewRef.get();
      if (view != null) {
         // Fading out stops at half opacity, leaving the view visible.
         this.animateAlpha(view, 0.5F);
      }

   }

   public final void fadeIn(WeakReference<View> viewRef) {
      Intrinsics.checkNotNullParameter(viewRef, "viewRef");
      View view = (View)viewRef.get();
      if (view != null) {
         this.animateAlpha(view, 1.0F);
      }

   }

   private ViewFader() {
   }
}

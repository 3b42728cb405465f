/*
 * Fades views in and out with the view's property animator. Each fade first resets alpha and
 * translation and cancels running animations, so it starts from a known state. fadeIn raises alpha
 * to 1, from the current alpha for a visible view or from 0 for a hidden one. fadeOut lowers alpha
 * to 0, then hides the view and sets alpha back to 1 so a later show is visible. A null view does
 * nothing and returns a null animator.
 */
package app.ext;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import base.Unit;

public final class ViewAnimationsKt {
   private static final void finishFadeIn(View view, Runnable endAction) {
      // Passing the view's own alpha and translation keeps them as they are but clears the
      // animation and detaches the animator's listeners.
      resetView(view, view.getAlpha(), view.getTranslationY());
      if(endAction != null) {
         endAction.run();
      }

   }

   private static final void runIfNotNull(Runnable action) {
      if(action != null) {
         action.run();
      }

   }

   /**
    * The caller's action runs before the view is hidden, so it still sees the view visible.
    */
   private static final void finishFadeOut(Runnable endAction, View view, boolean gone) {
      if(endAction != null) {
         endAction.run();
      }

      byte visibility;
      if(gone) {
         // 8 is View.GONE and 4 is View.INVISIBLE; goneOnEnd picks GONE.
         visibility = 8;
      } else {
         visibility = 4;
      }

      view.setVisibility(visibility);
      // Mask 1 turns the 0 passed here into alpha 1 and keeps the translation, so the hidden view
      // is opaque when it is next shown.
      resetViewDefaults$default(view, 0.0F, view.getTranslationY(), 1, null);
   }

   private static final boolean isShown(View view) {
      boolean shown;
      // Only VISIBLE (0) counts as shown; a null, invisible or gone view does not.
      if(view != null && view.getVisibility() == 0) {
         shown = true;
      } else {
         shown = false;
      }

      return shown;
   }

   public static final void resetView(View view, float alpha, float translationY) {
      if(view != null) {
         view.clearAnimation();
         view.setAlpha(alpha);
         view.setTranslationY(translationY);
         // Listeners are cleared before cancelling so the cancel reaches no old listener. A
         // withEndAction runnable does not run on cancel, so an interrupted fade skips its
         // finishing step.
         view.animate().setListener(null).setUpdateListener(null).cancel();
      }

   }

   public static final ViewPropertyAnimator fadeIn(View view, long duration, long startDelay, Runnable endAction, Interpolator interpolator) {
      ViewPropertyAnimator animator = null;
      if(view != null) {
         float startAlpha;
         // A visible view fades up from its current alpha: at 0.4 it animates 0.4 to 1 without a
         // jump. A hidden view starts at 0.
         if(isShown(view)) {
            startAlpha = view.getAlpha();
         } else {
            startAlpha = 0.0F;
         }

         resetView(view, startAlpha, view.getTranslationY());
         view.setVisibility(View.VISIBLE);
         animator = view.animate().withEndAction(() -> finishFadeIn(view, endAction)).alpha(1.0F).setDuration(duration);
         Boolean hasInterpolator = interpolator != null;

         final class ApplyInterpolator extends Lambda implements Function1 {
            ApplyInterpolator() {
               super(1);
            }

            @Override
            public Object invoke(Object target) {
               ((ViewPropertyAnimator)target).setInterpolator(interpolator);
               return Unit.INSTANCE;
            }
         }

         Function1<ViewPropertyAnimator, Unit> applyInterpolator = new ApplyInterpolator();
         // The interpolator is only applied when one was given.
         if(Intrinsics.areEqual(hasInterpolator, Boolean.TRUE)) {
            applyInterpolator.invoke(animator);
         }

         // The animator starts by itself on a later frame, so the caller can still change the
         // returned animator right after this call.
         animator.setStartDelay(startDelay);
      }

      return animator;
   }

   // Each set bit of the mask replaces the matching argument with its default value.
   public static ViewPropertyAnimator fadeInDefaults$default(View view, long duration, long startDelay, Runnable endAction, Interpolator interpolator, int mask, Object marker) {
      long actualDuration;
      // For example, mask 3 gives duration 300 and no start delay while keeping the caller's end
      // action and interpolator.
      if((mask & 1) != 0) {
         actualDuration = 300L;
      } else {
         actualDuration = duration;
      }

      long actualDelay;
      if((mask & 2) != 0) {
         actualDelay = 0L;
      } else {
         actualDelay = startDelay;
      }

      Runnable actualEndAction;
      if((mask & 4) != 0) {
         actualEndAction = null;
      } else {
         actualEndAction = endAction;
      }

      Interpolator actualInterpolator;
      if((mask & 8) != 0) {
         actualInterpolator = null;
      } else {
         actualInterpolator = interpolator;
      }

      return fadeIn(view, actualDuration, actualDelay, actualEndAction, actualInterpolator);
   }

   public static final ViewPropertyAnimator fadeOut(View view, long duration, long startDelay, Runnable endAction, Interpolator interpolator, boolean goneOnEnd) {
      ViewPropertyAnimator result = null;
      if(view != null) {
         // A view that is not VISIBLE is not animated. It is reset to alpha 1 with its translation
         // kept, null is returned, and the end action is posted to run later on the view's queue
         // rather than at once.
         if(!isShown(view)) {
            resetViewDefaults$default(view, 0.0F, view.getTranslationY(), 1, null);
            view.post(() -> runIfNotNull(endAction));
         } else {
            resetView(view, view.getAlpha(), view.getTranslationY());
            view.setVisibility(0);
            // The end action, the hiding and the alpha restore all wait for finishFadeOut, which
            // runs only if the fade reaches 0 without being cancelled.
            ViewPropertyAnimator animator = view.animate().withEndAction(() -> finishFadeOut(endAction, view, goneOnEnd)).alpha(0.0F).setDuration(duration);
            if(interpolator != null) {
               animator.setInterpolator(interpolator);
            }

            animator.setStartDelay(startDelay);
            result = animator;
         }
      }

      return result;
   }

   // Each set bit of the mask replaces the matching argument with its default value.
   public static ViewPropertyAnimator fadeOutDefaults$default(View view, long duration, long startDelay, Runnable endAction, Interpolator interpolator, boolean goneOnEnd, int mask, Object marker) {
      long actualDuration;
      if((mask & 1) != 0) {
         actualDuration = 300L;
      } else {
         actualDuration = duration;
      }

      long actualDelay;
      if((mask & 2) != 0) {
         actualDelay = 0L;
      } else {
         actualDelay = startDelay;
      }

      Runnable actualEndAction;
      if((mask & 4) != 0) {
         actualEndAction = null;
      } else {
         actualEndAction = endAction;
      }

      Interpolator actualInterpolator;
      if((mask & 8) != 0) {
         actualInterpolator = null;
      } else {
         actualInterpolator = interpolator;
      }

      boolean actualGoneOnEnd;
      // Mask 16 alone defaults only goneOnEnd to false, so the view ends INVISIBLE rather than
      // GONE.
      if((mask & 16) != 0) {
         actualGoneOnEnd = false;
      } else {
         actualGoneOnEnd = goneOnEnd;
      }

      return fadeOut(view, actualDuration, actualDelay, actualEndAction, actualInterpolator, actualGoneOnEnd);
   }

   // Each set bit of the mask replaces the matching argument with its default value.
   public static void resetViewDefaults$default(View view, float alpha, float translationY, int mask, Object marker) {
      float actualAlpha;
      // Bit 1 gives alpha 1 and bit 2 gives translation 0. Callers in this file pass mask 1 to
      // restore opacity while keeping the current translation.
      if((mask & 1) != 0) {
         actualAlpha = 1.0F;
      } else {
         actualAlpha = alpha;
      }

      float actualTranslationY;
      if((mask & 2) != 0) {
         actualTranslationY = 0.0F;
      } else {
         actualTranslationY = translationY;
      }

      resetView(view, actualAlpha, actualTranslationY);
   }
}

/*
 * Fades views in and out with ViewPropertyAnimator and resets their alpha and translation. Every
 * fade first calls resetView, which cancels any running animation on the view. A cancelled fade's
 * end action does not run, because withEndAction fires only on a normal end. The $default bridges
 * fill omitted arguments from a bit mask. Defaults are 300 ms duration, no delay, no callback, no
 * interpolator, alpha 1 for fadeIn and INVISIBLE rather than GONE for fadeOut.
 */
package com.vk.core.extensions;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;

/** @noinspection ALL*/
public final class ViewAnimExtKt {
    /**
     * A null view returns null and does nothing. Otherwise the returned animator can still be
     * adjusted by the caller before it starts.
     */
    public static final ViewPropertyAnimator fadeIn(View view, long duration, long startDelay, Runnable r, Interpolator interpolator, float toAlpha) {
        if(view == null) return null;

        // A view that isVisible reports as visible continues from its current alpha. Any other
        // view starts from 0.
        float fromAlpha = ViewExtensionsKt.isVisible(view) ? view.getAlpha() : 0.0F;
        resetView(view, fromAlpha, view.getTranslationY());
        view.setVisibility(View.VISIBLE);

        ViewPropertyAnimator animate = view.animate().withEndAction(() -> finishFadeIn(view, r)).alpha(toAlpha).setDuration(duration);
        if (interpolator != null) {
            animate.setInterpolator(interpolator);
        }
        return animate.setStartDelay(startDelay);
    }

    // Default-argument bridge: each set bit of the mask selects the default for one parameter
    public static ViewPropertyAnimator fadeIn$default(View view, long duration, long startDelay, Runnable r, Interpolator interpolator, float toAlpha, int mask, Object marker) {
        // Example: mask 0x1F gives fadeIn(view, 300, 0, null, null, 1.0). Mask 0x3 keeps the
        // caller's r, interpolator and toAlpha.
        return fadeIn(view, (mask & 1) != 0 ? 300L : duration, (mask & 2) != 0 ? 0L : startDelay, (mask & 4) != 0 ? null : r,
                (mask & 8) == 0 ? interpolator : null, (mask & 0x10) != 0 ? 1.0F : toAlpha);
    }

    /**
     * Resetting with the current values changes nothing visible. It only detaches listeners and
     * cancels the finished animator before r runs.
     */
    private static final void finishFadeIn(View view, Runnable r) {
        resetView(view, view.getAlpha(), view.getTranslationY());
        if (r != null) {
            r.run();
        }
    }

    /**
     * A null view returns null. A view that isVisible does not report as visible is not animated:
     * its alpha is reset, r is posted, and null is returned.
     */
    public static final ViewPropertyAnimator fadeOut(View view, long duration, long startDelay, Runnable r, Interpolator interpolator, boolean gone) {
        if (view == null) {
            return null;
        } else if (!ViewExtensionsKt.isVisible(view)) {
            // Mask bit 1 replaces the 0.0F with 1.0, so the hidden view is left at full alpha,
            // with its translation kept and its visibility unchanged.
            resetView$default(view, 0.0F, view.getTranslationY(), 1, (Object)null);
            // Posting runs r on a later turn of the view's message queue, not inside this call.
            view.post(() -> runIfNotNull(r));
            return null;
        } else {
            // Starting from the current alpha lets a half-finished fade continue from where it is.
            float setTo = view.getAlpha();
            resetView(view, setTo, view.getTranslationY());
            view.setVisibility(View.VISIBLE);

            ViewPropertyAnimator animate = view.animate().withEndAction(() -> finishFadeOut(r, view, gone)).alpha(0.0F).setDuration(duration);
            if (interpolator != null) {
                animate.setInterpolator(interpolator);
            }

            return animate.setStartDelay(startDelay);
        }
    }

    // Default-argument bridge: each set bit of the mask selects the default for one parameter
    public static ViewPropertyAnimator fadeOut$default(View view, long duration, long startDelay, Runnable r, Interpolator interpolator, boolean gone, int mask, Object marker) {
        // Example: mask 0x1F gives fadeOut(view, 300, 0, null, null, false), so the view ends
        // INVISIBLE.
        return fadeOut(view, (mask & 1) != 0 ? 300L : duration, (mask & 2) != 0 ? 0L : startDelay, (mask & 4) != 0 ? null : r,
                (mask & 8) == 0 ? interpolator : null, (mask & 0x10) != 0 ? false : gone);
    }

    private static final void runIfNotNull(Runnable r) {
        if (r != null) {
            r.run();
        }
    }

    /**
     * r runs while the view is still VISIBLE at alpha 0, before the visibility change below.
     */
    private static final void finishFadeOut(Runnable r, View view, boolean gone) {
        if (r != null) {
            r.run();
        }

        view.setVisibility(gone ? View.GONE : View.INVISIBLE);
        // Alpha goes back to 1 after hiding, so a later plain setVisibility(VISIBLE) shows the
        // view opaque.
        resetView$default(view, 0.0F, view.getTranslationY(), 1, (Object)null);
    }

    /**
     * A null view is ignored. clearAnimation stops any legacy Animation. The listeners are cleared
     * before cancel so the old listener is not notified of the cancellation.
     */
    public static final void resetView(View view, float toAlpha, float toTranslationY) {
        if (view == null) {
            return;
        }

        view.clearAnimation();

        view.setAlpha(toAlpha);
        view.setTranslationY(toTranslationY);
        view.animate()
                .setListener(null)
                .setUpdateListener(null)
                .cancel();
    }

    // Default-argument bridge: bit 1 restores full alpha, bit 2 zero translation
    public static void resetView$default(View view, float toAlpha, float toTranslationY, int mask, Object marker) {
        // Example: mask 1 gives alpha 1 with the passed translation, and mask 3 gives alpha 1 with
        // translation 0.
        resetView(view, (mask & 1) != 0 ? 1.0F : toAlpha, (mask & 2) != 0 ? 0.0F : toTranslationY);
    }
}

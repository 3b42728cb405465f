/*
 * Builds View.MeasureSpec values for measuring a view by hand: an exact size, or an unspecified
 * spec with no size limit.
 */
package app.logging;

import android.view.View;

/**
 * Measure specs for measuring a view by hand.
 */
public final class MeasureSpecs {
   public static final MeasureSpecs instance = new MeasureSpecs();

   private MeasureSpecs() {
   }

   public final int exactly(int size) {
      return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
   }

   public final int unspecified() {
      return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
   }
}

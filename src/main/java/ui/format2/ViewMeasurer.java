/*
 * Measures how tall a view wants to be when given the full screen width and no height limit.
 */
package ui.format2;

import android.view.View;

import app.logging.MeasureSpecs;
import kotlin.jvm.internal.Intrinsics;

public final class ViewMeasurer {
   public static final ViewMeasurer instance = new ViewMeasurer();

   public final int measureHeight(View view) {
      Intrinsics.checkNotNullParameter(view, "view");
      int availableWidth = com.vk.core.util.DensityUtils.screenWidth();
      MeasureSpecs specs = MeasureSpecs.instance;
      int widthSpec = specs.exactly(availableWidth);
      int heightSpec = specs.unspecified();
      // Calling measure overwrites the view's measured size, which stays in place until the next
      // layout pass measures it again.
      view.measure(widthSpec, heightSpec);
      return view.getMeasuredHeight();
   }

   private ViewMeasurer() {
   }
}

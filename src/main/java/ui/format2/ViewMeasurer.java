package ui.format2;

import android.view.View;

import app.logging.MeasureSpecs;
import d20.h_2;

public final class ViewMeasurer {
   public static final ViewMeasurer instance = new ViewMeasurer();

   /**
    * Measures with an exact width and unbounded height, so the result is the height the content
    * needs at that width.
    */
   public final int measureHeight(View view) {
      h_2.f(view, "view");
      int availableWidth = com.vk.core.util.d_2.z(view.getContext());
      MeasureSpecs specs = MeasureSpecs.instance;
      int widthSpec = specs.exactly(availableWidth);
      int heightSpec = specs.unspecified();
      view.measure(widthSpec, heightSpec);
      return view.getMeasuredHeight();
   }

   private ViewMeasurer() {
   }
}

/*
 * Creates a PIN dot view that is 12dp square with a 10dp margin on every side, laid out for a
 * LinearLayout.
 */
package app.pin.dots;

import android.content.Context;
import android.widget.LinearLayout;

import com.vk.core.util.DensityUtils;
import com.vk.pin.views.dots.base.Dot;

import kotlin.jvm.internal.Intrinsics;

public class PinDotFactory {
    public Dot createDot(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Dot dot = new Dot(context, null, 0);
        // Each dot takes 12 + 2*10 = 32dp along the row, including its margins.
        int size = DensityUtils.dpToPx(12);
        int margin = DensityUtils.dpToPx(10);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
        lp.setMargins(margin, margin, margin, margin);
        dot.setLayoutParams(lp);
        return dot;
    }
}

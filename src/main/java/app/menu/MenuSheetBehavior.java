/*
 * Computes the top edges of the menu sheet in its expanded and half-expanded states.
 */
package app.menu;

import com.vk.core.ui.bottomsheet.internal.ContentSnapStrategy;
import com.vk.core.util.DensityUtils;

public final class MenuSheetBehavior extends ContentSnapStrategy {
    private final int minHeight = DensityUtils.dpToPx(254);
    private float heightRatio;

    MenuSheetBehavior() {
    }

    @Override
    protected int getExpandedTop(int parentHeight, int screenHeight, int sheetHeight) {
        int i;
        int contentHeight = screenHeight - parentHeight;
        float f = this.heightRatio;
        // A ratio strictly between 0 and 1 sets the minimum visible height as that share of the
        // screen; otherwise 254dp is used. Example with screen 2000, parent 1900 and ratio 0 at
        // density 1: content 100 is raised to 254, giving top 1746.
        if (f <= 0.0f || f >= 1.0f) {
            i = this.minHeight;
        } else {
            i = (int) (((float) screenHeight) * f);
        }
        if (contentHeight < i) {
            contentHeight = i;
        }
        return screenHeight - contentHeight;
    }

    @Override
    protected int getHalfExpandedTop(int parentHeight, int screenHeight, int sheetHeight) {
        return (int) (((float) screenHeight) * 0.5f) + DensityUtils.dpToPx(16);
    }
}

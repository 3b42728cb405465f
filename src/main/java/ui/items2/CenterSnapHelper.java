/*
 * Snap helper that, instead of centring as LinearSnapHelper does, scrolls the chosen card so its
 * decorated start lines up with the list's start padding. Only the horizontal distance is
 * computed.
 */
package ui.items2;

import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

public final class CenterSnapHelper extends androidx.recyclerview.widget.LinearSnapHelper {
    private OrientationHelper orientationHelper;

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            // The helper is created lazily for the first layout manager seen
            if (orientationHelper == null) {
                orientationHelper = OrientationHelper.createHorizontalHelper(layoutManager);
            }
            OrientationHelper orientation = orientationHelper;
            // For example, a card starting at 120 px with 16 px start padding yields a 104 px
            // scroll. out[1] stays 0, so vertical layout managers get no snap movement.
            out[0] = orientation.getDecoratedStart(targetView) - orientation.getStartAfterPadding();
        }
        return out;
    }

}

/*
 * Limits a view's layout height to the room left on screen: screen height minus the status bar,
 * minus the router's height offset when the router is an EventManager (else 0). The view is
 * resized only when it is taller than that, or always when isAlways is set, which can also make it
 * taller.
 */
package app.layout;

import android.view.View;

import com.vk.core.extensions.ViewExtensionsKt;
import com.vk.core.util.DensityUtils;

import auth.base.CheckoutSdk;
import router.EventManager;
import navigation.PayRouter;

public final class ViewHeightAdjuster {
    public static final ViewHeightAdjuster INSTANCE = new ViewHeightAdjuster();

    private ViewHeightAdjuster() {
    }

    public final void fitToAvailableHeight(View view, boolean isAlways) {
        PayRouter r = CheckoutSdk.instance.getRouter();

        int keyboardHeight;
        if (r instanceof EventManager) {
            keyboardHeight = ((EventManager) r).getHeightOffset();
        } else {
            keyboardHeight = 0;
        }

        int viewHeight = view.getLayoutParams().height;
        // For example, values of 2000, 80 and 600 give 1320. MATCH_PARENT and WRAP_CONTENT heights
        // are negative, so such views change only with isAlways.
        int screenHeight = DensityUtils.getScreenHeight(view.getContext()) - DensityUtils.getStatusBarHeight(view.getContext()) - keyboardHeight;
        if (viewHeight > screenHeight || isAlways) {
            ViewExtensionsKt.setHeight(view, screenHeight);
        }
    }
}

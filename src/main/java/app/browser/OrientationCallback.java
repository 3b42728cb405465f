/*
 * Reacts to the view's hidden and shown events by toggling the view's back flag and the host
 * activity's orientation. Hiding clears the flag and requests portrait (1). Showing sets the flag
 * and returns orientation to unspecified (-1), but only when i0_2.t(layout) is true. When there is
 * no host activity, the orientation change is skipped.
 */
package app.browser;

import android.app.Activity;
import android.widget.FrameLayout;

import com.vk.core.extensions.i0_2;

public final class OrientationCallback implements SuperAppBrowserView.ClickListener {
    final FrameLayout layout;
    final SuperAppBrowserView owner;

    OrientationCallback(FrameLayout layout, SuperAppBrowserView owner) {
        this.layout = layout;
        this.owner = owner;
    }

    @Override // app.browser.SuperAppBrowserView.ClickListener
    public void onHidden() {
        SuperAppBrowserView.setBackStatic(owner, false);
        Activity activity = owner.getHostActivity();
        if (activity != null) {
            activity.setRequestedOrientation(1);
        }
    }

    @Override // app.browser.SuperAppBrowserView.ClickListener
    public void onShown() {
        if (i0_2.t(layout)) {
            SuperAppBrowserView.setBackStatic(owner, true);
            Activity activity = owner.getHostActivity();
            if (activity != null) {
                activity.setRequestedOrientation(-1);
            }
        }
    }
}

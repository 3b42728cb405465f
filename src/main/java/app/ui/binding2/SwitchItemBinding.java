/*
 * Binds the switch item layout, a LinearLayout root with one required MySwitch. inflate inflates
 * without attaching, adds the view to the parent only when attachToParent is true, then binds it.
 * A missing switch therefore throws after the view may already be in the parent.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import androidx.viewbinding.ViewBindings;
import com.bellalor.core.ui.widget.MySwitch;

public final class SwitchItemBinding {
    private final LinearLayout rootView;

    public final MySwitch notificationSwitch;

    private SwitchItemBinding(LinearLayout linearLayout,
                                       MySwitch mySwitch) {
        this.rootView = linearLayout;
        this.notificationSwitch = mySwitch;
    }

    public LinearLayout getRootView() {
        return this.rootView;
    }

    /**
     * Only the switch is required. It uses the same resource ID as the switch in
     * NotificationSettingsItemBinding. A missing switch throws with that ID's name, and the root must
     * be a LinearLayout.
     */
    public static SwitchItemBinding bind(View view) {
        int i = ResourceIds.notificationSettingsSwitch;
        MySwitch mySwitch = (MySwitch) ViewBindings.findChildViewById(view, i);
        if (mySwitch != null) {
            return new SwitchItemBinding((LinearLayout) view, mySwitch);
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static SwitchItemBinding inflate(LayoutInflater layoutInflater,
                                                   ViewGroup viewGroup, boolean attachToParent) {
        // The parent is still passed so the inflater can build layout parameters from it, even
        // though attaching is done separately.
        View inflate = layoutInflater.inflate(LayoutIds.switchItem, viewGroup, false);
        // When attachToParent is true, viewGroup must not be null, because addView is called on
        // it.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}

/*
 * Binds the notification settings item layout, whose root must be a ConstraintLayout. Four
 * required child views are looked up in a fixed order: frequency container, switch, info text,
 * then status text. The variable i always holds the ID being looked up, so when a lookup returns
 * null, the exception names the first missing view. inflate inflates without attaching, adds the
 * view to the parent when asked, then binds it.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import androidx.viewbinding.ViewBindings;
import com.bellalor.core.ui.widget.MySwitch;

public final class NotificationSettingsItemBinding {
    private final ConstraintLayout rootView;

    public final LinearLayout frequencyContainer;

    public final MySwitch notificationSwitch;

    public final TextView vaccinateStatusText;

    private NotificationSettingsItemBinding(ConstraintLayout view,
            LinearLayout linearLayout, MySwitch mySwitch,
            TextView textView, TextView textView2) {
        this.rootView = view;
        this.frequencyContainer = linearLayout;
        this.notificationSwitch = mySwitch;
        this.vaccinateStatusText = textView2;
    }

    public ConstraintLayout getRootView() {
        return this.rootView;
    }

    public static NotificationSettingsItemBinding bind(View view) {
        // Each lookup reassigns i before searching, which lets the single throw below report the
        // right ID.
        int i = ResourceIds.frequencyContainer;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
        if (linearLayout != null) {
            i = ResourceIds.notificationSettingsSwitch;
            MySwitch mySwitch = (MySwitch) ViewBindings.findChildViewById(view, i);
            if (mySwitch != null) {
                i = ResourceIds.vaccinateInfoTextView;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    i = ResourceIds.vaccinateStatusTextView;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView2 != null) {
                        return new NotificationSettingsItemBinding((ConstraintLayout) view, linearLayout, mySwitch, textView, textView2);
                    }
                }
            }
        }
        // This is reached when any of the nested checks fails, and i then holds the ID whose
        // lookup returned null.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static NotificationSettingsItemBinding inflate(LayoutInflater layoutInflater,
            ViewGroup viewGroup, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the view, so attachToParent alone
        // decides whether it is added. When it is true, viewGroup must not be null.
        View inflate = layoutInflater.inflate(LayoutIds.notificationSettingsItem, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}

/*
 * Binds the success dialog layout: a LinearLayout root with a required close Button plus
 * description and title TextViews. There is no inflate method, so callers inflate the view
 * themselves and pass it to bind. The lookups run button, description, then title, and the first
 * null ends the chain with an exception naming that ID.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resources3.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class SuccessDialogBinding {
    private final LinearLayout rootView;

    public final Button doneButton;

    public final TextView messageText;

    public final TextView titleText;

    private SuccessDialogBinding(LinearLayout linearLayout, Button button,
                                 TextView textView, TextView textView2) {
        this.rootView = linearLayout;
        this.doneButton = button;
        this.messageText = textView;
        this.titleText = textView2;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static SuccessDialogBinding bind(View view) {
        int i = ResourceIds.closeButton;
        Button button = (Button) ViewBindings.findChildViewById(view, i);
        if (button != null) {
            i = ResourceIds.successDescTextView;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = ResourceIds.successTitleTextView;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView2 != null) {
                    // The description view becomes messageText and the title view becomes
                    // titleText, following the order of the constructor parameters.
                    return new SuccessDialogBinding((LinearLayout) view, button, textView, textView2);
                }
            }
        }
        // Reached from whichever check failed first, with i holding that lookup's ID.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

/*
 * Binds a row layout with two button and text pairs to typed fields. inflate builds the layout and
 * passes its root to bind, which looks up each required child by id in a fixed order. bind either
 * returns a binding or throws, naming the first id it could not find. The root is kept as a
 * LinearLayout and returned by getRootLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.LayoutIds2;
import app.res.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class ButtonRowBinding3 {
    private final LinearLayout rootLayout;

    public final Button firstButton;

    public final TextView firstText;

    public final Button secondButton;

    public final TextView secondText;

    private ButtonRowBinding3(LinearLayout rootLayout, TextView labelText, Button firstButton, TextView firstText, Button secondButton, TextView secondText) {
        this.rootLayout = rootLayout;
        this.firstButton = firstButton;
        this.firstText = firstText;
        this.secondButton = secondButton;
        this.secondText = secondText;
    }

    /**
     * Each lookup searches below root for labelText, rowFirstButton, rowFirstText, actionButton
     * and detailText, in that order. i is set before each lookup, so it holds the failing id when
     * one comes back null. For example, if the first three are found but actionButton is absent,
     * control falls out of the nested ifs with i equal to actionButton. root must itself be a
     * LinearLayout, or the cast in the constructor call throws.
     */
    public static ButtonRowBinding3 bind(View root) {
        int i = ViewIds.labelText;
        TextView textView = (TextView) ViewBindings.findChildViewById(root, i);
        if (textView != null) {
            i = ViewIds.rowFirstButton;
            Button button = (Button) ViewBindings.findChildViewById(root, i);
            if (button != null) {
                i = ViewIds.rowFirstText;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(root, i);
                if (textView2 != null) {
                    i = ViewIds.actionButton;
                    Button button2 = (Button) ViewBindings.findChildViewById(root, i);
                    if (button2 != null) {
                        i = ViewIds.detailText;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(root, i);
                        if (textView3 != null) {
                            return new ButtonRowBinding3((LinearLayout) root, textView, button, textView2, button2, textView3);
                        }
                    }
                }
            }
        }
        // Only reached after a null lookup; turning i into its resource name puts a readable view
        // name in the exception.
        String missingId = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ButtonRowBinding3 inflate(LayoutInflater inflater) {
        // Passes a null parent and no attach, so the root comes back unattached for the caller to
        // place.
        return inflate(inflater, null, false);
    }

    public static ButtonRowBinding3 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here: the parent only supplies layout params, and attaching
        // is done by the explicit addView below. parent must be non-null when attachToParent is
        // true, because addView is called on it.
        View root = inflater.inflate(LayoutIds2.buttonRow3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public LinearLayout getRootLayout() {
        return rootLayout;
    }
}

/*
 * Wraps a LinearLayout with a name text view and a title text view. inflate builds it from
 * LayoutIds.layoutNameTitle and calls bind. bind requires both children in order and throws naming
 * the first one missing.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class NameTitleBinding {
    public final TextView nameTextView;
    private final LinearLayout rootView;

    /**
     * The title view is passed in by bind, but only the name view is exposed as a field.
     */
    private NameTitleBinding(final LinearLayout rootView, final TextView textView, final TextView textView2) {
        this.rootView = rootView;
        this.nameTextView = textView;
    }

    /**
     * ResourceIds.titleTextView has to be present as well, so a layout with only the name view
     * throws naming titleTextView.
     */
    public static NameTitleBinding bind(final View view) {
        int id = ResourceIds.nameTextView;
        final TextView textView = ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = ResourceIds.titleTextView;
            final TextView textView2 = ViewBindings.findChildViewById(view, id);
            if (textView2 != null) {
                return new NameTitleBinding((LinearLayout)view, textView, textView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent, giving the root no parent layout params and leaving it unattached.
     */
    public static NameTitleBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static NameTitleBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        // Attachment is done with addView rather than by the inflater. A true attachToParent with
        // a null viewGroup throws NullPointerException.
        final View inflate = layoutInflater.inflate(LayoutIds.layoutNameTitle, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the LinearLayout captured in bind.
     */
    public LinearLayout getRoot() {
        return this.rootView;
    }
}

/*
 * Wraps a FrameLayout-rooted layout holding a description text, two buttons and a title text.
 * inflate builds it from LayoutIds.layoutDescButtons and calls bind. bind requires all four
 * children in turn and throws naming the first one that is absent.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class DescButtonsBinding {
    public final TextView descTextView;
    public final Button firstButton;
    public final Button secondButton;
    private final FrameLayout rootView;

    /**
     * Receives the title view found in bind, but exposes only the description and the two buttons
     * as fields.
     */
    private DescButtonsBinding(final FrameLayout rootView, final TextView descTextView, final Button firstButton, final Button secondButton, final TextView textView) {
        this.rootView = rootView;
        this.descTextView = descTextView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    /**
     * A lookup that returns null ends the nested checks with id still set to that child's ID.
     * ResourceIds.titleTextView is required as well, so a layout without a title fails with that
     * name even though callers get no title field.
     */
    public static DescButtonsBinding bind(final View view) {
        int id = ResourceIds.descTextView;
        final TextView descTextView = ViewBindings.findChildViewById(view, id);
        if (descTextView != null) {
            id = ResourceIds.firstButton;
            final Button button = ViewBindings.findChildViewById(view, id);
            if (button != null) {
                id = ResourceIds.secondButton;
                final Button button2 = ViewBindings.findChildViewById(view, id);
                if (button2 != null) {
                    id = ResourceIds.titleTextView;
                    final TextView textView = ViewBindings.findChildViewById(view, id);
                    if (textView != null) {
                        // A root that is not a FrameLayout throws ClassCastException here.
                        return new DescButtonsBinding((FrameLayout)view, descTextView, button, button2, textView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * No parent is given: the view gets no parent layout params and is not attached.
     */
    public static DescButtonsBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static DescButtonsBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        // viewGroup supplies layout params. The view is added to it only when attachToParent is
        // true, which then needs viewGroup non-null.
        final View inflate = layoutInflater.inflate(LayoutIds.layoutDescButtons, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the root captured by bind.
     */
    public FrameLayout getRoot() {
        return this.rootView;
    }
}

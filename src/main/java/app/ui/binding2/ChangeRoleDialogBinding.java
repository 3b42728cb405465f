/*
 * Gives typed access to a dialog layout with a title, a description and two buttons, rooted in a
 * FrameLayout. inflate builds the view from LayoutIds.layoutChangeRoleDialog and passes it
 * straight to bind. bind resolves the four children in order and either returns the wrapper or
 * throws naming the first missing ID, so a successfully returned binding always has all four
 * fields non-null.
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

public final class ChangeRoleDialogBinding {
    public final Button cancelButton;
    public final Button changeRoleButton;
    public final TextView descTextView;
    public final TextView titleTextView;
    /**
     * Kept so getRoot can return the exact view passed to bind, which is the view a caller adds to
     * a window or dialog.
     */
    private final FrameLayout rootView;

    private ChangeRoleDialogBinding(final FrameLayout rootView, final Button cancelButton, final Button changeRoleButton, final TextView descTextView, final TextView titleTextView) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.changeRoleButton = changeRoleButton;
        this.descTextView = descTextView;
        this.titleTextView = titleTextView;
    }

    /**
     * The cancel button is found under ResourceIds.cancelTextView, so that ID must belong to a
     * Button-compatible view in the layout. Otherwise the assignment fails with a
     * ClassCastException rather than the missing-view message.
     */
    public static ChangeRoleDialogBinding bind(final View view) {
        int id = ResourceIds.cancelTextView;
        final Button cancelButton = ViewBindings.findChildViewById(view, id);
        if (cancelButton != null) {
            id = ResourceIds.changeRoleButton;
            final Button changeRoleButton = ViewBindings.findChildViewById(view, id);
            if (changeRoleButton != null) {
                id = ResourceIds.descTextView;
                final TextView descTextView = ViewBindings.findChildViewById(view, id);
                if (descTextView != null) {
                    id = ResourceIds.titleTextView;
                    final TextView titleTextView = ViewBindings.findChildViewById(view, id);
                    if (titleTextView != null) {
                        // The root is cast to FrameLayout, so binding a view of another type
                        // throws ClassCastException.
                        return new ChangeRoleDialogBinding((FrameLayout)view, cancelButton, changeRoleButton, descTextView, titleTextView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Shortcut with no parent: the view gets no parent layout params and is never attached.
     */
    public static ChangeRoleDialogBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ChangeRoleDialogBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        // Always inflated unattached. With attachToParent true, the caller's viewGroup receives the
        // view and must not be null.
        final View inflate = layoutInflater.inflate(LayoutIds.layoutChangeRoleDialog, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the root captured by bind, which is the inflated view when the binding came from
     * inflate.
     */
    public FrameLayout getRoot() {
        return this.rootView;
    }
}

/*
 * Wraps a frame layout and its one required button so callers get typed access without repeated
 * lookups. inflate builds the view tree and hands its root to bind, which finds the button or
 * throws with the missing ID's resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import app.res.LayoutIds2;
import app.res.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class ButtonFrameBinding {
    private final FrameLayout rootView;

    public final Button actionButton;

    private ButtonFrameBinding(FrameLayout rootView, Button actionButton) {
        this.rootView = rootView;
        this.actionButton = actionButton;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ButtonFrameBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToParent false makes the inflater return the layout's own root,
        // which bind needs; attaching happens afterwards, so true with a null parent fails at
        // addView.
        View root = inflater.inflate(LayoutIds2.buttonFrame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ButtonFrameBinding bind(View rootView) {
        int id = ViewIds.frameButton;
        Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
        if (actionButton == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // rootView must itself be a FrameLayout; any other view type fails this cast with
        // ClassCastException.
        return new ButtonFrameBinding((FrameLayout) rootView, actionButton);
    }
}

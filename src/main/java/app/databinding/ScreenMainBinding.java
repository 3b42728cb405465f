/*
 * Binds a main screen whose CoordinatorLayout root contains an included toolbar layout, an action
 * button, a scroll view and a toolbar. bind checks them in that order and throws with the first
 * missing ID's resource name; the included layout is wrapped in its own ToolbarBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.bellalor.core.ui.widget.NestedScrollView;

import app.res.LayoutIds2;
import app.res.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class ScreenMainBinding {
    private final CoordinatorLayout rootView;

    public final Button actionButton;

    public final ToolbarBinding toolbarLayout;

    public final Toolbar toolbar;

    private ScreenMainBinding(CoordinatorLayout rootView, ToolbarBinding toolbarLayout, Button actionButton,
            NestedScrollView scrollView, Toolbar toolbar) {
        this.rootView = rootView;
        this.toolbarLayout = toolbarLayout;
        this.actionButton = actionButton;
        this.toolbar = toolbar;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Single-argument form: no parent and no attachment, so addView is never called.
     */
    public static ScreenMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ScreenMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached so bind gets the layout root; a true attachToParent then needs a
        // non-null parent for addView.
        View root = inflater.inflate(LayoutIds2.screenMain, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ScreenMainBinding bind(View rootView) {
        int id;
        missingId: {
            id = ViewIds.toolbarLayout;
            // Found as a plain View because it is handed to ToolbarBinding.bind instead of being
            // cast here.
            View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }
            // Runs before the remaining lookups, so anything it throws surfaces before
            // actionButton is even searched for.
            ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

            id = ViewIds.actionButton;
            Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = ViewIds.scrollView;
            NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed; the root must be a CoordinatorLayout or
            // this cast throws.
            return new ScreenMainBinding((CoordinatorLayout) rootView, binding_toolbarLayout, actionButton, scrollView, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

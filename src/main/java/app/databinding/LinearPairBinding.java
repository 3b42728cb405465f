/*
 * Gives typed access to a layout whose LinearLayout root also serves as the first container and
 * which must hold a nested LinearLayout and a TextView. inflate builds the tree and passes its
 * root to bind. bind checks the required children and, if any is absent, throws with the resource
 * name of the first one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.LayoutIds2;
import app.res.ViewIds;

import androidx.viewbinding.ViewBindings;

public final class LinearPairBinding {
    /**
     * This is the same object getRoot() returns, because bind takes it by casting the root rather
     * than by a child lookup.
     */
    public final LinearLayout firstLayout;
    public final LinearLayout secondLayout;

    private final LinearLayout rootView;

    private LinearPairBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout firstLayout, @NonNull LinearLayout secondLayout, @NonNull TextView extraView) {
        this.rootView = rootView;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LinearPairBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate's result the layout's own root. With true it would return
        // the parent, and bind would search the wrong tree, so attaching is done by addView below.
        View root = inflater.inflate(LayoutIds2.layoutLinearPair, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LinearPairBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a break reports the view that is missing.
        int id;
        missingId: {
            LinearLayout firstLayout = (LinearLayout) rootView;

            id = ViewIds.pairLayout;
            LinearLayout secondLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (secondLayout == null) {
                break missingId;
            }

            id = ViewIds.pairText;
            TextView extraView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (extraView == null) {
                break missingId;
            }

            return new LinearPairBinding((LinearLayout) rootView, firstLayout, secondLayout, extraView);
        }
        // Runs only after a break, because success returns from inside the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds a simple two-line row: bind takes the root LinearLayout as the content layout and requires
 * a title and a subtitle child, throwing with the missing ID's resource name otherwise.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellalor.core.ui.widget.MyTextView;

import app.res.LayoutIds2;
import app.res.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class ItemSimpleBinding {
    private final LinearLayout rootView;

    public final LinearLayout contentLayout;

    public final TextView subtitleView;

    public final MyTextView titleView;

    private ItemSimpleBinding(LinearLayout rootView, LinearLayout contentLayout, MyTextView titleView,
            TextView subtitleView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached and attaches manually, so bind always receives the row root, never the
     * parent.
     */
    public static ItemSimpleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds2.itemSimple, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemSimpleBinding bind(View rootView) {
        int id;
        missingId: {
            // contentLayout is the root view itself, cast rather than looked up, so it cannot be
            // missing and getRoot and contentLayout return the same object; a non-LinearLayout
            // root fails here with ClassCastException.
            LinearLayout contentLayout = (LinearLayout) rootView;

            id = ViewIds.simpleTitle;
            MyTextView titleView = (MyTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // Reached only after the title is found; if the subtitle is absent, id now names
            // simpleSubtitle for the error message.
            id = ViewIds.simpleSubtitle;
            TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            return new ItemSimpleBinding((LinearLayout) rootView, contentLayout, titleView, subtitleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds a favourite row: inflate builds it and bind requires two children, the favourite text and
 * the title, cast to their concrete types over a LinearLayout root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellalor.android.candidate.ui.view.JobFavTextView;

import app.res.LayoutIds2;
import app.res.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class ItemFavBinding {
    private final LinearLayout rootView;

    public final JobFavTextView favText;

    public final TextView titleText;

    private ItemFavBinding(LinearLayout rootView, JobFavTextView favText, TextView titleText) {
        this.rootView = rootView;
        this.favText = favText;
        this.titleText = titleText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The layout is inflated detached so the returned view is its own root; it is added to parent
     * only when attachToParent is true.
     */
    public static ItemFavBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds2.itemFav, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemFavBinding bind(View rootView) {
        int id;
        // id is reassigned before each lookup, so breaking out of this block leaves it naming the
        // view that was not found, for example ViewIds.favTitle when only the favourite text
        // exists.
        missingId: {
            id = ViewIds.favText;
            JobFavTextView favText = (JobFavTextView) ViewBindings.findChildViewById(rootView, id);
            if (favText == null) {
                break missingId;
            }

            id = ViewIds.favTitle;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new ItemFavBinding((LinearLayout) rootView, favText, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

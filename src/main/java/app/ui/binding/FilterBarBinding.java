/*
 * Binds the filter_bar layout to a holder of its LinearLayout root and three required children: a
 * FilterBtnsView, a HorizontalScrollView and a TwoTextView. Both inflate overloads route through
 * bind. bind resolves the children by id in a fixed order and throws a NullPointerException naming
 * the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.bellalor.core.ui.view.FilterBtnsView;
import com.bellalor.core.ui.widget.TwoTextView;

import res.IdRes;
import res.LayoutRes;
import androidx.viewbinding.ViewBindings;

public final class FilterBarBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FilterBtnsView filterButtons;

    @NonNull
    public final HorizontalScrollView scrollView;

    @NonNull
    public final TwoTextView twoTextView;

    private FilterBarBinding(
        @NonNull LinearLayout rootView,
        @NonNull FilterBtnsView filterButtons,
        @NonNull HorizontalScrollView scrollView,
        @NonNull TwoTextView twoTextView
    ) {
        this.rootView = rootView;
        this.filterButtons = filterButtons;
        this.scrollView = scrollView;
        this.twoTextView = twoTextView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the caller adds getRoot() to a container
     * itself.
     */
    @NonNull
    public static FilterBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FilterBarBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
                                           boolean attachToRoot) {
        // Always inflated unattached so the returned view is the layout's own root; when
        // attachToRoot is true, root must be non-null for the addView below.
        View view = inflater.inflate(LayoutRes.filter_bar, root, false);
        if (attachToRoot) {
            root.addView(view);
        }

        return bind(view);
    }

    @NonNull
    public static FilterBarBinding bind(@NonNull View view) {
        // Tracks the id being looked up so the error below can name it.
        int id;
        // Leaves the block with the id of the first view that is not found.
        missingId: {
            id = IdRes.filterButtons;
            FilterBtnsView filterButtons = (FilterBtnsView) ViewBindings.findChildViewById(view, id);
            if (filterButtons == null) {
                break missingId;
            }

            id = IdRes.scrollView;
            HorizontalScrollView scrollView = (HorizontalScrollView) ViewBindings.findChildViewById(view, id);
            if (scrollView == null) {
                break missingId;
            }

            id = IdRes.twoTextView;
            TwoTextView twoTextView = (TwoTextView) ViewBindings.findChildViewById(view, id);
            if (twoTextView == null) {
                break missingId;
            }

            // Casting the root to LinearLayout throws ClassCastException if the layout root is of
            // another type, rather than the NullPointerException used for absent children.
            return new FilterBarBinding((LinearLayout) view, filterButtons, scrollView, twoTextView);
        }
        // Example: with filterButtons present but scrollView absent, the throw names
        // IdRes.scrollView and twoTextView is never looked up.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

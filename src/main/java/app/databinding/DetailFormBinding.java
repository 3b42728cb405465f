/*
 * Binds the views of the LayoutIds2.detailForm screen, a CoordinatorLayout root holding text
 * fields, labels, a toolbar and a nested toolbar layout, to public fields. Both inflate overloads
 * end in bind, which finds twelve child ids in a fixed order and fails on the first missing one
 * with a NullPointerException naming it. The view found at ViewIds.toolbarLayout is bound further
 * through ToolbarBinding.bind and the result is kept as itemBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.bellalor.core.ui.widget.MyEditText;
import com.bellalor.core.ui.widget.NestedScrollView;

import app.res.LayoutIds2;
import app.res.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class DetailFormBinding {
    private final CoordinatorLayout rootView;

    public final TextView titleView;

    public final MyEditText searchInput;

    /**
     * Filled from the view with id ViewIds.submitButton.
     */
    public final Button searchButton;

    /**
     * Filled from the view with id ViewIds.detailInput.
     */
    public final MyEditText emailInput;

    public final TextView labelView;

    public final TextView valueView;

    public final TextView countView;

    public final Toolbar toolbar;

    public final ToolbarBinding itemBinding;

    public final MyEditText noteInput;

    private DetailFormBinding(final CoordinatorLayout rootView, final TextView titleView,
            final MyEditText searchInput, final TextInputLayout searchLayout,
            final Button searchButton, final MyEditText emailInput, final TextView labelView,
            final TextView valueView, final CoordinatorLayout rootLayout,
            final NestedScrollView scrollView, final TextView countView, final Toolbar toolbar,
            final ToolbarBinding itemBinding, final MyEditText noteInput) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.searchInput = searchInput;
        this.searchButton = searchButton;
        this.emailInput = emailInput;
        this.labelView = labelView;
        this.valueView = valueView;
        this.countView = countView;
        this.toolbar = toolbar;
        this.itemBinding = itemBinding;
        this.noteInput = noteInput;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailFormBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailFormBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The parent only supplies layout params here; attaching happens through addView below,
        // which needs a non-null parent whenever attachToParent is true.
        final View root = inflater.inflate(LayoutIds2.detailForm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailFormBinding bind(@NonNull final View rootView) {
        int id;
        // Lookups run in this fixed order and each failure breaks out with id left at the id just
        // tried; if detailLabel is missing, for example, the exception names detailLabel and the
        // six ids after it are not searched.
        missingId: {
            id = ViewIds.detailTitle;
            final TextView titleView = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = ViewIds.searchInput;
            final MyEditText searchInput = ViewBindings.<MyEditText>findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = ViewIds.searchInputLayout;
            final TextInputLayout searchLayout = ViewBindings.<TextInputLayout>findChildViewById(rootView, id);
            if (searchLayout == null) {
                break missingId;
            }

            id = ViewIds.submitButton;
            final Button searchButton = ViewBindings.<Button>findChildViewById(rootView, id);
            if (searchButton == null) {
                break missingId;
            }

            id = ViewIds.detailInput;
            final MyEditText emailInput = ViewBindings.<MyEditText>findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }

            id = ViewIds.detailLabel;
            final TextView labelView = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (labelView == null) {
                break missingId;
            }

            id = ViewIds.detailValue;
            final TextView valueView = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (valueView == null) {
                break missingId;
            }

            // The root is cast here, after seven lookups succeeded, so a root that is not a
            // CoordinatorLayout surfaces as ClassCastException only when those views exist; the
            // same object is later passed as both rootView and rootLayout.
            final CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;
            id = ViewIds.scrollView;
            final NestedScrollView scrollView = ViewBindings.<NestedScrollView>findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = ViewIds.detailCount;
            final TextView countView = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (countView == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            final Toolbar toolbar = ViewBindings.<Toolbar>findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = ViewIds.toolbarLayout;
            // Fetched as a plain View because it is handed on to ToolbarBinding.bind rather than
            // kept directly; any exception from that call propagates unchanged, since nothing here
            // catches it.
            final View listHeader = ViewBindings.findChildViewById(rootView, id);
            if (listHeader == null) {
                break missingId;
            }
            final ToolbarBinding itemBinding = ToolbarBinding.bind(listHeader);

            id = ViewIds.noteInput;
            final MyEditText noteInput = ViewBindings.<MyEditText>findChildViewById(rootView, id);
            if (noteInput == null) {
                break missingId;
            }

            return new DetailFormBinding(rootLayout, titleView, searchInput, searchLayout,
                    searchButton, emailInput, labelView, valueView, rootLayout, scrollView,
                    countView, toolbar, itemBinding, noteInput);
        }
        // Reached only through a break, so id holds the missing view's id; getResourceName turns
        // it into the full resource name for the message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

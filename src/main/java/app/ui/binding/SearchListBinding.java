/*
 * Resolves the search_list layout, which has a CoordinatorLayout root, into a holder of seven
 * child views. bind checks nine ids in a fixed order and reports the first absent one through a
 * single exception. The app bar and the search row must be present for bind to succeed even though
 * the holder keeps no reference to them. Both inflate overloads delegate to bind after optional
 * attaching.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.bellalor.core.ui.widget.MyEditText;

import resources.R;

/**
 * Binding for the search_list layout. Only seven views get fields, but bind() requires all nine
 * looked-up children to be present.
 */
public final class SearchListBinding {
    /**
     * The only field set without an id lookup. It is the bound view itself, cast to
     * CoordinatorLayout inside bind.
     */
    @NonNull 
    private final CoordinatorLayout rootView;

    public final ImageView closeIcon;

    public final RecyclerView listView;

    public final TextView metaText;

    public final MyEditText searchInput;

    public final Button submitButton;

    public final TextView emptyText;

    public final ImageView headerImage;

    /**
     * Private, so it is reached only from bind after all nine lookups succeeded. The root is
     * passed twice, as rootView and as parentView, and both are the same object.
     */
    private SearchListBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbarLayout,
            @NonNull ImageView closeIcon, @NonNull RecyclerView listView,
            @NonNull TextView metaText, @NonNull CoordinatorLayout parentView,
            @NonNull MyEditText searchInput, @NonNull LinearLayout searchRow,
            @NonNull Button submitButton, @NonNull TextView emptyText,
            @NonNull ImageView headerImage) {
        this.rootView = rootView;
        this.closeIcon = closeIcon;
        this.listView = listView;
        this.metaText = metaText;
        this.searchInput = searchInput;
        this.submitButton = submitButton;
        this.emptyText = emptyText;
        this.headerImage = headerImage;
    }

    @NonNull
    public CoordinatorLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static SearchListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.search_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchListBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is missing.
        int id;
        // Checking stops at the first miss, so absent later views stay unreported until the
        // earlier ones exist.
        missingId: {
            id = R.id.appbar_layout;
            AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appbarLayout == null) {
                break missingId;
            }

            id = R.id.close_icon;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.list_view;
            RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.meta_text;
            TextView metaText = ViewBindings.findChildViewById(rootView, id);
            if (metaText == null) {
                break missingId;
            }

            // The root is cast here, between the fourth and fifth lookups. A root that is not a
            // CoordinatorLayout throws a ClassCastException once appbar_layout through meta_text
            // were found, before search_input is checked.
            CoordinatorLayout parentView = (CoordinatorLayout) rootView;

            id = R.id.search_input;
            MyEditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = R.id.search_row;
            LinearLayout searchRow = ViewBindings.findChildViewById(rootView, id);
            if (searchRow == null) {
                break missingId;
            }

            id = R.id.submit_button;
            Button submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.emptyText;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = R.id.header_image;
            ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
            if (headerImage == null) {
                break missingId;
            }

            // parentView fills both the root slot and the parentView slot, because it is the same
            // object as rootView.
            return new SearchListBinding(parentView, appbarLayout, closeIcon,
                    listView, metaText, parentView, searchInput, searchRow, submitButton, emptyText,
                    headerImage);
        }
        // The message names the missing id. For example, a layout without close_icon gives a name
        // ending in id/close_icon.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

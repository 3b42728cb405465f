/*
 * Gives typed access to the views of the suffix_input layout: inflate builds the tree and passes
 * it to bind, which resolves eleven required children by id and then calls the private
 * constructor. A NullPointerException names the first id not found. The root is cast to
 * LinearLayout midway through bind, so a root of another type fails with ClassCastException after
 * the first five lookups but before the rest.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.bellalor.core.ui.widget.NestedScrollView;
import com.bellalor.core.ui.widget.SuffixEditText;

import resources.IdRes;
import resources.LayoutRes;

public final class SuffixInputBinding {
    /**
     * The inflated root, returned by getRoot; it is the same object bind casts to build
     * contentLayout.
     */
    private final LinearLayout rootView;

    /**
     * Set from the view with id submit_button, the same id name EditFormBinding uses for its
     * submitButton.
     */
    public final Button actionButton;

    /**
     * textOne, textTwo and textThree come from suffix_first_text, suffix_second_text and
     * suffix_third_text, in that order.
     */
    public final TextView textOne;

    public final TextView textTwo;

    public final TextView textThree;

    public final SuffixEditText suffixEditOne;

    public final SuffixEditText suffixEditTwo;

    /**
     * Holds the view with id suffix_input_one.
     */
    public final TextInputLayout inputLayoutOne;

    public final Toolbar toolbar;

    /**
     * Reached only from bind once every lookup has returned non-null, so each stored field is
     * non-null.
     */
    private SuffixInputBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbarLayout,
                               @NonNull Button actionButton, @NonNull TextView textOne,
                               @NonNull TextView textTwo, @NonNull TextView textThree,
                               @NonNull LinearLayout contentLayout,
                               @NonNull SuffixEditText suffixEditOne,
                               @NonNull TextInputLayout inputLayoutOne,
                               @NonNull SuffixEditText suffixEditTwo,
                               @NonNull TextInputLayout inputLayoutTwo,
                               @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.suffixEditOne = suffixEditOne;
        this.inputLayoutOne = inputLayoutOne;
        this.suffixEditTwo = suffixEditTwo;
        this.toolbar = toolbar;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SuffixInputBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent: the root gets no container layout params and must be attached
        // by the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SuffixInputBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so the inflater only uses parent for layout
        // params and the addView below does the attaching.
        View root = inflater.inflate(LayoutRes.suffix_input, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // If a required view is missing, bind throws after the root has already been added to
        // parent.
        return bind(root);
    }

    @NonNull
    public static SuffixInputBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then names that view.
        int id;
        missingId: {
            id = IdRes.appbar_layout;
            AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appbarLayout == null) {
                break missingId;
            }

            id = IdRes.submit_button;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = IdRes.suffix_first_text;
            TextView hint1Text = ViewBindings.findChildViewById(rootView, id);
            if (hint1Text == null) {
                break missingId;
            }

            id = IdRes.suffix_second_text;
            TextView hint2Text = ViewBindings.findChildViewById(rootView, id);
            if (hint2Text == null) {
                break missingId;
            }

            id = IdRes.suffix_third_text;
            TextView hint3Text = ViewBindings.findChildViewById(rootView, id);
            if (hint3Text == null) {
                break missingId;
            }

            // contentLayout is the root itself, not a looked-up child, so a non-LinearLayout root
            // throws ClassCastException here rather than the NullPointerException below.
            LinearLayout contentLayout = (LinearLayout) rootView;

            id = IdRes.suffix_edit_one;
            SuffixEditText suffixEditTextOne = ViewBindings.findChildViewById(rootView, id);
            if (suffixEditTextOne == null) {
                break missingId;
            }

            id = IdRes.suffix_input_one;
            TextInputLayout suffixEditTextNameOne = ViewBindings.findChildViewById(rootView, id);
            if (suffixEditTextNameOne == null) {
                break missingId;
            }

            id = IdRes.suffix_edit_two;
            SuffixEditText suffixEditTextTwo = ViewBindings.findChildViewById(rootView, id);
            if (suffixEditTextTwo == null) {
                break missingId;
            }

            id = IdRes.suffix_input_two;
            TextInputLayout suffixEditTextNameTwo = ViewBindings.findChildViewById(rootView, id);
            if (suffixEditTextNameTwo == null) {
                break missingId;
            }

            // scroll_view must exist for bind to succeed, though the constructor does not receive
            // it.
            id = IdRes.scroll_view;
            NestedScrollView pageScrollView = ViewBindings.findChildViewById(rootView, id);
            if (pageScrollView == null) {
                break missingId;
            }

            id = IdRes.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // This second cast of rootView yields the same object as contentLayout and cannot
            // fail, since the first cast already passed.
            return new SuffixInputBinding((LinearLayout) rootView, appbarLayout, actionButton, hint1Text, hint2Text, hint3Text,
                    contentLayout, suffixEditTextOne, suffixEditTextNameOne, suffixEditTextTwo, suffixEditTextNameTwo, toolbar);
        }
        // getResourceName gives a package:type/entry string; for example, a missing toolbar yields
        // a message ending in id/toolbar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

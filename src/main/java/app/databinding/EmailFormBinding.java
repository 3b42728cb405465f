/*
 * Binds the LayoutIds2.emailForm screen, whose root is a CoordinatorLayout, to fields for its
 * name, password and email inputs with their layouts, a submit button, a scroll view, a card and a
 * footer. Both inflate overloads end in bind, which looks up twelve child ids in a fixed order and
 * builds the binding only when every one is found; the first missing id stops the search and is
 * reported by resource name in a NullPointerException.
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
import androidx.cardview.widget.CardLinearLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.bellalor.core.ui.widget.EmailEditText;
import com.bellalor.core.ui.widget.MyEditText;
import com.bellalor.core.ui.widget.NestedScrollView;

import app.res.LayoutIds2;
import app.res.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class EmailFormBinding {
    private final CoordinatorLayout rootView;

    public final MyEditText nameInput;

    public final TextInputLayout nameLayout;

    public final Button submitButton;

    /**
     * Filled from the view with id ViewIds.extraInput.
     */
    public final MyEditText passwordInput;

    /**
     * Filled from the view with id ViewIds.extraInputLayout.
     */
    public final TextInputLayout passwordLayout;

    public final EmailEditText emailInput;

    public final NestedScrollView scrollView;

    public final CardLinearLayout cardView;

    public final TextView footerView;

    private EmailFormBinding(final CoordinatorLayout rootView, final MyEditText nameInput,
            final TextInputLayout nameLayout, final Button submitButton,
            final MyEditText passwordInput, final TextInputLayout passwordLayout,
            final EmailEditText emailInput, final TextView extraView,
            final NestedScrollView scrollView, final CardLinearLayout cardView,
            final TextView extraText, final TextView footerView, final Toolbar toolbar) {
        this.rootView = rootView;
        this.nameInput = nameInput;
        this.nameLayout = nameLayout;
        this.submitButton = submitButton;
        this.passwordInput = passwordInput;
        this.passwordLayout = passwordLayout;
        this.emailInput = emailInput;
        this.scrollView = scrollView;
        this.cardView = cardView;
        this.footerView = footerView;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmailFormBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmailFormBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Passing parent lets the inflater build the root's layout params from it; attaching is
        // done separately by addView, which throws NullPointerException when attachToParent is
        // true and parent is null.
        final View root = inflater.inflate(LayoutIds2.emailForm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmailFormBinding bind(@NonNull final View rootView) {
        int id;
        // Every lookup that returns null breaks out of this block with id still set to the id just
        // searched, so the order below decides which view is reported; if formCaption is missing,
        // the message names it and scrollView, formCard, cardTitle, cardFooter and toolbar are
        // never searched.
        missingId: {
            id = ViewIds.nameInput;
            final MyEditText nameInput = ViewBindings.<MyEditText>findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }

            id = ViewIds.nameInputLayout;
            final TextInputLayout nameLayout = ViewBindings.<TextInputLayout>findChildViewById(rootView, id);
            if (nameLayout == null) {
                break missingId;
            }

            id = ViewIds.submitButton;
            final Button submitButton = ViewBindings.<Button>findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = ViewIds.extraInput;
            final MyEditText passwordInput = ViewBindings.<MyEditText>findChildViewById(rootView, id);
            if (passwordInput == null) {
                break missingId;
            }

            id = ViewIds.extraInputLayout;
            final TextInputLayout passwordLayout = ViewBindings.<TextInputLayout>findChildViewById(rootView, id);
            if (passwordLayout == null) {
                break missingId;
            }

            id = ViewIds.emailInput;
            // The generic lookup does not check the type; assigning the result to EmailEditText
            // inserts a cast, so a view with this id of another class throws ClassCastException
            // here instead of the missing-view exception.
            final EmailEditText emailInput = ViewBindings.<EmailEditText>findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }

            id = ViewIds.formCaption;
            final TextView extraView = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (extraView == null) {
                break missingId;
            }

            id = ViewIds.scrollView;
            final NestedScrollView scrollView = ViewBindings.<NestedScrollView>findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = ViewIds.formCard;
            final CardLinearLayout cardView = ViewBindings.<CardLinearLayout>findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = ViewIds.cardTitle;
            final TextView extraText = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (extraText == null) {
                break missingId;
            }

            id = ViewIds.cardFooter;
            final TextView footerView = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            final Toolbar toolbar = ViewBindings.<Toolbar>findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root is cast only after all twelve lookups succeed, so a root that is not a
            // CoordinatorLayout throws ClassCastException rather than the missing-view exception.
            return new EmailFormBinding((CoordinatorLayout) rootView, nameInput, nameLayout,
                    submitButton, passwordInput, passwordLayout, emailInput, extraView, scrollView,
                    cardView, extraText, footerView, toolbar);
        }
        // Reached only via a break, with id naming the view that was not found; getResourceName
        // gives its full resource name.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

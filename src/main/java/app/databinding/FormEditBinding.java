/*
 * Binds the LayoutIds2.formEdit screen to fields for its title and subtitle, four text inputs each
 * with its TextInputLayout, a submit button, an avatar image, a toolbar and an info view, all
 * under a CoordinatorLayout root. Both inflate overloads end in bind, which looks up fourteen
 * child ids in a fixed order and creates the binding only when all are found. The first id that
 * yields null stops the lookups and is reported by resource name in a NullPointerException.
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
import com.bellalor.core.ui.widget.MyImageView;
import com.bellalor.core.ui.widget.TwoTextView;

import app.res.LayoutIds2;
import app.res.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class FormEditBinding {
    private final CoordinatorLayout rootView;

    public final TextView titleView;

    public final MyEditText nameInput;

    public final TextInputLayout nameLayout;

    public final Button submitButton;

    /**
     * Filled from the view with id ViewIds.extraInput.
     */
    public final MyEditText emailInput;

    /**
     * Filled from the view with id ViewIds.extraInputLayout.
     */
    public final TextInputLayout emailLayout;

    public final TextView subtitleView;

    public final MyEditText phoneInput;

    public final TextInputLayout phoneLayout;

    public final MyEditText addressInput;

    public final TextInputLayout addressLayout;

    public final MyImageView avatarImage;

    public final Toolbar toolbar;

    public final TwoTextView infoView;

    /**
     * Private, so instances come only from bind, which passes every argument non-null after its
     * lookups.
     */
    private FormEditBinding(final CoordinatorLayout rootView, final TextView titleView,
            final MyEditText nameInput, final TextInputLayout nameLayout,
            final Button submitButton, final MyEditText emailInput,
            final TextInputLayout emailLayout, final TextView subtitleView,
            final MyEditText phoneInput, final TextInputLayout phoneLayout,
            final MyEditText addressInput, final TextInputLayout addressLayout,
            final MyImageView avatarImage, final Toolbar toolbar, final TwoTextView infoView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.nameInput = nameInput;
        this.nameLayout = nameLayout;
        this.submitButton = submitButton;
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
        this.subtitleView = subtitleView;
        this.phoneInput = phoneInput;
        this.phoneLayout = phoneLayout;
        this.addressInput = addressInput;
        this.addressLayout = addressLayout;
        this.avatarImage = avatarImage;
        this.toolbar = toolbar;
        this.infoView = infoView;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FormEditBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FormEditBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The parent only informs the root's layout params; addView below attaches it and throws
        // NullPointerException if attachToParent is true while parent is null.
        final View root = inflater.inflate(LayoutIds2.formEdit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FormEditBinding bind(@NonNull final View rootView) {
        int id;
        // Each null lookup breaks out of this block with id holding the id just tried; with
        // phoneInput missing, for example, the exception names phoneInput and the six ids after it
        // are not searched.
        missingId: {
            id = ViewIds.formTitle;
            final TextView titleView = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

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

            // ViewIds.submitButton is the same id that EmailFormBinding and DetailFormBinding look
            // up, each inside its own layout, since every search starts from the rootView passed
            // in.
            id = ViewIds.submitButton;
            final Button submitButton = ViewBindings.<Button>findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = ViewIds.extraInput;
            final MyEditText emailInput = ViewBindings.<MyEditText>findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }

            id = ViewIds.extraInputLayout;
            final TextInputLayout emailLayout = ViewBindings.<TextInputLayout>findChildViewById(rootView, id);
            if (emailLayout == null) {
                break missingId;
            }

            id = ViewIds.formSubtitle;
            final TextView subtitleView = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = ViewIds.phoneInput;
            final MyEditText phoneInput = ViewBindings.<MyEditText>findChildViewById(rootView, id);
            if (phoneInput == null) {
                break missingId;
            }

            id = ViewIds.phoneInputLayout;
            final TextInputLayout phoneLayout = ViewBindings.<TextInputLayout>findChildViewById(rootView, id);
            if (phoneLayout == null) {
                break missingId;
            }

            id = ViewIds.addressInput;
            final MyEditText addressInput = ViewBindings.<MyEditText>findChildViewById(rootView, id);
            if (addressInput == null) {
                break missingId;
            }

            id = ViewIds.addressInputLayout;
            final TextInputLayout addressLayout = ViewBindings.<TextInputLayout>findChildViewById(rootView, id);
            if (addressLayout == null) {
                break missingId;
            }

            id = ViewIds.avatarImage;
            // The lookup is unchecked; assigning to MyImageView casts the found view, so a view
            // with this id of another class throws ClassCastException rather than the missing-view
            // exception.
            final MyImageView avatarImage = ViewBindings.<MyImageView>findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            final Toolbar toolbar = ViewBindings.<Toolbar>findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = ViewIds.infoText;
            // As the last required lookup, infoText is reached only when the thirteen ids above
            // all exist.
            final TwoTextView infoView = ViewBindings.<TwoTextView>findChildViewById(rootView, id);
            if (infoView == null) {
                break missingId;
            }

            // The root is cast only after every lookup succeeds, so a root of the wrong class
            // surfaces as ClassCastException at this point.
            return new FormEditBinding((CoordinatorLayout) rootView, titleView, nameInput,
                    nameLayout, submitButton, emailInput, emailLayout, subtitleView, phoneInput,
                    phoneLayout, addressInput, addressLayout, avatarImage, toolbar, infoView);
        }
        // Reached only through a break; getResourceName turns the remembered id into the full
        // resource name used in the message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

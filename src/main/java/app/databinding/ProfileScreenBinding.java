/*
 * Gives typed access to a CoordinatorLayout-rooted screen holding two buttons, several MyEditText
 * fields each paired with a TextInputLayout, an image, a scroll container, a card, text views, a
 * toolbar and a TwoTextView. Either inflate overload builds the tree from
 * LayoutIds2.layoutProfileScreen and hands its root to bind, and bind can also wrap a tree
 * inflated elsewhere. bind looks views up in a fixed order and stops at the first absent one, so
 * when several are missing only the earliest is reported.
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

import app.res.LayoutIds2;
import app.res.ViewIds;

import com.google.android.material.textfield.TextInputLayout;
import com.bellalor.core.ui.widget.MyEditText;
import com.bellalor.core.ui.widget.MyImageView;
import com.bellalor.core.ui.widget.NestedScrollView;
import com.bellalor.core.ui.widget.TwoTextView;

import androidx.viewbinding.ViewBindings;

public final class ProfileScreenBinding {
    public final Button backButton;
    public final MyEditText titleInput;
    public final TextInputLayout titleLayout;
    public final Button nextButton;
    public final MyEditText bodyInput;
    public final TextInputLayout bodyLayout;
    /**
     * Bound from ViewIds.profileEmailInput rather than a plain email id. emailLayout, phoneInput
     * and phoneLayout likewise use profile-prefixed ids.
     */
    public final MyEditText emailInput;
    public final TextInputLayout emailLayout;
    public final MyEditText phoneInput;
    public final TextInputLayout phoneLayout;
    public final MyImageView imageView;
    /**
     * Its type is the NestedScrollView imported from the app's widget package, so bind accepts
     * only that class or a subclass under ViewIds.scrollView.
     */
    public final NestedScrollView scrollView;
    public final CardLinearLayout cardLayout;
    public final TextView statusText;

    public final TextView summaryText;
    public final Toolbar toolbar;
    public final TwoTextView summaryView;

    /**
     * Kept private and exposed through getRoot. It is the view bind received, cast to
     * CoordinatorLayout.
     */
    private final CoordinatorLayout rootView;

    private ProfileScreenBinding(@NonNull CoordinatorLayout rootView, @NonNull Button backButton, @NonNull MyEditText titleInput, @NonNull TextInputLayout titleLayout, @NonNull Button nextButton, @NonNull MyEditText bodyInput, @NonNull TextInputLayout bodyLayout, @NonNull MyEditText emailInput, @NonNull TextInputLayout emailLayout, @NonNull TextView phoneText, @NonNull MyEditText phoneInput, @NonNull TextInputLayout phoneLayout, @NonNull MyImageView imageView, @NonNull NestedScrollView scrollView, @NonNull CardLinearLayout cardLayout, @NonNull TextView statusText, @NonNull TextView summaryText, @NonNull Toolbar toolbar, @NonNull TwoTextView summaryView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.titleInput = titleInput;
        this.titleLayout = titleLayout;
        this.nextButton = nextButton;
        this.bodyInput = bodyInput;
        this.bodyLayout = bodyLayout;
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
        this.phoneInput = phoneInput;
        this.phoneLayout = phoneLayout;
        this.imageView = imageView;
        this.scrollView = scrollView;
        this.cardLayout = cardLayout;
        this.statusText = statusText;
        this.summaryText = summaryText;
        this.toolbar = toolbar;
        this.summaryView = summaryView;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent-derived layout params and is not attached, so
        // the caller must place getRoot() into the hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the layout root. With true inflate would return
        // the parent and bind would search the parent's tree instead, so attaching is done by
        // addView.
        View root = inflater.inflate(LayoutIds2.layoutProfileScreen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileScreenBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a break reports the view that is missing.
        int id;
        missingId: {
            // The order decides which id a failure names. If backButton and toolbar are both
            // absent, backButton is checked first and is the one reported.
            id = ViewIds.backButton;
            // A view of another class under this id throws ClassCastException, which skips the
            // missing-view message; every typed lookup below behaves the same way.
            Button backButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = ViewIds.titleInput;
            MyEditText titleInput = (MyEditText) ViewBindings.findChildViewById(rootView, id);
            if (titleInput == null) {
                break missingId;
            }

            id = ViewIds.titleLayout;
            TextInputLayout titleLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            id = ViewIds.nextButton;
            Button nextButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = ViewIds.bodyInput;
            MyEditText bodyInput = (MyEditText) ViewBindings.findChildViewById(rootView, id);
            if (bodyInput == null) {
                break missingId;
            }

            id = ViewIds.bodyLayout;
            TextInputLayout bodyLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (bodyLayout == null) {
                break missingId;
            }

            id = ViewIds.profileEmailInput;
            MyEditText emailInput = (MyEditText) ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }

            id = ViewIds.profileEmailLayout;
            TextInputLayout emailLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (emailLayout == null) {
                break missingId;
            }

            id = ViewIds.phoneText;
            TextView phoneText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (phoneText == null) {
                break missingId;
            }

            id = ViewIds.profilePhoneInput;
            MyEditText phoneInput = (MyEditText) ViewBindings.findChildViewById(rootView, id);
            if (phoneInput == null) {
                break missingId;
            }

            id = ViewIds.profilePhoneLayout;
            TextInputLayout phoneLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (phoneLayout == null) {
                break missingId;
            }

            id = ViewIds.imageView;
            MyImageView imageView = (MyImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = ViewIds.scrollView;
            NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = ViewIds.cardLayout;
            CardLinearLayout cardLayout = (CardLinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (cardLayout == null) {
                break missingId;
            }

            id = ViewIds.statusText;
            TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = ViewIds.summaryText;
            TextView summaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (summaryText == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            // The cast targets the appcompat Toolbar, so a platform android.widget.Toolbar under
            // this id would throw ClassCastException.
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = ViewIds.summaryView;
            TwoTextView summaryView = (TwoTextView) ViewBindings.findChildViewById(rootView, id);
            if (summaryView == null) {
                break missingId;
            }

            // The root cast comes last, so a root that is not a CoordinatorLayout is caught only
            // after every child lookup has succeeded, and it surfaces as a ClassCastException.
            return new ProfileScreenBinding((CoordinatorLayout) rootView, backButton, titleInput,
                    titleLayout, nextButton, bodyInput, bodyLayout, emailInput, emailLayout, phoneText,
                    phoneInput, phoneLayout, imageView, scrollView, cardLayout, statusText, summaryText,
                    toolbar, summaryView);
        }
        // Example: with every view present except summaryView, id holds ViewIds.summaryView, and
        // the exception text is the fixed prefix followed by that resource's package:type/entry
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps the email-check screen, whose FrameLayout root holds a toolbar, a scroll view, email and
 * citizenship inputs, a next button, several text views and a separate set of success title,
 * description and button views. inflate creates the view from LayoutIds.layoutCheckEmail and hands
 * it to bind. bind demands all thirteen children, checked one at a time in declaration order. The
 * first one missing ends the chain and is reported by name, so code holding a returned binding can
 * use every public field without null checks.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputLayout;
import com.bellalor.core.ui.widget.MyEditText;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class CheckEmailBinding {
    /**
     * Looked up under ResourceIds.checkEmailLayout. The two LinearLayout fields are easy to
     * confuse: this one holds the check-email content, while toolbarAndContentContainer is
     * resolved last in bind.
     */
    public final LinearLayout checkEmailLayout;
    /**
     * MyEditText fields come from the layout as that exact class. If the layout declared a plain
     * EditText under the same ID, the typed assignment in bind would throw ClassCastException.
     */
    public final MyEditText citizenshipEditText;
    public final TextInputLayout citizenshipInputLayout;
    public final MyEditText emailEditText;
    public final TextInputLayout emailInputLayout;
    public final Button nextButton;
    public final ScrollView scrollView;
    public final Button successButton;
    public final TextView successDescTextView;
    public final TextView successTitleTextView;
    /**
     * Resolved from ResourceIds.termsOfUserAgreementAndPrivacyPolicy rather than an ID matching
     * the field name. Searching the layout for "termsTextView" finds nothing.
     */
    public final TextView termsTextView;
    /**
     * Resolved from ResourceIds.textTextView. The field is named textView, so the ID and the field
     * name differ here too.
     */
    public final TextView textView;
    /**
     * This is the AppCompat Toolbar type. A layout that used a different toolbar class under
     * ResourceIds.toolbar would fail the cast in bind.
     */
    public final Toolbar toolbar;
    public final LinearLayout toolbarAndContentContainer;
    /**
     * Kept for getRoot. It is the same object that bind received, cast to FrameLayout.
     */
    private final FrameLayout rootView;

    private CheckEmailBinding(final FrameLayout rootView, final LinearLayout checkEmailLayout, final MyEditText citizenshipEditText, final TextInputLayout citizenshipInputLayout, final MyEditText emailEditText, final TextInputLayout emailInputLayout, final Button nextButton, final ScrollView scrollView, final Button successButton, final TextView successDescTextView, final TextView successTitleTextView, final TextView termsTextView, final TextView textView, final Toolbar toolbar, final LinearLayout toolbarAndContentContainer) {
        this.rootView = rootView;
        this.checkEmailLayout = checkEmailLayout;
        this.citizenshipEditText = citizenshipEditText;
        this.citizenshipInputLayout = citizenshipInputLayout;
        this.emailEditText = emailEditText;
        this.emailInputLayout = emailInputLayout;
        this.nextButton = nextButton;
        this.scrollView = scrollView;
        this.successButton = successButton;
        this.successDescTextView = successDescTextView;
        this.successTitleTextView = successTitleTextView;
        this.termsTextView = termsTextView;
        this.textView = textView;
        this.toolbar = toolbar;
        this.toolbarAndContentContainer = toolbarAndContentContainer;
    }

    /**
     * Each step stores the next ID in id before calling findChildViewById, so id always names the
     * child whose lookup has just failed. For instance, if citizenshipInputLayout is absent, the
     * two lookups before it succeed, the third returns null, and the exception names
     * ResourceIds.citizenshipInputLayout. Adding a new required child means adding another nested
     * level in this chain and a matching constructor argument. The order of the checks only
     * affects which missing ID is reported first.
     */
    public static CheckEmailBinding bind(final View view) {
        int id = ResourceIds.checkEmailLayout;
        final LinearLayout linearLayout = ViewBindings.findChildViewById(view, id);
        if (linearLayout != null) {
            id = ResourceIds.citizenshipEditText;
            final MyEditText citizenshipEditText = ViewBindings.findChildViewById(view, id);
            if (citizenshipEditText != null) {
                id = ResourceIds.citizenshipInputLayout;
                final TextInputLayout citizenshipInputLayout = ViewBindings.findChildViewById(view, id);
                if (citizenshipInputLayout != null) {
                    id = ResourceIds.emailEditText;
                    final MyEditText emailEditText = ViewBindings.findChildViewById(view, id);
                    if (emailEditText != null) {
                        id = ResourceIds.emailInputLayout;
                        final TextInputLayout emailInputLayout = ViewBindings.findChildViewById(view, id);
                        if (emailInputLayout != null) {
                            id = ResourceIds.nextButton;
                            final Button nextButton = ViewBindings.findChildViewById(view, id);
                            if (nextButton != null) {
                                id = ResourceIds.scrollView;
                                final ScrollView scrollView = ViewBindings.findChildViewById(view, id);
                                if (scrollView != null) {
                                    id = ResourceIds.successButton;
                                    final Button successButton = ViewBindings.findChildViewById(view, id);
                                    if (successButton != null) {
                                        id = ResourceIds.successDescTextView;
                                        final TextView successDescTextView = ViewBindings.findChildViewById(view, id);
                                        if (successDescTextView != null) {
                                            id = ResourceIds.successTitleTextView;
                                            final TextView successTitleTextView = ViewBindings.findChildViewById(view, id);
                                            if (successTitleTextView != null) {
                                                id = ResourceIds.termsOfUserAgreementAndPrivacyPolicy;
                                                final TextView termsTextView = ViewBindings.findChildViewById(view, id);
                                                if (termsTextView != null) {
                                                    id = ResourceIds.textTextView;
                                                    final TextView textView = ViewBindings.findChildViewById(view, id);
                                                    if (textView != null) {
                                                        id = ResourceIds.toolbar;
                                                        final Toolbar toolbar = ViewBindings.findChildViewById(view, id);
                                                        if (toolbar != null) {
                                                            id = ResourceIds.toolbarAndContentContainer;
                                                            final LinearLayout linearLayout2 = ViewBindings.findChildViewById(view, id);
                                                            if (linearLayout2 != null) {
                                                                // Arguments are positional and must follow the
                                                                // constructor's parameter order exactly. Several
                                                                // share a type (three Buttons, four TextViews, two
                                                                // LinearLayouts), so a swap would still compile but
                                                                // bind the wrong widgets.
                                                                return new CheckEmailBinding((FrameLayout)view, linearLayout, citizenshipEditText, citizenshipInputLayout, emailEditText, emailInputLayout, nextButton, scrollView, successButton, successDescTextView, successTitleTextView, termsTextView, textView, toolbar, linearLayout2);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. The message carries the resource name of
        // the last id assigned.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent, so the root gets no parent layout params and is left unattached.
     */
    public static CheckEmailBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static CheckEmailBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        // Inflated unattached. When attachToParent is true the view is added to viewGroup by hand,
        // and viewGroup must then be non-null.
        final View inflate = layoutInflater.inflate(LayoutIds.layoutCheckEmail, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the FrameLayout captured in bind.
     */
    public FrameLayout getRoot() {
        return this.rootView;
    }
}

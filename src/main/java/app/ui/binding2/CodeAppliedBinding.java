/*
 * Wraps the code-entry screen: a FrameLayout root with a toolbar, a scroll view, a code input
 * inside a TextInputLayout, a next button, a text view and a set of success title, description and
 * button views. inflate creates the view from LayoutIds.layoutCodeApplied and passes it to bind.
 * bind checks ten children in order and builds the wrapper only when all are present, throwing
 * with the first missing ID otherwise.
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

public final class CodeAppliedBinding {
    public final LinearLayout codeAppliedLayout;
    public final MyEditText codeEditText;
    /**
     * Filled from the constructor parameter codeEditTextInputLayout, which bind looks up under
     * ResourceIds.codeEditTextInputLayout. Search by that ID, not by this field's name.
     */
    public final TextInputLayout codeInputLayout;
    public final Button nextButton;
    public final Button successButton;
    public final TextView successDescTextView;
    public final TextView successTitleTextView;
    public final TextView textTextView;
    public final Toolbar toolbar;
    public final LinearLayout toolbarAndContentContainer;
    /**
     * The view given to bind, returned unchanged by getRoot.
     */
    private final FrameLayout rootView;

    private CodeAppliedBinding(final FrameLayout rootView, final LinearLayout codeAppliedLayout, final MyEditText codeEditText, final TextInputLayout codeEditTextInputLayout, final Button nextButton, final ScrollView scrollView, final Button successButton, final TextView successDescTextView, final TextView successTitleTextView, final TextView textTextView, final Toolbar toolbar, final LinearLayout toolbarAndContentContainer) {
        this.rootView = rootView;
        this.codeAppliedLayout = codeAppliedLayout;
        this.codeEditText = codeEditText;
        this.codeInputLayout = codeEditTextInputLayout;
        this.nextButton = nextButton;
        this.successButton = successButton;
        this.successDescTextView = successDescTextView;
        this.successTitleTextView = successTitleTextView;
        this.textTextView = textTextView;
        this.toolbar = toolbar;
        this.toolbarAndContentContainer = toolbarAndContentContainer;
    }

    /**
     * id is reassigned before each lookup, so a null result leaves it naming the child that was
     * missing. The scroll view under ResourceIds.scrollView must also be present for the chain to
     * reach the constructor. For example, a layout lacking only scrollView passes the first four
     * checks and then throws naming scrollView.
     */
    public static CodeAppliedBinding bind(final View view) {
        int id = ResourceIds.codeAppliedLayout;
        final LinearLayout linearLayout = ViewBindings.findChildViewById(view, id);
        if (linearLayout != null) {
            id = ResourceIds.codeEditText;
            final MyEditText codeEditText = ViewBindings.findChildViewById(view, id);
            if (codeEditText != null) {
                id = ResourceIds.codeEditTextInputLayout;
                final TextInputLayout codeEditTextInputLayout = ViewBindings.findChildViewById(view, id);
                if (codeEditTextInputLayout != null) {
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
                                        id = ResourceIds.textTextView;
                                        final TextView textTextView = ViewBindings.findChildViewById(view, id);
                                        if (textTextView != null) {
                                            id = ResourceIds.toolbar;
                                            final Toolbar toolbar = ViewBindings.findChildViewById(view, id);
                                            if (toolbar != null) {
                                                id = ResourceIds.toolbarAndContentContainer;
                                                final LinearLayout linearLayout2 = ViewBindings.findChildViewById(view, id);
                                                if (linearLayout2 != null) {
                                                    // The argument order must match the constructor's.
                                                    // Adjacent same-typed values, such as the two
                                                    // Buttons or three TextViews, would compile if
                                                    // swapped but land in the wrong fields.
                                                    return new CodeAppliedBinding((FrameLayout)view, linearLayout, codeEditText, codeEditTextInputLayout, nextButton, scrollView, successButton, successDescTextView, successTitleTextView, textTextView, toolbar, linearLayout2);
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
        // getResourceName converts the failed id into a readable resource name for the exception
        // text.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates with a null parent, so the root has no parent layout params and stays detached.
     */
    public static CodeAppliedBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static CodeAppliedBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        // Attachment is done by addView rather than by the inflater. A true attachToParent needs a
        // non-null viewGroup.
        final View inflate = layoutInflater.inflate(LayoutIds.layoutCodeApplied, viewGroup, false);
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

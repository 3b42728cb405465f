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

import app.ui.binding2.SuccessDialogBinding;
import resources.R;

/**
 * Binding for the form_input layout, whose root is a LinearLayout. The included success dialog is
 * exposed as its own binding, not as a raw view.
 */
public final class FormInputBinding {
    @NonNull 
    private final LinearLayout rootView;

    public final TextView titleText;

    public final LinearLayout formPanel;

    public final TextView headerText;

    public final Button confirmButton;

    public final TextView optionTitle;

    public final LinearLayout optionContainer;

    public final TextView optionText;

    public final TextView optionHint;

    public final LinearLayout detailBlock;

    public final TextView detailTitle;

    public final TextView detailText;

    public final NestedScrollView scrollView;

    public final LinearLayout contentPanel;

    public final TextView inputTitle;

    public final SuccessDialogBinding successDialog;

    public final SuffixEditText valueInput;

    public final LinearLayout valueRow;

    public final TextInputLayout valueLayout;

    public final Toolbar toolbar;

    public final View divider;

    public final TextView footerText;

    /**
     * Takes appbarLayout, rootLayout, inputWrapper and inputHint without storing them. Many
     * adjacent parameters are TextView or LinearLayout, so a reordering compiles and wires the
     * wrong views. Keep it matched to the call in bind().
     */
    private FormInputBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
            @NonNull AppBarLayout appbarLayout, @NonNull LinearLayout formPanel,
            @NonNull TextView headerText, @NonNull Button confirmButton,
            @NonNull TextView optionTitle, @NonNull LinearLayout optionContainer,
            @NonNull TextView optionText, @NonNull TextView optionHint,
            @NonNull LinearLayout detailBlock, @NonNull TextView detailTitle,
            @NonNull TextView detailText, @NonNull LinearLayout rootLayout,
            @NonNull NestedScrollView scrollView, @NonNull LinearLayout contentPanel,
            @NonNull LinearLayout inputWrapper, @NonNull TextView inputTitle,
            @NonNull TextView inputHint, @NonNull SuccessDialogBinding successDialog,
            @NonNull SuffixEditText valueInput, @NonNull LinearLayout valueRow,
            @NonNull TextInputLayout valueLayout, @NonNull Toolbar toolbar,
            @NonNull View divider, @NonNull TextView footerText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.formPanel = formPanel;
        this.headerText = headerText;
        this.confirmButton = confirmButton;
        this.optionTitle = optionTitle;
        this.optionContainer = optionContainer;
        this.optionText = optionText;
        this.optionHint = optionHint;
        this.detailBlock = detailBlock;
        this.detailTitle = detailTitle;
        this.detailText = detailText;
        this.scrollView = scrollView;
        this.contentPanel = contentPanel;
        this.inputTitle = inputTitle;
        this.successDialog = successDialog;
        this.valueInput = valueInput;
        this.valueRow = valueRow;
        this.valueLayout = valueLayout;
        this.toolbar = toolbar;
        this.divider = divider;
        this.footerText = footerText;
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static FormInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FormInputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params even when not attaching. Attaching happens only through
        // addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.form_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the LinearLayout root of form_input. Each id below must resolve among its
     * descendants, or this throws NullPointerException naming the first one missing in this check
     * order.
     */
    @NonNull
    public static FormInputBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is missing.
        int id;
        missingId: {
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.appbar_layout;
            AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appbarLayout == null) {
                break missingId;
            }

            id = R.id.form_panel;
            LinearLayout formPanel = ViewBindings.findChildViewById(rootView, id);
            if (formPanel == null) {
                break missingId;
            }

            id = R.id.header_text;
            TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            id = R.id.confirm_button;
            Button confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.option_title;
            TextView optionTitle = ViewBindings.findChildViewById(rootView, id);
            if (optionTitle == null) {
                break missingId;
            }

            id = R.id.option_container;
            LinearLayout optionContainer = ViewBindings.findChildViewById(rootView, id);
            if (optionContainer == null) {
                break missingId;
            }

            id = R.id.option_text;
            TextView optionText = ViewBindings.findChildViewById(rootView, id);
            if (optionText == null) {
                break missingId;
            }

            id = R.id.option_hint;
            TextView optionHint = ViewBindings.findChildViewById(rootView, id);
            if (optionHint == null) {
                break missingId;
            }

            id = R.id.detail_block;
            LinearLayout detailBlock = ViewBindings.findChildViewById(rootView, id);
            if (detailBlock == null) {
                break missingId;
            }

            id = R.id.detail_title;
            TextView detailTitle = ViewBindings.findChildViewById(rootView, id);
            if (detailTitle == null) {
                break missingId;
            }

            id = R.id.detail_text;
            TextView detailText = ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            // A root of another type throws ClassCastException here. Any missing view checked
            // above is reported first.
            LinearLayout rootLayout = (LinearLayout) rootView;

            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.content_panel;
            LinearLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
            if (contentPanel == null) {
                break missingId;
            }

            // Required for bind() to succeed, like input_hint below, even though neither gets a
            // field.
            id = R.id.input_wrapper;
            LinearLayout inputWrapper = ViewBindings.findChildViewById(rootView, id);
            if (inputWrapper == null) {
                break missingId;
            }

            id = R.id.input_title;
            TextView inputTitle = ViewBindings.findChildViewById(rootView, id);
            if (inputTitle == null) {
                break missingId;
            }

            id = R.id.input_hint;
            TextView inputHint = ViewBindings.findChildViewById(rootView, id);
            if (inputHint == null) {
                break missingId;
            }

            // The include is found by its include id as a plain View, so any view type matches.
            // Its inner views are checked by its own binding, not here.
            id = R.id.success_dialog;
            View successDialog = ViewBindings.findChildViewById(rootView, id);
            if (successDialog == null) {
                break missingId;
            }
            // Runs only after the null check, so the nested bind() never gets null. An exception
            // it throws passes through unchanged, because this block only handles break.
            SuccessDialogBinding successDialogBinding = SuccessDialogBinding.bind(successDialog);

            id = R.id.value_input;
            SuffixEditText valueInput = ViewBindings.findChildViewById(rootView, id);
            if (valueInput == null) {
                break missingId;
            }

            id = R.id.value_row;
            LinearLayout valueRow = ViewBindings.findChildViewById(rootView, id);
            if (valueRow == null) {
                break missingId;
            }

            id = R.id.value_layout;
            TextInputLayout valueLayout = ViewBindings.findChildViewById(rootView, id);
            if (valueLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Typed as plain View, so any kind of view with this id satisfies the check.
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.footer_text;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // rootLayout fills both the kept root and a separate parameter. They are the same
            // object as rootView.
            return new FormInputBinding(rootLayout, titleText, appbarLayout, formPanel,
                    headerText, confirmButton, optionTitle, optionContainer, optionText,
                    optionHint, detailBlock, detailTitle, detailText, rootLayout, scrollView,
                    contentPanel, inputWrapper, inputTitle, inputHint, successDialogBinding,
                    valueInput, valueRow, valueLayout, toolbar, divider, footerText);
        }
        // id holds the lookup that failed, so the message names the first missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

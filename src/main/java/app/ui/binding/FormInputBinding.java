/*
 * Resolves the form_input layout into a holder of 19 child views plus a nested holder for an
 * included block. Both inflate overloads end in bind. bind checks each id in field order, breaks
 * to one exception on the first missing view, and builds the instance only afterwards, so each
 * field is non-null. The last lookup differs from the rest: it fetches the included block's root
 * as a plain view and hands it to SuccessDialogBinding.bind to build the nested holder.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;
import app.ui.binding2.SuccessDialogBinding;
import com.bellalor.android.R;
import com.bellalor.core.ui.widget.NestedScrollView;
import com.bellalor.core.ui.widget.SuffixEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for the form_input layout (the payment screen): the amount form, the order lines, the
 * payment methods, the confirm button and the included success_dialog result block.
 */
public final class FormInputBinding {
  /**
   * Root of the inflated layout. It is the view passed to bind, cast to LinearLayout, and not a
   * looked-up child.
   */
  private final LinearLayout rootView;

  public final Toolbar toolbar;

  /**
   * Its type is the NestedScrollView imported from the shared widget library, not the AndroidX
   * class with the same simple name, so the lookup assigns to that library type.
   */
  public final NestedScrollView scrollView;

  public final LinearLayout formPanel;

  public final TextView titleText;

  public final TextInputLayout inputLayout;

  public final SuffixEditText suffixInput;

  public final LinearLayout bodyPanel;

  public final LinearLayout contentPanel;

  public final TextView prefixText;

  public final TextView unitText;

  public final TextView hintText;

  public final TextView labelText;

  public final TextView counterText;

  public final LinearLayout buttonPanel;

  public final TextView helperText;

  public final TextView errorText;

  public final TextView footnoteText;

  public final LinearLayout footerPanel;

  public final Button confirmButton;

  /**
   * A nested holder, not a view. Its fields belong to the included layout, whose root is the view
   * found under includedBinding in this layout.
   */
  public final SuccessDialogBinding includedBinding;

  /**
   * Only bind calls this, and only after every direct lookup and the nested bind have returned, so
   * every argument is set.
   */
  private FormInputBinding(LinearLayout rootView, Toolbar toolbar, NestedScrollView scrollView, LinearLayout formPanel, TextView titleText, TextInputLayout inputLayout, SuffixEditText suffixInput, LinearLayout bodyPanel, LinearLayout contentPanel, TextView prefixText, TextView unitText, TextView hintText, TextView labelText, TextView counterText, LinearLayout buttonPanel, TextView helperText, TextView errorText, TextView footnoteText, LinearLayout footerPanel, Button confirmButton, SuccessDialogBinding includedBinding) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.scrollView = scrollView;
    this.formPanel = formPanel;
    this.titleText = titleText;
    this.inputLayout = inputLayout;
    this.suffixInput = suffixInput;
    this.bodyPanel = bodyPanel;
    this.contentPanel = contentPanel;
    this.prefixText = prefixText;
    this.unitText = unitText;
    this.hintText = hintText;
    this.labelText = labelText;
    this.counterText = counterText;
    this.buttonPanel = buttonPanel;
    this.helperText = helperText;
    this.errorText = errorText;
    this.footnoteText = footnoteText;
    this.footerPanel = footerPanel;
    this.confirmButton = confirmButton;
    this.includedBinding = includedBinding;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static FormInputBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation. Attaching, when asked, is a separate
   * addView, so bind runs on the returned root either way. Passing true with a null parent fails
   * inside addView.
   */
  public static FormInputBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.form_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up in field order; the first one missing is reported by its id.
   */
  public static FormInputBinding bind(View rootView) {
    // Set before every lookup, so after a break it holds the id of the missing view for the
    // message below.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.formPanel;
      LinearLayout formPanel = ViewBindings.findChildViewById(rootView, id);
      if (formPanel == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.suffixInput;
      SuffixEditText suffixInput = ViewBindings.findChildViewById(rootView, id);
      if (suffixInput == null) {
        break missingId;
      }

      id = R.id.bodyPanel;
      LinearLayout bodyPanel = ViewBindings.findChildViewById(rootView, id);
      if (bodyPanel == null) {
        break missingId;
      }

      id = R.id.contentPanel;
      LinearLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.prefixText;
      TextView prefixText = ViewBindings.findChildViewById(rootView, id);
      if (prefixText == null) {
        break missingId;
      }

      id = R.id.unitText;
      TextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.counterText;
      TextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      id = R.id.buttonPanel;
      LinearLayout buttonPanel = ViewBindings.findChildViewById(rootView, id);
      if (buttonPanel == null) {
        break missingId;
      }

      id = R.id.helperText;
      TextView helperText = ViewBindings.findChildViewById(rootView, id);
      if (helperText == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.footnoteText;
      TextView footnoteText = ViewBindings.findChildViewById(rootView, id);
      if (footnoteText == null) {
        break missingId;
      }

      id = R.id.footerPanel;
      LinearLayout footerPanel = ViewBindings.findChildViewById(rootView, id);
      if (footerPanel == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The include is only checked for presence here. If it is absent, it is reported under this
      // id like any other view.
      id = R.id.includedBinding;
      View includedBindingView = ViewBindings.findChildViewById(rootView, id);
      if (includedBindingView == null) {
        break missingId;
      }
      // The nested bind receives the included root, so its lookups search only inside that block.
      // It runs only after the 19 direct views were found.
      SuccessDialogBinding includedBinding = SuccessDialogBinding.bind(includedBindingView);

      // The root is cast after all lookups. A root of another class gives a ClassCastException
      // here instead of the missing-view message.
      return new FormInputBinding((LinearLayout) rootView, toolbar, scrollView, formPanel, titleText, inputLayout, suffixInput, bodyPanel, contentPanel, prefixText, unitText, hintText, labelText, counterText, buttonPanel, helperText, errorText, footnoteText, footerPanel, confirmButton, includedBinding);
    }
    // Name lookup for the message. For example, an absent confirm button yields a name ending in
    // id/confirmButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

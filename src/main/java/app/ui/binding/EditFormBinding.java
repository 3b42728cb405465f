/*
 * Gives typed access to the views of the edit_form layout: inflate builds the view tree and hands
 * it to bind, which looks up each required child by id in a fixed order and packs the results into
 * an instance through the private constructor. An instance holds only final references into that
 * tree. A missing required view makes bind throw a NullPointerException naming the first absent
 * id. A root that is not a CoordinatorLayout fails with a ClassCastException, but only after every
 * lookup has passed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.bellalor.core.ui.widget.EmailEditText;
import com.bellalor.core.ui.widget.MyEditText;
import com.bellalor.core.ui.widget.MyImageView;

import resources.IdRes;
import resources.LayoutRes;

public final class EditFormBinding {
  /**
   * The inflated root itself, cast to CoordinatorLayout in bind and exposed only through getRoot.
   */
  private final CoordinatorLayout rootView;

  public final EmailEditText emailEditText;

  /**
   * Set from the view with id toolbar_title, not from form_hint_text.
   */
  public final TextView textView;

  public final Button submitButton;

  public final MyEditText editTextFour;

  public final MyEditText editTextOne;

  public final MyEditText editTextThree;

  public final MyEditText editTextTwo;

  public final MyImageView imageView;

  /**
   * Field numbers don't follow id numbers: inputLayoutFive holds input_layout_four,
   * inputLayoutFour holds input_layout_three, and inputLayoutThree holds email_input_layout.
   */
  public final TextInputLayout inputLayoutFive;

  public final TextInputLayout inputLayoutFour;

  public final TextInputLayout inputLayoutOne;

  public final TextInputLayout inputLayoutThree;

  public final TextInputLayout inputLayoutTwo;

  public final Toolbar toolbar;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so each public field
   * is non-null for the life of the instance.
   */
  private EditFormBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EmailEditText emailEditText, @NonNull TextView textView,
      @NonNull Button submitButton, @NonNull MyEditText editTextFour,
      @NonNull MyEditText editTextOne, @NonNull MyEditText editTextThree,
      @NonNull MyEditText editTextTwo, @NonNull MyImageView imageView,
      @NonNull TextInputLayout inputLayoutFive, @NonNull TextInputLayout inputLayoutFour,
      @NonNull TextInputLayout inputLayoutOne, @NonNull TextInputLayout inputLayoutThree,
      @NonNull TextInputLayout inputLayoutTwo, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.emailEditText = emailEditText;
    this.textView = textView;
    this.submitButton = submitButton;
    this.editTextFour = editTextFour;
    this.editTextOne = editTextOne;
    this.editTextThree = editTextThree;
    this.editTextTwo = editTextTwo;
    this.imageView = imageView;
    this.inputLayoutFive = inputLayoutFive;
    this.inputLayoutFour = inputLayoutFour;
    this.inputLayoutOne = inputLayoutOne;
    this.inputLayoutThree = inputLayoutThree;
    this.inputLayoutTwo = inputLayoutTwo;
    this.toolbar = toolbar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static EditFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for parent
    // without adding the view, so the addView below can attach it separately.
    View root = inflater.inflate(LayoutRes.edit_form, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a required view is missing the exception is thrown while
    // the root is already inside parent.
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere. Each typed local gets a cast on assignment, so a view
   * of another class under one of these ids throws ClassCastException. When several views are
   * absent, the message names the earliest one in the order below.
   */
  @NonNull
  public static EditFormBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = IdRes.edit_text_one;
      MyEditText editTextKeyTypeOne = ViewBindings.findChildViewById(rootView, id);
      if (editTextKeyTypeOne == null) {
        break missingId;
      }

      id = IdRes.input_layout_one;
      TextInputLayout editTextLayoutOne = ViewBindings.findChildViewById(rootView, id);
      if (editTextLayoutOne == null) {
        break missingId;
      }

      id = IdRes.edit_text_two;
      MyEditText editTextKeyTypeTwo = ViewBindings.findChildViewById(rootView, id);
      if (editTextKeyTypeTwo == null) {
        break missingId;
      }

      id = IdRes.input_layout_two;
      TextInputLayout editTextLayoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (editTextLayoutTwo == null) {
        break missingId;
      }

      id = IdRes.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = IdRes.email_edit_text;
      EmailEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = IdRes.email_input_layout;
      TextInputLayout editTextLayoutThree = ViewBindings.findChildViewById(rootView, id);
      if (editTextLayoutThree == null) {
        break missingId;
      }

      // form_hint_text must be present for bind to succeed, but it is not passed to the
      // constructor.
      id = IdRes.form_hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = IdRes.edit_text_three;
      MyEditText editTextKeyTypeThree = ViewBindings.findChildViewById(rootView, id);
      if (editTextKeyTypeThree == null) {
        break missingId;
      }

      id = IdRes.input_layout_three;
      TextInputLayout editTextLayoutFour = ViewBindings.findChildViewById(rootView, id);
      if (editTextLayoutFour == null) {
        break missingId;
      }

      id = IdRes.edit_text_four;
      MyEditText editTextKeyTypeFour = ViewBindings.findChildViewById(rootView, id);
      if (editTextKeyTypeFour == null) {
        break missingId;
      }

      id = IdRes.input_layout_four;
      TextInputLayout editTextLayoutFive = ViewBindings.findChildViewById(rootView, id);
      if (editTextLayoutFive == null) {
        break missingId;
      }

      id = IdRes.image_picker;
      MyImageView imgPickerImageView = ViewBindings.findChildViewById(rootView, id);
      if (imgPickerImageView == null) {
        break missingId;
      }

      id = IdRes.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = IdRes.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, not the lookup order: toolbarTitle fills
      // textView and editTextLayoutFive fills inputLayoutFive.
      return new EditFormBinding((CoordinatorLayout) rootView, emailEditText, toolbarTitle,
          submitButton, editTextKeyTypeFour, editTextKeyTypeOne, editTextKeyTypeThree,
          editTextKeyTypeTwo, imgPickerImageView, editTextLayoutFive, editTextLayoutFour,
          editTextLayoutOne, editTextLayoutThree, editTextLayoutTwo, toolbar);
    }
    // getResourceName returns a package:type/entry string, so a missing toolbar produces a message
    // ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so nothing forces callers of inflate or bind to handle it; a layout without one
    // of these views fails here at runtime.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a layout whose root is a CoordinatorLayout holding a Button, two MyEditText inputs each
 * paired with a TextInputLayout, a MyImageView, a Toolbar and two TextViews. Both inflate
 * overloads inflate the layout resource and hand the result to bind. bind resolves nine ids in a
 * fixed order and throws on the first absent one. The finished binding keeps the root privately
 * and returns it from getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.bellalor.core.ui.widget.MyEditText;
import com.bellalor.core.ui.widget.MyImageView;

import res.IdRes;
import res.LayoutRes;

public final class SignInFormBinding {
  private final CoordinatorLayout rootView;

  public final Button submitButton;

  public final MyEditText emailInput;

  public final TextInputLayout emailLayout;

  public final MyEditText passwordInput;

  public final TextInputLayout passwordLayout;

  public final MyImageView avatarImage;

  public final Toolbar toolbar;

  public final TextView footerText;

  private SignInFormBinding(CoordinatorLayout rootView, Button submitButton, TextView hintText,
      MyEditText emailInput, TextInputLayout emailLayout, MyEditText passwordInput,
      TextInputLayout passwordLayout, MyImageView avatarImage, Toolbar toolbar, TextView footerText) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.emailInput = emailInput;
    this.emailLayout = emailLayout;
    this.passwordInput = passwordInput;
    this.passwordLayout = passwordLayout;
    this.avatarImage = avatarImage;
    this.toolbar = toolbar;
    this.footerText = footerText;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root receives no LayoutParams from a
   * container.
   */
  public static SignInFormBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SignInFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the inflated root itself. parent, when
    // given, only lets the inflater build matching LayoutParams, and the addView below does the
    // attaching. If attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException. bind runs after addView, so a missing child still throws even though
    // the view is already attached.
    View root = inflater.inflate(LayoutRes.sign_in_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All nine lookups, including the one for hintText, must succeed before a binding is returned.
   * The first null result exits the labeled block with id still set to that lookup's id, which is
   * then converted to its resource name for the message. The root is cast to CoordinatorLayout
   * last, so a root of another type fails with ClassCastException only after every child was
   * found.
   */
  public static SignInFormBinding bind(View rootView) {
    int id;
    missingId: {
      id = IdRes.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = IdRes.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = IdRes.emailInput;
      MyEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = IdRes.emailLayout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = IdRes.passwordInput;
      MyEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = IdRes.passwordLayout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = IdRes.signInAvatarImage;
      MyImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = IdRes.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = IdRes.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      return new SignInFormBinding((CoordinatorLayout) rootView, submitButton, hintText, emailInput,
          emailLayout, passwordInput, passwordLayout, avatarImage, toolbar, footerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the layout inflated from LayoutIds.layoutMessageFooter, whose root must be a
 * LinearLayout. inflate builds the tree and passes it to bind. bind looks up thirteen required
 * children in a fixed order and throws, naming the first id it does not find. Several fields are
 * filled from lookups under differently named ids, and some checked views are not kept. The
 * constructor shows which parameter lands in which field.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.bellalor.core.ui.widget.MaskedEditText;
import com.bellalor.core.ui.widget.vcedittext.VerificationCodeEditText;

import app.boot.LayoutIds;
import boot.RefScreen;
import androidx.viewbinding.ViewBindings;

public final class VerificationBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final VerificationCodeEditText codeInput;

  @NonNull
  public final LinearLayout codeContainer;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final MaskedEditText phoneInput;


  @NonNull
  public final LinearLayout resendContainer;

  @NonNull
  public final TextView resendText;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The same LinearLayout arrives as both rootView and root, and only rootView is stored; the
   * title and appbar parameters are dropped.
   */
  private VerificationBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull TextView title,
                              @NonNull TextView hint, @NonNull Button button,
                              @NonNull MaskedEditText phone,
      @NonNull LinearLayout codeContainer,
                             @NonNull TextInputLayout inputLayout,
      @NonNull TextView hintView, @NonNull LinearLayout root, @NonNull TextView message,
                              @NonNull LinearLayout resendContainer, @NonNull TextView resendText,
                              @NonNull Toolbar toolbar, @NonNull VerificationCodeEditText code) {
    this.rootView = rootView;
      // title is assigned from the hint parameter, which bind fills with the view under
      // RefScreen.hint. The view under RefScreen.label is only checked for presence.
      this.title = hint;
      this.button = button;
      this.phoneInput = phone;
      this.codeContainer = codeContainer;
    this.inputLayout = inputLayout;
    // hint holds the view found under RefScreen.infoText.
    this.hint = hintView;
    this.message = message;
    this.resendContainer = resendContainer;
      this.resendText = resendText;
      this.toolbar = toolbar;
      this.codeInput = code;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so bind always gets the layout root. With
    // attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(LayoutIds.layoutMessageFooter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerificationBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so on a break it still holds the id that failed.
    int id;
    missingId: {
      id = RefScreen.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      id = RefScreen.label;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = RefScreen.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }
      id = RefScreen.confirmButton;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }
      id = RefScreen.phoneInput;
      MaskedEditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }
      id = RefScreen.codeContainer;
      LinearLayout codeContainer = ViewBindings.findChildViewById(rootView, id);
      if (codeContainer == null) {
        break missingId;
      }
      id = RefScreen.inputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }
      id = RefScreen.infoText;
      TextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      // This cast runs before the remaining five lookups, so a root that is not a LinearLayout
      // throws ClassCastException even if a later child is also missing.
      LinearLayout root = (LinearLayout) rootView;
      id = RefScreen.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = RefScreen.resendContainer;
      LinearLayout resendContainer = ViewBindings.findChildViewById(rootView, id);
      if (resendContainer == null) {
        break missingId;
      }

      id = RefScreen.resendText;
      TextView resendText = ViewBindings.findChildViewById(rootView, id);
      if (resendText == null) {
        break missingId;
      }

      id = RefScreen.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = RefScreen.codeInput;
      VerificationCodeEditText code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      // root is passed twice, filling both the rootView and root parameters.
      return new VerificationBinding(root, appbar, title, hint, button, phone, codeContainer, inputLayout, hintView, root, message, resendContainer, resendText, toolbar, code);
    }
    // Reached only through a break. For example, a layout lacking RefScreen.codeInput reports that
    // resource's name after all twelve earlier lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

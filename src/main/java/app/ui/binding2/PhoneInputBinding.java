/*
 * Binds the phone-entry layout, rooted in a LinearLayout, to typed references for two buttons, a
 * masked edit field, its text input layout, a subtitle text and a toolbar. bind checks eight child
 * ids in a fixed order and either returns a binding or throws naming the first one absent. Both
 * inflate overloads create the view from LayoutIds.layoutPhoneInput and pass it to bind, so a
 * layout missing any id fails at inflation time rather than at first use.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.bellalor.core.ui.widget.MaskedEditText;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class PhoneInputBinding {

  private final LinearLayout rootView;

  public final Button continueButton;

  public final Button doItLaterButton;

  public final MaskedEditText phoneEditText;

  public final TextInputLayout phoneTextInputLayout;

  public final TextView subtitleText;

  public final Toolbar toolbar;

  /**
   * The constructor copies six of its views and the root into final fields, exposing
   * subtitleTextView under the name subtitleText.
   */
  private PhoneInputBinding(final LinearLayout rootView, final AppBarLayout appbarLayout,
      final Button continueButton, final Button doItLaterButton, final MaskedEditText phoneEditText,
      final LinearLayout phoneInputContainer, final TextInputLayout phoneTextInputLayout,
      final LinearLayout rootLayout, final TextView subtitleTextView, final Toolbar toolbar) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.doItLaterButton = doItLaterButton;
    this.phoneEditText = phoneEditText;
    this.phoneTextInputLayout = phoneTextInputLayout;
    this.subtitleText = subtitleTextView;
    this.toolbar = toolbar;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static PhoneInputBinding bind(final View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      AppBarLayout appbarLayout;
      // Lookup order is appbarLayout, continueButton, doItLaterButton, phoneEditText,
      // phoneInputContainer, phoneTextInputLayout, subtitleTextView, toolbar. appbarLayout and
      // phoneInputContainer must exist for the bind to succeed, even though no public field holds
      // them.
      id = ResourceIds.appbarLayout;
      appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout != null) {
        Button continueButton;
        id = ResourceIds.continueButton;
        continueButton = ViewBindings.findChildViewById(rootView, id);
        if (continueButton != null) {
          Button doItLaterButton;
          id = ResourceIds.doItLaterButton;
          doItLaterButton = ViewBindings.findChildViewById(rootView, id);
          if (doItLaterButton != null) {
            MaskedEditText phoneEditText;
            id = ResourceIds.phoneEditText;
            phoneEditText = ViewBindings.findChildViewById(rootView, id);
            if (phoneEditText != null) {
              LinearLayout phoneInputContainer;
              id = ResourceIds.phoneInputContainer;
              phoneInputContainer = ViewBindings.findChildViewById(rootView, id);
              if (phoneInputContainer != null) {
                TextInputLayout phoneTextInputLayout;
                id = ResourceIds.phoneTextInputLayout;
                phoneTextInputLayout = ViewBindings.findChildViewById(rootView, id);
                if (phoneTextInputLayout != null) {
                  // The root doubles as rootLayout and is cast before the last two lookups. A root
                  // that is not a LinearLayout therefore throws ClassCastException here, even when
                  // the subtitle and toolbar are also missing.
                  final LinearLayout rootLayout = (LinearLayout) rootView;
                  TextView subtitleTextView;
                  id = ResourceIds.subtitleTextView;
                  subtitleTextView = ViewBindings.findChildViewById(rootView, id);
                  if (subtitleTextView != null) {
                    Toolbar toolbar;
                    id = ResourceIds.toolbar;
                    toolbar = ViewBindings.findChildViewById(rootView, id);
                    if (toolbar != null) {
                      return new PhoneInputBinding((LinearLayout) rootView, appbarLayout, continueButton, doItLaterButton, phoneEditText, phoneInputContainer, phoneTextInputLayout, rootLayout, subtitleTextView, toolbar);
                    }
                  }
                }
              }
            }
          }
        }
      }
      // Reached with id equal to the failing lookup. For example, if doItLaterButton is missing,
      // id is ResourceIds.doItLaterButton and the later ids are never queried.
      break missingId;
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static PhoneInputBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PhoneInputBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Inflates against the parent without attaching, so the parent only supplies layout
    // parameters. When attachToParent is true, the parent must be non-null.
    final View root = inflater.inflate(LayoutIds.layoutPhoneInput, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Wraps the views of the form_toolbar layout in one object. inflate builds the layout and passes
 * its root to bind. bind looks up each required child by id and calls the private constructor only
 * if every lookup succeeds. If a view is absent, bind throws NullPointerException naming that
 * view's resource. The root must be a LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.bellalor.core.ui.widget.MyEditText;

import resources.IdRes;
import resources.LayoutRes;
import androidx.viewbinding.ViewBindings;

public final class FormToolbarBinding {
  /**
   * Set only by the constructor, which runs after every lookup has succeeded.
   */
  private final LinearLayout rootView;

  public final MyEditText inputField;

  public final Button actionButton;

  public final TextView titleText;

  public final Toolbar toolbar;

  private FormToolbarBinding(LinearLayout rootView, AppBarLayout appBarLayout,
      MyEditText inputField, Button actionButton, TextView titleText, LinearLayout spareLayout,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.inputField = inputField;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static FormToolbarBinding inflate(LayoutInflater inflater) {
    // The root is left detached with no parent layout params; the caller must add it to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  public static FormToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches the root itself; when asked, the root is added afterwards. A true
    // attachToParent with a null parent therefore throws NullPointerException at addView.
    View root = inflater.inflate(LayoutRes.form_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FormToolbarBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = IdRes.appbarlayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = IdRes.searchInput;
      MyEditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = IdRes.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = IdRes.formTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout, so a layout whose root is another type throws
      // ClassCastException here.
      LinearLayout spareLayout = (LinearLayout) rootView;

      id = IdRes.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FormToolbarBinding((LinearLayout) rootView, appBarLayout, inputField, actionButton,
          titleText, spareLayout, toolbar);
    }
    // After a break, id still holds the last value assigned. For example, a missing searchInput
    // leaves IdRes.searchInput, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

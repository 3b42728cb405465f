/*
 * Binds the form_screen layout, a CoordinatorLayout root carrying a toolbar, an action button, an
 * image, two separate RecyclerViews and a TextView. It also holds an input group made of an icon,
 * a MyEditText, its TextInputLayout and a LinearLayout container. bind resolves ten child ids in a
 * fixed order and builds the binding only when all are present. Either inflate entry point
 * inflates the layout and passes its root to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.bellalor.core.ui.widget.MyEditText;

import app.res.LayoutIds2;
import app.res.ViewIds;

public final class FormScreenBinding {

  private final CoordinatorLayout rootView;

  /**
   * Set from the view with id action_button.
   */
  public final Button button;

  public final ImageView imageView;

  public final RecyclerView recyclerView;

  /**
   * Set from input_icon; imageView is the separate image_view.
   */
  public final ImageView iconView;

  public final MyEditText editText;

  public final TextInputLayout inputLayout;

  /**
   * Holds the view with id input_container.
   */
  public final LinearLayout searchLayout;

  /**
   * Holds input_recycler_view, a different list from recyclerView.
   */
  public final RecyclerView listView;

  public final TextView textView;

  public final Toolbar toolbar;

  /**
   * Parameter names follow the view ids while the fields use other names. The mapping is
   * actionButton to button, inputIcon to iconView, inputEditText to editText, inputContainer to
   * searchLayout and inputRecyclerView to listView.
   */
  private FormScreenBinding(CoordinatorLayout rootView, Button actionButton, ImageView imageView,
      RecyclerView recyclerView, ImageView inputIcon, MyEditText inputEditText,
      TextInputLayout inputLayout, LinearLayout inputContainer, RecyclerView inputRecyclerView,
      TextView textView, Toolbar toolbar) {
    this.rootView = rootView;
    this.button = actionButton;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.iconView = inputIcon;
    this.editText = inputEditText;
    this.inputLayout = inputLayout;
    this.searchLayout = inputContainer;
    this.listView = inputRecyclerView;
    this.textView = textView;
    this.toolbar = toolbar;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Ten lookups run in order, and the first null breaks out of the labeled block with id still set
   * to that view. For example, if every view up to input_layout is present and input_container is
   * absent, the message names input_container. The lookups for input_recycler_view, text_view and
   * toolbar then never run.
   */
  public static FormScreenBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.action_button;
      Button actionButton = ViewBindings.<Button>findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.image_view;
      ImageView imageView = ViewBindings.<ImageView>findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.<RecyclerView>findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.input_icon;
      ImageView inputIcon = ViewBindings.<ImageView>findChildViewById(rootView, id);
      if (inputIcon == null) {
        break missingId;
      }

      id = ViewIds.input_edit_text;
      MyEditText inputEditText = ViewBindings.<MyEditText>findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      id = ViewIds.input_layout;
      TextInputLayout inputLayout = ViewBindings.<TextInputLayout>findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = ViewIds.input_container;
      LinearLayout inputContainer = ViewBindings.<LinearLayout>findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = ViewIds.input_recycler_view;
      RecyclerView inputRecyclerView = ViewBindings.<RecyclerView>findChildViewById(rootView, id);
      if (inputRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.text_view;
      TextView textView = ViewBindings.<TextView>findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.<Toolbar>findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FormScreenBinding((CoordinatorLayout) rootView, actionButton, imageView,
          recyclerView, inputIcon, inputEditText, inputLayout, inputContainer, inputRecyclerView,
          textView, toolbar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  public static FormScreenBinding inflate(LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  public static FormScreenBinding inflateWithParent(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout root, not parent, is returned for bind.
    View root = inflater.inflate(LayoutIds2.form_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Binds the views of the layout inflated from LayoutIds.layoutMessageBody, whose root must be a
 * CoordinatorLayout. inflate builds the tree and delegates to bind, which checks each required
 * child id in turn and throws, naming the first one absent. The app bar and the view under
 * RefScreen.caption must exist but are not kept in fields. input holds the view under
 * RefScreen.phoneInput, and button holds the one under RefScreen.submitButton.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.bellalor.core.ui.widget.MaskedEditText;

import app.boot.LayoutIds;
import boot.RefScreen;
import androidx.viewbinding.ViewBindings;

public final class ToolbarFormBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final MaskedEditText input;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * appbar and caption are accepted but neither is stored.
   */
  private ToolbarFormBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar,
                             @NonNull Button button,
      @NonNull MaskedEditText input,
      @NonNull TextInputLayout inputLayout,
                             @NonNull TextView title,
                             @NonNull Toolbar toolbar, @NonNull TextView caption,
                             @NonNull MaterialButton nextButton) {
    this.rootView = rootView;
      this.button = button;
      this.input = input;
      this.inputLayout = inputLayout;
      this.title = title;
    this.toolbar = toolbar;
    this.nextButton = nextButton;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. When attachToParent is true it
    // must be non-null, since addView is then called on it.
    View root = inflater.inflate(LayoutIds.layoutMessageBody, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarFormBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup, so the exception after the labeled block names the
    // missing view.
    int id;
    missingId: {
      id = RefScreen.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = RefScreen.submitButton;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = RefScreen.phoneInput;
      MaskedEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = RefScreen.inputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = RefScreen.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = RefScreen.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = RefScreen.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = RefScreen.nextButton;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed, so a missing child is reported
      // before a wrong root type.
      return new ToolbarFormBinding((CoordinatorLayout) rootView, appbar, button, input, inputLayout, title, toolbar, caption, nextButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown NullPointerException carries the resource name, so callers see which id the
    // layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps a view tree from the action item layout so callers get typed access to its button. inflate
 * builds the tree and hands it to bind, which checks that the button, image and text views are all
 * present before constructing the binding, and otherwise throws naming the first missing one. The
 * root must be a LinearLayout, or bind throws a ClassCastException.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class ActionItemBinding {
  private final LinearLayout root;

  /**
   * Looked up under the id ResourceIds.button, not under a name matching this field.
   */
  public final Button actionButton;

  private ActionItemBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull ImageView image, @NonNull TextView textTextView) {
    this.root = rootView;
    this.actionButton = button;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActionItemBinding bind(@NonNull View rootView) {
    // Leaving this block means the view with the current id was not found.
    int id;
    // id always holds the id of the lookup in progress, so after a break getResourceName resolves
    // exactly the view that was null; for example, if only the image is absent, the message names
    // the image id.
    missingId: {
      id = ResourceIds.button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ResourceIds.textTextView;
      TextView textTextView = ViewBindings.findChildViewById(rootView, id);
      if (textTextView == null) {
        break missingId;
      }

      return new ActionItemBinding((LinearLayout) rootView, actionButton, image, textTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless variant: with a null parent the inflater has no parent to build layout params
    // from, so the root's layout attributes are not applied, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // while still returning the inflated layout root rather than parent, which bind needs;
    // attaching is then done by hand.
    View root = inflater.inflate(LayoutIds.layoutActionItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Binds a layout whose root is a LinearLayout holding a button and a text view, and gives callers
 * typed references to both. Either inflate overload creates the view and hands it to bind, which
 * looks up each child by id and builds the binding. bind can also be called directly on a view
 * inflated elsewhere.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;

public final class ActionPlaceholderBinding {
  private final LinearLayout rootView;

  public final Button button;

  public final TextView text;

  private ActionPlaceholderBinding(LinearLayout rootView, Button button, TextView text) {
    this.rootView = rootView;
    this.button = button;
    this.text = text;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActionPlaceholderBinding bind(View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one error path. id always holds the id of
    // the lookup that failed, so if the button is found but the text view is not, the message
    // names ResourceIds.textTextView.
    missingId: {
      id = ResourceIds.button;
      Button button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ResourceIds.textTextView;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ActionPlaceholderBinding((LinearLayout) rootView, button, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ActionPlaceholderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActionPlaceholderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, so a non-null parent only supplies
    // layout parameters. addView attaches the view when asked, and throws NullPointerException if
    // attachToParent is true and parent is null.
    View view = inflater.inflate(LayoutIds.actionPlaceholder, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return ActionPlaceholderBinding.bind(view);
  }
}

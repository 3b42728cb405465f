/*
 * Wraps a LinearLayout row that must contain a button and two text views. inflate creates the row
 * and passes it to bind, which finds all three children in order before building the binding. Only
 * the button is exposed as a field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.LayoutIds2;
import app.res.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class ButtonRowBinding4 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  private ButtonRowBinding4(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull TextView headerText, @NonNull TextView selectedText) {
    this.rootView = rootView;
    this.button = button;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonRowBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the row itself rather than parent, so bind gets the
    // right root. When attachToParent is true, parent must be non-null for the manual addView.
    View root = inflater.inflate(LayoutIds2.buttonRow4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonRowBinding4 bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so a break leaves id naming the first missing view.
    // For example, a row that has the button but no header text reports ViewIds.rowHeaderText.
    missingId: {
      id = ViewIds.rowButton;
      Button button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ViewIds.rowHeaderText;
      TextView headerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      TextView selectedText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectedText == null) {
        break missingId;
      }

      return new ButtonRowBinding4((LinearLayout) rootView, button, headerText, selectedText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to a profession layout with an add button, a divider and a text view under a
 * LinearLayout root. bind looks up all three in order and throws naming the first absent id; the
 * button and the divider become public fields. Both inflate variants inflate without attaching and
 * then bind.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class ProfessionBinding {
  private final LinearLayout root;

  public final Button addProfessionButton;

  /**
   * Typed as a plain View, so any view type under the id dv satisfies the lookup.
   */
  public final View divider;

  private ProfessionBinding(@NonNull LinearLayout rootView, @NonNull Button addProfessionButton,
      @NonNull View divider, @NonNull TextView textTextView) {
    this.root = rootView;
    this.addProfessionButton = addProfessionButton;
    this.divider = divider;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ProfessionBinding bind(@NonNull View rootView) {
    // Leaving this block means the view with the current id was not found.
    int id;
    missingId: {
      id = ResourceIds.addProfessionButton;
      Button addProfessionButton = ViewBindings.findChildViewById(rootView, id);
      if (addProfessionButton == null) {
        break missingId;
      }

      // The divider's id is dv, so an error for a missing divider names that id, not divider.
      id = ResourceIds.dv;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ResourceIds.textTextView;
      TextView textTextView = ViewBindings.findChildViewById(rootView, id);
      if (textTextView == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root that is not a LinearLayout throws
      // a ClassCastException.
      return new ProfessionBinding((LinearLayout) rootView, addProfessionButton, divider,
          textTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ProfessionBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless variant: no parent layout params are applied, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than parent because attachToRoot is false; attaching
    // afterwards needs a non-null parent.
    View root = inflater.inflate(LayoutIds.layoutProfession, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

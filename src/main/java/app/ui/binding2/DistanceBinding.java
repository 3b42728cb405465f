/*
 * Binds the distance layout: a FrameLayout root holding a button to increase the distance and a
 * text view. bind requires both children and reports the first missing id, and inflate always
 * passes the freshly inflated root to bind. No parentless inflate exists here, so callers pass a
 * parent, possibly null, explicitly.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class DistanceBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final Button increaseDistanceButton;

  /**
   * Comes from the view with id textTextView.
   */
  @NonNull
  public final TextView distanceText;

  private DistanceBinding(@NonNull FrameLayout rootView, @NonNull Button increaseDistanceButton,
                          @NonNull TextView textTextView) {
    this.root = rootView;
    this.increaseDistanceButton = increaseDistanceButton;
    this.distanceText = textTextView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static DistanceBinding bind(@NonNull View rootView) {
    // Leaving this block means the view with the current id was not found.
    int id;
    missingId: {
      id = ResourceIds.increaseDistanceButton;
      // The cast is explicit here; a view of another type under this id throws a
      // ClassCastException instead of reaching the missing-view error.
      Button increaseDistanceButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (increaseDistanceButton == null) {
        break missingId;
      }
      id = ResourceIds.textTextView;
      TextView distanceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }
      return new DistanceBinding((FrameLayout) rootView, increaseDistanceButton, distanceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: " + missingId);
  }

  @NonNull
  public static DistanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {

    // Returns the inflated layout root because attachToRoot is false; attaching is done afterwards
    // only when asked, and then parent must not be null.
    View root = inflater.inflate(LayoutIds.layoutDistance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    return bind(root);
  }
}

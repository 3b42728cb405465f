/*
 * Binds the next step layout: bind checks for a description text, a next button and a title text
 * under a FrameLayout root, in that order, and throws with the first missing view's resource name.
 * Of the three, the next button is the one held in a public field. Both inflate variants inflate
 * without attaching and then bind the layout root.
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

public final class NextStepBinding {
  private final FrameLayout root;

  public final Button nextButton;

  private NextStepBinding(@NonNull FrameLayout rootView, @NonNull TextView descTextView,
      @NonNull Button nextButton, @NonNull TextView titleTextView) {
    this.root = rootView;
    this.nextButton = nextButton;
  }

  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static NextStepBinding bind(@NonNull View rootView) {
    // Leaving this block means the view with the current id was not found.
    int id;
    missingId: {
      id = ResourceIds.descTextView;
      TextView descTextView = ViewBindings.findChildViewById(rootView, id);
      if (descTextView == null) {
        break missingId;
      }

      id = ResourceIds.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // Looked up under title_text_view, so the message names that id if the title is missing.
      id = ResourceIds.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a wrong root type surfaces as a
      // ClassCastException, not as a missing-view error.
      return new NextStepBinding((FrameLayout) rootView, descTextView, nextButton, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static NextStepBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless variant: the root's layout attributes are not resolved against a parent, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NextStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout root for bind; when
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(LayoutIds.layoutNextStep, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

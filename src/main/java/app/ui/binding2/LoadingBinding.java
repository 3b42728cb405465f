/*
 * Binds the loading layout, a FrameLayout root with a single required text view. bind throws with
 * the view's resource name if that view is absent, and both inflate variants end in bind.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class LoadingBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final TextView loadingText;

  private LoadingBinding(@NonNull FrameLayout rootView, @NonNull TextView loadingTextView) {
    this.root = rootView;
    this.loadingText = loadingTextView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static LoadingBinding bind(@NonNull View rootView) {
    // Leaving this block means the view with the current id was not found.
    int id;
    missingId: {
      id = ResourceIds.loadingTextView;
      // With only one lookup, a missing view always yields a message naming loadingTextView.
      TextView loadingText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      return new LoadingBinding((FrameLayout) rootView, loadingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: " + missingId);
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless variant: no layout params come from a parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so inflate returns the layout root itself; the root must be a
    // FrameLayout or bind throws a ClassCastException.
    View root = inflater.inflate(LayoutIds.layoutLoading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    return bind(root);
  }
}

/*
 * Binds the views count layout: a LinearLayout root with two TwoTextView children. bind casts the
 * root first, then looks up both children in order and throws naming the first missing id; the two
 * children become public fields. inflate inflates unattached and passes the layout root to bind.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bellalor.core.ui.widget.TwoTextView;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class ViewsCountBinding {
  private final LinearLayout root;

  /**
   * Found under the id viewsCountTextView.
   */
  public final TwoTextView viewsCountText;

  /**
   * Found under the id viewsFor7dCountTextView.
   */
  public final TwoTextView viewsFor7dCountText;

  private ViewsCountBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootHederCandidateItem, @NonNull TwoTextView viewsCountTextView,
      @NonNull TwoTextView viewsFor7dCountTextView) {
    this.root = rootView;
    this.viewsCountText = viewsCountTextView;
    this.viewsFor7dCountText = viewsFor7dCountTextView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewsCountBinding bind(@NonNull View rootView) {
    // Leaving this block means the view with the current id was not found.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout throws a
      // ClassCastException at once; if the cast passes, the same object fills both the rootView
      // and rootHederCandidateItem parameters.
      LinearLayout rootHederCandidateItem = (LinearLayout) rootView;

      id = ResourceIds.viewsCountTextView;
      TwoTextView viewsCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (viewsCountTextView == null) {
        break missingId;
      }

      id = ResourceIds.viewsFor7dCountTextView;
      TwoTextView viewsFor7dCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (viewsFor7dCountTextView == null) {
        break missingId;
      }

      // The same root view is passed twice, once for each of the constructor's two LinearLayout
      // parameters.
      return new ViewsCountBinding(rootHederCandidateItem, rootHederCandidateItem, viewsCountTextView, viewsFor7dCountTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewsCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout root; adding it to parent
    // afterwards needs a non-null parent.
    View root = inflater.inflate(LayoutIds.layoutViewsCount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

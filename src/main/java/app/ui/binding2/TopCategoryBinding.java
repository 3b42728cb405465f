/*
 * Binds a top-category item to its image view and text view. bind finds both child ids in order
 * and throws naming the first missing one. The inflate overloads build LayoutIds.layoutTopCategory
 * and bind it straight away, so a layout lacking either view fails at inflation.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardLinearLayout;

import com.bellalor.core.ui.widget.MyImageView;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class TopCategoryBinding {

  private final CardLinearLayout rootView;

  public final MyImageView topCategoryImageView;

  public final TextView topCategoryTextView;

  private TopCategoryBinding(final CardLinearLayout rootView,
      final MyImageView topCategoryImageView, final TextView topCategoryTextView) {
    this.rootView = rootView;
    this.topCategoryImageView = topCategoryImageView;
    this.topCategoryTextView = topCategoryTextView;
  }

  public CardLinearLayout getRoot() {
    return rootView;
  }

  public static TopCategoryBinding bind(final View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      MyImageView topCategoryImageView;
      id = ResourceIds.topCategoryImageView;
      topCategoryImageView = ViewBindings.findChildViewById(rootView, id);
      if (topCategoryImageView != null) {
        TextView topCategoryTextView;
        id = ResourceIds.topCategoryTextView;
        topCategoryTextView = ViewBindings.findChildViewById(rootView, id);
        if (topCategoryTextView != null) {
          // The root is cast only after both children are found, so a wrong root type throws
          // ClassCastException rather than producing the missing-id message.
          return new TopCategoryBinding((CardLinearLayout) rootView, topCategoryImageView, topCategoryTextView);
        }
      }
      // For example, if the image view is absent, id is ResourceIds.topCategoryImageView and the
      // text lookup is skipped.
      break missingId;
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static TopCategoryBinding inflate(final LayoutInflater inflater) {
    // Uses no parent and no attachment, so the caller adds the root to a container.
    return inflate(inflater, null, false);
  }

  public static TopCategoryBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(LayoutIds.layoutTopCategory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

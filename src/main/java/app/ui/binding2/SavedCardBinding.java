/*
 * Binds a saved-card row, rooted in a FrameLayout, to its delete icon and its text. bind needs
 * both child ids present and throws naming the first missing one. inflate builds
 * LayoutIds.layoutSavedCard and optionally adds it to the parent before binding.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class SavedCardBinding {

  private final FrameLayout rootView;

  public final ImageView deleteCardButton;

  public final TextView payBySavedCardText;

  private SavedCardBinding(final FrameLayout rootView, final ImageView delCardButton,
      final TextView payBySavedBankCard) {
    this.rootView = rootView;
    this.deleteCardButton = delCardButton;
    this.payBySavedCardText = payBySavedBankCard;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static SavedCardBinding bind(final View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      ImageView deleteCardButton;
      // The resource ids delCardButton and payBySavedBankCard map to the fields deleteCardButton
      // and payBySavedCardText.
      id = ResourceIds.delCardButton;
      deleteCardButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteCardButton != null) {
        TextView payBySavedCardText;
        id = ResourceIds.payBySavedBankCard;
        payBySavedCardText = ViewBindings.findChildViewById(rootView, id);
        if (payBySavedCardText != null) {
          return new SavedCardBinding((FrameLayout) rootView, deleteCardButton, payBySavedCardText);
        }
      }
      // For example, with the delete icon absent, id is ResourceIds.delCardButton and the text
      // lookup never runs.
      break missingId;
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static SavedCardBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // A true attachToParent requires a non-null parent; otherwise the parent only provides layout
    // parameters.
    final View root = inflater.inflate(LayoutIds.layoutSavedCard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

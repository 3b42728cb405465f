/*
 * Binds the detail-row layout: a LinearLayout root with three TwoTextView rows, two TextView
 * labels, a NetworkImageViewWithProgress and a footer TwoTextView. inflate creates the tree and
 * passes it to bind. bind looks up each child by id in a fixed order and builds the binding only
 * once all seven are present. The first absent view stops the search and raises a
 * NullPointerException naming that id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.LayoutIds2;
import app.res.ViewIds;

import com.bellalor.core.ui.widget.NetworkImageViewWithProgress;
import com.bellalor.core.ui.widget.TwoTextView;

import androidx.viewbinding.ViewBindings;

public final class DetailRowBinding {
  private final LinearLayout rootView;

  public final TwoTextView firstRow;

  public final TextView firstLabel;

  public final TwoTextView secondRow;

  public final TextView secondLabel;

  public final TwoTextView thirdRow;

  public final NetworkImageViewWithProgress avatarView;

  public final TwoTextView footerRow;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every argument.
   */
  private DetailRowBinding(LinearLayout rootView, TwoTextView firstRow,
      TextView firstLabel, TwoTextView secondRow, TextView secondLabel,
      TwoTextView thirdRow, NetworkImageViewWithProgress avatarView,
      TwoTextView footerRow) {
    this.rootView = rootView;
    this.firstRow = firstRow;
    this.firstLabel = firstLabel;
    this.secondRow = secondRow;
    this.secondLabel = secondLabel;
    this.thirdRow = thirdRow;
    this.avatarView = avatarView;
    this.footerRow = footerRow;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static DetailRowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root from parent's layout
    // params without adding it. The explicit addView then attaches it when asked, and that needs a
    // non-null parent.
    View root = inflater.inflate(LayoutIds2.detailRow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DetailRowBinding bind(View rootView) {
    // Set again just before every lookup, so after a break it holds the id that failed. Example:
    // if firstRow and firstLabel are found but secondRow is not, the message names
    // ViewIds.secondRow, and thirdRow, avatarView and footerRow are never searched.
    int id;
    // Leaves the block with the id of the first view that could not be found.
    missingId: {
      id = ViewIds.firstRow;
      TwoTextView firstRow = (TwoTextView) ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = ViewIds.firstLabel;
      TextView firstLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = ViewIds.secondRow;
      TwoTextView secondRow = (TwoTextView) ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = ViewIds.secondLabel;
      TextView secondLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = ViewIds.thirdRow;
      TwoTextView thirdRow = (TwoTextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdRow == null) {
        break missingId;
      }

      id = ViewIds.avatarView;
      NetworkImageViewWithProgress avatarView =
          (NetworkImageViewWithProgress) ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = ViewIds.footerRow;
      TwoTextView footerRow = (TwoTextView) ViewBindings.findChildViewById(rootView, id);
      if (footerRow == null) {
        break missingId;
      }

      // The cast expects the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all seven children were found.
      return new DetailRowBinding((LinearLayout) rootView, firstRow, firstLabel, secondRow,
          secondLabel, thirdRow, avatarView, footerRow);
    }
    // Only a break reaches this point. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

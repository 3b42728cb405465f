/*
 * Binds an item layout's title, button, subtitle and detail views to public fields. inflate builds
 * the layout unattached, optionally adds it to the parent, and then calls bind. bind looks each
 * view up by id and throws as soon as one is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.LayoutIds2;
import app.res.ViewIds;

import androidx.viewbinding.ViewBindings;

public final class ItemBinding {
  public final TextView title;

  public final Button button;

  public final TextView subtitle;

  public final TextView detail;

  private ItemBinding(LinearLayout rootLayout, TextView title, Button button, TextView subtitle,
      TextView detail) {
    this.title = title;
    this.button = button;
    this.subtitle = subtitle;
    this.detail = detail;
  }

  public static ItemBinding inflate(LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's layout params are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  public static ItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds2.itemLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemBinding bind(View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run in the order title, button, subtitle, detail, and checking stops at the first
    // null. For example, if both button and detail are missing, the error names only the button.
    missingId: {
      id = ViewIds.itemTitle;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.itemButton;
      Button button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ViewIds.itemSubtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ViewIds.itemDetail;
      TextView detail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      return new ItemBinding((LinearLayout) rootView, title, button, subtitle, detail);
    }
    // The id that failed is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

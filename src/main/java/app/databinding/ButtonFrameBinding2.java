/*
 * Wraps the button_frame layout, whose root is a LinearLayout, and holds typed references to its
 * button and frame. Callers either inflate the layout through inflate or inflateWithParent, or
 * pass an already inflated root to bind. Both routes end in bind, which looks up each child by id
 * and throws a NullPointerException naming the first one it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds2;
import app.res.ViewIds;

public final class ButtonFrameBinding2 {

  private final LinearLayout rootView;

  public final Button mainButton;

  public final FrameLayout contentFrame;

  private ButtonFrameBinding2(LinearLayout rootView, Button mainButton, FrameLayout contentFrame) {
    this.rootView = rootView;
    this.mainButton = mainButton;
    this.contentFrame = contentFrame;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Children are looked up in a fixed order, and id is set to each one before its search, so a
   * break out of the labeled block leaves the failing id for the message. If main_button exists
   * but content_frame does not, the exception names content_frame.
   */
  public static ButtonFrameBinding2 bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.main_button;
      Button mainButton = ViewBindings.<Button>findChildViewById(rootView, id);
      if (mainButton == null) {
        break missingId;
      }

      id = ViewIds.content_frame;
      FrameLayout contentFrame = ViewBindings.<FrameLayout>findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      return new ButtonFrameBinding2((LinearLayout) rootView, mainButton, contentFrame);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  public static ButtonFrameBinding2 inflate(LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  public static ButtonFrameBinding2 inflateWithParent(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds2.button_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

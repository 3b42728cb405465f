/*
 * Binds the progress_image layout: a LinearLayout root with a caption TextView and a
 * NetworkImageViewWithProgress. Both children are required. bind looks them up in order and throws
 * naming the first one not found, and inflate routes a freshly inflated root through bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.bellalor.core.ui.widget.NetworkImageViewWithProgress;

import app.res.LayoutIds2;
import app.res.ViewIds;

public final class ProgressImageBinding {

  private final LinearLayout rootView;

  public final TextView captionText;

  public final NetworkImageViewWithProgress networkImage;

  private ProgressImageBinding(LinearLayout rootView, TextView captionText,
      NetworkImageViewWithProgress networkImage) {
    this.rootView = rootView;
    this.captionText = captionText;
    this.networkImage = networkImage;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * If caption_text is found but network_image is not, id has been reassigned to network_image
   * before the break, so that name appears in the exception.
   */
  public static ProgressImageBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.caption_text;
      TextView captionText = ViewBindings.<TextView>findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = ViewIds.network_image;
      NetworkImageViewWithProgress networkImage =
          ViewBindings.<NetworkImageViewWithProgress>findChildViewById(rootView, id);
      if (networkImage == null) {
        break missingId;
      }

      return new ProgressImageBinding((LinearLayout) rootView, captionText, networkImage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  public static ProgressImageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because attachToRoot is false. With attachToParent
    // true, parent must be non-null for addView.
    View root = inflater.inflate(LayoutIds2.progress_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

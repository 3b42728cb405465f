/*
 * Binds the photo item layout, a RelativeLayout root with an image view that shows progress and a
 * title text. bind looks up the image first and the title second, throwing with the first missing
 * id's resource name. inflate always routes through bind.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bellalor.core.ui.widget.NetworkImageViewWithProgress;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class PhotoItemBinding {

  @NonNull
  private final RelativeLayout root;

  /**
   * Found under the id named image.
   */
  @NonNull
  public final NetworkImageViewWithProgress photo;

  @NonNull
  public final TextView titleText;

  private PhotoItemBinding(@NonNull RelativeLayout rootView, @NonNull NetworkImageViewWithProgress image,
                           @NonNull TextView titleTextView) {
    this.root = rootView;
    this.photo = image;
    this.titleText = titleTextView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static PhotoItemBinding bind(@NonNull View rootView) {
    // Leaving this block means the view with the current id was not found.
    int id;
    missingId: {
      id = ResourceIds.image;
      // Explicit cast: a view of another type under this id throws a ClassCastException instead of
      // reaching the missing-view branch.
      NetworkImageViewWithProgress image = (NetworkImageViewWithProgress) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ResourceIds.titleTextView;
      TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new PhotoItemBinding((RelativeLayout) rootView, image, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PhotoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the RelativeLayout root; when attachToParent is
    // true the root is added to parent, which then must not be null.
    View root = inflater.inflate(LayoutIds.layoutPhotoItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

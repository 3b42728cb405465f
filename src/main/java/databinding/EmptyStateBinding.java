/*
 * Inflates or wraps the empty-list layout and finds its three required child views once, so
 * callers get typed fields instead of repeated lookups. Both inflate overloads end in bind, which
 * throws if any required view is missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.bellalor.android.R;

/**
 * Holds typed references to the views of the empty_state_list layout: the picture, the text and
 * the button of an empty list.
 */
public final class EmptyStateBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView text;

  @NonNull
  public final Button button;

  private EmptyStateBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull TextView text, @NonNull Button button) {
    this.root = rootView;
    this.image = image;
    this.text = text;
    this.button = button;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static EmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and then added below when asked, so attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.empty_state_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyStateBinding bind(@NonNull View rootView) {
    // id always names the view currently being looked up, so after a failed lookup it names the
    // missing one; e.g. with no text view, the message ends in empty_list_text.
    int id = R.id.empty_list_image;
    ImageView image = ViewBindings.findChildViewById(rootView, id);
    if (image != null) {
      id = R.id.empty_list_text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text != null) {
        id = R.id.empty_list_button;
        Button button = ViewBindings.findChildViewById(rootView, id);
        if (button != null) {
          return new EmptyStateBinding((LinearLayout) rootView, image, text, button);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the photo_card layout, whose root is a CardRelativeLayout, to typed fields for its photo,
 * icons, divider and texts. inflate builds the layout, optionally adds it to the parent and then
 * calls bind, which can also take a root inflated elsewhere. bind looks up eleven children in
 * order and either returns the binding or throws naming the first absent id. Several ids also
 * appear in gallery_card without conflict, because each lookup searches only under the root it is
 * given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardRelativeLayout;

import com.bellalor.core.ui.widget.MyImageView;
import res.IdRes;
import res.LayoutRes;
import androidx.viewbinding.ViewBindings;

public final class PhotoCardBinding {
  /**
   * Root passed to bind; getRoot returns it.
   */
  private final CardRelativeLayout rootView;

  public final FrameLayout frameLayout;

  public final MyImageView photoView;

  public final View dividerView;

  /**
   * imageView1 to imageView5 hold photo_icon, header_icon, info_icon, footer_icon and end_icon, in
   * that order.
   */
  public final ImageView imageView1;

  public final ImageView imageView2;

  public final ImageView imageView3;

  public final ImageView imageView4;

  public final ImageView imageView5;

  /**
   * textView1 to textView3 hold header_text, body_text and footer_label, in that order.
   */
  public final TextView textView1;

  public final TextView textView2;

  public final TextView textView3;

  /**
   * Private and reached only from bind after every lookup succeeded, so no field is null;
   * parameters follow lookup order, not field order.
   */
  private PhotoCardBinding(CardRelativeLayout rootView, FrameLayout frameLayout,
      MyImageView photoView, ImageView imageView1, TextView textView1, ImageView imageView2,
      ImageView imageView3, View dividerView, TextView textView2, CardRelativeLayout root,
      ImageView imageView4, TextView textView3, ImageView imageView5) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.photoView = photoView;
    this.imageView1 = imageView1;
    this.textView1 = textView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.dividerView = dividerView;
    this.textView2 = textView2;
    this.imageView4 = imageView4;
    this.textView3 = textView3;
    this.imageView5 = imageView5;
  }

  public CardRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent true, parent must be non-null or addView throws NullPointerException; the
   * view is added before bind, so a bind failure leaves it in parent.
   */
  public static PhotoCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.photo_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PhotoCardBinding bind(View rootView) {
    // Looks up the required children in order; the first missing one is reported by its id.
    int id;
    // A failed lookup breaks out here with id holding the id just searched, which the code after
    // the block names in its message.
    missingId: {
      id = IdRes.photo_container;
      FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = IdRes.photo_image;
      MyImageView photoView = (MyImageView) ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = IdRes.photo_icon;
      ImageView imageView1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = IdRes.header_text;
      TextView textView1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = IdRes.header_icon;
      ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = IdRes.info_icon;
      ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = IdRes.divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = IdRes.body_text;
      TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The cast is placed after body_text, so a root that is not a CardRelativeLayout raises
      // ClassCastException only once the first eight children are found.
      CardRelativeLayout root = (CardRelativeLayout) rootView;

      id = IdRes.footer_icon;
      ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = IdRes.footer_label;
      TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = IdRes.end_icon;
      ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      return new PhotoCardBinding(root, frameLayout, photoView, imageView1, textView1,
          imageView2, imageView3, dividerView, textView2, root, imageView4, textView3,
          imageView5);
    }
    // getResourceName gives a package:type/entry name, for example one ending in id/info_icon when
    // that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Exposes the children of the gallery_card layout as typed, final fields so callers reach them
 * without searching by id. inflate builds the layout, optionally adds it to a parent, and passes
 * the new root to bind; bind can also take a root inflated elsewhere. bind looks up nineteen
 * children in a fixed order, casts each to the widget type it expects, and then either constructs
 * the binding or throws naming the first id it failed to find. An instance holds only these
 * references, so it stays tied to the one view tree it was bound to.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellalor.core.ui.widget.MyImageView;
import res.IdRes;
import res.LayoutRes;
import androidx.viewbinding.ViewBindings;

public final class GalleryCardBinding {
  /**
   * Root handed to bind, cast to FrameLayout; getRoot returns it.
   */
  private final FrameLayout rootView;

  /**
   * Refers to the same FrameLayout as rootView, because bind passes its cast root for both
   * constructor arguments.
   */
  public final FrameLayout root;

  public final FrameLayout frameLayout;

  public final FrameLayout frameLayout2;

  public final LinearLayout linearLayout;

  public final LinearLayout linearLayout2;

  /**
   * Child photo_image, which must be a MyImageView or a subclass, or the cast in bind throws
   * ClassCastException.
   */
  public final MyImageView photoView;

  public final View dividerView;

  /**
   * imageView1 to imageView6 hold photo_icon, header_icon, gallery_icon, caption_icon, footer_icon
   * and end_icon, in that order.
   */
  public final ImageView imageView1;

  public final ImageView imageView2;

  public final ImageView imageView3;

  public final ImageView imageView4;

  public final ImageView imageView5;

  public final ImageView imageView6;

  /**
   * textView1 to textView6 hold details_text, description_text, body_text, caption_text,
   * summary_text and footer_label, in that order.
   */
  public final TextView textView1;

  public final TextView textView2;

  public final TextView textView3;

  public final TextView textView4;

  public final TextView textView5;

  public final TextView textView6;

  /**
   * Private and called only from bind once every lookup has returned a view, so no field is null.
   * Parameters follow bind's lookup order rather than field order, so a new child needs matching
   * edits to this list, the assignments and the call in bind.
   */
  private GalleryCardBinding(FrameLayout rootView, FrameLayout frameLayout,
      MyImageView photoView, ImageView imageView1, LinearLayout linearLayout,
      TextView textView1, ImageView imageView2, TextView textView2, View dividerView,
      ImageView imageView3, FrameLayout frameLayout2, TextView textView3, TextView textView4,
      ImageView imageView4, TextView textView5, LinearLayout linearLayout2,
      HorizontalScrollView horizontalScrollView, FrameLayout root, ImageView imageView5,
      TextView textView6, ImageView imageView6) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.photoView = photoView;
    this.imageView1 = imageView1;
    this.linearLayout = linearLayout;
    this.textView1 = textView1;
    this.imageView2 = imageView2;
    this.textView2 = textView2;
    this.dividerView = dividerView;
    this.imageView3 = imageView3;
    this.frameLayout2 = frameLayout2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.imageView4 = imageView4;
    this.textView5 = textView5;
    this.linearLayout2 = linearLayout2;
    this.root = root;
    this.imageView5 = imageView5;
    this.textView6 = textView6;
    this.imageView6 = imageView6;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passing false to the inflater makes it return the layout's own root, which bind needs. When
   * attachToParent is true, parent must not be null or addView throws NullPointerException, and
   * because the view is added before bind runs, a bind failure leaves it attached.
   */
  public static GalleryCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.gallery_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GalleryCardBinding bind(View rootView) {
    // Looks up the required children in order; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id just
    // searched; the block otherwise ends in a return, so the code after it runs only for an absent
    // child.
    missingId: {
      id = IdRes.photo_container;
      // A null result means no child under the root has the id; a view with the id but of another
      // class fails this cast with ClassCastException instead of the message below.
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

      id = IdRes.details_layout;
      LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = IdRes.details_text;
      TextView textView1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = IdRes.header_icon;
      ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = IdRes.description_text;
      TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = IdRes.divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = IdRes.gallery_icon;
      ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = IdRes.gallery_frame;
      FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout2 == null) {
        break missingId;
      }

      id = IdRes.body_text;
      TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = IdRes.caption_text;
      TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = IdRes.caption_icon;
      ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = IdRes.summary_text;
      TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = IdRes.gallery_layout;
      LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      // gallery_scroll is checked like every other child: a layout without it makes bind fail.
      id = IdRes.gallery_scroll;
      HorizontalScrollView horizontalScrollView =
          (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      // The root cast comes after the gallery_scroll check, so an absent earlier child is reported
      // by id before a root of the wrong class raises ClassCastException here.
      FrameLayout root = (FrameLayout) rootView;

      id = IdRes.footer_icon;
      ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = IdRes.footer_label;
      TextView textView6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = IdRes.end_icon;
      ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      return new GalleryCardBinding(root, frameLayout, photoView, imageView1, linearLayout,
          textView1, imageView2, textView2, dividerView, imageView3, frameLayout2, textView3,
          textView4, imageView4, textView5, linearLayout2, horizontalScrollView, root,
          imageView5, textView6, imageView6);
    }
    // getResourceName turns the numeric id into a package:type/entry name, so an absent
    // photo_image gives a message ending in id/photo_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

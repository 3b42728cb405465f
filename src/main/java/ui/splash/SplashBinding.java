/*
 * Binds the splash screen layout to typed view references, inflating it when asked. bind checks
 * five required ImageViews by id inside a labeled block. The first missing one breaks out of the
 * block, and its resource name goes into the NullPointerException thrown afterwards. Only the root
 * MotionLayout is kept.
 */
package ui.splash;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.bellalor.android.R;

import androidx.viewbinding.ViewBindings;

public final class SplashBinding {
  private final MotionLayout rootView;

  public final MotionLayout root;

  private SplashBinding(MotionLayout rootView, ImageView blueBackground,
      ImageView fadeIn, ImageView redForeground, MotionLayout root,
      ImageView vkLogoIcon, ImageView vkLogoText) {
    this.rootView = rootView;
    this.root = root;
  }

  public MotionLayout getRoot() {
    return rootView;
  }

  public static SplashBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToRoot false and then added by hand, so parent may be null
   * only when attachToParent is false.
   */
  public static SplashBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SplashBinding bind(View rootView) {
    int id;
    // id always holds the id being checked, so after a break it names the missing view.
    missingId: {
      id = R.id.blue_background;
      ImageView blueBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (blueBackground == null) {
        break missingId;
      }

      id = R.id.fade_in;
      ImageView fadeIn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fadeIn == null) {
        break missingId;
      }

      id = R.id.red_foreground;
      ImageView redForeground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (redForeground == null) {
        break missingId;
      }

      // The root is the passed view itself, cast rather than looked up, so it needs no missing-id
      // check. A view of another type fails with ClassCastException.
      MotionLayout root = (MotionLayout) rootView;

      id = R.id.vk_logo_icon;
      ImageView vkLogoIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vkLogoIcon == null) {
        break missingId;
      }

      id = R.id.vk_logo_text;
      ImageView vkLogoText = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vkLogoText == null) {
        break missingId;
      }

      return new SplashBinding((MotionLayout) rootView, blueBackground, fadeIn, redForeground, root,
          vkLogoIcon, vkLogoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the settings screen. Its CoordinatorLayout root holds an app bar, a toolbar, title texts,
 * switches for notifications, vibration, dark mode, location and wifi, sliders for volume and font
 * size, brightness, language and about rows, and two footer sections. bind looks up forty-three
 * child views by id in a fixed order, stops at the first missing one and throws a
 * NullPointerException carrying its resource name. When every view exists, it passes all of them
 * with the root to the private constructor, which keeps the root and thirty-two of them as public
 * fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.res.LayoutIds2;
import app.res.ViewIds;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.slider.Slider;
import com.bellalor.core.ui.widget.MySwitch;
import com.bellalor.core.ui.widget.NestedScrollView;

import androidx.viewbinding.ViewBindings;

public final class SettingsBinding {
  private final CoordinatorLayout rootView;

  /**
   * Found under ViewIds.settingsButton.
   */
  public final Button button;

  public final MySwitch notifySwitch;

  public final LinearLayout notifyContainer;

  /**
   * Found under ViewIds.settingsTitle; subtitleText likewise comes from ViewIds.settingsSubtitle.
   */
  public final TextView titleText;

  public final TextView subtitleText;

  public final MySwitch vibrateSwitch;

  public final LinearLayout vibrateContainer;

  /**
   * Holds the Slider found under ViewIds.volumeSlider. The constructor parameter named
   * volumeSlider is the volume LinearLayout, which no field keeps.
   */
  public final Slider volumeSlider;

  /**
   * Holds the view with id ViewIds.volumeLabel, which the constructor receives as volumeLabel2.
   */
  public final TextView volumeLabel;

  public final TextView volumeValue;

  public final TextView brightnessLabel;

  public final TextView brightnessValue;

  public final LinearLayout brightnessContainer;

  public final TextView languageText;

  public final LinearLayout languageContainer;

  public final TextView languageValue;

  public final MySwitch darkModeSwitch;

  public final MySwitch locationSwitch;

  public final MySwitch wifiSwitch;

  public final LinearLayout wifiContainer;

  public final TextView wifiLabel;

  public final TextView wifiStatus;

  /**
   * Holds the Slider found under ViewIds.fontSlider, received as sv2FontSlider.
   */
  public final Slider fontSlider;

  /**
   * Holds the view with id ViewIds.fontLabel, received as fontLabel2. The constructor's fontLabel
   * parameter carries the ViewIds.fontHint view and is not stored.
   */
  public final TextView fontLabel;

  public final TextView fontValue;

  public final LinearLayout fontContainer;

  public final TextView fontPreview;

  public final LinearLayout aboutContainer;

  public final TextView aboutText;

  /**
   * The androidx.appcompat Toolbar found under ViewIds.toolbar, received as toolbar2.
   */
  public final Toolbar toolbar;

  /**
   * Comes from ViewIds.footerContainer, not ViewIds.bottomContainer; the bottom container arrives
   * as footerContainer2 and is not kept.
   */
  public final LinearLayout footerContainer;

  /**
   * Comes from ViewIds.footerText through the footerText2 parameter. The parameter named
   * footerText carries the ViewIds.bottomText view.
   */
  public final TextView footerText;

  /**
   * Receives every view that bind looked up, in lookup order, but stores only thirty-two of them.
   * settingsContainer, appBar, the four hint texts, the volume container, the scroll view and the
   * bottom container and text are checked for presence only. Several parameter names differ from
   * the field they feed, so the mapping below is by position, not by name.
   */
  private SettingsBinding(CoordinatorLayout rootView, LinearLayout settingsContainer,
      AppBarLayout appBar, Button button, MySwitch notifySwitch,
      LinearLayout notifyContainer, TextView notifyHint, TextView titleText,
      TextView subtitleText, MySwitch vibrateSwitch, LinearLayout vibrateContainer,
      LinearLayout volumeSlider, Slider svVolumeSlider, TextView volumeLabel,
      TextView volumeLabel2, TextView volumeValue, TextView brightnessLabel,
      TextView brightnessValue, LinearLayout brightnessContainer, TextView languageText,
      LinearLayout languageContainer, TextView languageHint, TextView languageValue,
      MySwitch darkModeSwitch, MySwitch locationSwitch, MySwitch wifiSwitch,
      LinearLayout wifiContainer, TextView wifiHint, TextView wifiLabel,
      TextView wifiStatus, Slider sv2FontSlider, TextView fontLabel,
      TextView fontLabel2, TextView fontValue, LinearLayout fontContainer,
      TextView fontPreview, NestedScrollView nestedScrollSView,
      LinearLayout aboutContainer, TextView aboutText, Toolbar toolbar2,
      LinearLayout footerContainer2, TextView footerText,
      LinearLayout footerContainer, TextView footerText2) {
    this.rootView = rootView;
    this.button = button;
    this.notifySwitch = notifySwitch;
    this.notifyContainer = notifyContainer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.vibrateSwitch = vibrateSwitch;
    this.vibrateContainer = vibrateContainer;
    this.volumeSlider = svVolumeSlider;
    this.volumeLabel = volumeLabel2;
    this.volumeValue = volumeValue;
    this.brightnessLabel = brightnessLabel;
    this.brightnessValue = brightnessValue;
    this.brightnessContainer = brightnessContainer;
    this.languageText = languageText;
    this.languageContainer = languageContainer;
    this.languageValue = languageValue;
    this.darkModeSwitch = darkModeSwitch;
    this.locationSwitch = locationSwitch;
    this.wifiSwitch = wifiSwitch;
    this.wifiContainer = wifiContainer;
    this.wifiLabel = wifiLabel;
    this.wifiStatus = wifiStatus;
    this.fontSlider = sv2FontSlider;
    this.fontLabel = fontLabel2;
    this.fontValue = fontValue;
    this.fontContainer = fontContainer;
    this.fontPreview = fontPreview;
    this.aboutContainer = aboutContainer;
    this.aboutText = aboutText;
    this.toolbar = toolbar2;
    this.footerContainer = footerContainer;
    this.footerText = footerText2;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static SettingsBinding inflate(LayoutInflater inflater) {
    // With no parent, no parent layout params apply and the root is never attached.
    return inflate(inflater, null, false);
  }

  public static SettingsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Parent only supplies layout params during inflation; addView attaches afterwards and needs a
    // non-null parent.
    View root = inflater.inflate(LayoutIds2.settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SettingsBinding bind(View rootView) {
    // With forty-three lookups, the reported id shows which one failed. If everything through
    // ViewIds.wifiStatus exists but ViewIds.fontSlider does not, id equals ViewIds.fontSlider at
    // the break, and the thirteen ids after it are never searched.
    int id;
    // Leaves the block with the id of the first view that could not be found.
    missingId: {
      // Lookups run in the same order as the constructor parameters. Adding a view means adding a
      // lookup here and an argument at the matching position in the constructor call.
      id = ViewIds.settingsContainer;
      LinearLayout settingsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (settingsContainer == null) {
        break missingId;
      }

      id = ViewIds.settingsAppBar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.settingsButton;
      Button button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ViewIds.notifySwitch;
      MySwitch notifySwitch = (MySwitch) ViewBindings.findChildViewById(rootView, id);
      if (notifySwitch == null) {
        break missingId;
      }

      id = ViewIds.notifyContainer;
      LinearLayout notifyContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (notifyContainer == null) {
        break missingId;
      }

      id = ViewIds.notifyHint;
      TextView notifyHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notifyHint == null) {
        break missingId;
      }

      id = ViewIds.settingsTitle;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.settingsSubtitle;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.vibrateSwitch;
      MySwitch vibrateSwitch = (MySwitch) ViewBindings.findChildViewById(rootView, id);
      if (vibrateSwitch == null) {
        break missingId;
      }

      id = ViewIds.vibrateContainer;
      LinearLayout vibrateContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (vibrateContainer == null) {
        break missingId;
      }

      // The volume container must be present, and it is passed into the constructor parameter
      // named volumeSlider.
      id = ViewIds.volumeContainer;
      LinearLayout volumeContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (volumeContainer == null) {
        break missingId;
      }

      id = ViewIds.volumeSlider;
      Slider svVolumeSlider = (Slider) ViewBindings.findChildViewById(rootView, id);
      if (svVolumeSlider == null) {
        break missingId;
      }

      // The ViewIds.volumeHint view is held in a local named volumeLabel, while the
      // ViewIds.volumeLabel view goes into volumeLabel2. Only volumeLabel2 becomes the public
      // volumeLabel field.
      id = ViewIds.volumeHint;
      TextView volumeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (volumeLabel == null) {
        break missingId;
      }

      id = ViewIds.volumeLabel;
      TextView volumeLabel2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (volumeLabel2 == null) {
        break missingId;
      }

      id = ViewIds.volumeValue;
      TextView volumeValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (volumeValue == null) {
        break missingId;
      }

      id = ViewIds.brightnessLabel;
      TextView brightnessLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (brightnessLabel == null) {
        break missingId;
      }

      id = ViewIds.brightnessValue;
      TextView brightnessValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (brightnessValue == null) {
        break missingId;
      }

      id = ViewIds.brightnessContainer;
      LinearLayout brightnessContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (brightnessContainer == null) {
        break missingId;
      }

      id = ViewIds.languageText;
      TextView languageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (languageText == null) {
        break missingId;
      }

      id = ViewIds.languageContainer;
      LinearLayout languageContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (languageContainer == null) {
        break missingId;
      }

      id = ViewIds.languageHint;
      TextView languageHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (languageHint == null) {
        break missingId;
      }

      id = ViewIds.languageValue;
      TextView languageValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (languageValue == null) {
        break missingId;
      }

      id = ViewIds.darkModeSwitch;
      MySwitch darkModeSwitch = (MySwitch) ViewBindings.findChildViewById(rootView, id);
      if (darkModeSwitch == null) {
        break missingId;
      }

      id = ViewIds.locationSwitch;
      MySwitch locationSwitch = (MySwitch) ViewBindings.findChildViewById(rootView, id);
      if (locationSwitch == null) {
        break missingId;
      }

      id = ViewIds.wifiSwitch;
      MySwitch wifiSwitch = (MySwitch) ViewBindings.findChildViewById(rootView, id);
      if (wifiSwitch == null) {
        break missingId;
      }

      id = ViewIds.wifiContainer;
      LinearLayout wifiContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (wifiContainer == null) {
        break missingId;
      }

      id = ViewIds.wifiHint;
      TextView wifiHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wifiHint == null) {
        break missingId;
      }

      id = ViewIds.wifiLabel;
      TextView wifiLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wifiLabel == null) {
        break missingId;
      }

      id = ViewIds.wifiStatus;
      TextView wifiStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wifiStatus == null) {
        break missingId;
      }

      id = ViewIds.fontSlider;
      Slider sv2FontSlider = (Slider) ViewBindings.findChildViewById(rootView, id);
      if (sv2FontSlider == null) {
        break missingId;
      }

      // The ViewIds.fontHint view is required but lands in the constructor's fontLabel parameter,
      // which is not stored.
      id = ViewIds.fontHint;
      TextView fontHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fontHint == null) {
        break missingId;
      }

      id = ViewIds.fontLabel;
      TextView fontLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fontLabel == null) {
        break missingId;
      }

      id = ViewIds.fontValue;
      TextView fontValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fontValue == null) {
        break missingId;
      }

      id = ViewIds.fontContainer;
      LinearLayout fontContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (fontContainer == null) {
        break missingId;
      }

      id = ViewIds.fontPreview;
      TextView fontPreview = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fontPreview == null) {
        break missingId;
      }

      // The NestedScrollView under ViewIds.scrollView is only checked for presence here, not
      // stored.
      id = ViewIds.scrollView;
      NestedScrollView nestedScrollSView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollSView == null) {
        break missingId;
      }

      id = ViewIds.aboutContainer;
      LinearLayout aboutContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (aboutContainer == null) {
        break missingId;
      }

      id = ViewIds.aboutText;
      TextView aboutText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (aboutText == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar2 = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar2 == null) {
        break missingId;
      }

      // bottomContainer and bottomText are held in locals named footerContainer2 and footerText.
      // The ViewIds.footerContainer and ViewIds.footerText views below go into footerContainer and
      // footerText2.
      id = ViewIds.bottomContainer;
      LinearLayout footerContainer2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerContainer2 == null) {
        break missingId;
      }

      id = ViewIds.bottomText;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = ViewIds.footerContainer;
      LinearLayout footerContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      id = ViewIds.footerText;
      TextView footerText2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText2 == null) {
        break missingId;
      }

      // Arguments must stay in the constructor's positional order. The root cast throws
      // ClassCastException if the layout root is not a CoordinatorLayout.
      return new SettingsBinding((CoordinatorLayout) rootView, settingsContainer, appBar, button,
          notifySwitch, notifyContainer, notifyHint, titleText, subtitleText, vibrateSwitch,
          vibrateContainer, volumeContainer, svVolumeSlider, volumeLabel, volumeLabel2, volumeValue,
          brightnessLabel, brightnessValue, brightnessContainer, languageText, languageContainer,
          languageHint, languageValue, darkModeSwitch, locationSwitch, wifiSwitch, wifiContainer,
          wifiHint, wifiLabel, wifiStatus, sv2FontSlider, fontHint, fontLabel, fontValue,
          fontContainer, fontPreview, nestedScrollSView, aboutContainer, aboutText, toolbar2,
          footerContainer2, footerText, footerContainer, footerText2);
    }
    // Reached only through a break. getResourceName gives the package:type/entry name of the
    // failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

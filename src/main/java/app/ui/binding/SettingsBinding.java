package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.bellalor.core.ui.widget.MaskedEditText;
import com.bellalor.core.ui.widget.MyEditText;
import com.bellalor.core.ui.widget.MyImageView;
import com.bellalor.core.ui.widget.MySwitch;
import com.bellalor.core.ui.widget.NestedScrollView;

import resources.IdRes;
import resources.LayoutRes;
import androidx.viewbinding.ViewBindings;

/**
 * Holds typed references to the views of the settings layout, so callers use fields instead of
 * repeating id lookups. The constructor is private and only bind calls it, and bind builds nothing
 * while any lookup is null. So every public field is non-null for as long as an instance exists.
 */
public final class SettingsBinding {
  /**
   * Kept private and exposed through getRoot; its type fixes the layout's top element as a
   * CoordinatorLayout.
   */
  private final CoordinatorLayout rootView;

  public final MySwitch mainSwitch;

  public final TextView titleText;

  public final MySwitch alertSwitch;

  public final MyEditText searchInput;

  public final TextInputLayout searchLayout;

  public final MySwitch emailSwitch;

  public final MySwitch pushSwitch;

  public final TextView subtitleText;

  public final TextView summaryText;

  public final TextView footerText;

  public final LinearLayout detailsContainer;

  public final TextView hintText;

  public final Button actionButton;

  public final MySwitch syncSwitch;

  public final LinearLayout headerContainer;

  public final TextView captionText;

  public final LinearLayout contentContainer;

  public final TextView labelOne;

  public final TextView labelTwo;

  public final MySwitch privacySwitch;

  public final MySwitch locationSwitch;

  public final MaskedEditText phoneInput;

  public final TextInputLayout phoneLayout;

  public final CardView cardContainer;

  public final LinearLayout sectionContainer;

  public final MyImageView avatarImage;

  public final LinearLayout bottomContainer;

  public final MySwitch darkModeSwitch;

  public final TextView valueOne;

  public final TextView valueTwo;

  public final LinearLayout optionsContainer;

  public final TextView valueThree;

  public final NestedScrollView scrollContent;

  public final LinearLayout listContainer;

  public final TextView valueFour;

  public final MySwitch soundSwitch;

  public final TextView valueFive;

  public final Toolbar toolbar;

  public final LinearLayout menuContainer;

  public final MyEditText bioInput;

  public final TextView valueSix;

  public final TextView valueSeven;

  public final TextView valueEight;

  public final MySwitch vibrateSwitch;

  public final LinearLayout footerContainer;

  public final TextView valueNine;

  /**
   * Arguments are positional and many share a type. Swapping two TextView or MySwitch arguments
   * still compiles but binds fields to the wrong views, so keep this list in step with the call at
   * the end of bind.
   */
  private SettingsBinding(CoordinatorLayout rootView, MySwitch mainSwitch, TextView titleText,
      MySwitch alertSwitch, MyEditText searchInput, TextInputLayout searchLayout,
      MySwitch emailSwitch, MySwitch pushSwitch, TextView subtitleText, TextView summaryText,
      TextView footerText, TextView spareText, LinearLayout detailsContainer, TextView hintText,
      TextView spareText1, Button actionButton, MySwitch syncSwitch, LinearLayout headerContainer,
      TextView captionText, LinearLayout contentContainer, TextView labelOne, TextView labelTwo,
      MySwitch privacySwitch, MySwitch locationSwitch, MaskedEditText phoneInput,
      TextInputLayout phoneLayout, CardView cardContainer, LinearLayout sectionContainer,
      MyImageView avatarImage, LinearLayout bottomContainer, MySwitch darkModeSwitch,
      TextView valueOne, CoordinatorLayout spareLayout, TextView valueTwo,
      LinearLayout optionsContainer, TextView spareText2, TextView spareText3, TextView valueThree,
      NestedScrollView scrollContent, LinearLayout listContainer, TextView spareText4,
      TextView valueFour, MySwitch soundSwitch, TextView valueFive, Toolbar toolbar,
      TextView spareText5, LinearLayout menuContainer, MyEditText bioInput, TextView valueSix,
      TextView valueSeven, TextView valueEight, MySwitch vibrateSwitch,
      LinearLayout footerContainer, TextView valueNine) {
    this.rootView = rootView;
    this.mainSwitch = mainSwitch;
    this.titleText = titleText;
    this.alertSwitch = alertSwitch;
    this.searchInput = searchInput;
    this.searchLayout = searchLayout;
    this.emailSwitch = emailSwitch;
    this.pushSwitch = pushSwitch;
    this.subtitleText = subtitleText;
    this.summaryText = summaryText;
    this.footerText = footerText;
    this.detailsContainer = detailsContainer;
    this.hintText = hintText;
    this.actionButton = actionButton;
    this.syncSwitch = syncSwitch;
    this.headerContainer = headerContainer;
    this.captionText = captionText;
    this.contentContainer = contentContainer;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.privacySwitch = privacySwitch;
    this.locationSwitch = locationSwitch;
    this.phoneInput = phoneInput;
    this.phoneLayout = phoneLayout;
    this.cardContainer = cardContainer;
    this.sectionContainer = sectionContainer;
    this.avatarImage = avatarImage;
    this.bottomContainer = bottomContainer;
    this.darkModeSwitch = darkModeSwitch;
    this.valueOne = valueOne;
    this.valueTwo = valueTwo;
    this.optionsContainer = optionsContainer;
    this.valueThree = valueThree;
    this.scrollContent = scrollContent;
    this.listContainer = listContainer;
    this.valueFour = valueFour;
    this.soundSwitch = soundSwitch;
    this.valueFive = valueFive;
    this.toolbar = toolbar;
    this.menuContainer = menuContainer;
    this.bioInput = bioInput;
    this.valueSix = valueSix;
    this.valueSeven = valueSeven;
    this.valueEight = valueEight;
    this.vibrateSwitch = vibrateSwitch;
    this.footerContainer = footerContainer;
    this.valueNine = valueNine;
  }

  /**
   * The top-level view of the inflated layout, which is the one to hand to the host screen rather
   * than any of the fields.
   */
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. With a null parent the inflater cannot turn the
   * root element's layout_ attributes into layout params, so prefer the other overload when the
   * container is known.
   */
  public static SettingsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so it returns the inflated root rather than the
   * parent, and that root is what bind expects. Passing parent still lets the inflater build
   * layout params from the root element's layout_ attributes. Attaching, when asked, is done
   * afterwards with addView. parent must be non-null when attachToParent is true, or addView
   * throws a NullPointerException.
   */
  public static SettingsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every required view under rootView and fails on the first one that comes back null.
   * rootView must be the layout's CoordinatorLayout root; the casts below throw ClassCastException
   * for any other type.
   */
  public static SettingsBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Every failed lookup leaves this block with break, so the code after the block runs only when
    // a view is missing; success returns from inside. At that point id still holds the id that
    // failed. For example, if mainSwitch and titleText are found but alertSwitch is not, id is
    // IdRes.alertSwitch and the message names it. Only the first missing view is reported, so
    // fixing one can expose the next in this order.
    missingId: {
      id = IdRes.mainSwitch;
      MySwitch mainSwitch = ViewBindings.findChildViewById(rootView, id);
      if (mainSwitch == null) {
        break missingId;
      }

      id = IdRes.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = IdRes.alertSwitch;
      MySwitch alertSwitch = ViewBindings.findChildViewById(rootView, id);
      if (alertSwitch == null) {
        break missingId;
      }

      id = IdRes.searchInput;
      MyEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = IdRes.searchLayout;
      TextInputLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = IdRes.emailSwitch;
      MySwitch emailSwitch = ViewBindings.findChildViewById(rootView, id);
      if (emailSwitch == null) {
        break missingId;
      }

      id = IdRes.pushSwitch;
      MySwitch pushSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pushSwitch == null) {
        break missingId;
      }

      id = IdRes.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = IdRes.summaryText;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = IdRes.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = IdRes.spareText;
      TextView spareText = ViewBindings.findChildViewById(rootView, id);
      if (spareText == null) {
        break missingId;
      }

      id = IdRes.detailsContainer;
      LinearLayout detailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsContainer == null) {
        break missingId;
      }

      id = IdRes.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = IdRes.spareText_1;
      TextView spareText1 = ViewBindings.findChildViewById(rootView, id);
      if (spareText1 == null) {
        break missingId;
      }

      id = IdRes.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = IdRes.syncSwitch;
      MySwitch syncSwitch = ViewBindings.findChildViewById(rootView, id);
      if (syncSwitch == null) {
        break missingId;
      }

      id = IdRes.headerContainer;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = IdRes.captionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = IdRes.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = IdRes.labelOne;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = IdRes.labelTwo;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = IdRes.privacySwitch;
      MySwitch privacySwitch = ViewBindings.findChildViewById(rootView, id);
      if (privacySwitch == null) {
        break missingId;
      }

      id = IdRes.locationSwitch;
      MySwitch locationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (locationSwitch == null) {
        break missingId;
      }

      id = IdRes.phoneInput;
      MaskedEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = IdRes.phoneLayout;
      TextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = IdRes.cardContainer;
      CardView cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = IdRes.sectionContainer;
      LinearLayout sectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (sectionContainer == null) {
        break missingId;
      }

      id = IdRes.avatarImage;
      MyImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = IdRes.bottomContainer;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = IdRes.darkModeSwitch;
      MySwitch darkModeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (darkModeSwitch == null) {
        break missingId;
      }

      id = IdRes.valueOne;
      TextView valueOne = ViewBindings.findChildViewById(rootView, id);
      if (valueOne == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a CoordinatorLayout. It sits after the
      // valueOne lookup, so a missing view earlier in the list is reported before a wrong root
      // type.
      CoordinatorLayout spareLayout = (CoordinatorLayout) rootView;

      id = IdRes.valueTwo;
      TextView valueTwo = ViewBindings.findChildViewById(rootView, id);
      if (valueTwo == null) {
        break missingId;
      }

      id = IdRes.optionsContainer;
      LinearLayout optionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      id = IdRes.spareText_2;
      TextView spareText2 = ViewBindings.findChildViewById(rootView, id);
      if (spareText2 == null) {
        break missingId;
      }

      id = IdRes.spareText_3;
      TextView spareText3 = ViewBindings.findChildViewById(rootView, id);
      if (spareText3 == null) {
        break missingId;
      }

      id = IdRes.valueThree;
      TextView valueThree = ViewBindings.findChildViewById(rootView, id);
      if (valueThree == null) {
        break missingId;
      }

      id = IdRes.scrollContent;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = IdRes.listContainer;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = IdRes.spareText_4;
      TextView spareText4 = ViewBindings.findChildViewById(rootView, id);
      if (spareText4 == null) {
        break missingId;
      }

      id = IdRes.valueFour;
      TextView valueFour = ViewBindings.findChildViewById(rootView, id);
      if (valueFour == null) {
        break missingId;
      }

      id = IdRes.soundSwitch;
      MySwitch soundSwitch = ViewBindings.findChildViewById(rootView, id);
      if (soundSwitch == null) {
        break missingId;
      }

      id = IdRes.valueFive;
      TextView valueFive = ViewBindings.findChildViewById(rootView, id);
      if (valueFive == null) {
        break missingId;
      }

      id = IdRes.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = IdRes.spareText_5;
      TextView spareText5 = ViewBindings.findChildViewById(rootView, id);
      if (spareText5 == null) {
        break missingId;
      }

      id = IdRes.menuContainer;
      LinearLayout menuContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuContainer == null) {
        break missingId;
      }

      id = IdRes.bioInput;
      MyEditText bioInput = ViewBindings.findChildViewById(rootView, id);
      if (bioInput == null) {
        break missingId;
      }

      id = IdRes.valueSix;
      TextView valueSix = ViewBindings.findChildViewById(rootView, id);
      if (valueSix == null) {
        break missingId;
      }

      id = IdRes.valueSeven;
      TextView valueSeven = ViewBindings.findChildViewById(rootView, id);
      if (valueSeven == null) {
        break missingId;
      }

      id = IdRes.valueEight;
      TextView valueEight = ViewBindings.findChildViewById(rootView, id);
      if (valueEight == null) {
        break missingId;
      }

      id = IdRes.vibrateSwitch;
      MySwitch vibrateSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vibrateSwitch == null) {
        break missingId;
      }

      id = IdRes.footerContainer;
      LinearLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      id = IdRes.valueNine;
      TextView valueNine = ViewBindings.findChildViewById(rootView, id);
      if (valueNine == null) {
        break missingId;
      }

      return new SettingsBinding((CoordinatorLayout) rootView, mainSwitch, titleText, alertSwitch,
          searchInput, searchLayout, emailSwitch, pushSwitch, subtitleText, summaryText, footerText,
          spareText, detailsContainer, hintText, spareText1, actionButton, syncSwitch,
          headerContainer, captionText, contentContainer, labelOne, labelTwo, privacySwitch,
          locationSwitch, phoneInput, phoneLayout, cardContainer, sectionContainer, avatarImage,
          bottomContainer, darkModeSwitch, valueOne, spareLayout, valueTwo, optionsContainer,
          spareText2, spareText3, valueThree, scrollContent, listContainer, spareText4, valueFour,
          soundSwitch, valueFive, toolbar, spareText5, menuContainer, bioInput, valueSix, valueSeven,
          valueEight, vibrateSwitch, footerContainer, valueNine);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. It
    // throws Resources.NotFoundException if the id has no resource, which would replace the
    // exception below.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

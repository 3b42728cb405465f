/*
 * Builds an object holding references to the views of the settings_2 layout. inflate always
 * inflates the layout unattached, optionally adds it to a parent, then hands the root to bind.
 * bind resolves each required child by id in a fixed sequence and calls the private constructor
 * only after all of them are found. The first absent view aborts binding with a
 * NullPointerException that names its resource. The result is a set of final view references with
 * no further behaviour, and its root must be a CoordinatorLayout.
 */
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
import androidx.viewbinding.ViewBindings;
import com.bellalor.android.R;
import com.bellalor.core.ui.widget.MaskedEditText;
import com.bellalor.core.ui.widget.MyEditText;
import com.bellalor.core.ui.widget.MyImageView;
import com.bellalor.core.ui.widget.MySwitch;
import com.bellalor.core.ui.widget.NestedScrollView;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for the settings_2 layout (the vacancy editor): its switches, inputs, labels, sections
 * and the autoreply block.
 */
public final class SettingsBinding {
  /**
   * Exposed only through getRootView; it holds the root view that bind cast to CoordinatorLayout.
   */
  private final CoordinatorLayout rootView;

  /**
   * Each public view field is final and is set once by the constructor from a lookup already
   * checked non-null. Callers can therefore use these fields without null checks for the life of
   * the binding.
   */
  public final MySwitch mainSwitch;

  public final MySwitch alertSwitch;

  public final MyEditText searchInput;

  public final MySwitch emailSwitch;

  public final MySwitch pushSwitch;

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

  public final MySwitch vibrateSwitch;

  public final LinearLayout footerContainer;

  public final TextView valueNine;

  public final LinearLayout photoLayout;

  public final TextView descriptionCounter;

  public final LinearLayout autoreplySection;

  public final LinearLayout autoreplyContainer;

  public final TextView autoreplyStatusText;

  public final TextView statusText;

  /**
   * Called only from bind, after every lookup has passed its null check. It stores each argument
   * unchanged in the field of the same name, so the binding never holds a partial set of views.
   */
  private SettingsBinding(CoordinatorLayout rootView, MySwitch mainSwitch, MySwitch alertSwitch, MyEditText searchInput, MySwitch emailSwitch, MySwitch pushSwitch, TextView summaryText, TextView footerText, LinearLayout detailsContainer, TextView hintText, Button actionButton, MySwitch syncSwitch, LinearLayout headerContainer, TextView captionText, LinearLayout contentContainer, TextView labelOne, TextView labelTwo, MySwitch privacySwitch, MySwitch locationSwitch, MaskedEditText phoneInput, TextInputLayout phoneLayout, CardView cardContainer, LinearLayout sectionContainer, MyImageView avatarImage, MySwitch darkModeSwitch, TextView valueOne, TextView valueTwo, LinearLayout optionsContainer, TextView valueThree, NestedScrollView scrollContent, LinearLayout listContainer, TextView valueFour, MySwitch soundSwitch, TextView valueFive, Toolbar toolbar, LinearLayout menuContainer, MyEditText bioInput, TextView valueSix, MySwitch vibrateSwitch, LinearLayout footerContainer, TextView valueNine, LinearLayout photoLayout, TextView descriptionCounter, LinearLayout autoreplySection, LinearLayout autoreplyContainer, TextView autoreplyStatusText, TextView statusText) {
    this.rootView = rootView;
    this.mainSwitch = mainSwitch;
    this.alertSwitch = alertSwitch;
    this.searchInput = searchInput;
    this.emailSwitch = emailSwitch;
    this.pushSwitch = pushSwitch;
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
    this.vibrateSwitch = vibrateSwitch;
    this.footerContainer = footerContainer;
    this.valueNine = valueNine;
    this.photoLayout = photoLayout;
    this.descriptionCounter = descriptionCounter;
    this.autoreplySection = autoreplySection;
    this.autoreplyContainer = autoreplyContainer;
    this.autoreplyStatusText = autoreplyStatusText;
    this.statusText = statusText;
  }

  /**
   * Returns the CoordinatorLayout that was given to bind. Here the accessor is named getRootView,
   * whereas the toolbar binding names it getRoot.
   */
  public CoordinatorLayout getRootView() {
    return rootView;
  }

  public static SettingsBinding inflate(LayoutInflater inflater) {
    // Equivalent to passing a null parent and no attaching, which leaves the returned root
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  public static SettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so inflate returns the layout's own root rather than the parent,
    // and bind receives that root. Attaching happens afterwards via addView; a null parent with
    // attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.settings_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up in field order; the first one missing is reported by its id.
   */
  public static SettingsBinding bind(View rootView) {
    // Holds the id of the view currently being sought; after a break it identifies the view that
    // was missing.
    int id;
    // Each break leaves this labeled block, skips the constructor and falls through to the
    // exception below. Only a complete pass through all lookups reaches the return.
    missingId: {
      id = R.id.mainSwitch;
      // findChildViewById is generic, so its result is cast to the declared local type. A view
      // with this id but an unrelated class throws ClassCastException instead of taking the null
      // path.
      MySwitch mainSwitch = ViewBindings.findChildViewById(rootView, id);
      if (mainSwitch == null) {
        break missingId;
      }

      id = R.id.alertSwitch;
      MySwitch alertSwitch = ViewBindings.findChildViewById(rootView, id);
      if (alertSwitch == null) {
        break missingId;
      }

      // The order of the lookups decides which id is reported. For example, if both searchInput
      // and toolbar are absent, the break at searchInput fires first and toolbar is never checked.
      id = R.id.searchInput;
      MyEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.emailSwitch;
      MySwitch emailSwitch = ViewBindings.findChildViewById(rootView, id);
      if (emailSwitch == null) {
        break missingId;
      }

      id = R.id.pushSwitch;
      MySwitch pushSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pushSwitch == null) {
        break missingId;
      }

      id = R.id.summaryText;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.detailsContainer;
      LinearLayout detailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsContainer == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // Lookups stop at the first null. A view missing near the end is reached only after every
      // earlier lookup has searched the root's descendants.
      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.syncSwitch;
      MySwitch syncSwitch = ViewBindings.findChildViewById(rootView, id);
      if (syncSwitch == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.captionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.labelOne;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.labelTwo;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.privacySwitch;
      MySwitch privacySwitch = ViewBindings.findChildViewById(rootView, id);
      if (privacySwitch == null) {
        break missingId;
      }

      id = R.id.locationSwitch;
      MySwitch locationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (locationSwitch == null) {
        break missingId;
      }

      // phoneInput must be a MaskedEditText and phoneLayout a TextInputLayout. If both ids are
      // absent, the message names phoneInput, because it is checked first.
      id = R.id.phoneInput;
      MaskedEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.phoneLayout;
      TextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      // The declared type only has to be an ancestor of the view's actual class, so a subclass of
      // CardView in the layout also passes.
      id = R.id.cardContainer;
      CardView cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.sectionContainer;
      LinearLayout sectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (sectionContainer == null) {
        break missingId;
      }

      id = R.id.avatarImage;
      MyImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      // Every switch lookup, from mainSwitch to vibrateSwitch, expects the MySwitch widget type. A
      // plain platform switch under one of these ids would fail the cast.
      id = R.id.darkModeSwitch;
      MySwitch darkModeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (darkModeSwitch == null) {
        break missingId;
      }

      // TextView lookups accept any TextView subclass, since the platform's Button and EditText
      // both extend TextView.
      id = R.id.valueOne;
      TextView valueOne = ViewBindings.findChildViewById(rootView, id);
      if (valueOne == null) {
        break missingId;
      }

      id = R.id.valueTwo;
      TextView valueTwo = ViewBindings.findChildViewById(rootView, id);
      if (valueTwo == null) {
        break missingId;
      }

      id = R.id.optionsContainer;
      LinearLayout optionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      id = R.id.valueThree;
      TextView valueThree = ViewBindings.findChildViewById(rootView, id);
      if (valueThree == null) {
        break missingId;
      }

      // The declared type is the NestedScrollView imported from the widget package, so the view
      // under this id must be an instance of that class.
      id = R.id.scrollContent;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.listContainer;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.valueFour;
      TextView valueFour = ViewBindings.findChildViewById(rootView, id);
      if (valueFour == null) {
        break missingId;
      }

      id = R.id.soundSwitch;
      MySwitch soundSwitch = ViewBindings.findChildViewById(rootView, id);
      if (soundSwitch == null) {
        break missingId;
      }

      id = R.id.valueFive;
      TextView valueFive = ViewBindings.findChildViewById(rootView, id);
      if (valueFive == null) {
        break missingId;
      }

      // Toolbar here is the appcompat class; the lookup succeeds for it or for any subclass.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.menuContainer;
      LinearLayout menuContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuContainer == null) {
        break missingId;
      }

      id = R.id.bioInput;
      MyEditText bioInput = ViewBindings.findChildViewById(rootView, id);
      if (bioInput == null) {
        break missingId;
      }

      id = R.id.valueSix;
      TextView valueSix = ViewBindings.findChildViewById(rootView, id);
      if (valueSix == null) {
        break missingId;
      }

      id = R.id.vibrateSwitch;
      MySwitch vibrateSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vibrateSwitch == null) {
        break missingId;
      }

      id = R.id.footerContainer;
      LinearLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      // Binding only resolves references by id. No text or state is read or set, so every view
      // keeps what the inflated layout gave it.
      id = R.id.valueNine;
      TextView valueNine = ViewBindings.findChildViewById(rootView, id);
      if (valueNine == null) {
        break missingId;
      }

      id = R.id.photoLayout;
      LinearLayout photoLayout = ViewBindings.findChildViewById(rootView, id);
      if (photoLayout == null) {
        break missingId;
      }

      id = R.id.descriptionCounter;
      TextView descriptionCounter = ViewBindings.findChildViewById(rootView, id);
      if (descriptionCounter == null) {
        break missingId;
      }

      // The three autoreply views are each looked up and null-checked separately, so finding
      // autoreplySection does not imply that the other two are present.
      id = R.id.autoreplySection;
      LinearLayout autoreplySection = ViewBindings.findChildViewById(rootView, id);
      if (autoreplySection == null) {
        break missingId;
      }

      id = R.id.autoreplyContainer;
      LinearLayout autoreplyContainer = ViewBindings.findChildViewById(rootView, id);
      if (autoreplyContainer == null) {
        break missingId;
      }

      id = R.id.autoreplyStatusText;
      TextView autoreplyStatusText = ViewBindings.findChildViewById(rootView, id);
      if (autoreplyStatusText == null) {
        break missingId;
      }

      // This is the last of forty-six lookups; getting past it means every required child was
      // found.
      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only at this point. A root of the wrong type
      // surfaces as ClassCastException, and only after every child lookup has succeeded.
      return new SettingsBinding((CoordinatorLayout) rootView, mainSwitch, alertSwitch, searchInput, emailSwitch, pushSwitch, summaryText, footerText, detailsContainer, hintText, actionButton, syncSwitch, headerContainer, captionText, contentContainer, labelOne, labelTwo, privacySwitch, locationSwitch, phoneInput, phoneLayout, cardContainer, sectionContainer, avatarImage, darkModeSwitch, valueOne, valueTwo, optionsContainer, valueThree, scrollContent, listContainer, valueFour, soundSwitch, valueFive, toolbar, menuContainer, bioInput, valueSix, vibrateSwitch, footerContainer, valueNine, photoLayout, descriptionCounter, autoreplySection, autoreplyContainer, autoreplyStatusText, statusText);
    }
    // getResourceName returns the package:type/entry form. For example, a missing valueNine
    // produces a name ending in id/valueNine.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a binding with any view missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

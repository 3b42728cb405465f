/*
 * Binds a screen layout whose root is a CoordinatorLayout with, among its descendants, an
 * AppBarLayout, a CollapsingToolbarLayout, a Toolbar, a NestedScrollView, a CardLinearLayout, a
 * DrawShadowLinearLayout and many text, image and button views. The inflate overloads inflate the
 * layout and pass it to bind. bind resolves thirty-one descendant ids in a fixed order and casts
 * the root once partway through. It then passes the root and the found views by position into the
 * private constructor, which stores them under field names that often differ from the ids. The
 * first missing view ends binding with a NullPointerException that names its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardLinearLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.bellalor.core.ui.view.UserProfilePartView;
import com.bellalor.core.ui.widget.DrawShadowLinearLayout;
import com.bellalor.core.ui.widget.MyTextView;
import com.bellalor.core.ui.widget.NestedScrollView;
import com.bellalor.core.ui.widget.NetworkImageViewWithProgress;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

import res.IdRes;
import res.LayoutRes;

public final class UserProfileScreenBinding {
  private final CoordinatorLayout rootView;

  public final TextView bioText;

  public final Button actionButton;

  public final RelativeLayout headerLayout;

  public final Button primaryButton;

  public final AppBarLayout appBarLayout;

  public final DrawShadowLinearLayout shadowLayout;

  public final MaterialButton editButton;

  public final TextView nicknameText;

  public final TextView companyText;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final MyTextView phoneText;

  public final CoordinatorLayout contentLayout;

  public final TextView descriptionText;

  public final NetworkImageViewWithProgress avatarImage;

  public final TextView locationText;

  public final TextView nameText;

  public final ImageView verifiedIcon;

  public final Button secondaryButton;

  public final NestedScrollView scrollView;

  public final ImageView coverImage;

  public final TextView statusText;

  public final Toolbar toolbar;

  public final TextView ageText;

  public final TextView titleText;

  public final MyTextView ratingText;

  public final TextView subtitleText;

  public final CardLinearLayout cardLayout;

  public final TextView emailText;

  public final FrameLayout partContainer;

  public final UserProfilePartView profilePart;

  public final MaterialButton saveButton;

  public final LinearLayout footerLayout;

  /**
   * Arguments are matched purely by position, so bind must pass all thirty-three values in exactly
   * this order. Many neighbours share a type such as TextView or Button, so swapping two of them
   * still compiles but binds the wrong view to a field.
   */
  private UserProfileScreenBinding(CoordinatorLayout rootView, TextView aboutText,
      Button actionButton, RelativeLayout actionsLayout, TextView addressText, TextView ageText,
      Button applyButton, AppBarLayout appBarLayout, DrawShadowLinearLayout bottomPanel,
      MaterialButton callButton, TextView companyText, CollapsingToolbarLayout collapsingToolbar,
      MyTextView contactsText, CoordinatorLayout coordinatorLayout, TextView descriptionText,
      NetworkImageViewWithProgress logoImage, TextView locationText, TextView nameText,
      ImageView moreImage, Button respondButton, NestedScrollView scrollView, ImageView shareImage,
      TextView statusText, Toolbar toolbar, TextView titleText, MyTextView typeText,
      TextView updatedText, CardLinearLayout userCard, TextView userNameText,
      FrameLayout userPartContainer, UserProfilePartView userProfilePart,
      MaterialButton writeButton, LinearLayout writeLayout) {
    // Many values are renamed here. For example, aboutText becomes bioText, addressText becomes
    // nicknameText, contactsText becomes phoneText, logoImage becomes avatarImage, moreImage
    // becomes verifiedIcon, userNameText becomes emailText and writeLayout becomes footerLayout.
    // ageText, toolbar, scrollView and a few others keep their names, so check this list before
    // trusting a field's name.
    this.rootView = rootView;
    this.bioText = aboutText;
    this.actionButton = actionButton;
    this.headerLayout = actionsLayout;
    this.primaryButton = applyButton;
    this.appBarLayout = appBarLayout;
    this.shadowLayout = bottomPanel;
    this.editButton = callButton;
    this.nicknameText = addressText;
    this.companyText = companyText;
    this.collapsingToolbar = collapsingToolbar;
    this.phoneText = contactsText;
    this.contentLayout = coordinatorLayout;
    this.descriptionText = descriptionText;
    this.avatarImage = logoImage;
    this.locationText = locationText;
    this.nameText = nameText;
    this.verifiedIcon = moreImage;
    this.secondaryButton = respondButton;
    this.scrollView = scrollView;
    this.coverImage = shareImage;
    this.statusText = statusText;
    this.toolbar = toolbar;
    this.ageText = ageText;
    this.titleText = titleText;
    this.ratingText = typeText;
    this.subtitleText = updatedText;
    this.cardLayout = userCard;
    this.emailText = userNameText;
    this.partContainer = userPartContainer;
    this.profilePart = userProfilePart;
    this.saveButton = writeButton;
    this.footerLayout = writeLayout;
  }

  /**
   * Returns the CoordinatorLayout that bind received, which is also contentLayout.
   */
  public CoordinatorLayout getRootView() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root carries no LayoutParams from a
   * container.
   */
  public static UserProfileScreenBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UserProfileScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the inflated root itself rather than
    // parent. A given parent only supplies LayoutParams, and addView attaches the view afterwards.
    // Calling with attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(LayoutRes.user_profile_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a layout missing a child still throws even though its root
    // was already added to parent.
    return bind(root);
  }

  /**
   * Lookups run in the order written, and the first one that yields null skips the return and
   * reaches the throw below, with id still holding that lookup's id. For example, if only the
   * moreImage view is absent, the sixteen lookups before it succeed and the root cast has already
   * run. id then equals IdRes.moreImage, and the message ends with that id's package:type/entry
   * name.
   */
  public static UserProfileScreenBinding bind(View rootView) {
    int id;
    missingId: {
      id = IdRes.aboutText;
      // findChildViewById is generic, so each declared local type acts as a cast at assignment. If
      // a view is found but has a different class, ClassCastException is thrown at that line
      // instead of the missing-view exception.
      TextView aboutText = ViewBindings.findChildViewById(rootView, id);
      if (aboutText == null) {
        break missingId;
      }

      id = IdRes.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = IdRes.actionsLayout;
      RelativeLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = IdRes.addressText;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = IdRes.ageText;
      TextView ageText = ViewBindings.findChildViewById(rootView, id);
      if (ageText == null) {
        break missingId;
      }

      id = IdRes.applyButton;
      Button applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = IdRes.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = IdRes.bottomPanel;
      DrawShadowLinearLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = IdRes.callButton;
      MaterialButton callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = IdRes.companyText;
      TextView companyText = ViewBindings.findChildViewById(rootView, id);
      if (companyText == null) {
        break missingId;
      }

      id = IdRes.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = IdRes.contactsText;
      MyTextView contactsText = ViewBindings.findChildViewById(rootView, id);
      if (contactsText == null) {
        break missingId;
      }

      // The root cast sits between the contactsText and descriptionText lookups. A root that is
      // not a CoordinatorLayout therefore throws ClassCastException here, after twelve successful
      // lookups, and the remaining nineteen ids are never checked on that path. No id check is
      // needed because the root is the view passed in, not a looked-up descendant.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = IdRes.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = IdRes.logoImage;
      NetworkImageViewWithProgress logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = IdRes.locationText;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = IdRes.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = IdRes.moreImage;
      ImageView moreImage = ViewBindings.findChildViewById(rootView, id);
      if (moreImage == null) {
        break missingId;
      }

      id = IdRes.respondButton;
      Button respondButton = ViewBindings.findChildViewById(rootView, id);
      if (respondButton == null) {
        break missingId;
      }

      id = IdRes.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = IdRes.shareImage;
      ImageView shareImage = ViewBindings.findChildViewById(rootView, id);
      if (shareImage == null) {
        break missingId;
      }

      id = IdRes.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = IdRes.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = IdRes.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = IdRes.typeText;
      MyTextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      id = IdRes.updatedText;
      TextView updatedText = ViewBindings.findChildViewById(rootView, id);
      if (updatedText == null) {
        break missingId;
      }

      id = IdRes.userCard;
      CardLinearLayout userCard = ViewBindings.findChildViewById(rootView, id);
      if (userCard == null) {
        break missingId;
      }

      id = IdRes.userNameText;
      TextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      id = IdRes.userPartContainer;
      FrameLayout userPartContainer = ViewBindings.findChildViewById(rootView, id);
      if (userPartContainer == null) {
        break missingId;
      }

      id = IdRes.userProfilePart;
      UserProfilePartView userProfilePart = ViewBindings.findChildViewById(rootView, id);
      if (userProfilePart == null) {
        break missingId;
      }

      id = IdRes.writeButton;
      MaterialButton writeButton = ViewBindings.findChildViewById(rootView, id);
      if (writeButton == null) {
        break missingId;
      }

      id = IdRes.writeLayout;
      LinearLayout writeLayout = ViewBindings.findChildViewById(rootView, id);
      if (writeLayout == null) {
        break missingId;
      }

      // coordinatorLayout is passed twice: first as the root, and again in the position the
      // constructor stores into contentLayout.
      return new UserProfileScreenBinding(coordinatorLayout, aboutText, actionButton,
          actionsLayout, addressText, ageText, applyButton, appBarLayout, bottomPanel, callButton,
          companyText, collapsingToolbar, contactsText, coordinatorLayout, descriptionText,
          logoImage, locationText, nameText, moreImage, respondButton, scrollView, shareImage,
          statusText, toolbar, titleText, typeText, updatedText, userCard, userNameText,
          userPartContainer, userProfilePart, writeButton, writeLayout);
    }
    // getResourceName converts the numeric id left by the failed lookup into its full
    // package:type/entry name, so the NullPointerException message names the view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the switch_list layout: inflate builds the tree and bind
 * checks eighteen required children by id, in a fixed order, before building an instance through
 * the private constructor. The first absent id ends the lookups and is reported in a
 * NullPointerException. The root is cast to LinearLayout after twelve lookups. Some checked views
 * are required but not kept, and several fields hold views whose ids differ from the field names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardLinearLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.bellalor.core.ui.widget.MySwitch;
import com.bellalor.core.ui.widget.NestedScrollView;

import resources.IdRes;
import resources.LayoutRes;

public final class SwitchListBinding {
  /**
   * The inflated root, taken from the cast rootLayout in bind and returned by getRoot.
   */
  private final LinearLayout rootView;

  public final View dividerOne;

  public final View dividerThree;

  public final View dividerTwo;

  /**
   * Holds the view with id solo_layout, not the root.
   */
  public final LinearLayout contentLayout;

  /**
   * textOne to textFive hold first_hint_text, second_hint_text, first_label_text,
   * second_label_text and solo_text, in that order.
   */
  public final TextView textOne;

  public final TextView textTwo;

  public final TextView textThree;

  public final TextView textFour;

  public final TextView textFive;

  public final Toolbar toolbar;

  /**
   * switchOne and switchTwo hold switch_one and switch_two; switchThree holds solo_switch.
   */
  public final MySwitch switchOne;

  public final MySwitch switchTwo;

  public final MySwitch switchThree;

  /**
   * Only card_one is kept; card_two is checked in bind but not stored.
   */
  public final CardLinearLayout cardOne;

  /**
   * Called only from bind after every lookup has succeeded, so no field is ever null.
   */
  private SwitchListBinding(@NonNull LinearLayout rootView, @NonNull View dividerOne,
      @NonNull View dividerThree, @NonNull View dividerTwo, @NonNull LinearLayout contentLayout,
      @NonNull TextView textOne, @NonNull TextView textTwo, @NonNull TextView textThree,
      @NonNull TextView textFour, @NonNull TextView textFive, @NonNull Toolbar toolbar,
      @NonNull MySwitch switchOne, @NonNull MySwitch switchTwo, @NonNull MySwitch switchThree,
      @NonNull CardLinearLayout cardOne) {
    this.rootView = rootView;
    this.dividerOne = dividerOne;
    this.dividerThree = dividerThree;
    this.dividerTwo = dividerTwo;
    this.contentLayout = contentLayout;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.toolbar = toolbar;
    this.switchOne = switchOne;
    this.switchTwo = switchTwo;
    this.switchThree = switchThree;
    this.cardOne = cardOne;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container layout params and the caller must attach
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here; attaching is done by the addView
    // below.
    View root = inflater.inflate(LayoutRes.switch_list, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing view throws only after the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static SwitchListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = IdRes.divider_one;
      View dividerOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerOne == null) {
        break missingId;
      }

      id = IdRes.switch_one;
      MySwitch eswSwitchOne = ViewBindings.findChildViewById(rootView, id);
      if (eswSwitchOne == null) {
        break missingId;
      }

      // appbar_layout, card_two, scroll_view and solo_subtext must all be present, but none of
      // them reaches the constructor.
      id = IdRes.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = IdRes.card_one;
      CardLinearLayout cardOne = ViewBindings.findChildViewById(rootView, id);
      if (cardOne == null) {
        break missingId;
      }

      id = IdRes.divider_two;
      View dividerTwo = ViewBindings.findChildViewById(rootView, id);
      if (dividerTwo == null) {
        break missingId;
      }

      id = IdRes.switch_two;
      MySwitch eswSwitchTwo = ViewBindings.findChildViewById(rootView, id);
      if (eswSwitchTwo == null) {
        break missingId;
      }

      id = IdRes.first_hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = IdRes.second_hint_text;
      TextView hintTwoText = ViewBindings.findChildViewById(rootView, id);
      if (hintTwoText == null) {
        break missingId;
      }

      id = IdRes.card_two;
      CardLinearLayout cardTwo = ViewBindings.findChildViewById(rootView, id);
      if (cardTwo == null) {
        break missingId;
      }

      id = IdRes.first_label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = IdRes.second_label_text;
      TextView labelTwoText = ViewBindings.findChildViewById(rootView, id);
      if (labelTwoText == null) {
        break missingId;
      }

      id = IdRes.divider_three;
      View dividerThree = ViewBindings.findChildViewById(rootView, id);
      if (dividerThree == null) {
        break missingId;
      }

      // A non-LinearLayout root throws ClassCastException here, after the first twelve lookups
      // have passed and before the remaining six.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = IdRes.scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = IdRes.solo_text;
      TextView soloTextOne = ViewBindings.findChildViewById(rootView, id);
      if (soloTextOne == null) {
        break missingId;
      }

      id = IdRes.solo_switch;
      MySwitch soloSwitchOne = ViewBindings.findChildViewById(rootView, id);
      if (soloSwitchOne == null) {
        break missingId;
      }

      id = IdRes.solo_subtext;
      TextView soloTextTwo = ViewBindings.findChildViewById(rootView, id);
      if (soloTextTwo == null) {
        break missingId;
      }

      id = IdRes.solo_layout;
      LinearLayout soloTogView = ViewBindings.findChildViewById(rootView, id);
      if (soloTogView == null) {
        break missingId;
      }

      id = IdRes.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast rootLayout becomes rootView; soloTogView fills contentLayout, soloTextOne fills
      // textFive, and soloSwitchOne fills switchThree.
      return new SwitchListBinding(rootLayout, dividerOne, dividerThree, dividerTwo,
          soloTogView, hintText, hintTwoText, labelText, labelTwoText, soloTextOne, toolbar,
          eswSwitchOne, eswSwitchTwo, soloSwitchOne, cardOne);
    }
    // getResourceName returns package:type/entry, so a missing toolbar gives a message ending in
    // id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the vacancy_card layout, whose root is a CardLinearLayout, to typed fields for its texts,
 * buttons, dividers, icon, containers and conditionals view. inflate builds the layout, optionally
 * adds it to a parent and calls bind; the one-argument form uses no parent. bind looks up nineteen
 * children in a fixed order, casting each to its expected type, and either returns the binding or
 * throws naming the first id it could not find. Every field is final and set once, so a binding
 * serves one inflated tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardLinearLayout;

import com.google.android.material.button.MaterialButton;
import com.bellalor.core.ui.view.VacancyAdditionalConditionalsView;
import res.IdRes;
import res.LayoutRes;
import androidx.viewbinding.ViewBindings;

public final class VacancyCardBinding {
  /**
   * Root passed to bind, cast to CardLinearLayout and returned by getRoot.
   */
  private final CardLinearLayout rootView;

  public final LinearLayout actionsLayout;

  /**
   * Child action_button, typed as a plain Button; since MaterialButton extends Button, a
   * MaterialButton in the layout would also pass this cast.
   */
  public final Button actionButton;

  /**
   * primaryButton, secondaryButton, tertiaryButton and quaternaryButton hold primary_button,
   * secondary_button, tertiary_button and quaternary_button; each must be a MaterialButton or the
   * cast in bind throws ClassCastException.
   */
  public final MaterialButton primaryButton;

  public final MaterialButton quaternaryButton;

  public final MaterialButton secondaryButton;

  public final MaterialButton tertiaryButton;

  /**
   * Child conditionals_view, which must be a VacancyAdditionalConditionalsView or a subclass.
   */
  public final VacancyAdditionalConditionalsView conditionalsView;

  public final TextView badgeText;

  public final FrameLayout contentFrame;

  /**
   * divider1 is top_divider and divider2 is divider; both are plain Views, so any widget class
   * passes.
   */
  public final View divider1;

  public final View divider2;

  public final ImageView iconImage;

  public final LinearLayout footerLayout;

  public final TextView footerText;

  public final TextView extraText;

  public final TextView labelText;

  public final TextView subtitleText;

  public final TextView titleText;

  public final TextView valueText;

  /**
   * Private and reached only from bind after all lookups succeeded, so no field is null.
   * Parameters follow bind's lookup order, which differs from field order, so adding a child means
   * editing this list, the assignments and the call together.
   */
  private VacancyCardBinding(CardLinearLayout rootView, TextView titleText,
      MaterialButton primaryButton, View divider1, View divider2,
      MaterialButton secondaryButton, LinearLayout actionsLayout, ImageView iconImage,
      MaterialButton tertiaryButton, TextView subtitleText, MaterialButton quaternaryButton,
      Button actionButton, TextView valueText, CardLinearLayout root, TextView labelText,
      VacancyAdditionalConditionalsView conditionalsView, TextView badgeText,
      TextView extraText, LinearLayout footerLayout, FrameLayout contentFrame,
      TextView footerText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.primaryButton = primaryButton;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.secondaryButton = secondaryButton;
    this.actionsLayout = actionsLayout;
    this.iconImage = iconImage;
    this.tertiaryButton = tertiaryButton;
    this.subtitleText = subtitleText;
    this.quaternaryButton = quaternaryButton;
    this.actionButton = actionButton;
    this.valueText = valueText;
    this.labelText = labelText;
    this.conditionalsView = conditionalsView;
    this.badgeText = badgeText;
    this.extraText = extraText;
    this.footerLayout = footerLayout;
    this.contentFrame = contentFrame;
    this.footerText = footerText;
  }

  public CardLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the caller must add the root to a container, and
   * it gets no layout params from a parent.
   */
  public static VacancyCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null or addView throws NullPointerException; the
   * view is added before bind, so it stays in parent if bind then fails.
   */
  public static VacancyCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.vacancy_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VacancyCardBinding bind(View rootView) {
    // Looks up the required children in order; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out with id set to the id just searched; the block otherwise ends
    // in its return, so the code after it runs only when a child is absent.
    missingId: {
      id = IdRes.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = IdRes.primary_button;
      MaterialButton primaryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = IdRes.top_divider;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = IdRes.divider;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = IdRes.secondary_button;
      MaterialButton secondaryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = IdRes.actions_layout;
      LinearLayout actionsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = IdRes.icon_image;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = IdRes.tertiary_button;
      MaterialButton tertiaryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (tertiaryButton == null) {
        break missingId;
      }

      id = IdRes.subtitle_text;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = IdRes.quaternary_button;
      MaterialButton quaternaryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (quaternaryButton == null) {
        break missingId;
      }

      id = IdRes.action_button;
      Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = IdRes.value_text;
      TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // This cast follows the value_text check, so a root of another class raises
      // ClassCastException only after the first twelve children are found.
      CardLinearLayout root = (CardLinearLayout) rootView;

      id = IdRes.label_text;
      TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = IdRes.conditionals_view;
      VacancyAdditionalConditionalsView conditionalsView =
          (VacancyAdditionalConditionalsView) ViewBindings.findChildViewById(rootView, id);
      if (conditionalsView == null) {
        break missingId;
      }

      id = IdRes.badge_text;
      TextView badgeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = IdRes.extra_text;
      TextView extraText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      id = IdRes.footer_layout;
      LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = IdRes.content_frame;
      FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = IdRes.footer_text;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      return new VacancyCardBinding(root, titleText, primaryButton, divider1, divider2,
          secondaryButton, actionsLayout, iconImage, tertiaryButton, subtitleText,
          quaternaryButton, actionButton, valueText, root, labelText, conditionalsView,
          badgeText, extraText, footerLayout, contentFrame, footerText);
    }
    // getResourceName turns the id into a package:type/entry name, for example one ending in
    // id/badge_text when that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here reports the layout mismatch at bind time rather than at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

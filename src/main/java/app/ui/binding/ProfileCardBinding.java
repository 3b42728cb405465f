/*
 * Gives typed access to the toolbar, scroll view, texts, icons, three ForegroundRelativeLayout
 * cards and the action button of the profile_card layout. inflate creates the tree detached,
 * optionally adds it to a parent, and passes it to bind. bind resolves each id beneath the root
 * and either builds the object or throws a NullPointerException for the first id it could not
 * find. Unlike the neighbouring bindings, it reads the layout and ids from the R class and carries
 * no nullness annotations.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;
import com.bellalor.android.R;
import com.bellalor.core.ui.widget.NestedScrollView;
import com.bellalor.core.ui.widget.TwoTextView;
import com.bellalor.core.ui.widget.foreground.ForegroundRelativeLayout;

/**
 * Binding for the profile_card layout (the publication type choice): the toolbar, the current type,
 * the balance header, three option cards (check icon, title, price; the second and third with a
 * badge line) and the action button.
 */
public final class ProfileCardBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it unchanged.
   */
  private final CoordinatorLayout rootView;

  public final Toolbar toolbar;

  public final ImageView secondIcon;

  public final NestedScrollView scrollView;

  public final TextView nameText;

  public final TextView phoneText;

  public final TwoTextView headerTexts;

  public final ForegroundRelativeLayout firstCard;

  public final ImageView firstIcon;

  public final TextView firstLabel;

  public final TextView bodyText;

  public final ForegroundRelativeLayout secondCard;

  public final ImageView thirdIcon;

  public final TextView thirdValue;

  public final TextView secondLabel;

  public final TextView thirdLabel;

  public final ForegroundRelativeLayout thirdCard;

  public final ImageView fourthIcon;

  public final TextView fourthValue;

  public final TextView fourthLabel;

  public final TextView fifthLabel;

  public final Button actionButton;

  /**
   * Every argument is stored. Since many adjacent ones are TextView or ImageView, the order in the
   * call from bind must match this list exactly, or views end up in the wrong fields.
   */
  private ProfileCardBinding(CoordinatorLayout rootView, Toolbar toolbar, ImageView secondIcon, NestedScrollView scrollView, TextView nameText, TextView phoneText, TwoTextView headerTexts, ForegroundRelativeLayout firstCard, ImageView firstIcon, TextView firstLabel, TextView bodyText, ForegroundRelativeLayout secondCard, ImageView thirdIcon, TextView thirdValue, TextView secondLabel, TextView thirdLabel, ForegroundRelativeLayout thirdCard, ImageView fourthIcon, TextView fourthValue, TextView fourthLabel, TextView fifthLabel, Button actionButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.secondIcon = secondIcon;
    this.scrollView = scrollView;
    this.nameText = nameText;
    this.phoneText = phoneText;
    this.headerTexts = headerTexts;
    this.firstCard = firstCard;
    this.firstIcon = firstIcon;
    this.firstLabel = firstLabel;
    this.bodyText = bodyText;
    this.secondCard = secondCard;
    this.thirdIcon = thirdIcon;
    this.thirdValue = thirdValue;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.thirdCard = thirdCard;
    this.fourthIcon = fourthIcon;
    this.fourthValue = fourthValue;
    this.fourthLabel = fourthLabel;
    this.fifthLabel = fifthLabel;
    this.actionButton = actionButton;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the inflated root gets no layout params from its layout attributes until a
   * caller adds it to a container.
   */
  public static ProfileCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * No annotations guard these parameters, but the same contract holds: parent may be null only
   * when attachToParent is false, otherwise addView throws NullPointerException.
   */
  public static ProfileCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up in field order; the first one missing is reported by its id.
   */
  public static ProfileCardBinding bind(View rootView) {
    // Holds the id of the latest lookup, which after a break out of the block is the missing one.
    int id;
    missingId: {
      id = R.id.toolbar;
      // findChildViewById is generic, so the cast to Toolbar is implied by the variable's type; a
      // view of another class under this id throws ClassCastException at this assignment.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.secondIcon;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // The custom NestedScrollView type must match the class used in the layout, for the same
      // reason.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.phoneText;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.headerTexts;
      // headerTexts is the custom TwoTextView and is required like every other view here.
      TwoTextView headerTexts = ViewBindings.findChildViewById(rootView, id);
      if (headerTexts == null) {
        break missingId;
      }

      id = R.id.firstCard;
      // The cards are looked up interleaved with the icons and texts, so a missing secondCard is
      // reported even when thirdIcon is missing too.
      ForegroundRelativeLayout firstCard = ViewBindings.findChildViewById(rootView, id);
      if (firstCard == null) {
        break missingId;
      }

      id = R.id.firstIcon;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.firstLabel;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.bodyText;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.secondCard;
      ForegroundRelativeLayout secondCard = ViewBindings.findChildViewById(rootView, id);
      if (secondCard == null) {
        break missingId;
      }

      id = R.id.thirdIcon;
      ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = R.id.thirdValue;
      TextView thirdValue = ViewBindings.findChildViewById(rootView, id);
      if (thirdValue == null) {
        break missingId;
      }

      id = R.id.secondLabel;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.thirdLabel;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = R.id.thirdCard;
      ForegroundRelativeLayout thirdCard = ViewBindings.findChildViewById(rootView, id);
      if (thirdCard == null) {
        break missingId;
      }

      id = R.id.fourthIcon;
      ImageView fourthIcon = ViewBindings.findChildViewById(rootView, id);
      if (fourthIcon == null) {
        break missingId;
      }

      id = R.id.fourthValue;
      TextView fourthValue = ViewBindings.findChildViewById(rootView, id);
      if (fourthValue == null) {
        break missingId;
      }

      id = R.id.fourthLabel;
      TextView fourthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fourthLabel == null) {
        break missingId;
      }

      id = R.id.fifthLabel;
      TextView fifthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fifthLabel == null) {
        break missingId;
      }

      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only after all lookups succeed, so a different root
      // type surfaces here as ClassCastException.
      return new ProfileCardBinding((CoordinatorLayout) rootView, toolbar, secondIcon, scrollView, nameText, phoneText, headerTexts, firstCard, firstIcon, firstLabel, bodyText, secondCard, thirdIcon, thirdValue, secondLabel, thirdLabel, thirdCard, fourthIcon, fourthValue, fourthLabel, fifthLabel, actionButton);
    }
    // getResourceName gives the full resource name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

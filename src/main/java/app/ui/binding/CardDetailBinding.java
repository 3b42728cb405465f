/*
 * Resolves the views of the card_detail layout into one holder whose fields are set once and never
 * change. Both inflate overloads end in bind, and a caller with an already inflated root can call
 * bind directly. bind looks up each child by id in field order and builds the holder only if every
 * lookup succeeds, so every public field is non-null afterwards. A missing view ends the call with
 * one exception that names its id, and no partial holder is ever returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;
import com.bellalor.android.R;
import com.bellalor.core.ui.widget.DrawShadowLinearLayout;
import com.bellalor.core.ui.widget.TwoTextView;
import com.bellalor.core.ui.widget.foreground.ForegroundLinearLayout;

/**
 * Binding for the card_detail layout (the paid options of a vacancy): the header, the day tabs,
 * the three option panels with their texts, rows and infos, and the bottom bar.
 */
public final class CardDetailBinding {
  /**
   * The inflated root itself. bind casts the view it was given to get it, with no id lookup, and
   * getRoot exposes it.
   */
  private final CoordinatorLayout rootView;

  /**
   * Each public field below holds the child found under the matching id during bind, and the field
   * order is the order of the lookups there.
   */
  public final Toolbar toolbar;

  public final ImageView headerImage;

  public final TextView countText;

  public final TextView captionText;

  public final TextView statusText;

  public final TextView detailText;

  public final TextView extraText;

  public final ImageView avatarImage;

  public final ImageView iconImage;

  public final ImageView coverImage;

  public final ForegroundLinearLayout actionPanel;

  public final TextView noteText;

  public final TextView locationText;

  public final TextView labelText;

  public final TextView valueText;

  public final LinearLayout infoPanel;

  /**
   * A TwoTextView from the shared widget library. If its id resolves to a view of another class,
   * the assignment in bind fails with a ClassCastException, not with the missing-view exception,
   * and the same holds for the other custom widget fields.
   */
  public final TwoTextView ratingInfo;

  public final ForegroundLinearLayout overlayPanel;

  public final TextView timeText;

  public final TextView hintText;

  public final TextView footerText;

  public final TextView tagText;

  public final LinearLayout sidePanel;

  public final TwoTextView summaryInfo;

  public final ForegroundLinearLayout foregroundPanel;

  public final TextView dateText;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView priceText;

  public final LinearLayout contentPanel;

  public final TwoTextView secondaryInfo;

  public final TwoTextView primaryInfo;

  /**
   * Typed as plain View, so a view of any class under this id satisfies the lookup, and only its
   * absence makes bind fail.
   */
  public final View shadowPanel;

  public final LinearLayout footerPanel;

  public final DrawShadowLinearLayout bottomPanel;

  public final Button actionButton;

  /**
   * Private, so bind is the only caller. bind reaches this call only after every lookup returned
   * non-null, so no argument is null here.
   */
  private CardDetailBinding(CoordinatorLayout rootView, Toolbar toolbar, ImageView headerImage, TextView countText, TextView captionText, TextView statusText, TextView detailText, TextView extraText, ImageView avatarImage, ImageView iconImage, ImageView coverImage, ForegroundLinearLayout actionPanel, TextView noteText, TextView locationText, TextView labelText, TextView valueText, LinearLayout infoPanel, TwoTextView ratingInfo, ForegroundLinearLayout overlayPanel, TextView timeText, TextView hintText, TextView footerText, TextView tagText, LinearLayout sidePanel, TwoTextView summaryInfo, ForegroundLinearLayout foregroundPanel, TextView dateText, TextView titleText, TextView subtitleText, TextView priceText, LinearLayout contentPanel, TwoTextView secondaryInfo, TwoTextView primaryInfo, View shadowPanel, LinearLayout footerPanel, DrawShadowLinearLayout bottomPanel, Button actionButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.headerImage = headerImage;
    this.countText = countText;
    this.captionText = captionText;
    this.statusText = statusText;
    this.detailText = detailText;
    this.extraText = extraText;
    this.avatarImage = avatarImage;
    this.iconImage = iconImage;
    this.coverImage = coverImage;
    this.actionPanel = actionPanel;
    this.noteText = noteText;
    this.locationText = locationText;
    this.labelText = labelText;
    this.valueText = valueText;
    this.infoPanel = infoPanel;
    this.ratingInfo = ratingInfo;
    this.overlayPanel = overlayPanel;
    this.timeText = timeText;
    this.hintText = hintText;
    this.footerText = footerText;
    this.tagText = tagText;
    this.sidePanel = sidePanel;
    this.summaryInfo = summaryInfo;
    this.foregroundPanel = foregroundPanel;
    this.dateText = dateText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.contentPanel = contentPanel;
    this.secondaryInfo = secondaryInfo;
    this.primaryInfo = primaryInfo;
    this.shadowPanel = shadowPanel;
    this.footerPanel = footerPanel;
    this.bottomPanel = bottomPanel;
    this.actionButton = actionButton;
  }

  /**
   * Returns the root stored at construction, the same instance on every call, never a new
   * inflation.
   */
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build the root's layout params from. Layout
   * attributes on the root then take effect only once something adds it to a parent.
   */
  public static CardDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CardDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. parent is still passed so it can supply the
    // root's layout params, and any attaching is done by hand below.
    View root = inflater.inflate(R.layout.card_detail, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException. When it is false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches from root, so attaching first does not change which views it finds.
    return bind(root);
  }

  /**
   * Looks the views up in field order; the first one missing is reported by its id.
   */
  public static CardDetailBinding bind(View rootView) {
    // Each step sets this before its lookup, so after a break it still holds the id of the view
    // that was not found.
    int id;
    // A labelled block used as the single exit for all 36 lookups. Any null breaks out to the
    // exception below, and only a complete set of views reaches the return inside.
    missingId: {
      // Checking stops at the first miss. If toolbar and countText were both absent, only toolbar
      // would be reported, and countText would show up only once toolbar exists.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.headerImage;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.captionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.detailText;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.extraText;
      TextView extraText = ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      id = R.id.avatarImage;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.coverImage;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.actionPanel;
      ForegroundLinearLayout actionPanel = ViewBindings.findChildViewById(rootView, id);
      if (actionPanel == null) {
        break missingId;
      }

      id = R.id.noteText;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.locationText;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.infoPanel;
      LinearLayout infoPanel = ViewBindings.findChildViewById(rootView, id);
      if (infoPanel == null) {
        break missingId;
      }

      id = R.id.ratingInfo;
      TwoTextView ratingInfo = ViewBindings.findChildViewById(rootView, id);
      if (ratingInfo == null) {
        break missingId;
      }

      id = R.id.overlayPanel;
      ForegroundLinearLayout overlayPanel = ViewBindings.findChildViewById(rootView, id);
      if (overlayPanel == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.tagText;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = R.id.sidePanel;
      LinearLayout sidePanel = ViewBindings.findChildViewById(rootView, id);
      if (sidePanel == null) {
        break missingId;
      }

      id = R.id.summaryInfo;
      TwoTextView summaryInfo = ViewBindings.findChildViewById(rootView, id);
      if (summaryInfo == null) {
        break missingId;
      }

      id = R.id.foregroundPanel;
      ForegroundLinearLayout foregroundPanel = ViewBindings.findChildViewById(rootView, id);
      if (foregroundPanel == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.contentPanel;
      LinearLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.secondaryInfo;
      TwoTextView secondaryInfo = ViewBindings.findChildViewById(rootView, id);
      if (secondaryInfo == null) {
        break missingId;
      }

      id = R.id.primaryInfo;
      TwoTextView primaryInfo = ViewBindings.findChildViewById(rootView, id);
      if (primaryInfo == null) {
        break missingId;
      }

      id = R.id.shadowPanel;
      View shadowPanel = ViewBindings.findChildViewById(rootView, id);
      if (shadowPanel == null) {
        break missingId;
      }

      id = R.id.footerPanel;
      LinearLayout footerPanel = ViewBindings.findChildViewById(rootView, id);
      if (footerPanel == null) {
        break missingId;
      }

      id = R.id.bottomPanel;
      DrawShadowLinearLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      // Last lookup, so passing it means all 36 child views were found.
      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups. A root that is not a CoordinatorLayout
      // fails with a ClassCastException instead of the missing-view message, and only when every
      // child was present.
      return new CardDetailBinding((CoordinatorLayout) rootView, toolbar, headerImage, countText, captionText, statusText, detailText, extraText, avatarImage, iconImage, coverImage, actionPanel, noteText, locationText, labelText, valueText, infoPanel, ratingInfo, overlayPanel, timeText, hintText, footerText, tagText, sidePanel, summaryInfo, foregroundPanel, dateText, titleText, subtitleText, priceText, contentPanel, secondaryInfo, primaryInfo, shadowPanel, footerPanel, bottomPanel, actionButton);
    }
    // Turns the numeric id back into its resource name in package:type/entry form, so the message
    // ends in id/toolbar rather than showing a raw integer. This local shares the block label's
    // name but is a separate identifier.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown though nothing was dereferenced, so a caller that handles a
    // missing layout view must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

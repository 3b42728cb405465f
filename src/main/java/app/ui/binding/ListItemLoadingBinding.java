/*
 * Binds a row layout whose root is a RelativeLayout by finding twelve descendant views by resource
 * id and exposing them as public final fields. The static bind method is the only way to get an
 * instance. It checks every id in a fixed order and either returns a fully populated binding or
 * throws before any object is built. The class has no inflate helper and no root accessor, so
 * callers must inflate the row themselves and keep their own reference to its root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import res.IdRes;

public final class ListItemLoadingBinding {
  /**
   * Field names do not match the ids they are filled from. Each field takes the view looked up in
   * the same position in bind: separatorView holds firstDivider, priceText holds firstLabelText,
   * overlayView holds secondDivider, and so on, ending with messageText holding progressValueText.
   */
  public final View separatorView;

  public final TextView priceText;

  public final TextView addressText;

  public final View overlayView;

  public final TextView dateText;

  public final TextView countText;

  public final View dividerView;

  public final TextView titleText;

  public final TextView subtitleText;

  public final ProgressBar loadingBar;

  public final TextView statusText;

  public final TextView messageText;

  // the root layout is not kept
  private ListItemLoadingBinding(RelativeLayout rootView, View separatorView,
      TextView priceText, TextView addressText, View overlayView,
      TextView dateText, TextView countText, View dividerView,
      TextView titleText, TextView subtitleText, ProgressBar loadingBar,
      TextView statusText, TextView messageText) {
    this.separatorView = separatorView;
    this.priceText = priceText;
    this.addressText = addressText;
    this.overlayView = overlayView;
    this.dateText = dateText;
    this.countText = countText;
    this.dividerView = dividerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.loadingBar = loadingBar;
    this.statusText = statusText;
    this.messageText = messageText;
  }

  /**
   * A binding is returned only if all twelve ids resolve under rootView, and the first null result
   * stops the search. The RelativeLayout cast runs only after every lookup has succeeded. A
   * missing child is therefore reported as a NullPointerException even when the root also has the
   * wrong type.
   */
  public static ListItemLoadingBinding bind(View rootView) {
    int id;
    // id is reassigned before each lookup, so when break leaves the labeled block it still holds
    // the id that came back null. For example, if the view under secondLabelText is absent, the
    // first five lookups pass and id equals IdRes.secondLabelText when control reaches the throw.
    missingId: {
      id = IdRes.firstDivider;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = IdRes.firstLabelText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = IdRes.firstValueText;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = IdRes.secondDivider;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = IdRes.secondLabelText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = IdRes.secondValueText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = IdRes.thirdDivider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = IdRes.thirdLabelText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = IdRes.thirdValueText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = IdRes.progressBar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = IdRes.progressLabelText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = IdRes.progressValueText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new ListItemLoadingBinding((RelativeLayout) rootView, separatorView, priceText,
          addressText, overlayView, dateText, countText, dividerView,
          titleText, subtitleText, loadingBar, statusText, messageText);
    }
    // getResourceName turns the failing int id into its full package:type/entry name, so the
    // message names the absent view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

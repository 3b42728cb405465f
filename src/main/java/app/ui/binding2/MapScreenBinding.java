/*
 * Binds the map screen layout under a CoordinatorLayout root and exposes eighteen child views: an
 * address field and its card, several container and image views, floating and material buttons, a
 * RecyclerView, tabs and the toolbar. Either inflate overload builds the view tree and hands it to
 * bind. bind resolves each child by id in a fixed sequence and builds the binding only when all
 * are found. Any absent child ends binding with a NullPointerException naming that child's
 * resource, and a view of the wrong type ends it with a ClassCastException.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.bellalor.core.ui.widget.DelayAutoCompleteTextView;
import com.bellalor.core.ui.widget.DrawShadowLinearLayout;
import com.bellalor.core.ui.widget.TouchableFrameLayoutWrapper;

public final class MapScreenBinding {
  private final CoordinatorLayout rootView;

  public final DelayAutoCompleteTextView addressEditText;

  public final CardView addressEditTextCard;

  public final ImageView aimView;

  public final ImageView clearAddressImage;

  /**
   * Kept as a plain View with no cast, so any view type with this id satisfies bind.
   */
  public final View dropdownAnchor;

  public final FloatingActionButton fab;

  public final LinearLayout mapButtonsContainer;

  /**
   * Typed as TouchableFrameLayoutWrapper, so a plain FrameLayout with this id fails the cast in
   * bind.
   */
  public final TouchableFrameLayoutWrapper mapContainer;

  public final FrameLayout mapRootContainer;

  public final DrawShadowLinearLayout metroBottomNavigation;

  public final FloatingActionButton myLocationButton;

  public final FrameLayout placeholderContainer;

  public final MaterialButton placeholderResetMetrosButton;

  public final RecyclerView recyclerView;

  public final MaterialButton resetMetroButton;

  public final MaterialButton selectMetrosButton;

  public final TabLayout tabs;

  public final Toolbar toolbar;

  /**
   * Arguments follow the order of the lookups in bind. Several share a type (three
   * MaterialButtons, two FloatingActionButtons, two ImageViews), so swapping two of them still
   * compiles but wires the wrong view to a field.
   */
  private MapScreenBinding(CoordinatorLayout rootView,
      DelayAutoCompleteTextView addressEditText, CardView addressEditTextCard, ImageView aimView,
      ImageView clearAddressImage, View dropdownAnchor, FloatingActionButton fab,
      LinearLayout mapButtonsContainer, TouchableFrameLayoutWrapper mapContainer,
      FrameLayout mapRootContainer, DrawShadowLinearLayout metroBottomNavigation,
      FloatingActionButton myLocationButton, FrameLayout placeholderContainer,
      MaterialButton placeholderResetMetrosButton, RecyclerView recyclerView,
      MaterialButton resetMetroButton, CoordinatorLayout rootLayout,
      MaterialButton selectMetrosButton, TabLayout tabs, Toolbar toolbar) {
    this.rootView = rootView;
    this.addressEditText = addressEditText;
    this.addressEditTextCard = addressEditTextCard;
    this.aimView = aimView;
    this.clearAddressImage = clearAddressImage;
    this.dropdownAnchor = dropdownAnchor;
    this.fab = fab;
    this.mapButtonsContainer = mapButtonsContainer;
    this.mapContainer = mapContainer;
    this.mapRootContainer = mapRootContainer;
    this.metroBottomNavigation = metroBottomNavigation;
    this.myLocationButton = myLocationButton;
    this.placeholderContainer = placeholderContainer;
    this.placeholderResetMetrosButton = placeholderResetMetrosButton;
    this.recyclerView = recyclerView;
    this.resetMetroButton = resetMetroButton;
    this.selectMetrosButton = selectMetrosButton;
    this.tabs = tabs;
    this.toolbar = toolbar;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static MapScreenBinding bind(View rootView) {
    int id;
    // id is reassigned before every lookup and the block is left on the first null, so id names
    // exactly the view that was not found. For example, with all views through fab present and
    // mapButtonsContainer absent, the remaining lookups are skipped and the message carries the
    // name of ResourceIds.mapButtonsContainer.
    missingId: {
      id = ResourceIds.addressEditText;
      // findChildViewById searches descendants of the root, not the root itself. If rootView is
      // not a ViewGroup it finds nothing, and this first lookup already breaks out.
      DelayAutoCompleteTextView addressEditText =
          (DelayAutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (addressEditText == null) {
        break missingId;
      }

      id = ResourceIds.addressEditTextCard;
      CardView addressEditTextCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (addressEditTextCard == null) {
        break missingId;
      }

      id = ResourceIds.aimView;
      ImageView aimView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (aimView == null) {
        break missingId;
      }

      id = ResourceIds.clearAddressImage;
      ImageView clearAddressImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (clearAddressImage == null) {
        break missingId;
      }

      id = ResourceIds.dropdownAnchor;
      View dropdownAnchor = ViewBindings.findChildViewById(rootView, id);
      if (dropdownAnchor == null) {
        break missingId;
      }

      id = ResourceIds.fab;
      FloatingActionButton fab = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = ResourceIds.mapButtonsContainer;
      LinearLayout mapButtonsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mapButtonsContainer == null) {
        break missingId;
      }

      id = ResourceIds.mapContainer;
      TouchableFrameLayoutWrapper mapContainer =
          (TouchableFrameLayoutWrapper) ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = ResourceIds.mapRootContainer;
      FrameLayout mapRootContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (mapRootContainer == null) {
        break missingId;
      }

      id = ResourceIds.metroBottomNavigation;
      DrawShadowLinearLayout metroBottomNavigation =
          (DrawShadowLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (metroBottomNavigation == null) {
        break missingId;
      }

      id = ResourceIds.myLocationButton;
      FloatingActionButton myLocationButton =
          (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (myLocationButton == null) {
        break missingId;
      }

      id = ResourceIds.placeholderContainer;
      FrameLayout placeholderContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (placeholderContainer == null) {
        break missingId;
      }

      id = ResourceIds.placeholderResetMetrosButton;
      MaterialButton placeholderResetMetrosButton =
          (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (placeholderResetMetrosButton == null) {
        break missingId;
      }

      id = ResourceIds.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.resetMetroButton;
      MaterialButton resetMetroButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (resetMetroButton == null) {
        break missingId;
      }

      // The root is cast here, between lookups. A root that is not a CoordinatorLayout throws
      // ClassCastException only after the fifteen earlier children were found, and never reaches
      // the last three lookups.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      id = ResourceIds.selectMetrosButton;
      MaterialButton selectMetrosButton =
          (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (selectMetrosButton == null) {
        break missingId;
      }

      id = ResourceIds.tabs;
      TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // This is the AndroidX appcompat Toolbar, so a framework android.widget.Toolbar with this id
      // fails the cast.
      id = ResourceIds.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new MapScreenBinding((CoordinatorLayout) rootView, addressEditText,
          addressEditTextCard, aimView, clearAddressImage, dropdownAnchor, fab, mapButtonsContainer,
          mapContainer, mapRootContainer, metroBottomNavigation, myLocationButton,
          placeholderContainer, placeholderResetMetrosButton, recyclerView, resetMetroButton,
          rootLayout, selectMetrosButton, tabs, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/entry name. It throws
    // Resources.NotFoundException if the id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static MapScreenBinding inflate(LayoutInflater inflater) {
    // With a null parent the root receives no layout parameters from a container until it is added
    // to one.
    return inflate(inflater, null, false);
  }

  public static MapScreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, and a non-null parent only supplies layout
    // parameters. addView attaches when asked, and throws NullPointerException if parent is null.
    View view = inflater.inflate(LayoutIds.mapScreen, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return MapScreenBinding.bind(view);
  }
}

/*
 * Gives typed access to the views of the tab_coordinator layout: inflate builds the tree and bind
 * resolves ten required children by id before calling the private constructor. The first id not
 * found is named in a NullPointerException. The root is cast to CoordinatorLayout only after all
 * lookups pass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.bellalor.core.ui.widget.DrawShadowLinearLayout;

import resources.IdRes;
import resources.LayoutRes;

public final class TabCoordinatorBinding {
  /**
   * The inflated root, cast in bind and returned by getRoot.
   */
  private final CoordinatorLayout rootView;

  public final DrawShadowLinearLayout panelOne;

  public final DrawShadowLinearLayout panelTwo;

  public final Button actionButton;

  public final LinearLayout containerLayout;

  public final TextView textOne;

  public final TextView textTwo;

  /**
   * Holds tab_title_text. The constructor takes it as its last argument, after toolbar, unlike the
   * field order.
   */
  public final TextView textThree;

  public final TabLayout tabLayout;

  public final Toolbar toolbar;

  /**
   * Reached only from bind once all ten lookups have returned non-null, so every field is
   * non-null.
   */
  private TabCoordinatorBinding(@NonNull CoordinatorLayout rootView,
      @NonNull DrawShadowLinearLayout panelOne, @NonNull DrawShadowLinearLayout panelTwo,
      @NonNull Button actionButton, @NonNull LinearLayout containerLayout,
      @NonNull TextView textOne, @NonNull TextView textTwo, @NonNull TabLayout tabLayout,
      @NonNull Toolbar toolbar, @NonNull TextView textThree) {
    this.rootView = rootView;
    this.panelOne = panelOne;
    this.panelTwo = panelTwo;
    this.actionButton = actionButton;
    this.containerLayout = containerLayout;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.textThree = textThree;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabCoordinatorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given: the root gets no container layout params and is left for the caller to
    // attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabCoordinatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false only lets the inflater use parent for layout params;
    // the addView below does the attaching.
    View root = inflater.inflate(LayoutRes.tab_coordinator, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a view is missing, bind throws after the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static TabCoordinatorBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = IdRes.panel_one;
      DrawShadowLinearLayout panelOne = ViewBindings.findChildViewById(rootView, id);
      if (panelOne == null) {
        break missingId;
      }

      id = IdRes.panel_two;
      DrawShadowLinearLayout panelTwo = ViewBindings.findChildViewById(rootView, id);
      if (panelTwo == null) {
        break missingId;
      }

      id = IdRes.tab_action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = IdRes.container_layout;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = IdRes.tab_first_text;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = IdRes.tab_second_text;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      // This NestedScrollView is the androidx.core class, so a scroll_view of an unrelated class
      // throws ClassCastException at this assignment. scroll_view must be present but is not kept.
      id = IdRes.scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = IdRes.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = IdRes.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = IdRes.tab_title_text;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // toolbarTitle is passed last to match the constructor's parameter order.
      return new TabCoordinatorBinding((CoordinatorLayout) rootView, panelOne, panelTwo,
          actionButton, containerLayout, textOne, textTwo, tabLayout, toolbar, toolbarTitle);
    }
    // getResourceName returns package:type/entry; for example, a missing tab_layout gives a
    // message ending in id/tab_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the toolbar_scroll layout under a LinearLayout root, holding a MyToolbar, an icon
 * ImageView, an AppBarLayout, a MaxHeightNestedScrollView, a divider, a MyEditText, a content
 * LinearLayout and a RecyclerView. bind resolves nine child ids in order, casting the root partway
 * through, and throws for the first id not found. inflate with no parent delegates to
 * inflateWithParent, which inflates the layout, optionally attaches it and then calls bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds2;
import app.res.ViewIds;

import com.google.android.material.appbar.AppBarLayout;
import com.bellalor.core.ui.widget.MaxHeightNestedScrollView;
import com.bellalor.core.ui.widget.MyEditText;
import com.bellalor.core.ui.widget.MyToolbar;

public final class ToolbarScrollBinding {

  private final LinearLayout rootView;

  public final LinearLayout container;

  public final MaxHeightNestedScrollView scrollView;

  public final View divider;

  public final MyEditText editText;

  public final LinearLayout contentLayout;

  public final RecyclerView recyclerView;

  public final ImageView iconView;

  public final MyToolbar toolbar;

  /**
   * bind passes the cast root view twice, as rootView and as root.
   */
  private ToolbarScrollBinding(LinearLayout rootView, LinearLayout container,
      MaxHeightNestedScrollView scrollView, AppBarLayout appBarLayout, View divider,
      MyEditText editText, LinearLayout contentLayout, RecyclerView recyclerView,
      LinearLayout root, ImageView iconView, MyToolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.scrollView = scrollView;
    this.divider = divider;
    this.editText = editText;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.iconView = iconView;
    this.toolbar = toolbar;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * app_bar_layout is required like every other child; it is the third lookup. So with container
   * and scroll_view found and app_bar_layout missing, the message names app_bar_layout and nothing
   * after it is searched.
   */
  public static ToolbarScrollBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.container;
      LinearLayout container = ViewBindings.<LinearLayout>findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.scroll_view;
      MaxHeightNestedScrollView scrollView =
          ViewBindings.<MaxHeightNestedScrollView>findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.<AppBarLayout>findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = ViewIds.divider;
      // Untyped lookup: the result is used only as a View, so a view of any class with the divider
      // id passes.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.edit_text;
      MyEditText editText = ViewBindings.<MyEditText>findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = ViewIds.content_layout;
      LinearLayout contentLayout = ViewBindings.<LinearLayout>findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.<RecyclerView>findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast runs here, after seven lookups succeed. If the root is not a LinearLayout, this
      // throws ClassCastException before icon_view and toolbar are searched.
      LinearLayout root = (LinearLayout) rootView;

      id = ViewIds.icon_view;
      ImageView iconView = ViewBindings.<ImageView>findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      MyToolbar toolbar = ViewBindings.<MyToolbar>findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ToolbarScrollBinding((LinearLayout) rootView, container, scrollView,
          appBarLayout, divider, editText, contentLayout, recyclerView, root, iconView, toolbar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  /**
   * With a null parent, nothing is attached and no parent layout params are applied to the root.
   */
  public static ToolbarScrollBinding inflate(LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  public static ToolbarScrollBinding inflateWithParent(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, which bind
    // needs. Attaching is done below only when asked.
    View root = inflater.inflate(LayoutIds2.toolbar_scroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

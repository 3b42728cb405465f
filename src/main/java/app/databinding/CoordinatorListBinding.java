/*
 * Binds the coordinator_list layout under a CoordinatorLayout root, exposing an ImageView found by
 * the cover_image id, a RecyclerView and a Toolbar. inflate with no parent delegates to
 * inflateWithParent, which inflates the layout, optionally attaches it and hands the root to bind.
 * bind resolves the three children in order and fails on the first one absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds2;
import app.res.ViewIds;

/**
 * Binding for the coordinator_list layout: a CoordinatorLayout root with a toolbar icon (the complaint button), a list and
 * a toolbar.
 */
public final class CoordinatorListBinding {

  private final CoordinatorLayout rootView;

  /**
   * Filled from the view with id cover_image.
   */
  public final ImageView imageView;

  public final RecyclerView recyclerView;

  public final Toolbar toolbar;

  private CoordinatorListBinding(CoordinatorLayout rootView, ImageView imageView,
      RecyclerView recyclerView, Toolbar toolbar) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup overwrites id before searching. So when, say, recycler_view is missing, the thrown
   * message carries that entry's resource name rather than cover_image's.
   */
  public static CoordinatorListBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.cover_image;
      ImageView imageView = ViewBindings.<ImageView>findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.<RecyclerView>findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.<Toolbar>findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new CoordinatorListBinding((CoordinatorLayout) rootView, imageView, recyclerView,
          toolbar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  /**
   * With a null parent, no layout params are generated from a parent and nothing is attached.
   */
  public static CoordinatorListBinding inflate(LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  public static CoordinatorListBinding inflateWithParent(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself, which bind expects;
    // attaching is done separately below.
    View root = inflater.inflate(LayoutIds2.coordinator_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Checks the category grid layout: bind looks up sixteen category text views one by one, in the
 * order written, and throws naming the first id that is absent. The root is cast to LinearLayout
 * partway through, after nine lookups have passed. It is then handed to the constructor twice,
 * once as the root and once as coordinatorLayout. Only the inflate that takes a parent and an
 * attach flag exists here, so callers must supply both.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class CategoryGridBinding {
  /**
   * Called only from bind, which guarantees that every argument is a non-null view of the declared
   * type; the root arrives twice because coordinatorLayout is the root itself.
   */
  private CategoryGridBinding(@NonNull LinearLayout rootView, @NonNull TextView a1CategoryTextView,
      @NonNull TextView aCategoryTextView, @NonNull TextView b1CategoryTextView,
      @NonNull TextView bCategoryTextView, @NonNull TextView beCategoryTextView,
      @NonNull TextView c1CategoryTextView, @NonNull TextView c1eCategoryTextView,
      @NonNull TextView cCategoryTextView, @NonNull TextView ceCategoryTextView,
      @NonNull LinearLayout coordinatorLayout, @NonNull TextView d1CategoryTextView,
      @NonNull TextView d1eCategoryTextView, @NonNull TextView dCategoryTextView,
      @NonNull TextView deCategoryTextView, @NonNull TextView mCategoryTextView,
      @NonNull TextView tbCategoryTextView, @NonNull TextView tmCategoryTextView) {
  }

  @NonNull
  public static CategoryGridBinding bind(@NonNull View rootView) {
    // Leaving this block means the view with the current id was not found.
    int id;
    // The cast of the root at step ten leaves id unchanged. That does not matter, because a failed
    // cast throws a ClassCastException directly instead of breaking out.
    missingId: {
      id = ResourceIds.a1CategoryTextView;
      TextView a1CategoryTextView = ViewBindings.findChildViewById(rootView, id);
      if (a1CategoryTextView == null) {
        break missingId;
      }

      id = ResourceIds.aCategoryTextView;
      TextView aCategoryTextView = ViewBindings.findChildViewById(rootView, id);
      if (aCategoryTextView == null) {
        break missingId;
      }

      id = ResourceIds.b1CategoryTextView;
      TextView b1CategoryTextView = ViewBindings.findChildViewById(rootView, id);
      if (b1CategoryTextView == null) {
        break missingId;
      }

      id = ResourceIds.bCategoryTextView;
      TextView bCategoryTextView = ViewBindings.findChildViewById(rootView, id);
      if (bCategoryTextView == null) {
        break missingId;
      }

      id = ResourceIds.beCategoryTextView;
      TextView beCategoryTextView = ViewBindings.findChildViewById(rootView, id);
      if (beCategoryTextView == null) {
        break missingId;
      }

      id = ResourceIds.c1CategoryTextView;
      TextView c1CategoryTextView = ViewBindings.findChildViewById(rootView, id);
      if (c1CategoryTextView == null) {
        break missingId;
      }

      id = ResourceIds.c1eCategoryTextView;
      TextView c1eCategoryTextView = ViewBindings.findChildViewById(rootView, id);
      if (c1eCategoryTextView == null) {
        break missingId;
      }

      id = ResourceIds.cCategoryTextView;
      TextView cCategoryTextView = ViewBindings.findChildViewById(rootView, id);
      if (cCategoryTextView == null) {
        break missingId;
      }

      id = ResourceIds.ceCategoryTextView;
      TextView ceCategoryTextView = ViewBindings.findChildViewById(rootView, id);
      if (ceCategoryTextView == null) {
        break missingId;
      }

      // coordinatorLayout is not looked up by id: it is the root itself, cast here. If the
      // inflated root is not a LinearLayout this throws a ClassCastException, but only after the
      // nine preceding lookups have succeeded.
      LinearLayout coordinatorLayout = (LinearLayout) rootView;

      id = ResourceIds.d1CategoryTextView;
      TextView d1CategoryTextView = ViewBindings.findChildViewById(rootView, id);
      if (d1CategoryTextView == null) {
        break missingId;
      }

      id = ResourceIds.d1eCategoryTextView;
      TextView d1eCategoryTextView = ViewBindings.findChildViewById(rootView, id);
      if (d1eCategoryTextView == null) {
        break missingId;
      }

      id = ResourceIds.dCategoryTextView;
      TextView dCategoryTextView = ViewBindings.findChildViewById(rootView, id);
      if (dCategoryTextView == null) {
        break missingId;
      }

      id = ResourceIds.deCategoryTextView;
      TextView deCategoryTextView = ViewBindings.findChildViewById(rootView, id);
      if (deCategoryTextView == null) {
        break missingId;
      }

      id = ResourceIds.mCategoryTextView;
      TextView mCategoryTextView = ViewBindings.findChildViewById(rootView, id);
      if (mCategoryTextView == null) {
        break missingId;
      }

      id = ResourceIds.tbCategoryTextView;
      TextView tbCategoryTextView = ViewBindings.findChildViewById(rootView, id);
      if (tbCategoryTextView == null) {
        break missingId;
      }

      id = ResourceIds.tmCategoryTextView;
      TextView tmCategoryTextView = ViewBindings.findChildViewById(rootView, id);
      if (tmCategoryTextView == null) {
        break missingId;
      }

      // The root appears as both the first and the eleventh argument, matching the constructor's
      // rootView and coordinatorLayout parameters.
      return new CategoryGridBinding(coordinatorLayout, a1CategoryTextView, aCategoryTextView, b1CategoryTextView, bCategoryTextView, beCategoryTextView, c1CategoryTextView, c1eCategoryTextView, cCategoryTextView, ceCategoryTextView, coordinatorLayout, d1CategoryTextView, d1eCategoryTextView, dCategoryTextView, deCategoryTextView, mCategoryTextView, tbCategoryTextView, tmCategoryTextView);
    }
    // Reached only through a break, so id belongs to the view that was null; for example, if
    // mCategoryTextView is missing while the first fourteen lookups succeed, the message names
    // that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CategoryGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the layout root bind expects; adding it to
    // parent happens separately and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.layoutCategoryGrid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Binds the limits layout, whose root is a LinearLayout, to typed references for an edit field, a
 * floating action button, a text view, a spacer view and a toolbar. bind looks up seven child ids
 * in order and throws, naming the first missing one, before any binding exists. Both inflate
 * overloads build the layout from LayoutIds.layoutLimits and route it through bind.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bellalor.core.ui.widget.MyEditText;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class LimitsBinding {

  private final LinearLayout rootView;

  public final MyEditText editText;

  public final FloatingActionButton fab;

  public final TextView limitsTextView;

  public final LinearLayout rootLayout;

  public final View space;

  public final Toolbar toolbar;

  private LimitsBinding(final LinearLayout rootView, final AppBarLayout appbarLayout,
      final CoordinatorLayout contentBox, final MyEditText editText, final FloatingActionButton fab,
      final TextView limitsTextView, final LinearLayout rootLayout, final View space,
      final Toolbar toolbar) {
    this.rootView = rootView;
    this.editText = editText;
    this.fab = fab;
    this.limitsTextView = limitsTextView;
    this.rootLayout = rootLayout;
    this.space = space;
    this.toolbar = toolbar;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static LimitsBinding bind(final View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // The checks run in the order appbarLayout, contentBox, editText, fab, limitsTextView,
      // space, toolbar. The first two are required for a successful bind even though no public
      // field exposes them.
      AppBarLayout appbarLayout;
      id = ResourceIds.appbarLayout;
      appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout != null) {
        CoordinatorLayout contentBox;
        id = ResourceIds.contentBox;
        contentBox = ViewBindings.findChildViewById(rootView, id);
        if (contentBox != null) {
          MyEditText editText;
          id = ResourceIds.editText;
          editText = ViewBindings.findChildViewById(rootView, id);
          if (editText != null) {
            FloatingActionButton fab;
            id = ResourceIds.fab;
            fab = ViewBindings.findChildViewById(rootView, id);
            if (fab != null) {
              TextView limitsTextView;
              id = ResourceIds.limitsTextView;
              limitsTextView = ViewBindings.findChildViewById(rootView, id);
              if (limitsTextView != null) {
                // rootLayout is the root itself, cast here, so the rootLayout field and getRoot()
                // return the same object. The cast throws ClassCastException if the inflated root
                // is not a LinearLayout.
                final LinearLayout rootLayout = (LinearLayout) rootView;
                View space;
                id = ResourceIds.space;
                space = ViewBindings.findChildViewById(rootView, id);
                if (space != null) {
                  Toolbar toolbar;
                  id = ResourceIds.toolbar;
                  toolbar = ViewBindings.findChildViewById(rootView, id);
                  if (toolbar != null) {
                    return new LimitsBinding((LinearLayout) rootView, appbarLayout, contentBox, editText, fab, limitsTextView, rootLayout, space, toolbar);
                  }
                }
              }
            }
          }
        }
      }
      // Any failed check ends here with id still set to that check's resource. For example, a
      // missing fab gives a message naming ResourceIds.fab.
      break missingId;
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static LimitsBinding inflate(final LayoutInflater inflater) {
    // Delegates with no parent and attach false, so the caller adds the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  public static LimitsBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(LayoutIds.layoutLimits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

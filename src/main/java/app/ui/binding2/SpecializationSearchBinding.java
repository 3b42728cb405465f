/*
 * Binds the specialization search layout, rooted in a LinearLayout, to its search icon, search
 * edit field and the RecyclerView of results. bind looks up five child ids in order and throws
 * naming the first missing one. Both inflate overloads create LayoutIds.layoutSpecializationSearch
 * and bind it at once.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.bellalor.core.ui.widget.MyEditText;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class SpecializationSearchBinding {

  private final LinearLayout rootView;

  public final ImageView leftSearchIcon;

  public final MyEditText searchEditText;

  public final RecyclerView specializationsList;

  /**
   * The specializationsContainer view is stored as specializationsList.
   */
  private SpecializationSearchBinding(final LinearLayout rootView, final ImageView leftSearchIcon,
      final LinearLayout rootLayout, final MyEditText searchEditText,
      final TextInputLayout searchInputLayout, final LinearLayout searchLayout,
      final RecyclerView specializationsContainer) {
    this.rootView = rootView;
    this.leftSearchIcon = leftSearchIcon;
    this.searchEditText = searchEditText;
    this.specializationsList = specializationsContainer;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static SpecializationSearchBinding bind(final View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      ImageView leftSearchIcon;
      id = ResourceIds.leftSearchIcon;
      leftSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftSearchIcon != null) {
        // The root is cast after only the first lookup, so a root that is not a LinearLayout
        // throws ClassCastException before the other four ids are checked.
        final LinearLayout rootLayout = (LinearLayout) rootView;
        MyEditText searchEditText;
        id = ResourceIds.searchEditText;
        searchEditText = ViewBindings.findChildViewById(rootView, id);
        if (searchEditText != null) {
          TextInputLayout searchInputLayout;
          // searchInputLayout and searchLayout must be present for bind to succeed, although no
          // public field holds them.
          id = ResourceIds.searchInputLayout;
          searchInputLayout = ViewBindings.findChildViewById(rootView, id);
          if (searchInputLayout != null) {
            LinearLayout searchLayout;
            id = ResourceIds.searchLayout;
            searchLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchLayout != null) {
              RecyclerView specializationsContainer;
              id = ResourceIds.specializationsContainer;
              specializationsContainer = ViewBindings.findChildViewById(rootView, id);
              if (specializationsContainer != null) {
                return new SpecializationSearchBinding((LinearLayout) rootView, leftSearchIcon, rootLayout, searchEditText, searchInputLayout, searchLayout, specializationsContainer);
              }
            }
          }
        }
      }
      // Reached with id set to the failing lookup. For example, a missing searchLayout gives a
      // message naming ResourceIds.searchLayout.
      break missingId;
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static SpecializationSearchBinding inflate(final LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller attaches the root.
    return inflate(inflater, null, false);
  }

  public static SpecializationSearchBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // The parent only supplies layout parameters here, and a true attachToParent needs a non-null
    // parent.
    final View root = inflater.inflate(LayoutIds.layoutSpecializationSearch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

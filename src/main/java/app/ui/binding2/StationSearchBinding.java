/*
 * Binds the station search layout: bind requires a clear image, a filter button container, a
 * horizontal scroll view and a name edit text under a LinearLayout root, checked in that order,
 * and throws naming the first missing id. The clear image and the edit text are exposed as public
 * fields. Only the inflate that takes a parent and an attach flag exists, and it hands the
 * unattached layout root to bind.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bellalor.core.ui.view.FilterBtnsView;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class StationSearchBinding {
  private final LinearLayout root;

  public final ImageView clearImage;

  public final EditText stationNameEditText;

  private StationSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView clearImage,
      @NonNull FilterBtnsView filterBtnsContainer,
      @NonNull HorizontalScrollView filterBtnsHorizontalScrollView,
      @NonNull EditText stationNameEditText) {
    this.root = rootView;
    this.clearImage = clearImage;
    this.stationNameEditText = stationNameEditText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static StationSearchBinding bind(@NonNull View rootView) {
    // Leaving this block means the view with the current id was not found.
    int id;
    missingId: {
      id = ResourceIds.clearImage;
      ImageView clearImage = ViewBindings.findChildViewById(rootView, id);
      if (clearImage == null) {
        break missingId;
      }

      id = ResourceIds.filterBtnsContainer;
      // findChildViewById infers its return type from this assignment, so the view under
      // filterBtnsContainer must be a FilterBtnsView or a ClassCastException is thrown.
      FilterBtnsView filterBtnsContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterBtnsContainer == null) {
        break missingId;
      }

      id = ResourceIds.filterBtnsHorizontalScrollView;
      // For example, if the first two lookups succeed and this one returns null, id holds
      // filterBtnsHorizontalScrollView and the exception names it.
      HorizontalScrollView filterBtnsHorizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (filterBtnsHorizontalScrollView == null) {
        break missingId;
      }

      id = ResourceIds.stationNameEditText;
      EditText stationNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (stationNameEditText == null) {
        break missingId;
      }

      // The root is cast after all four lookups, so a root of the wrong type throws a
      // ClassCastException only once every child has been found.
      return new StationSearchBinding((LinearLayout) rootView, clearImage, filterBtnsContainer,
          filterBtnsHorizontalScrollView, stationNameEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static StationSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout root; when attachToParent is
    // true, parent must be non-null for the manual add.
    View root = inflater.inflate(LayoutIds.layoutStationSearch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

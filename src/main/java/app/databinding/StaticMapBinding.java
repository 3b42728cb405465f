/*
 * Binds the static_map layout, whose root is a StaticMapView holding a required TextView found by
 * the map_text id. bind finds the text first and only then casts the root. inflate inflates the
 * layout and routes the root through bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.bellalor.core.ui.widget.StaticMapView;

import app.res.LayoutIds2;
import app.res.ViewIds;

public final class StaticMapBinding {

  private final StaticMapView rootView;

  public final TextView mapText;

  private StaticMapBinding(StaticMapView rootView, TextView mapText, StaticMapView mapView) {
    this.rootView = rootView;
    this.mapText = mapText;
  }

  public StaticMapView getRoot() {
    return rootView;
  }

  /**
   * The map view is the root itself, so it is cast rather than looked up among children. A missing
   * map_text throws before the cast, and a root that is not a StaticMapView throws
   * ClassCastException after it.
   */
  public static StaticMapBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.map_text;
      TextView mapText = ViewBindings.<TextView>findChildViewById(rootView, id);
      if (mapText == null) {
        break missingId;
      }

      StaticMapView mapView = (StaticMapView) rootView;
      return new StaticMapBinding(mapView, mapText, mapView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  public static StaticMapBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds2.static_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

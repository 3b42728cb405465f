/*
 * Binds the map screen: inflate builds LayoutIds2.layoutMapScreen, optionally adds it to a parent
 * and calls bind. bind needs the app bar, the vacancies map view and the toolbar, and passes them
 * to the constructor along with the root. Lookups run in that order, and the first one that
 * returns null ends in a NullPointerException naming its id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.bellalor.android.candidate.ui.view.VacanciesOnMapView;

import app.res.LayoutIds2;
import app.res.ViewIds;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the map screen layout, whose root must be a CoordinatorLayout. coordinatorLayout is the same object as
 * getRoot(), because bind passes the root view for both arguments.
 */
public final class MapScreenBinding {
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBar;

  public final VacanciesOnMapView mapView;

  public final CoordinatorLayout coordinatorLayout;

  public final Toolbar toolbar;

  private MapScreenBinding(CoordinatorLayout paramCoordinatorLayout1, AppBarLayout paramAppBarLayout, VacanciesOnMapView paramVacanciesOnMapView, CoordinatorLayout paramCoordinatorLayout2, Toolbar paramToolbar) {
    this.rootView = paramCoordinatorLayout1;
    this.appBar = paramAppBarLayout;
    this.mapView = paramVacanciesOnMapView;
    this.coordinatorLayout = paramCoordinatorLayout2;
    this.toolbar = paramToolbar;
  }

  public static MapScreenBinding bind(View paramView) {
    int i = ViewIds.mapAppBar;
    AppBarLayout appBarLayout = (AppBarLayout)ViewBindings.findChildViewById(paramView, i);
    if (appBarLayout != null) {
      i = ViewIds.vacanciesOnMap;
      VacanciesOnMapView vacanciesOnMapView = (VacanciesOnMapView)ViewBindings.findChildViewById(paramView, i);
      if (vacanciesOnMapView != null) {
        // The root cast happens before the toolbar lookup. A root that is not a CoordinatorLayout
        // throws ClassCastException even when the toolbar is also missing.
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout)paramView;
        i = ViewIds.toolbar;
        Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(paramView, i);
        if (toolbar != null)
          return new MapScreenBinding((CoordinatorLayout)paramView, appBarLayout, vacanciesOnMapView, coordinatorLayout, toolbar); 
      } 
    } 
    // i holds the id of the failing lookup, for example ViewIds.vacanciesOnMap when the map view
    // is absent.
    String resourceName = paramView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * A null parent and false mean the root is neither attached nor given parent-generated layout
   * params.
   */
  public static MapScreenBinding inflate(LayoutInflater paramLayoutInflater) {
    return inflate(paramLayoutInflater, null, false);
  }

  /**
   * paramViewGroup must be non-null when paramBoolean is true, since addView is called on it after
   * inflation with attachToRoot false.
   */
  public static MapScreenBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
    View view = paramLayoutInflater.inflate(LayoutIds2.layoutMapScreen, paramViewGroup, false);
    if (paramBoolean)
      paramViewGroup.addView(view); 
    return bind(view);
  }

  public CoordinatorLayout getRoot() {
    return this.rootView;
  }
}

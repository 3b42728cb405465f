/*
 * Binds a settings screen under a ConstraintLayout root that holds an AppBarLayout, a toolbar and
 * a MyRecyclerView list. bind requires all three children, in the order app bar, list, toolbar,
 * and throws NullPointerException naming the first one absent. Only the list and toolbar are
 * exposed as fields. inflate builds the views and passes them through bind.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;

import com.google.android.material.appbar.AppBarLayout;
import com.bellalor.core.ui.widget.MyRecyclerView;

public final class NotificationSettingsBinding {
  private final ConstraintLayout rootView;

  public final MyRecyclerView notificationSettingsList;

  public final Toolbar toolbar;

  private NotificationSettingsBinding(ConstraintLayout rootView, AppBarLayout appBarLayout,
      MyRecyclerView notificationSettingsList, Toolbar toolbar) {
    this.rootView = rootView;
    this.notificationSettingsList = notificationSettingsList;
    this.toolbar = toolbar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static NotificationSettingsBinding bind(View rootView) {
    int id;
    missingId: {
      // The app bar is resolved first, so a layout lacking it fails here, with its name in the
      // message, even when the list and toolbar exist.
      id = ResourceIds.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = ResourceIds.notificationSettingsList;
      MyRecyclerView notificationSettingsList =
          (MyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsList == null) {
        break missingId;
      }

      id = ResourceIds.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast runs only after all three lookups succeed; a root of another type throws
      // ClassCastException here.
      return new NotificationSettingsBinding((ConstraintLayout) rootView, appBarLayout,
          notificationSettingsList, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static NotificationSettingsBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the root has no container layout parameters until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  public static NotificationSettingsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(LayoutIds.notificationSettings, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return NotificationSettingsBinding.bind(view);
  }
}

/*
 * Binds the documents block, whose root must be a LinearLayout, to its child views. bind looks up
 * each required child by id in a fixed order and builds the binding only when every one is found;
 * the first one missing ends the lookup with an exception that names its resource. The constructor
 * stores the categories container and the categories view twice, so each pair of names always
 * refers to one and the same view.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.bellalor.core.ui.view.DriverCategoriesView;
import com.bellalor.core.ui.widget.MySwitch;

import app.res.ViewIds;

/**
 * View binding for the candidate's documents block (medical record, driving licence with its
 * categories, disability, vaccination and the extra option), included by DetailFormBinding and
 * ScreenMainBinding. The two screens name the categories block differently, so it is held under
 * both names.
 */
public final class ToolbarBinding {
  /**
   * The view passed to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MySwitch medicalRecordSwitch;

  @NonNull
  public final MySwitch drivingLicenseSwitch;

  @NonNull
  public final MySwitch disabilitySwitch;

  @NonNull
  public final MySwitch vaccinateSwitch;

  @NonNull
  public final MySwitch extraOptionSwitch;

  @NonNull
  public final LinearLayout drivingCategoriesContainer;

  /**
   * The same object as drivingCategoriesContainer.
   */
  @NonNull
  public final LinearLayout categoriesContainer;

  @NonNull
  public final DriverCategoriesView drivingCategoriesView;

  /**
   * The same object as drivingCategoriesView.
   */
  @NonNull
  public final DriverCategoriesView categoriesView;

  /**
   * Private, so a binding exists only after bind has found every required view.
   */
  private ToolbarBinding(@NonNull LinearLayout rootView, @NonNull MySwitch medicalRecordSwitch,
      @NonNull MySwitch drivingLicenseSwitch, @NonNull MySwitch disabilitySwitch,
      @NonNull MySwitch vaccinateSwitch, @NonNull MySwitch extraOptionSwitch,
      @NonNull LinearLayout drivingCategoriesContainer,
      @NonNull DriverCategoriesView drivingCategoriesView) {
    this.rootView = rootView;
    this.medicalRecordSwitch = medicalRecordSwitch;
    this.drivingLicenseSwitch = drivingLicenseSwitch;
    this.disabilitySwitch = disabilitySwitch;
    this.vaccinateSwitch = vaccinateSwitch;
    this.extraOptionSwitch = extraOptionSwitch;
    this.drivingCategoriesContainer = drivingCategoriesContainer;
    // Alias: the second name for the container gets the same view.
    this.categoriesContainer = drivingCategoriesContainer;
    this.drivingCategoriesView = drivingCategoriesView;
    // Alias: the second name for the categories view gets the same view.
    this.categoriesView = drivingCategoriesView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // Holds the id looked up last, so after a break it names the view that is missing.
    int id;
    // Any break leaves this block, skips the return and reaches the throw below.
    missingId: {
      id = ViewIds.medicalRecordSwitch;
      MySwitch medicalRecordSwitch = ViewBindings.findChildViewById(rootView, id);
      if (medicalRecordSwitch == null) {
        break missingId;
      }

      id = ViewIds.drivingLicenseSwitch;
      MySwitch drivingLicenseSwitch = ViewBindings.findChildViewById(rootView, id);
      if (drivingLicenseSwitch == null) {
        break missingId;
      }

      // Lookups run in this order, not in the constructor's parameter order, and this order
      // decides which id is reported when several are missing.
      id = ViewIds.drivingCategoriesContainer;
      LinearLayout drivingCategoriesContainer = ViewBindings.findChildViewById(rootView, id);
      if (drivingCategoriesContainer == null) {
        break missingId;
      }

      id = ViewIds.drivingCategoriesView;
      DriverCategoriesView drivingCategoriesView = ViewBindings.findChildViewById(rootView, id);
      if (drivingCategoriesView == null) {
        break missingId;
      }

      id = ViewIds.disabilitySwitch;
      MySwitch disabilitySwitch = ViewBindings.findChildViewById(rootView, id);
      if (disabilitySwitch == null) {
        break missingId;
      }

      id = ViewIds.vaccinateSwitch;
      MySwitch vaccinateSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vaccinateSwitch == null) {
        break missingId;
      }

      id = ViewIds.extraOptionSwitch;
      MySwitch extraOptionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (extraOptionSwitch == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ToolbarBinding((LinearLayout) rootView, medicalRecordSwitch, drivingLicenseSwitch,
          disabilitySwitch, vaccinateSwitch, extraOptionSwitch, drivingCategoriesContainer,
          drivingCategoriesView);
    }
    // The full resource name of the missing id, used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

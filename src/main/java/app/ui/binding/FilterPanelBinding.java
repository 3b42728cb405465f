/*
 * Gives typed access to the sliders, switches, check boxes, option texts and buttons of the
 * filter_panel layout. inflate creates the tree, attaches it to a parent only on request and
 * passes it to bind. bind looks up each required id beneath the root in a fixed order, keeps some
 * results as public fields and uses the rest only as presence checks, then casts the root and
 * constructs the object. The first id not found is reported through a NullPointerException. Every
 * field is final and set once, so the binding keeps pointing at the views it found even if the
 * tree changes later.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.slider.RangeSlider;
import com.google.android.material.slider.Slider;
import com.bellalor.core.ui.view.DriverCategoriesView;
import com.bellalor.core.ui.widget.MySwitch;
import com.bellalor.core.ui.widget.NestedScrollView;

import res.Ids;
import res.Layouts;

public final class FilterPanelBinding {
  /**
   * Checked to be a CoordinatorLayout only in bind's final step, after every id has been found.
   */
  @NonNull
  private final CoordinatorLayout root;

  /**
   * A RangeSlider holds a list of thumb values, read through getValues, whereas the Slider fields
   * expose a single getValue.
   */
  @NonNull
  public final RangeSlider priceSlider;

  @NonNull
  public final TextView maxPriceText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final Button applyButton;

  /**
   * Bound from the categories_section id; the field name and the resource name differ.
   */
  @NonNull
  public final LinearLayout categoriesContainer;

  @NonNull
  public final LinearLayout distanceContainer;

  /**
   * A single-value Slider, unlike the price and age range sliders.
   */
  @NonNull
  public final Slider distanceSlider;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final LinearLayout driverSection;

  /**
   * Bound from driver_switch; bind casts to the custom MySwitch type, so the layout entry must be
   * that class or a subclass.
   */
  @NonNull
  public final MySwitch categoriesSwitch;

  /**
   * Bound from the categories_view id.
   */
  @NonNull
  public final DriverCategoriesView driverCategories;

  @NonNull
  public final TextView filterTitle;

  @NonNull
  public final TextView firstSwitchText;

  @NonNull
  public final MySwitch firstSwitch;

  @NonNull
  public final RangeSlider ageSlider;

  @NonNull
  public final TextView ageText;

  @NonNull
  public final MySwitch secondSwitch;

  @NonNull
  public final MySwitch thirdSwitch;

  @NonNull
  public final TextView fourthSwitchText;

  @NonNull
  public final MySwitch fourthSwitch;

  /**
   * Typed as the custom NestedScrollView from the app's widget package rather than the androidx
   * class with the same simple name; the cast in bind depends on that import.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView paramsTitle;

  @NonNull
  public final LinearLayout paramsSection;

  @NonNull
  public final TextView paramText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MySwitch fifthSwitch;

  /**
   * maleOption, femaleOption and anyGenderOption are three independent TextViews from gender_male,
   * gender_female and gender_any. Nothing in the binding links them, so any one-of-three selection
   * is handled by the code that uses them.
   */
  @NonNull
  public final TextView maleOption;

  @NonNull
  public final TextView femaleOption;

  @NonNull
  public final TextView anyGenderOption;

  @NonNull
  public final Slider experienceSlider;

  @NonNull
  public final TextView experienceText;

  /**
   * Declared as a LinearLayout to match the cast in bind; changing the view's class in the layout
   * means changing both this field and that cast.
   */
  @NonNull
  public final LinearLayout locationButton;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final LinearLayout nationalityButton;

  @NonNull
  public final TextView nationalityText;

  /**
   * Bound from the reset_filters id.
   */
  @NonNull
  public final Button resetButton;

  /**
   * The check boxes are plain CheckBox views; their checked state lives in each view and is not
   * mirrored anywhere in this binding.
   */
  @NonNull
  public final CheckBox withPhotoCheckbox;

  @NonNull
  public final CheckBox withResumeCheckbox;

  @NonNull
  public final CheckBox readyToStartCheckbox;

  @NonNull
  public final CheckBox onlineRecentlyCheckbox;

  @NonNull
  public final CheckBox hidePurchasedCheckbox;

  /**
   * Arguments are positional, and many neighbouring ones share a type, such as the runs of
   * TextView and MySwitch. Swapping two in the call from bind still compiles but wires the wrong
   * views. Several parameters, among them priceTitle, appBar, firstSection and lastSectionTitle,
   * are accepted but not stored.
   */
  private FilterPanelBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView priceTitle,
      @NonNull LinearLayout priceSection, @NonNull RangeSlider priceSlider,
      @NonNull LinearLayout priceValuesLayout, @NonNull TextView minPriceText,
      @NonNull TextView maxPriceText, @NonNull TextView priceText,
      @NonNull AppBarLayout appBar, @NonNull Button applyButton,
      @NonNull LinearLayout categoriesContainer, @NonNull TextView categoriesSubtitle,
      @NonNull LinearLayout distanceContainer, @NonNull Slider distanceSlider,
      @NonNull TextView distanceTitle, @NonNull TextView distanceText,
      @NonNull LinearLayout driverSection, @NonNull MySwitch categoriesSwitch,
      @NonNull DriverCategoriesView driverCategories, @NonNull TextView filterTitle,
      @NonNull LinearLayout firstSection, @NonNull TextView firstSectionTitle,
      @NonNull TextView firstSectionSubtitle, @NonNull TextView firstSwitchText,
      @NonNull MySwitch firstSwitch, @NonNull RangeSlider ageSlider, @NonNull TextView ageText,
      @NonNull MySwitch secondSwitch, @NonNull MySwitch thirdSwitch,
      @NonNull TextView fourthSwitchText, @NonNull TextView fourthSwitchTitle,
      @NonNull MySwitch fourthSwitch, @NonNull NestedScrollView scrollView,
      @NonNull TextView paramsTitle, @NonNull LinearLayout paramsSection,
      @NonNull TextView paramText, @NonNull Toolbar toolbar, @NonNull MySwitch fifthSwitch,
      @NonNull LinearLayout lastSection, @NonNull TextView lastSectionTitle,
      @NonNull TextView maleOption, @NonNull TextView femaleOption, @NonNull TextView anyGenderOption, @NonNull Slider experienceSlider, @NonNull TextView experienceText, @NonNull LinearLayout locationButton, @NonNull TextView locationText, @NonNull LinearLayout nationalityButton, @NonNull TextView nationalityText, @NonNull Button resetButton, @NonNull CheckBox withPhotoCheckbox, @NonNull CheckBox withResumeCheckbox, @NonNull CheckBox readyToStartCheckbox, @NonNull CheckBox onlineRecentlyCheckbox, @NonNull CheckBox hidePurchasedCheckbox) {
    this.root = rootView;
    this.priceSlider = priceSlider;
    this.maxPriceText = maxPriceText;
    this.priceText = priceText;
    this.applyButton = applyButton;
    this.categoriesContainer = categoriesContainer;
    this.distanceContainer = distanceContainer;
    this.distanceSlider = distanceSlider;
    this.distanceText = distanceText;
    this.driverSection = driverSection;
    this.categoriesSwitch = categoriesSwitch;
    this.driverCategories = driverCategories;
    this.filterTitle = filterTitle;
    this.firstSwitchText = firstSwitchText;
    this.firstSwitch = firstSwitch;
    this.ageSlider = ageSlider;
    this.ageText = ageText;
    this.secondSwitch = secondSwitch;
    this.thirdSwitch = thirdSwitch;
    this.fourthSwitchText = fourthSwitchText;
    this.fourthSwitch = fourthSwitch;
    this.scrollView = scrollView;
    this.paramsTitle = paramsTitle;
    this.paramsSection = paramsSection;
    this.paramText = paramText;
    this.toolbar = toolbar;
    this.fifthSwitch = fifthSwitch;
    this.maleOption = maleOption;
    this.femaleOption = femaleOption;
    this.anyGenderOption = anyGenderOption;
    this.experienceSlider = experienceSlider;
    this.experienceText = experienceText;
    this.locationButton = locationButton;
    this.locationText = locationText;
    this.nationalityButton = nationalityButton;
    this.nationalityText = nationalityText;
    this.resetButton = resetButton;
    this.withPhotoCheckbox = withPhotoCheckbox;
    this.withResumeCheckbox = withResumeCheckbox;
    this.readyToStartCheckbox = readyToStartCheckbox;
    this.onlineRecentlyCheckbox = onlineRecentlyCheckbox;
    this.hidePurchasedCheckbox = hidePurchasedCheckbox;
  }

  /**
   * Returns the CoordinatorLayout that bind was given; for a tree built by inflate, it is inside
   * the parent only if attachToParent was true.
   */
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  /**
   * Without a parent, the inflated root gets no layout params from its layout attributes until it
   * is added to a container.
   */
  @NonNull
  public static FilterPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachToParent true with a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(Layouts.filter_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterPanelBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a miss it holds the id that failed.
    int id;
    missingId: {
      // The lookup order below decides which id is reported when several are missing: only the
      // first miss is named, and the lookups after it never run.
      id = Ids.price_title;
      // Each cast throws ClassCastException if the view found under the id is of another class,
      // and that exception surfaces instead of the missing-view error.
      TextView priceTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceTitle == null) {
        break missingId;
      }

      // priceSection, priceValuesLayout, minPriceText and the other unstored views are still
      // required, so removing one from the layout makes bind throw.
      id = Ids.price_section;
      LinearLayout priceSection = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (priceSection == null) {
        break missingId;
      }

      id = Ids.price_slider;
      RangeSlider priceSlider = (RangeSlider) ViewBindings.findChildViewById(rootView, id);
      if (priceSlider == null) {
        break missingId;
      }

      id = Ids.price_values_layout;
      LinearLayout priceValuesLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (priceValuesLayout == null) {
        break missingId;
      }

      id = Ids.min_price_text;
      TextView minPriceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (minPriceText == null) {
        break missingId;
      }

      id = Ids.max_price_text;
      TextView maxPriceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (maxPriceText == null) {
        break missingId;
      }

      id = Ids.price_text;
      TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // appBar is required here but not kept; only the constructor receives it.
      id = Ids.app_bar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = Ids.apply_button;
      Button applyButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      // From here on, ids and variable names differ in places: categories_section feeds
      // categoriesContainer, driver_switch feeds categoriesSwitch and categories_view feeds
      // driverCategories.
      id = Ids.categories_section;
      LinearLayout categoriesContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (categoriesContainer == null) {
        break missingId;
      }

      id = Ids.categories_subtitle;
      TextView categoriesSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (categoriesSubtitle == null) {
        break missingId;
      }

      id = Ids.distance_section;
      LinearLayout distanceContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (distanceContainer == null) {
        break missingId;
      }

      id = Ids.distance_slider;
      Slider distanceSlider = (Slider) ViewBindings.findChildViewById(rootView, id);
      if (distanceSlider == null) {
        break missingId;
      }

      id = Ids.distance_title;
      TextView distanceTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (distanceTitle == null) {
        break missingId;
      }

      id = Ids.distance_text;
      TextView distanceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = Ids.driver_section;
      LinearLayout driverSection = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (driverSection == null) {
        break missingId;
      }

      id = Ids.driver_switch;
      MySwitch categoriesSwitch = (MySwitch) ViewBindings.findChildViewById(rootView, id);
      if (categoriesSwitch == null) {
        break missingId;
      }

      id = Ids.categories_view;
      DriverCategoriesView driverCategories = (DriverCategoriesView) ViewBindings.findChildViewById(rootView, id);
      if (driverCategories == null) {
        break missingId;
      }

      id = Ids.filter_title;
      TextView filterTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (filterTitle == null) {
        break missingId;
      }

      id = Ids.first_section;
      LinearLayout firstSection = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstSection == null) {
        break missingId;
      }

      id = Ids.first_section_title;
      TextView firstSectionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstSectionTitle == null) {
        break missingId;
      }

      id = Ids.first_section_subtitle;
      TextView firstSectionSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstSectionSubtitle == null) {
        break missingId;
      }

      id = Ids.first_switch_text;
      TextView firstSwitchText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstSwitchText == null) {
        break missingId;
      }

      id = Ids.first_switch;
      MySwitch firstSwitch = (MySwitch) ViewBindings.findChildViewById(rootView, id);
      if (firstSwitch == null) {
        break missingId;
      }

      id = Ids.age_slider;
      RangeSlider ageSlider = (RangeSlider) ViewBindings.findChildViewById(rootView, id);
      if (ageSlider == null) {
        break missingId;
      }

      id = Ids.age_text;
      TextView ageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ageText == null) {
        break missingId;
      }

      id = Ids.second_switch;
      MySwitch secondSwitch = (MySwitch) ViewBindings.findChildViewById(rootView, id);
      if (secondSwitch == null) {
        break missingId;
      }

      id = Ids.third_switch;
      MySwitch thirdSwitch = (MySwitch) ViewBindings.findChildViewById(rootView, id);
      if (thirdSwitch == null) {
        break missingId;
      }

      id = Ids.fourth_switch_text;
      TextView fourthSwitchText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fourthSwitchText == null) {
        break missingId;
      }

      id = Ids.fourth_switch_title;
      TextView fourthSwitchTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fourthSwitchTitle == null) {
        break missingId;
      }

      id = Ids.fourth_switch;
      MySwitch fourthSwitch = (MySwitch) ViewBindings.findChildViewById(rootView, id);
      if (fourthSwitch == null) {
        break missingId;
      }

      // The cast is to the custom NestedScrollView, so a plain androidx NestedScrollView in the
      // layout fails here with ClassCastException.
      id = Ids.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = Ids.params_title;
      TextView paramsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (paramsTitle == null) {
        break missingId;
      }

      id = Ids.params_section;
      LinearLayout paramsSection = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (paramsSection == null) {
        break missingId;
      }

      id = Ids.param_text;
      TextView paramText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (paramText == null) {
        break missingId;
      }

      // The same toolbar id is used by other layouts in this package. The search covers only this
      // root's subtree, so only this panel's toolbar is found.
      id = Ids.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = Ids.fifth_switch;
      MySwitch fifthSwitch = (MySwitch) ViewBindings.findChildViewById(rootView, id);
      if (fifthSwitch == null) {
        break missingId;
      }

      id = Ids.last_section;
      LinearLayout lastSection = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lastSection == null) {
        break missingId;
      }

      id = Ids.last_section_title;
      TextView lastSectionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lastSectionTitle == null) {
        break missingId;
      }

      id = Ids.gender_male;
      TextView maleOption = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (maleOption == null) {
        break missingId;
      }

      id = Ids.gender_female;
      TextView femaleOption = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (femaleOption == null) {
        break missingId;
      }

      id = Ids.gender_any;
      TextView anyGenderOption = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (anyGenderOption == null) {
        break missingId;
      }

      id = Ids.experience_slider;
      Slider experienceSlider = (Slider) ViewBindings.findChildViewById(rootView, id);
      if (experienceSlider == null) {
        break missingId;
      }

      id = Ids.experience_text;
      TextView experienceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (experienceText == null) {
        break missingId;
      }

      id = Ids.location_button;
      LinearLayout locationButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (locationButton == null) {
        break missingId;
      }

      id = Ids.location_text;
      TextView locationText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = Ids.nationality_button;
      LinearLayout nationalityButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (nationalityButton == null) {
        break missingId;
      }

      id = Ids.nationality_text;
      TextView nationalityText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nationalityText == null) {
        break missingId;
      }

      // reset_filters maps to the field resetButton.
      id = Ids.reset_filters;
      Button resetButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      // The check boxes are the last lookups, so a layout missing one of them is reported only
      // after all earlier views were found.
      id = Ids.with_photo_checkbox;
      CheckBox withPhotoCheckbox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (withPhotoCheckbox == null) {
        break missingId;
      }

      id = Ids.with_resume_checkbox;
      CheckBox withResumeCheckbox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (withResumeCheckbox == null) {
        break missingId;
      }

      id = Ids.ready_to_start_checkbox;
      CheckBox readyToStartCheckbox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (readyToStartCheckbox == null) {
        break missingId;
      }

      id = Ids.online_recently_checkbox;
      CheckBox onlineRecentlyCheckbox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (onlineRecentlyCheckbox == null) {
        break missingId;
      }

      id = Ids.hide_purchased_checkbox;
      CheckBox hidePurchasedCheckbox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (hidePurchasedCheckbox == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup, so a wrong root type shows up as
      // ClassCastException only when all ids are present. The argument list must follow the
      // constructor's parameter order exactly.
      return new FilterPanelBinding((CoordinatorLayout) rootView, priceTitle, priceSection,
          priceSlider, priceValuesLayout, minPriceText, maxPriceText, priceText, appBar,
          applyButton, categoriesContainer, categoriesSubtitle, distanceContainer, distanceSlider,
          distanceTitle, distanceText, driverSection, categoriesSwitch, driverCategories, filterTitle,
          firstSection, firstSectionTitle, firstSectionSubtitle, firstSwitchText, firstSwitch,
          ageSlider, ageText, secondSwitch, thirdSwitch, fourthSwitchText, fourthSwitchTitle,
          fourthSwitch, scrollView, paramsTitle, paramsSection, paramText, toolbar, fifthSwitch,
          lastSection, lastSectionTitle, maleOption, femaleOption, anyGenderOption,
          experienceSlider, experienceText, locationButton, locationText, nationalityButton,
          nationalityText, resetButton, withPhotoCheckbox, withResumeCheckbox, readyToStartCheckbox,
          onlineRecentlyCheckbox, hidePurchasedCheckbox);
    }
    // Builds the message from the resource name of the id that broke out of the block;
    // getResourceName throws Resources.NotFoundException if that id has no name in these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Lets the user edit candidate search filters and returns them to the caller. The filters are
 * location, distance, experience, nationality, gender, age range, several flags and driving
 * license categories. onCreate reads a CandidatesSearchSettingsModel from the intent and copies
 * its values into fields and widgets, and slider listeners keep those fields and labels in step as
 * the user moves them. The apply button writes fields and widget states back into the model, has
 * it count changed filters against a clone, and finishes with RESULT_OK and the model under
 * "EXTRA_SEARCH_MODEL"; reset finishes the same way after resetting the model. The location
 * arrives through the inherited moveCamera and showAddress callbacks.
 */
package com.bellalor.android.recruter.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.ActionBar;

import recruiterres.DrawableRes;
import recruiterres.IdRes;
import recruiterres.StringRes;

import com.google.android.material.slider.RangeSlider;
import com.google.android.material.slider.Slider;
import com.google.android.material.snackbar.Snackbar;
import com.bellalor.core.App;
import com.bellalor.core.data.local.CandidatesSearchSettingsModel;
import com.bellalor.core.data.local.UserLocation;
import com.bellalor.core.data.remote.model.response.Experience;
import com.bellalor.core.data.remote.model.response.Nationalities;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.ui.view.DriverCategoriesView;
import com.bellalor.core.util.GpsLocationTracker;
import com.bellalor.core.util.Logger2;
import com.bellalor.core.util.TextHelper;
import com.bellalor.core.util.ViewUtils;

import app.ui.binding.FilterPanelBinding;

import app.dialogs.DialogHelper;
import app.dialogs.NationalityPicker;

import java.util.ArrayList;

import maps.wrapper.LatLng;

public class SearchSettingsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Selected gender code: 0 any, 1 male, 2 female, matching the three option views and the
     * model's gender field.
     */
    private int genderIndex;
    private String locationTitle;
    private String locationAddress;
    private Nationalities.Nationality nationality;
    private CandidatesSearchSettingsModel searchModel;
    /**
     * Months of experience derived from the experience slider; 0 means none and is stored in the
     * model as null on apply.
     */
    private int experienceIndex;
    /**
     * Distance derived from the distance slider step; -1 means any distance and is stored in the
     * model as null on apply.
     */
    private int distanceIndex;
    /**
     * Whether the latest distance slider change came from the user; passed to the model on apply.
     */
    private boolean distanceTouched;

    private FilterPanelBinding binding;

    /**
     * Marks one gender option as selected; every caller passes exactly one true.
     */
    private void setGenderSelection(boolean male, boolean female, boolean any) {
        binding.maleOption.setSelected(male);
        binding.femaleOption.setSelected(female);
        binding.anyGenderOption.setSelected(any);
    }

    /**
     * Runs before onCreate restores values, so the slider ranges (distance up to step 13, age 14
     * to 70) are in place before restored values are written into the sliders.
     */
    private void initListeners() {
        ViewUtils.setWrappedClickListeners(this, binding.locationButton, binding.applyButton, binding.nationalityButton, binding.resetButton);
        binding.maleOption.setOnClickListener(this);
        binding.femaleOption.setOnClickListener(this);
        binding.anyGenderOption.setOnClickListener(this);
        binding.experienceSlider.addOnChangeListener(this::onExperienceChanged);
        binding.distanceSlider.setValueTo(13);
        binding.distanceSlider.addOnChangeListener(this::onDistanceChanged);
        binding.ageSlider.setValueFrom(14);
        binding.ageSlider.setValueTo(70);
        binding.ageSlider.addOnChangeListener(this::onAgeRangeChanged);
        binding.categoriesSwitch.setOnCheckedChangeListener(this::onContactsSwitchChanged);
    }

    /**
     * Converts the slider position to months; at 0 the label shows the no-experience string,
     * otherwise the formatted month count.
     */
    private void onExperienceChanged(Slider slider, float value, boolean fromUser) {
        experienceIndex = Experience.monthsFromProgress((int)value);
        binding.experienceText.setText(experienceIndex == 0 ? getString(StringRes.no_experience) : Experience.formatMonths(experienceIndex));
    }

    private void onDistanceChanged(Slider slider, float value, boolean fromUser) {
        // Records the source of every change, then turns the step into a distance; when
        // stepToDistance gives -1, the label shows the any-distance string instead of a number.
        distanceTouched = fromUser;

        distanceIndex = CandidatesSearchSettingsModel.stepToDistance((int)value);
        String str = distanceIndex != -1 ? TextHelper.formatCount(distanceIndex) : App.getInstance().getString(StringRes.any_distance);
        binding.distanceText.setText(str);
    }

    private void onAgeRangeChanged(RangeSlider rangeSlider, float value, boolean fromUser) {
        // Reads both thumbs from the slider rather than using value, since value carries only the
        // thumb that moved.
        binding.ageText.setText(String.format(App.getInstance().getString(StringRes.age_range_format), String.valueOf(binding.ageSlider.getValues().get(0).intValue()), String.valueOf(binding.ageSlider.getValues().get(1).intValue())));
    }

    private void scrollToBottom() {
        binding.scrollView.smoothScrollTo(0, binding.scrollView.getBottom());
    }

    private void onContactsSwitchChanged(CompoundButton compoundButton, boolean checked) {
        updateContactsSection(checked);
        // Showing the categories section lengthens the content, so the scroll is posted to run
        // after layout has placed it.
        binding.scrollView.post(this::scrollToBottom);
    }

    private void onFiltersSelected(Integer index) {
        // Option 0 of the chooser turns on use of the current location; any other option leaves it
        // off.
        UserLocation.setUseCurrentLocation(false);
        if (index == 0) {
            UserLocation.setUseCurrentLocation(true);
        }
    }

    private void onNationalitySelected(Nationalities.Nationality nat) {
        nationality = nat;
        binding.nationalityText.setText(nat.name);
    }

    private void onNavigationClicked(View v) {
        finish();
    }

    @Override
    public void moveCamera(LatLng point) {
        super.moveCamera(point);
        // A camera move means a point was picked on the map, so current-location use is switched
        // off.
        UserLocation.setUseCurrentLocation(false);
    }

    @Override
    public void showAddress(String name, String addr, String city) {
        super.showAddress(name, addr, city);
        // With a city, the address is street plus city, e.g. addr "Main St 1" and city
        // "Springfield" give "Main St 1, Springfield". The label shows the place name when addr is
        // empty and stays unchanged when name and addr are both empty.
        locationAddress = TextUtils.isEmpty(city) ? addr : TextHelper.joinVarargs(", ", addr, city);
        locationTitle = name;
        if (!TextUtils.isEmpty(name) || !TextUtils.isEmpty(addr)) {
            binding.locationText.setText(TextUtils.isEmpty(addr) ? locationTitle : locationAddress);
        }
    }

    @Override
    public void onClick(View view) {
        // Only reset and apply use the model, so a missing model is replaced with a fresh one for
        // those two buttons only.
        if (searchModel == null && (view.getId() == IdRes.reset_filters || view.getId() == IdRes.apply_button)) {
            searchModel = new CandidatesSearchSettingsModel();
        }
        if (view.getId() == IdRes.reset_filters) {
            // Reset returns at once; the current widget values are not written into the model.
            searchModel.reset(false);
            setResult(RESULT_OK, new Intent().putExtra("EXTRA_SEARCH_MODEL", searchModel));
            finish();
        } else if (view.getId() == IdRes.location_button) {
            // The chooser's answer comes back through onFiltersSelected.
            DialogHelper.showShareChooser(this, "filters", this::onFiltersSelected);
        } else if (view.getId() == IdRes.nationality_button) {
            NationalityPicker.pickNationality(this, this::onNationalitySelected);
        } else if (view.getId() == IdRes.gender_male) {
            genderIndex = 1;
            setGenderSelection(true, false, false);
        } else if (view.getId() == IdRes.gender_female) {
            genderIndex = 2;
            setGenderSelection(false, true, false);
        } else if (view.getId() == IdRes.gender_any) {
            genderIndex = 0;
            setGenderSelection(false, false, true);
        } else if (view.getId() == IdRes.apply_button) {
            // The copy keeps the previous state so the model can detect what changed
            CandidatesSearchSettingsModel copy = searchModel.clone();
            // The point comes from the map delegate, and the title and address are the ones kept
            // by showAddress or restored in onCreate.
            searchModel.setLocation(uiDelegate.getSelectedLatLng(), locationTitle, locationAddress);

            // -1 becomes null, meaning any distance; otherwise the chosen distance is passed, and
            // the previous model's default is used when the two are equal.
            final boolean invert = distanceIndex == copy.getDefaultDistance();
            searchModel.setDistanceAndSelection(distanceIndex == -1 ? null : invert ? copy.getDefaultDistance() : distanceIndex, distanceTouched);
            searchModel.setMonthsOfExperience(experienceIndex > 0 ? experienceIndex : null);

            searchModel.setNationality(nationality);
            searchModel.setGender(genderIndex);
            // Slider values are floats; the casts drop any fraction, giving whole ages.
            searchModel.setAgeFrom((int)binding.ageSlider.getValues().get(0).floatValue());
            searchModel.setAgeTo((int)binding.ageSlider.getValues().get(1).floatValue());
            searchModel.setHasPhoto(binding.withPhotoCheckbox.isChecked());
            searchModel.setHasVideoResume(binding.withResumeCheckbox.isChecked());
            searchModel.setHasMedicalRecord(binding.readyToStartCheckbox.isChecked());
            searchModel.setOnlyOnline(binding.onlineRecentlyCheckbox.isChecked());
            searchModel.setShowBought(binding.hidePurchasedCheckbox.isChecked());

            // Categories are sent only when the switch is on and at least one is picked; otherwise
            // an empty list clears the filter.
            if (binding.categoriesSwitch.isChecked() && !binding.driverCategories.selectedIds.isEmpty()) {
                searchModel.setDrivingLicenseCategories(binding.driverCategories.getSelectedCategories());
            } else {
                searchModel.setDrivingLicenseCategories(new ArrayList<>());
            }

            // Compares against the pre-apply clone, so it must run after every setter above.
            searchModel.updateFiltersCount(copy);
            setResult(RESULT_OK, new Intent().putExtra("EXTRA_SEARCH_MODEL", searchModel));
            finish();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding is inflated and listeners are attached before any value from the intent is
        // written into the widgets.
        binding = FilterPanelBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initListeners();

        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(DrawableRes.ic_back);
        }
        binding.toolbar.setNavigationOnClickListener(this::onNavigationClicked);
        Intent caller = getIntent();
        // When true, the location button, distance block and purchased-contacts option are hidden
        // further down, and the snackbar hint is skipped.
        final boolean isFromApplications = caller.getBooleanExtra("EXTRA_FROM_APPLICATIONS", false);
        searchModel = getIntent().getParcelableExtra("EXTRA_SEARCH_MODEL");
        if (searchModel != null) {
            uiDelegate.setSelectedLatLng(searchModel.getLatLng());
            // A null experience leaves the field at 0; a null distance maps to -1, the
            // any-distance value.
            if (searchModel.getMonthsOfExperience() != null) experienceIndex = searchModel.getMonthsOfExperience();
            distanceIndex = searchModel.getDistance() == null ? -1 : searchModel.getDistance();
            locationTitle = searchModel.getLocationStr();
            uiDelegate.setAddressStr(locationTitle);
            locationAddress = searchModel.getCityAndStreet();
            nationality = searchModel.getNationality();
            genderIndex = searchModel.getGender();
            // Same label rule as showAddress: the address first, and the title when the address is
            // empty.
            if (!TextUtils.isEmpty(locationAddress) || !TextUtils.isEmpty(locationTitle)) {
                binding.locationText.setText(TextUtils.isEmpty(locationAddress) ? locationTitle : locationAddress);
            }
            // Unset or non-positive ages are replaced by the slider bounds 14 and 70, so the
            // setValues call below stays inside the range set in initListeners.
            if (TextHelper.unboxInt(searchModel.getAgeFrom()) <= 0) {
                searchModel.setAgeFrom(14);
            }
            if (TextHelper.unboxInt(searchModel.getAgeTo()) <= 0) {
                searchModel.setAgeTo(70);
            }
            // When a valid stored point has no title, current-location use is turned off and the
            // base class shows a progress dialog.
            if (TextUtils.isEmpty(locationTitle) && uiDelegate.getSelectedLatLng() != null && GpsLocationTracker.isValidCoordinate(uiDelegate.getSelectedLatLng().latitude, uiDelegate.getSelectedLatLng().longitude)) {
                UserLocation.setUseCurrentLocation(false);
                showProgressDialog(false);
            }

            binding.nationalityText.setText(nationality == null ? getString(StringRes.any_nationality) : nationality.name);
            setGenderSelection(genderIndex == 1, genderIndex == 2, genderIndex == 0);

            binding.ageSlider.setValues((float) TextHelper.unboxInt(searchModel.getAgeFrom()), (float) TextHelper.unboxInt(searchModel.getAgeTo()));

            binding.withPhotoCheckbox.setChecked(searchModel.isHasPhoto());
            binding.withResumeCheckbox.setChecked(searchModel.isHasVideoResume());
            binding.readyToStartCheckbox.setChecked(searchModel.isHasMedicalRecord());
            // The switch is on only when saved categories exist; updateContactsSection is then
            // called directly so the container visibility matches.
            binding.categoriesSwitch.setCheckedSilently(searchModel.getDrivingLicenseCategories() != null && !searchModel.getDrivingLicenseCategories().isEmpty(), false);
            updateContactsSection(binding.categoriesSwitch.isChecked());
            binding.driverCategories.setSelectedCategories(searchModel.getDrivingLicenseCategories());
            binding.onlineRecentlyCheckbox.setChecked(searchModel.isOnlyOnline());
            binding.hidePurchasedCheckbox.setChecked(searchModel.isShowBought());
        } else {
            // Without a model, the age slider still gets in-range values and the missing model is
            // logged. The distance and experience sliders below then use the field defaults of 0.
            binding.ageSlider.setValues((float)14, (float)70);
            Exception ex = new Exception("searchSettingsModel == null");
            Logger2.logException(ex);
        }

        // Runs in both branches and turns the kept distance and months back into slider positions.
        binding.distanceSlider.setValue(CandidatesSearchSettingsModel.distanceToStep(distanceIndex));
        binding.experienceSlider.setValue(Experience.progressFromMonths(experienceIndex));

        binding.locationButton.setVisibility(isFromApplications ? View.GONE : View.VISIBLE);
        binding.distanceContainer.setVisibility(isFromApplications ? View.GONE : View.VISIBLE);
        binding.hidePurchasedCheckbox.setVisibility(isFromApplications ? View.GONE : View.VISIBLE);

        // The hint stays on screen until its action is tapped, and the action stores the flag so
        // it is not shown again.
        if (!isFromApplications && !App.getSettings().getBoolean("SHOWN_SNACKBAR_ABOUT_PURCHASED_CONTACTS")) {
            Snackbar.make(binding.getRoot(), getString(StringRes.purchased_contacts_hint), Snackbar.LENGTH_INDEFINITE)
                    .setAction(StringRes.got_it, SearchSettingsActivity::onPurchasedSnackbarAction)
                    .show();
        }
    }

    private static void onPurchasedSnackbarAction(View v) {
        App.getSettings().putBoolean("SHOWN_SNACKBAR_ABOUT_PURCHASED_CONTACTS", true);
    }

    private void updateContactsSection(boolean visible) {
        // Opening the section with nothing selected preselects the default category and marks its
        // view selected, so an open section always has at least one pick.
        if (visible && binding.driverCategories.selectedIds.isEmpty()) {
            binding.driverCategories.selectedIds.add(IdRes.driver_category_default);
            ViewUtils.selectViewsById(binding.getRoot(), binding.driverCategories.selectedIds, DriverCategoriesView.categoryIds);
        }
        binding.categoriesContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}

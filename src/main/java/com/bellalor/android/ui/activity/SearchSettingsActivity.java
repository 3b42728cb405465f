/*
 * Lets the user edit job-search filters held in a SearchModel and returns the edited model as the
 * activity result. onCreate copies the model passed in the intent into fields and widgets, or uses
 * a 15 km default when none arrives. The listeners attached in setupViews keep those fields in
 * step while the user edits. onClick then either resets the model or writes the fields and widget
 * states back into it, and finishes with RESULT_OK either way. Location and citizenship are chosen
 * through dialogs and callbacks that update the same fields, and the applications flag hides the
 * location, experience and hide-viewed controls.
 */
package com.bellalor.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.snackbar.Snackbar;
import com.bellalor.android.App;
import com.bellalor.android.R;
import com.bellalor.android.data.local.SearchModel;
import com.bellalor.android.data.local.LocationCache;
import com.bellalor.android.data.remote.ApiCallbacks;
import com.bellalor.android.data.remote.model.response.Experience;
import com.bellalor.android.data.remote.model.response.Nationalities;
import com.bellalor.android.databinding.SearchSettingsBinding;
import com.bellalor.android.ui.view.CategoryChips;
import com.bellalor.android.util.DrawableUtils;
import com.bellalor.android.util.LocationUtils;
import com.bellalor.android.util.ViewUtils;
import com.bellalor.android.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One click handler serves every clickable view, telling them apart by id; only the three gender
 * views are registered here, in setupViews.
 */
public class SearchSettingsActivity extends BaseActivity implements View.OnClickListener {

    SearchSettingsBinding binding;

    CategoryChips categoryChips;

    /**
     * Comes from the intent extra; when true, sections are hidden and the one-time hint is not
     * shown.
     */
    boolean fromApplications;

    /**
     * The label is preferred over the city wherever the location text is shown.
     */
    String locationLabel;
    String locationCity;
    Nationalities.Nationality citizenship;

    SearchModel searchModel;
    /**
     * Kilometres, with -1 for the open-ended slider end ("more than 100 km"); it is stored as null
     * on apply.
     */
    int distanceKm;
    /**
     * Set in onClick: 0 any, 1 male, 2 female.
     */
    int gender;
    /**
     * Months of experience, where 0 means any; it is stored as null on apply.
     */
    int experienceLevel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SearchSettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Must run before the model is read, because it creates categoryChips, which
        // restoreSelected uses further down.
        setupViews();

        setSupportActionBar(binding.toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.r(true);
            ab.s(R.drawable.toolbar_close_black);
            DrawableUtils.tint(SearchSettingsActivity.this, binding.toolbar.getNavigationIcon(), R.color.colorAccent);
        }
        binding.toolbar.setNavigationOnClickListener(v -> finish());

        // Defaults to false when the extra is absent.
        fromApplications = getIntent().getBooleanExtra("EXTRA_FROM_APPLICATIONS", false);

        searchModel = getIntent().getParcelableExtra("EXTRA_SEARCH_MODEL");
        // Values are copied into fields so edits stay local until apply writes them back into this
        // same model instance.
        if (searchModel != null) {
            location = searchModel.location;
            if (searchModel.experienceLevel != null) {
                experienceLevel = searchModel.experienceLevel;
            }
            // A missing distance maps to -1, the unlimited slider position.
            distanceKm = searchModel.distanceKm != null ? searchModel.distanceKm : -1;
            locationQuery = locationCity = searchModel.city;
            locationLabel = searchModel.label;
            citizenship = searchModel.citizenship;
            gender = searchModel.gender;


            // Label wins over city: a label "Main St, 5" with city "Springfield" shows "Main St,
            // 5"; with no label, "Springfield" is shown.
            if (!TextUtils.isEmpty(locationLabel) || !TextUtils.isEmpty(locationCity)) {
                binding.locationText.setText(!TextUtils.isEmpty(locationLabel) ? locationLabel : locationCity);
            }
            // An age of zero or below falls back to the same 14 and 70 bounds the age seekbar
            // receives in setupViews.
            if (StringUtils.valueOrZero(searchModel.ageMin) <= 0) {
                searchModel.ageMin = 14;
            }
            if (StringUtils.valueOrZero(searchModel.ageMax) <= 0) {
                searchModel.ageMax = 70;
            }

            // With coordinates that pass isValidLocation but no city name, usingDeviceLocation is
            // cleared and loadLocation(false) is called.
            if (TextUtils.isEmpty(locationCity) && location != null && LocationUtils.isValidLocation(location.latitude, location.longitude)) {
                usingDeviceLocation = false;
                loadLocation(false);
            }
            // A null citizenship means no filter and shows the "show all" text.
            binding.citizenshipText.setText(citizenship == null ? getString(R.string.show_all) :  citizenship.name);

            setGenderSelected(gender == 0, gender == 1, gender == 2);

            binding.ageRangeSeekbar.R(StringUtils.valueOrZero(searchModel.ageMin));
            binding.ageRangeSeekbar.O(StringUtils.valueOrZero(searchModel.ageMax));
            binding.ageRangeSeekbar.a();

            binding.withPhotoCheck.setChecked(searchModel.withPhoto);
            binding.withVideoCheck.setChecked(searchModel.withVideo);
            binding.withDocumentsCheck.setChecked(searchModel.withDocuments);
            // The switch is on only when the model carries a non-empty category list.
            binding.categorySwitch.setChecked(!(searchModel.categories == null || searchModel.categories.isEmpty()));
            categoryChips.restoreSelected(binding.getRoot(), searchModel.categories);

            binding.recentlyActiveCheck.setChecked(searchModel.recentlyActive);
            binding.hideViewedCheck.setChecked(searchModel.hideViewed);
        } else {
            // Without a model, experienceLevel and gender keep their default 0 (any).
            distanceKm = 15;
        }
        // Both branches reach here; the km and month values are turned into slider positions by
        // distanceToSlider and Experience.toIndex.
        binding.distanceSeekbar.H(SearchModel.distanceToSlider(distanceKm));
        binding.distanceSeekbar.b();

        binding.experienceSeekbar.H(Experience.toIndex(experienceLevel));
        binding.experienceSeekbar.b();

        binding.locationSection.setVisibility(fromApplications ? View.GONE : View.VISIBLE);
        binding.experienceSection.setVisibility(fromApplications ? View.GONE : View.VISIBLE);
        binding.hideViewedCheck.setVisibility(fromApplications ? View.GONE : View.VISIBLE);

        // One-time hint; closing it stores the flag so it is not shown again
        if (!fromApplications && !App.getPrefs().getBoolean("SHOWN_SNACKBAR_ABOUT_PURCHASED_CONTACTS")) {
            Snackbar snackbar = Snackbar.b0(binding.getRoot(), getString(R.string.show_bought_hint), Snackbar.LENGTH_INDEFINITE);
            snackbar.c0(R.string.close, (v) -> App.getPrefs().putBoolean("SHOWN_SNACKBAR_ABOUT_PURCHASED_CONTACTS", true));
            snackbar.Q();
        }
    }

    private void setupViews() {
        categoryChips = new CategoryChips();
        categoryChips.init(binding.getRoot());

        ViewUtils.applyStyle(this, binding.locationSection, binding.citizenshipSection, binding.ageSection, binding.distanceSection);

        binding.anyGenderTextView.setOnClickListener(this);
        binding.maleTextView.setOnClickListener(this);
        binding.femaleTextView.setOnClickListener(this);

        // The slider index is turned back into months, and 0 is labelled "any".
        binding.experienceSeekbar.setOnSeekbarChangeListener((number, fromUser) -> {
            experienceLevel = Experience.toMonths(number.intValue());
            binding.experienceLabel.setText(experienceLevel == 0 ? getString(R.string.any) : Experience.formatDuration(experienceLevel));
        });

        binding.distanceSeekbar.G(13f);
        binding.distanceSeekbar.setOnSeekbarChangeListener((number, fromUser) -> {
            // sliderToDistance gives -1 at the far end, which shows the "more than 100 km" label
            // instead of a formatted distance.
            distanceKm = SearchModel.sliderToDistance(number.intValue());
            String distanceLabel = distanceKm != -1 ? StringUtils.formatDistance(distanceKm) : App.getContext().getString(R.string.more_than_100_km);
            binding.distanceLabel.setText(distanceLabel);
        });

        binding.ageRangeSeekbar.T(14f);
        binding.ageRangeSeekbar.Q(70f);
        binding.ageRangeSeekbar.setOnRangeSeekbarChangeListener((minValue, maxValue) -> {
            // Fills the from_to format with the two ends, e.g. 18 and 35.
            final String label = String.format(App.getContext().getString(R.string.from_to), String.valueOf(minValue), String.valueOf(maxValue));
            binding.ageLabel.setText(label);
        });

        // Whenever the switch changes with no chip selected, the b_category_textView chip is
        // preselected and highlighted, so a later apply with the switch on collects at least one
        // category.
        binding.categorySwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (categoryChips.selectedIds.isEmpty()) {
                categoryChips.selectedIds.add(R.id.b_category_textView);
                ViewUtils.highlightChips(binding.getRoot(), categoryChips.selectedIds, CategoryChips.CHIP_LISTENER);
            }
            binding.categoryContainer.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            // Posted so the scroll runs after the container's visibility change has been laid out,
            // bringing it into view.
            binding.scrollView.post(() -> binding.scrollView.R(0, binding.scrollView.getBottom()));
        });
    }

    private void setGenderSelected(final boolean anyGender, final boolean male, final boolean female) {
        binding.anyGenderTextView.setSelected(anyGender);
        binding.maleTextView.setSelected(male);
        binding.femaleTextView.setSelected(female);
    }

    @Override
    public void onClick(View v) {
        // Reset ignores the widgets: it creates a model if none came in, calls reset(false),
        // returns it and closes.
        if (v.getId() == R.id.reset_btn) {
            if (searchModel == null) {
                searchModel = new SearchModel();
            }
            searchModel.reset(false);
            setResult(RESULT_OK, new Intent().putExtra("EXTRA_SEARCH_MODEL", searchModel));
            finish();

        } else if (v.getId() == R.id.set_location_container) {
            AlertDialog.Builder builder = new AlertDialog.Builder(SearchSettingsActivity.this);
            builder.q(R.string.dialog_choose_location);
            // Item 0 switches LocationCache to the current location and requests it; item 1 opens
            // the map picker; both are tagged "filters".
            builder.g(new String[]{getString(R.string.dialog_use_current_location), getString(R.string.dialog_search_location_on_map)}, (dialog, item) -> {
                usingDeviceLocation = false;
                if (item == 0) {
                    LocationCache.setUseCurrentLocation(true);
                    requestCurrentLocation("filters");
                } else if (item == 1) {
                    openLocationPicker("filters");
                }
            });
            builder.a().show();


        } else if (v.getId() == R.id.citizenship_container) {
            // Citizenship is picked from the nationalities in App's reference data; the choice
            // comes back through CitizenshipPickerListener.
            showPicker(null, new CitizenshipPickerListener(SearchSettingsActivity.this), App.getReferenceData().nationalities, true, true, null, false, false, null);


        } else if (v.getId() == R.id.any_gender_textView) {
            // Each gender view stores its code and highlights only itself, so exactly one stays
            // selected.
            gender = 0;
            setGenderSelected(true, false, false);

        } else if (v.getId() == R.id.male_textView) {
            gender = 1;
            setGenderSelected(false, true, false);

        } else if (v.getId() == R.id.female_textView) {
            gender = 2;
            setGenderSelected(false, false, true);

        } else if (v.getId() == R.id.apply_button) {
            if (searchModel == null) {
                searchModel = new SearchModel();
            }
            SearchModel newSearchModel = searchModel;
            // Trace of the stored distance: -1 becomes null, 40 stays 40, and 15 stays 15 through
            // the second branch.
            boolean somethingChanged = !(distanceKm == 15);
            searchModel.setLocation(location, locationCity, locationLabel);
            searchModel.distanceKm = distanceKm != -1 ? somethingChanged ? distanceKm : 15 : null;
            // 0 months (any) is stored as null rather than 0.
            searchModel.experienceLevel = experienceLevel > 0 ? experienceLevel : null;
            searchModel.citizenship = citizenship;
            searchModel.gender = gender;
            // The ages are read from the seekbar itself, since no field tracks them.
            searchModel.ageMin = binding.ageRangeSeekbar.getSelectedMinValue().intValue();
            searchModel.ageMax = binding.ageRangeSeekbar.getSelectedMaxValue().intValue();

            searchModel.withPhoto = binding.withPhotoCheck.isChecked();
            searchModel.withVideo = binding.withVideoCheck.isChecked();
            searchModel.withDocuments = binding.withDocumentsCheck.isChecked();
            searchModel.recentlyActive = binding.recentlyActiveCheck.isChecked();
            searchModel.hideViewed = binding.hideViewedCheck.isChecked();

            // Categories are kept only when the switch is on and a chip is selected; otherwise an
            // empty list, not null, is stored.
            if (binding.categorySwitch.isChecked() && !categoryChips.selectedIds.isEmpty()) {
                searchModel.categories = categoryChips.collectSelected(binding.getRoot());
            } else {
                searchModel.categories = new ArrayList<>();
            }

            searchModel.copyFrom(newSearchModel);
            setResult(RESULT_OK, new Intent().putExtra("EXTRA_SEARCH_MODEL", searchModel));
            finish();
        }
    }

    public void showCitizenshipDialog(final ApiCallbacks.ApiResponse apiResponse) {
        // The response body is cast to Nationalities; a null list returns without showing a
        // dialog.
        List<Nationalities.Nationality> nationalityList = ((Nationalities) apiResponse.body).nationalities;
        if (nationalityList == null) {
            return;
        }
        List<String> strings = new ArrayList<>();
        for (Nationalities.Nationality nationality : nationalityList) {
            strings.add(nationality.name);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(SearchSettingsActivity.this);
        builder.q(R.string.your_citizenship);
        // The tapped index selects from nationalityList, which lines up with the names list built
        // above.
        builder.g(strings.toArray(new String[0]), (dialog, which) -> {
            citizenship = nationalityList.get(which);
            binding.citizenshipText.setText(citizenship.name);
        });
        builder.t();
    }

    @Override
    public void onLocationChosen(String city, String street, String label) {
        super.onLocationChosen(city, street, label);
        // save location
        locationLabel = TextUtils.isEmpty(label) ? street : StringUtils.join(", ", street, label);
        locationCity = city;
        // The fields are still updated when both city and street are empty; only the visible text
        // is left unchanged.
        if (TextUtils.isEmpty(city) && TextUtils.isEmpty(street)) {
            return;
        }
        // The combined label is shown when a street exists, and the city otherwise.
        binding.locationText.setText(!TextUtils.isEmpty(street) ? locationLabel : locationCity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result for request code 111 turns off use of the current location in
        // LocationCache.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            LocationCache.setUseCurrentLocation(false);
        }
    }

}

/*
 * Lets the user edit job search filters and hands the result back to the caller. onCreate copies
 * the SearchSettingsModel passed in the intent into fields and widgets. Each listener then updates
 * a field and calls refreshFilters or updateApplyState. Those fill a clone of the model through
 * fillModelFromForm, so dependent widgets and the save-search labels can be redrawn without
 * changing searchSettings. Form values reach searchSettings through commitFilters. Apply and reset
 * then return it as EXTRA_SEARCH_MODEL with RESULT_OK. Location comes either from metro stations
 * or from a resolved address, and each of these paths clears the other.
 */
package com.bellalor.android.candidate.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;

import com.google.android.material.slider.Slider;
import com.bellalor.core.App;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.local.MetroStation;
import com.bellalor.core.data.local.Salary;
import com.bellalor.core.data.local.SearchSettingsModel;
import com.bellalor.core.data.local.UserRole;
import com.bellalor.core.data.remote.model.response.Category;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.util.BundleUtils;
import com.bellalor.core.util.Logger2;
import com.bellalor.core.util.GpsLocationTracker;
import com.bellalor.core.util.ItemPicker;
import com.bellalor.core.util.TextHelper;
import com.bellalor.core.util.ViewUtils;

import res.R;

import app.databinding.SettingsBinding;

import app.dialog.flow.CandidateDialogs;
import dialogs.SearchDialogFlow;

import app.experiments.ExperimentManager;

import events.CandidateEvents;

import java.util.ArrayList;
import java.util.List;

import maps.wrapper.LatLng;

public class FilterJobsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Selected category, or null for none; onCategoryResult stores an "all" pick as null.
     */
    Category category;
    String locationName;
    int salaryAmount;
    /**
     * Sort key: null for default, otherwise "distance" or "fresh"; updateSortIcons marks the
     * matching row.
     */
    String sortOrder;

    /**
     * One of "monthly", "daily", "hourly", or null when no period is chosen; it selects the salary
     * slider range and the level-to-amount mapping.
     */
    String salaryPeriod;
    /**
     * Last period pushed to the period buttons, so onSalaryChanged redraws them only when the
     * period changes.
     */
    String lastSalaryPeriod;

    /**
     * Tri-state: null means any, true maps to option index 1 and false to index 2 of the remote
     * options.
     */
    Boolean remoteFilter;
    /**
     * Same tri-state as remoteFilter, indexed into the temporary options array and passed to
     * setWatch.
     */
    Boolean temporaryFilter;
    /**
     * Distance from SearchSettingsModel.stepToDistance, or -1 for any distance.
     */
    int distanceIndex;
    /**
     * Becomes true on the first user-driven slider move and is never reset here; it is passed to
     * setDistanceWithSelection.
     */
    boolean distanceSet;
    SearchSettingsModel searchSettings;
    List<MetroStation> metroStations;
    boolean hideLocationFilter;
    boolean showFavoritesAfterApply;

    SettingsBinding binding;

    private void initViews() {
        // These four views get plain listeners, while the set below gets wrapped ones; all of them
        // route to onClick.
        ViewUtils.setClickListeners(this, binding.languageValue, binding.languageText, binding.subtitleText, binding.vibrateContainer);
        ViewUtils.setWrappedClickListeners(this, binding.wifiStatus, binding.aboutContainer, binding.notifyContainer, binding.wifiContainer, binding.footerContainer,
                binding.volumeValue, binding.brightnessLabel, binding.brightnessValue, binding.fontContainer, binding.button);

        // Checked state of each switch is read back in fillModelFromForm: wifiSwitch is part-time,
        // locationSwitch is temporary, darkModeSwitch is no experience, notifySwitch is minors and
        // vibrateSwitch is disabilities.
        binding.wifiSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onTemporarySwitchChanged(buttonView, isChecked));
        binding.locationSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onFilterSwitchAChanged(buttonView, isChecked));
        binding.darkModeSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onFilterSwitchBChanged(buttonView, isChecked));
        binding.notifySwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onFilterSwitchCChanged(buttonView, isChecked));
        binding.vibrateSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onFilterSwitchDChanged(buttonView, isChecked));

        // The distance slider runs in steps from its start value up to 13; SearchSettingsModel
        // converts between steps and distances.
        binding.volumeSlider.setValueTo(13);
        binding.volumeSlider.addOnChangeListener((slider, value, fromUser) -> onDistanceChanged(slider, value, fromUser));
        binding.fontSlider.addOnChangeListener((slider, value, fromUser) -> onSalaryChanged(slider, value, fromUser));
    }

    private void onDistanceChanged(Slider slider, float value, boolean fromUser) {
        // Only a user drag sets the flag; programmatic setValue calls from updateFormEnabled
        // arrive with fromUser false.
        if (!distanceSet && fromUser) {
            distanceSet = true;
        }
        distanceIndex = SearchSettingsModel.stepToDistance((int) value);
        // A step that maps to -1 shows the "any distance" text instead of a number.
        String distanceStr = distanceIndex != -1 ? TextHelper.formatCount(distanceIndex) : App.getInstance().getString(R.string.distance_any);

        binding.volumeLabel.setText(distanceStr);

        updateApplyState();
    }

    private void onSalaryChanged(Slider slider, float value, boolean fromUser) {
        // Moving the salary slider above zero with no period picks "monthly", so the level has a
        // period to be mapped through.
        if (value > 0 && salaryPeriod == null) {
            salaryPeriod = "monthly";
        }

        // The amount depends on both the period and the slider level, so the same level gives
        // different amounts per period.
        salaryAmount = Salary.getSalaryForLevel(salaryPeriod, (int) value);

        if (!BundleUtils.areEqual(lastSalaryPeriod, salaryPeriod)) {
            // lastSalaryPeriod is updated before the redraw. updateSalaryPeriodButtons resets the
            // slider value, which calls back into this method, and the nested call then sees equal
            // periods and does not redraw again.
            lastSalaryPeriod = salaryPeriod;
            updateSalaryPeriodButtons();
        }

        // Zero means no lower bound and shows the "any salary" text.
        String salaryStr = salaryAmount == 0 ? App.getInstance().getString(R.string.salary_any) : String.format(App.getInstance().getString(R.string.salary_from_format), String.valueOf(salaryAmount));
        binding.fontLabel.setText(salaryStr);

        updateApplyState();
    }

    /**
     * The four filter switches have no dependent widgets, so they only refresh the save-search
     * labels.
     */
    private void onFilterSwitchAChanged(CompoundButton buttonView, boolean isChecked) {
        updateApplyState();
    }

    private void onFilterSwitchBChanged(CompoundButton buttonView, boolean isChecked) {
        updateApplyState();
    }

    private void onFilterSwitchCChanged(CompoundButton buttonView, boolean isChecked) {
        updateApplyState();
    }

    private void onFilterSwitchDChanged(CompoundButton buttonView, boolean isChecked) {
        updateApplyState();
    }

    private void onTemporarySwitchChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking the part-time switch while temporaryFilter is true resets temporaryFilter to
        // any. updateFormEnabled would otherwise uncheck the switch again.
        if (isChecked && temporaryFilter != null && temporaryFilter) {
            temporaryFilter = null;
        }
        refreshFilters();
    }

    @Override
    public void showMetroStations(ArrayList<MetroStation> metroStations) {
        super.showMetroStations(metroStations);

        // Picking metro stations replaces the address location and resets the remote filter to
        // any, because metro mode and remote mode both lock the distance slider.
        this.metroStations = metroStations;
        String addressText = SearchSettingsModel.formatLocation(this.metroStations, null, null, false);
        binding.aboutText.setText(addressText);

        remoteFilter = null;
        refreshFilters();
    }

    @Override
    public void moveCamera(LatLng latLng) {
        super.moveCamera(latLng);

        refreshFilters();
    }

    @Override
    public void showAddress(String locationLine, String streetLine, String cityLine) {
        super.showAddress(locationLine, streetLine, cityLine);

        // With a street and a city this joins them with a comma, for example "Main St,
        // Springfield".
        locationName = TextHelper.joinVarargs(", ", streetLine, cityLine);
        // An address replaces any metro selection, so the location is one or the other.
        metroStations = null;
        String addressText = SearchSettingsModel.formatLocation(null, locationName, locationLine, false);

        binding.aboutText.setText(addressText);
        refreshFilters();
    }

    @Override
    public void onLocationPicked(LatLng latLng) {
        super.onLocationPicked(latLng);

        refreshFilters();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The close event is logged after super.onBackPressed has already started finishing the
        // activity.
        CandidateEvents.logFeedFilterActions(searchSettings, "close", getIntent().getStringExtra("EXTRA_OPEN_FROM"));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.filter_reset) {
            // Reset clears only the location on the held model and skips commitFilters, so other
            // edits on the form are discarded.
            CandidateEvents.logFeedFilterActions(searchSettings, "reset", getIntent().getStringExtra("EXTRA_OPEN_FROM"));

            if (searchSettings != null) {
                searchSettings.clearLocation(false);
            }

            Intent resultData = new Intent().putExtra("EXTRA_SEARCH_MODEL", searchSettings);
            setResult(RESULT_OK, resultData);
            finish();
        } else if (v.getId() == R.id.filter_location) {
            CandidateDialogs.showMetroOrMapChoice(this, true, metroStations, false, "filters",
                    this::onMetroSelectionChanged);
        } else if (v.getId() == R.id.filter_apply) {
            // The category event is logged from the model as it was before this apply, since
            // commitFilters runs afterwards.
            if (searchSettings != null && searchSettings.getCategory() != null) {
                CandidateEvents.logCategorySelectClick(searchSettings.getCategory(), searchSettings.getCategory().getMarketingName(), "filters");
            }

            // Form values must be written into searchSettings before it is logged and put into the
            // result intent.
            commitFilters();
            CandidateEvents.logFeedFilterClick(searchSettings, getIntent().getStringExtra("EXTRA_OPEN_FROM"));

            Intent resultData = new Intent()
                    .putExtra("EXTRA_SEARCH_MODEL", searchSettings)
                    .putExtra("EXTRA_SHOW_FAVORITES_AFTER_FILTERS_APPLY", showFavoritesAfterApply);
            setResult(RESULT_OK, resultData);
            finish();
        } else if (v.getId() == R.id.filter_remote) {
            ArrayList<ItemPicker.PickerItem> items = new ArrayList<>();
            String[] array = getResources().getStringArray(R.array.remote_options);
            for (int i = 0; i < array.length; i++) {
                // Selected index follows remoteFilter: null marks 0, true marks 1, false marks 2,
                // and that row gets the checkmark drawable.
                boolean selected = (remoteFilter == null && i == 0) || (remoteFilter != null && remoteFilter && i == 1) || (remoteFilter != null && !remoteFilter && i == 2);
                items.add(new ItemPicker.PickerItem(i, array[i], selected, selected ? androidx.core.content.ContextCompat.getDrawable(this, R.drawable.shape_checkmark) : null));
            }
            ItemPicker.showItemDialog(this, getString(R.string.remote_work),
                    items,
                    this::onRemoteOptionSelected);
        } else if (v.getId() == R.id.filter_temporary) {
            ArrayList<ItemPicker.PickerItem> items = new ArrayList<>();
            String[] array = getResources().getStringArray(R.array.temporary_options);
            for (int i = 0; i < array.length; i++) {
                boolean selected = (temporaryFilter == null && i == 0) || (temporaryFilter != null && temporaryFilter && i == 1) || (temporaryFilter != null && !temporaryFilter && i == 2);
                items.add(new ItemPicker.PickerItem(i, array[i], selected, selected ? androidx.core.content.ContextCompat.getDrawable(this, R.drawable.shape_checkmark) : null));
            }
            ItemPicker.showItemDialog(this, getString(R.string.temporary_work),
                    items,
                    this::onTemporaryOptionSelected);
        } else if (v.getId() == R.id.filter_category) {
            // The category picker gets the current category, and its result arrives in
            // onCategoryResult through categoryPickerLauncher.
            CandidateEvents.logCategoryIntent(null, "filters");
            Intent intent = new Intent(this, CategoriesActivity.class)
                    .putExtra("EXTRA_SELECTED_CATEGORY_INPUT", category)
                    .putExtra("EXTRA_ANL_SOURCE", "filters");
            categoryPickerLauncher.launch(intent);
        } else if (v.getId() == R.id.salary_monthly) {
            // Tapping the active period again clears it and drops the salary slider to zero.
            // Tapping another period switches to it and keeps the level, which
            // updateSalarySliderRange clamps.
            if ("monthly".equals(salaryPeriod)) {
                salaryPeriod = null;
                binding.fontSlider.setValue(0);
            } else {
                salaryPeriod = "monthly";
            }

            updateSalaryPeriodButtons();
            updateApplyState();
        } else if (v.getId() == R.id.salary_daily) {
            if ("daily".equals(salaryPeriod)) {
                salaryPeriod = null;
                binding.fontSlider.setValue(0);
            } else {
                salaryPeriod = "daily";
            }

            updateSalaryPeriodButtons();
            updateApplyState();
        } else if (v.getId() == R.id.salary_hourly) {
            if ("hourly".equals(salaryPeriod)) {
                salaryPeriod = null;
                binding.fontSlider.setValue(0);
            } else {
                salaryPeriod = "hourly";
            }

            updateSalaryPeriodButtons();
            updateApplyState();
        } else if (v.getId() == R.id.filter_disabilities) {
            // Tapping the row toggles the disabilities switch, and its change listener refreshes
            // the labels.
            binding.vibrateSwitch.toggle();
        } else if (v.getId() == R.id.filter_save_search) {
            // The dialog flow gets a clone filled from the form, while commitFilters also writes
            // the same values into searchSettings.
            SearchSettingsModel temp = searchSettings.clone();
            fillModelFromForm(temp);
            commitFilters();
            // The callbacks can reload the cached search (applyCurrentSearch), drop the
            // saved-search id, or click binding.button with or without setting
            // showFavoritesAfterApply.
            SearchDialogFlow.showSearchDialogs(this, temp, "filters",
                    this::applyCurrentSearch,
                    this::clearSearchLabels,
                    this::markShowFavorites,
                    this::triggerApply);
        } else if (v.getId() == R.id.sort_default) {
            sortOrder = null;
            refreshFilters();
        } else if (v.getId() == R.id.sort_distance) {
            sortOrder = "distance";
            refreshFilters();
        } else if (v.getId() == R.id.sort_fresh) {
            sortOrder = "fresh";
            refreshFilters();
        }
    }

    private void onMetroSelectionChanged(Integer which) {
        // The chosen index is ignored; the address is resolved again for the current selection.
        uiDelegate.resolveAddress(false);
    }

    private void onRemoteOptionSelected(ItemPicker.PickerItem item) {
        item.selected = true;
        // Picker id 0 gives null (any), 1 gives TRUE and 2 gives FALSE, which is the same mapping
        // used when building the list.
        remoteFilter = item.itemId == 0 ? null : Boolean.valueOf(item.itemId == 1);
        refreshFilters();
    }

    private void onTemporaryOptionSelected(ItemPicker.PickerItem item) {
        item.selected = true;
        temporaryFilter = item.itemId == 0 ? null : Boolean.valueOf(item.itemId == 1);
        refreshFilters();
    }

    /**
     * Fills the given model from the fields and switches and returns that same object. It is used
     * on clones for previews and on searchSettings itself in commitFilters.
     */
    private SearchSettingsModel fillModelFromForm(SearchSettingsModel result) {
        result.setSort(sortOrder);
        result.setLocation(uiDelegate.getSelectedLatLng(), uiDelegate.getAddressStr(), locationName);
        // A distance equal to the model's default is stored as the default value, -1 is stored as
        // null (any), and any other value is stored as is.
        boolean distanceChange = distanceIndex != result.getDefaultDistance();
        result.setDistanceWithSelection(distanceIndex != -1 ? !distanceChange ? result.getDefaultDistance() : distanceIndex : null, distanceSet);
        result.setSelectedMetroStations(metroStations);
        result.setCategory(category);
        result.setParttime(binding.wifiSwitch.isChecked());
        result.setRemote(remoteFilter);
        result.setWatch(temporaryFilter);
        result.setTemporary(binding.locationSwitch.isChecked());
        result.setSalaryFrom(salaryAmount);
        result.setSalaryPeriod(salaryPeriod);
        result.setNoExperience(binding.darkModeSwitch.isChecked());
        result.setAvailableForMinors(binding.notifySwitch.isChecked());
        result.setDisabilities(binding.vibrateSwitch.isChecked());
        return result;
    }

    private void refreshFilters() {
        if (searchSettings != null) {
            // Uses a clone so that redrawing dependent widgets leaves the held model unchanged
            // until commitFilters.
            SearchSettingsModel temp = searchSettings.clone();
            fillModelFromForm(temp);
            updateFormEnabled(temp);
        }

        updateSortIcons();
        updateApplyState();
    }


    private void updateSalaryPeriodButtons() {
        // All three period buttons are cleared first, so at most one stays selected and none when
        // salaryPeriod is null.
        binding.languageValue.setSelected(false);
        binding.subtitleText.setSelected(false);
        binding.languageText.setSelected(false);

        if ("monthly".equalsIgnoreCase(salaryPeriod)) {
            binding.languageValue.setSelected(true);
        } else if ("daily".equalsIgnoreCase(salaryPeriod)) {
            binding.subtitleText.setSelected(true);
        } else if ("hourly".equalsIgnoreCase(salaryPeriod)) {
            binding.languageText.setSelected(true);
        }
        updateSalarySliderRange();
    }

    private void updateSalarySliderRange() {
        if ("monthly".equalsIgnoreCase(salaryPeriod)) {
            // With no period the upper bound stays as it was; only the three known periods change
            // it.
            binding.fontSlider.setValueTo(15);
        } else if ("daily".equalsIgnoreCase(salaryPeriod) || "hourly".equalsIgnoreCase(salaryPeriod)) {
            binding.fontSlider.setValueTo(10);
        }

        // Reset before restoring so the value is clamped to the new range
        float oldValue = binding.fontSlider.getValue();
        binding.fontSlider.setValue(0);
        // Example: level 14 under "monthly" then switching to "daily" gives min(14, 10), so the
        // slider lands on 10 and onSalaryChanged recomputes the amount.
        binding.fontSlider.setValue(Math.min(oldValue, binding.fontSlider.getValueTo()));
    }

    private void updateSortIcons() {
        // Null or empty sortOrder counts as the default sort.
        boolean sortDefault = TextHelper.isEmpty2(sortOrder);
        boolean sortDistance = "distance".equals(sortOrder);
        boolean sortFresh = "fresh".equals(sortOrder);


        binding.volumeValue.setCompoundDrawablesWithIntrinsicBounds(0, 0, sortDefault ? R.drawable.shape_checkmark : 0, 0);
        binding.brightnessLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, sortDistance ? R.drawable.shape_checkmark : 0, 0);
        binding.brightnessValue.setCompoundDrawablesWithIntrinsicBounds(0, 0, sortFresh ? R.drawable.shape_checkmark : 0, 0);
    }

    private void commitFilters() {
        if (searchSettings != null) {
            // The snapshot is taken before filling, so updateFiltersCount compares the new values
            // against the previous ones.
            SearchSettingsModel oldSearchSettings = searchSettings.clone();
            fillModelFromForm(searchSettings);
            searchSettings.updateFiltersCount(oldSearchSettings);
        }
    }

    private void applyCurrentSearch() {
        // Adopts the cached search model in place of the form's copy; the widgets themselves are
        // not repopulated here.
        searchSettings = LocalCache.jobSearchState.searchSettings;
        updateApplyState();
    }

    private void clearSearchLabels() {
        updateSearchButtons(false);
        // Assumes searchSettings is non-null, as the save-search flow that calls it does too.
        searchSettings.setSavedSearchId(null);
    }

    private void updateSearchButtons(boolean saved) {
        binding.fontPreview.setText(saved ? R.string.search_saved_title : R.string.save_search_title);
        binding.fontValue.setText(saved ? R.string.search_saved_subtitle : R.string.save_search_subtitle);
    }

    private void markShowFavorites() {
        showFavoritesAfterApply = true;
        // The flag is set before the click, so a result built by that click carries it.
        binding.button.callOnClick();
    }

    private void triggerApply() {
        binding.button.callOnClick();
    }

    private void updateApplyState() {
        if (searchSettings != null) {
            SearchSettingsModel temp = searchSettings.clone();
            fillModelFromForm(temp);
            // The count is computed against the cached search, not against the model this screen
            // received.
            temp.updateFiltersCount(LocalCache.jobSearchState.searchSettings);

            boolean isSameAsSaved = temp.isSameAsSaved(LocalCache.jobSearchState.searchSettings);
            // The "saved" texts show only while the cached search has a saved id and the form
            // still matches it; any edit switches back to the "save search" texts.
            updateSearchButtons(LocalCache.jobSearchState.searchSettings.hasSavedSearchId() && isSameAsSaved);
        }
    }

    private void updateFormEnabled(SearchSettingsModel temp) {
        // True when the chosen category is a remote one; it locks both the distance slider and the
        // remote row.
        boolean locationMode = category != null && category.isRemote();
        boolean modeRemote = remoteFilter != null && remoteFilter;
        boolean modeMetro = metroStations != null && !metroStations.isEmpty();
        boolean onMode = modeRemote || locationMode || modeMetro;
        boolean offMode = locationMode || modeMetro;
        int sliderVal;
        // Metro, remote and the category case each force a fixed slider position. Without them the
        // slider follows the model's distance, where null maps through -1.
        if (modeMetro) {
            sliderVal = 5;
        } else if (!modeRemote && !locationMode) {
            sliderVal = temp.getDistance() == null ? -1 : temp.getDistance();
        } else {
            sliderVal = 2000;
        }
        // Whenever a mode forces the slider, it is disabled and its label uses the main color.
        binding.volumeSlider.setEnabled(!onMode);
        binding.volumeSlider.setValue(SearchSettingsModel.distanceToStep(sliderVal));
        binding.volumeLabel.setTextColor(androidx.core.content.ContextCompat.getColor(this, onMode ? R.color.main : R.color.gray));

        binding.wifiContainer.setEnabled(!offMode);
        if (locationMode) {
            binding.wifiLabel.setText(R.string.remote_work);
        } else {
            // Label index follows remoteFilter: null gives 0, true gives 1, false gives 2.
            binding.wifiLabel.setText(getResources().getStringArray(R.array.remote_options)[remoteFilter == null ? 0 : remoteFilter ? 1 : 2]);
        }
        binding.wifiLabel.setTextColor(androidx.core.content.ContextCompat.getColor(this, offMode ? R.color.main : R.color.gray_dark));

        // With temporaryFilter true the part-time switch is forced off and a fixed label is shown;
        // otherwise null gives index 0, false 2 and true 1.
        if (temporaryFilter != null && temporaryFilter) {
            binding.wifiSwitch.setCheckedSilently(false, false);
            binding.footerText.setText(R.string.temporary_work_only);
        } else {
            binding.footerText.setText(getResources().getStringArray(R.array.temporary_options)[temporaryFilter == null ? 0 : !temporaryFilter ? 2 : 1]);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        hideLocationFilter = getIntent().getBooleanExtra("EXTRA_HIDE_LOCATION_FILTER", false);

        // The model may be absent; every later use in this class is then skipped, except in save
        // search and clearSearchLabels.
        searchSettings = getIntent().getParcelableExtra("EXTRA_SEARCH_MODEL");

        setContentView((binding = SettingsBinding.inflate(getLayoutInflater())).getRoot());

        // Listeners are attached before the widgets are populated below. Slider setValue calls
        // therefore run onSalaryChanged, and that is how salaryAmount gets restored.
        initViews();

        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_close_black);
        }
        binding.toolbar.setNavigationOnClickListener(this::onNavigationClicked);

        CandidateEvents.logFeedFilterIntent(getIntent().getStringExtra("EXTRA_ANL_SECTION"), getIntent().getStringExtra("EXTRA_OPEN_FROM"));

        if (searchSettings != null) {
            sortOrder = searchSettings.getSort();
            uiDelegate.setSelectedLatLng(searchSettings.getLatLng());
            // A null distance in the model becomes -1, the "any" marker.
            distanceIndex = searchSettings.getDistance() != null ? searchSettings.getDistance() : -1;
            distanceSet = searchSettings.isDistanceSelectedByUser();
            uiDelegate.setAddressStr(searchSettings.getLocationStr());
            locationName = searchSettings.getCityAndStreet();

            String locationText = SearchSettingsModel.describeLocation(searchSettings, false);
            String aboutText = TextHelper.isEmpty2(locationText) ? App.getInstance().getString(R.string.location_any) : locationText;
            binding.aboutText.setText(aboutText);

            // A stored valid coordinate with no address text starts a lookup and shows progress
            // until the address arrives.
            if (TextUtils.isEmpty(uiDelegate.getAddressStr()) && uiDelegate.getSelectedLatLng() != null && GpsLocationTracker.isValidCoordinate(uiDelegate.getSelectedLatLng().latitude, uiDelegate.getSelectedLatLng().longitude)) {
                uiDelegate.resolveAddress(false);
                showProgressDialog(false);
            }

            metroStations = searchSettings.getSelectedMetroStations();
            category = searchSettings.getCategory();
            if (category != null && !TextUtils.isEmpty(category.getName())) {
                binding.titleText.setText(category.getName());
            }

            remoteFilter = searchSettings.getRemote();
            binding.wifiSwitch.setCheckedSilently(searchSettings.isParttime(), false);

            temporaryFilter = searchSettings.getWatch();
            binding.locationSwitch.setCheckedSilently(searchSettings.isTemporary(), false);

            if (searchSettings.getSalaryPeriod() != null) {
                // The period must be set before the slider level is restored, because the level
                // maps to an amount through the period.
                salaryPeriod = searchSettings.getSalaryPeriod();
                updateSalaryPeriodButtons();
            }

            binding.fontSlider.setValue(Salary.getSalaryLevel(salaryPeriod, searchSettings.getSalaryFrom()));

            binding.darkModeSwitch.setCheckedSilently(searchSettings.isNoExperience(), false);

            binding.notifySwitch.setCheckedSilently(searchSettings.isAvailableForMinors(), false);
            // With no stored disabilities choice, the switch defaults to on when the cached
            // candidate has a disabilityGroup above zero.
            binding.vibrateSwitch.setCheckedSilently(searchSettings.getDisabilities() == null ? (LocalCache.getCandidate() != null && LocalCache.getCandidate().disabilityGroup != null && LocalCache.getCandidate().disabilityGroup > 0) : searchSettings.getDisabilities(), false);
        } else {
            Logger2.logException(new Exception("searchSettingsModel == null"));
        }

        binding.languageContainer.setVisibility(hideLocationFilter ? View.GONE : View.VISIBLE);
        binding.fontContainer.setVisibility(UserRole.isRecruiter() ? View.GONE : View.VISIBLE);

        // Runs once after all fields are set, so the enabled states, labels and icons match the
        // loaded model.
        refreshFilters();

        boolean canSortBySalary = ExperimentManager.getInstance().isEnabled(ExperimentManager.Experiment.EXP_CANDIDATES_QUICK_FILTERS_BOTTOM) || ExperimentManager.getInstance().isEnabled(ExperimentManager.Experiment.EXP_CANDIDATES_QUICK_FILTERS_TOP);
        binding.brightnessContainer.setVisibility(canSortBySalary ? View.VISIBLE : View.GONE);
    }

    private void onNavigationClicked(View view) {
        onBackPressed();
    }

    /**
     * Registered as a field initializer, so registration happens before the activity starts, as
     * AndroidX requires.
     */
    ActivityResultLauncher<Intent> categoryPickerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), this::onCategoryResult);

    private void onCategoryResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK && result.getData() != null) {
            Category oldCategory = category;
            category = result.getData().getParcelableExtra("EXTRA_SELECTED_CATEGORY_OUTPUT");

            if (category != null) {
                // The title shows the picked name even for an "all" category, which is then stored
                // as null.
                binding.titleText.setText(category.getName());

                category = category.isAll() ? null : category;

                // Choosing a remote category forces remoteFilter to true. Leaving a remote
                // category for another one resets it to any, and otherwise the user's choice is
                // kept.
                if (category != null && category.isRemote()) {
                    remoteFilter = true;
                } else if (oldCategory != null && oldCategory.isRemote()) {
                    remoteFilter = null;
                }
                refreshFilters();
            }
        }
    }
}

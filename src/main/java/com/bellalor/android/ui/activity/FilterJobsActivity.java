/*
 * Lets a job seeker edit search filters on a SearchModel passed in through the intent, then hands
 * the edited model back as the activity result. onCreate copies the model's values into fields and
 * controls. Each control change writes back into those fields and calls refreshFilterState, which
 * builds a temporary model through applyFiltersTo and compares it with
 * CandidateStore.savedSearches.current to set the save-search texts. updateControlStates keeps the
 * distance seekbar and the remote-work row in line with the chosen category and remote-work
 * choice. Apply and reset both finish with RESULT_OK and the model under EXTRA_SEARCH_MODEL, while
 * the save-search row either deletes the matching saved search through the API or opens
 * SaveSearchDialog.
 */
package com.bellalor.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.crystal.crystalrangeseekbar.widgets.BubbleThumbSeekbar;
import com.google.android.material.appbar.AppBarLayout;
import com.bellalor.android.App;
import com.bellalor.android.R;
import com.bellalor.android.data.local.CandidateStore;
import com.bellalor.android.data.local.SearchModel;
import com.bellalor.android.data.local.UserSession;
import com.bellalor.android.data.remote.ApiClient;
import com.bellalor.android.data.remote.ApiCallbacks;
import com.bellalor.android.data.remote.model.response.Category;
import com.bellalor.android.ui.dialogs.SaveSearchDialog;
import com.bellalor.android.ui.widget.MySwitch;
import com.bellalor.android.util.LocationUtils;
import com.bellalor.android.util.ViewUtils;
import com.bellalor.android.util.analytics.AnalyticsTracker2;
import com.bellalor.android.util.ChoiceDialog;
import com.bellalor.android.util.ListUtils;
import com.bellalor.android.util.DrawableUtils;
import com.bellalor.android.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Clicks on all views registered in bindViews arrive in the single onClick below, which branches
 * on the view id.
 */
public class FilterJobsActivity extends BaseActivity2 implements View.OnClickListener {

    Toolbar toolbar;
    AppBarLayout appBarLayout;
    TextView resetButton;
    ViewGroup locationAndDistanceContainer;
    TextView locationTextView;
    TextView setLocationTextView;
    LinearLayout setLocationContainer;
    TextView distanceValueTextView;
    BubbleThumbSeekbar distanceSeekbar;
    LinearLayout distanceContainer;
    TextView distanceTextView;
    TextView categoryTextView;
    TextView categoryValueTextView;
    LinearLayout categoryContainer;
    TextView remoteWorkValueTextView;
    LinearLayout remoteWorkContainer;
    MySwitch partTimeSwitch;
    MySwitch watchSwitch;
    MySwitch oneTimeSwitch;
    LinearLayout scheduleContainer;
    TextView monthlyTextView;
    TextView dailyTextView;
    TextView hourlyTextView;
    TextView salaryLabelTextView;
    TextView salaryValueTextView;
    BubbleThumbSeekbar salarySeekbar;
    LinearLayout salaryTypeContainer;
    MySwitch noWorkExperienceSwitch;
    MySwitch availableForMinorsSwitch;
    MySwitch disabilitiesSwitch;
    ViewGroup disabilitiesSwitchContainer;
    LinearLayout additionallyContainer;
    CoordinatorLayout rootLayout;
    LinearLayout saveSearchContainer;
    TextView saveSearchTextView;
    TextView saveSearchButton;
    Button applyButton;

    /**
     * Read from EXTRA_HIDE_LOCATION_FILTER; when true, the whole location and distance block is
     * set to GONE.
     */
    boolean hideLocationFilter;
    String searchQuery;
    String locationLabel;
    /**
     * Distance in km taken from the seekbar; -1 stands for the far end, which is shown with the
     * more-than-100-km label and becomes a null distance in applyFiltersTo.
     */
    int distanceKm;
    /**
     * Last distance picked while the distance seekbar was enabled, so updateControlStates can
     * return to it after remote work is switched off; it defaults to 15.
     */
    int savedDistanceKm;
    Category category;
    /**
     * Three-state remote-work choice: null means no preference, while true and false match entries
     * 1 and 2 of remote_work_array.
     */
    Boolean remoteWork;
    /**
     * Holds "monthly", "daily", "hourly" or null, and decides which table toSalaryAmount and
     * toSeekbarProgress use.
     */
    String salaryPeriod;
    /**
     * Period seen at the last salary seekbar change, so the period highlight is redrawn only when
     * the period really changes.
     */
    String lastSalaryPeriod;
    /**
     * Salary in the units of the current period's table, where 0 means no minimum.
     */
    int salaryAmount;
    String locationCity;
    SearchModel searchModel;
    /**
     * Set by the save dialog's second callback and returned with the apply result as
     * EXTRA_SHOW_FAVORITES_AFTER_FILTERS_APPLY.
     */
    boolean showFavoritesAfterApply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideLocationFilter = getIntent().getBooleanExtra("EXTRA_HIDE_LOCATION_FILTER", false);
        // The model may be absent; in that case onCreate sets only the default distance, and
        // refreshFilterState returns early.
        searchModel = getIntent().getParcelableExtra("EXTRA_SEARCH_MODEL");
        // layout
        setContentView(R.layout.activity_filter_jobs);
        // bindViews must run after setContentView, because it looks up views in that layout and
        // attaches the listeners that the code below depends on.
        bindViews();

        // toolbar
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.r(true);
            ab.s(R.drawable.toolbar_close_black);
            DrawableUtils.tint(this, toolbar.getNavigationIcon(), R.color.colorAccent);
        }
        // The close icon goes through onBackPressed, so closing from the toolbar also records the
        // close analytics event.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        AnalyticsTracker2.trackFiltersOpened(getIntent().getStringExtra("EXTRA_OPEN_FROM"));

        // Without an incoming model, only the distance gets a default of 15 km; the other controls
        // keep their layout defaults.
        if (searchModel == null) {
            distanceKm = savedDistanceKm = 15;
        } else {
            searchQuery = searchModel.query;
            location = searchModel.latLng;
            // A null distance from the model becomes -1, the open-ended far end, while a missing
            // saved distance falls back to 15.
            distanceKm = searchModel.distance != null ? searchModel.distance : -1;
            savedDistanceKm = searchModel.savedDistance != null ? searchModel.savedDistance : 15;
            currentCity = locationCity = searchModel.city;
            locationLabel = searchModel.address;
            // The visible location prefers the address and falls back to the city; it is left
            // unchanged when both are empty.
            if (!TextUtils.isEmpty(locationLabel) || !TextUtils.isEmpty(locationCity)) {
                setLocationTextView.setText(!TextUtils.isEmpty(locationLabel) ? locationLabel : locationCity);
            }
            // When there is no city and the coordinates equal the default location, a new lookup
            // is started with auto detection turned off.
            if (TextUtils.isEmpty(locationCity) && location != null && LocationUtils.isDefaultLocation(location.latitude, location.longitude)) {
                autoDetectLocation = false;
                detectLocation(false);
            }
            category = searchModel.category;
            if (category != null && !TextUtils.isEmpty(category.getName())) categoryValueTextView.setText(category.getName());
            remoteWork = searchModel.remoteWork;
            partTimeSwitch.p(searchModel.partTime, false);
            watchSwitch.p(searchModel.watch, false);
            oneTimeSwitch.p(searchModel.oneTime, false);
            // The period must be set before toSeekbarProgress runs so the stored salary is
            // converted with that period's table. For example, monthly 52000 gives step 11, while
            // with no period any nonzero salary gives 0.
            if (searchModel.salaryPeriod != null) {
                salaryPeriod = searchModel.salaryPeriod;
                updatePeriodSelection();
            }
            salarySeekbar.H(toSeekbarProgress(searchModel.salary));
            salarySeekbar.b();
            noWorkExperienceSwitch.p(searchModel.noWorkExperience, false);
            availableForMinorsSwitch.p(searchModel.availableForMinors, false);
            disabilitiesSwitch.p(searchModel.disabilities, false);
        }
        // Runs in both branches, so the distance seekbar reflects either the default 15 km or the
        // model's distance.
        distanceSeekbar.H(SearchModel.distanceToProgress(distanceKm));
        distanceSeekbar.b();

        locationAndDistanceContainer.setVisibility(hideLocationFilter ? View.GONE : View.VISIBLE);

        // refreshFilterState sets the save texts first. updateControlStates then passes the forced
        // 2000 km value to the distance seekbar when remote work or a remote category is active.
        refreshFilterState();
        updateControlStates();
    }

    private void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        appBarLayout = (AppBarLayout) findViewById(R.id.appbar_layout);
        rootLayout = (CoordinatorLayout) findViewById(R.id.root_layout);
        resetButton = (TextView) findViewById(R.id.reset_btn);
        locationAndDistanceContainer = (ViewGroup) findViewById(R.id.location_and_distance_container);
        locationTextView = (TextView) findViewById(R.id.location_text_view);
        setLocationTextView = (TextView) findViewById(R.id.set_location_text_view);
        setLocationContainer = (LinearLayout) findViewById(R.id.set_location_container);
        distanceValueTextView = (TextView) findViewById(R.id.distance_value);
        distanceSeekbar = (BubbleThumbSeekbar) findViewById(R.id.distanceSeekbar);
        distanceContainer = (LinearLayout) findViewById(R.id.distance_container);
        distanceTextView = (TextView) findViewById(R.id.distance_textView);
        categoryTextView = (TextView) findViewById(R.id.category_text_view);
        categoryValueTextView = (TextView) findViewById(R.id.category_value_text_view);
        categoryContainer = (LinearLayout) findViewById(R.id.category_container);
        remoteWorkValueTextView = (TextView) findViewById(R.id.remote_work_value_text_view);
        remoteWorkContainer = (LinearLayout) findViewById(R.id.remote_work_container);
        partTimeSwitch = (MySwitch) findViewById(R.id.parttime_work_switch);
        watchSwitch = (MySwitch) findViewById(R.id.watch_switch);
        oneTimeSwitch = (MySwitch) findViewById(R.id.one_time_work_switch);
        scheduleContainer = (LinearLayout) findViewById(R.id.schedule_container);
        monthlyTextView = (TextView) findViewById(R.id.monthly_textView);
        dailyTextView = (TextView) findViewById(R.id.daily_textView);
        hourlyTextView = (TextView) findViewById(R.id.hourly_textView);
        salaryLabelTextView = (TextView) findViewById(R.id.salary_isnt_less_textView);
        salaryValueTextView = (TextView) findViewById(R.id.salary_isnt_less_value_textView);
        salarySeekbar = (BubbleThumbSeekbar) findViewById(R.id.salary_isnt_less_seekbar);
        salaryTypeContainer = (LinearLayout) findViewById(R.id.type_of_salary_container);
        noWorkExperienceSwitch = (MySwitch) findViewById(R.id.no_work_experience_switch);
        availableForMinorsSwitch = (MySwitch) findViewById(R.id.available_for_minors_switch);
        disabilitiesSwitch = (MySwitch) findViewById(R.id.disabilities_switch);
        disabilitiesSwitchContainer = (ViewGroup) findViewById(R.id.disabilities_switch_container);
        additionallyContainer = (LinearLayout) findViewById(R.id.additionally_container);
        saveSearchContainer = (LinearLayout) findViewById(R.id.save_search_container);
        saveSearchTextView = (TextView) findViewById(R.id.save_search_text_view);
        saveSearchButton = (TextView) findViewById(R.id.save_search_btn);
        applyButton = (Button) findViewById(R.id.apply_button);

        // The period labels and the disabilities row use plain listeners, while the controls that
        // open screens or dialogs, or finish the activity, go through setThrottledClickListeners.
        ViewUtils.setClickListeners(this, monthlyTextView, hourlyTextView, dailyTextView, disabilitiesSwitchContainer);
        ViewUtils.setThrottledClickListeners(this, resetButton, setLocationContainer, categoryContainer, remoteWorkContainer, saveSearchContainer, applyButton);

        // Part-time and watch exclude each other: checking one unchecks the other if it was on,
        // and either change recomputes the saved-search state.
        partTimeSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked && watchSwitch.isChecked()) {
                watchSwitch.p(false, false);
            }
            refreshFilterState();
        });
        watchSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked && partTimeSwitch.isChecked()) {
                partTimeSwitch.p(false, false);
            }
            refreshFilterState();
        });
        // These switches only need the save texts refreshed, because applyFiltersTo reads their
        // checked state directly.
        oneTimeSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> refreshFilterState());
        noWorkExperienceSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> refreshFilterState());
        availableForMinorsSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> refreshFilterState());
        disabilitiesSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> refreshFilterState());

        //seekbars
        distanceSeekbar.G(13);
        // Converts the seekbar value to km with SearchModel.progressToDistance and shows it, using
        // the more-than-100-km label when the result is -1.
        distanceSeekbar.setOnSeekbarChangeListener((minValue, userSeeking) -> {
            distanceKm = SearchModel.progressToDistance(minValue.intValue());
            // savedDistanceKm follows the seekbar only while neither a remote category nor remote
            // work is active, so the forced 2000 km value from updateControlStates does not
            // replace the user's last real distance.
            if (category == null || !category.isRemote()) if (remoteWork == null || !remoteWork) savedDistanceKm = distanceKm;
            String dist = distanceKm != -1 ? StringUtils.formatDistance(distanceKm) : App.getContext().getString(R.string.more_than_100_km);
            distanceValueTextView.setText(dist);
            refreshFilterState();
        });

        salarySeekbar.G(15);
        // A nonzero step with no period chosen defaults the period to monthly before the step is
        // converted. For example, step 3 under monthly gives 15000, shown through the price
        // string, and step 0 shows the does-not-matter text.
        salarySeekbar.setOnSeekbarChangeListener((minValue, userSeeking) -> {
            if (minValue.intValue() > 0 && salaryPeriod == null) salaryPeriod = "monthly";
            salaryAmount = toSalaryAmount(minValue.intValue());
            // updatePeriodSelection runs only when the period differs from the one seen last time,
            // such as right after the monthly default is applied.
            if (!ListUtils.isEqual(lastSalaryPeriod, salaryPeriod)) {
                lastSalaryPeriod = salaryPeriod;
                updatePeriodSelection();
            }
            salaryValueTextView.setText(salaryAmount == 0 ? App.getContext().getString(R.string.it_does_not_matter) : String.format(App.getContext().getString(R.string.price), String.valueOf(salaryAmount)));
            refreshFilterState();
        });
    }

    /**
     * Works on a clone, so applyFiltersTo writes the control values into the copy rather than into
     * searchModel. The copy is merged with the current saved search and compared with it, and the
     * saved texts appear only when that search is saved and matches.
     */
    private void refreshFilterState() {
        if (searchModel == null) return;
        SearchModel tm = searchModel.clone();
        applyFiltersTo(tm);
        tm.mergeFrom(CandidateStore.savedSearches.current);
        boolean isSaved = tm.matches(CandidateStore.savedSearches.current);
        updateSaveButtons(CandidateStore.savedSearches.current.isSaved() && isSaved);
    }

    /**
     * Switches both texts together, between the saved state with a delete action and the unsaved
     * state with a save action.
     */
    private void updateSaveButtons(boolean isSaved) {
        saveSearchTextView.setText(isSaved ? R.string.search_with_filter_parameters_saved : R.string.save_search_hint);
        saveSearchButton.setText(isSaved ? R.string.delete_search : R.string.save_search);
    }

    /**
     * Clears all three period labels first, so at most one stays selected; a null or unknown
     * period leaves none selected before updateSalarySeekbar is called for the new period.
     */
    private void updatePeriodSelection() {
        monthlyTextView.setSelected(false);
        dailyTextView.setSelected(false);
        hourlyTextView.setSelected(false);
        if ("monthly".equalsIgnoreCase(salaryPeriod)) {
            monthlyTextView.setSelected(true);
        } else if ("daily".equalsIgnoreCase(salaryPeriod)) {
            dailyTextView.setSelected(true);
        } else if ("hourly".equalsIgnoreCase(salaryPeriod)) {
            hourlyTextView.setSelected(true);
        }
        updateSalarySeekbar();
    }

    /**
     * Remote work counts as active when remoteWork is true or the category is remote. In that case
     * the distance seekbar is disabled, receives SearchModel.distanceToProgress(2000) instead of
     * savedDistanceKm, and its value text is greyed.
     */
    private void updateControlStates() {
        boolean remoteCategory = category != null && category.isRemote();
        boolean disabledDistanceSeekbar = (remoteWork != null && remoteWork) || remoteCategory;
        distanceSeekbar.setEnabled(!disabledDistanceSeekbar);
        distanceSeekbar.H(SearchModel.distanceToProgress(disabledDistanceSeekbar ? 2000 : savedDistanceKm));
        distanceSeekbar.b();
        distanceValueTextView.setTextColor(ContextCompat.d(this, disabledDistanceSeekbar ? R.color.cyan_text16 : R.color.black_text));

        // A remote category fixes the remote-work row to the remote label and disables it;
        // otherwise the label index is 0 for null, 1 for true and 2 for false.
        remoteWorkContainer.setEnabled(!remoteCategory);
        if (remoteCategory) {
            remoteWorkValueTextView.setText(R.string.remote_work);
        } else {
            remoteWorkValueTextView.setText(getResources().getStringArray(R.array.remote_work_array)[remoteWork != null ? (remoteWork ? 1 : 2) : 0]);
        }
        remoteWorkValueTextView.setTextColor(ContextCompat.d(this, remoteCategory ? R.color.cyan_text16 : R.color.pink_text));
    }

    /**
     * Maps a seekbar step to a salary through fixed tables. Monthly has 15 steps, going by 5000 up
     * to 50000 and then by 10000 up to 100000; daily has 10 steps of 500 and hourly 10 steps of
     * 50. Step 0, a step beyond the table or a null period gives 0: for example, monthly step 11
     * gives 60000 and daily step 11 gives 0.
     */
    private int toSalaryAmount(int progress) {
        if ("monthly".equalsIgnoreCase(salaryPeriod)) {
            if (progress == 1) return 5000;
            else if (progress == 2) return 10000;
            else if (progress == 3) return 15000;
            else if (progress == 4) return 20000;
            else if (progress == 5) return 25000;
            else if (progress == 6) return 30000;
            else if (progress == 7) return 35000;
            else if (progress == 8) return 40000;
            else if (progress == 9) return 45000;
            else if (progress == 10) return 50000;
            else if (progress == 11) return 60000;
            else if (progress == 12) return 70000;
            else if (progress == 13) return 80000;
            else if (progress == 14) return 90000;
            else if (progress == 15) return 100000;
        } else if ("daily".equalsIgnoreCase(salaryPeriod)) {
            if (progress == 1) return 500;
            else if (progress == 2) return 1000;
            else if (progress == 3) return 1500;
            else if (progress == 4) return 2000;
            else if (progress == 5) return 2500;
            else if (progress == 6) return 3000;
            else if (progress == 7) return 3500;
            else if (progress == 8) return 4000;
            else if (progress == 9) return 4500;
            else if (progress == 10) return 5000;
        } else if ("hourly".equalsIgnoreCase(salaryPeriod)) {
            if (progress == 1) return 50;
            else if (progress == 2) return 100;
            else if (progress == 3) return 150;
            else if (progress == 4) return 200;
            else if (progress == 5) return 250;
            else if (progress == 6) return 300;
            else if (progress == 7) return 350;
            else if (progress == 8) return 400;
            else if (progress == 9) return 450;
            else if (progress == 10) return 500;
        }
        return 0;
    }

    // Maps a salary amount to the seekbar step for the current salary period
    private int toSeekbarProgress(int progress) {
        // Rounds up to the next table step, since each range excludes its lower bound and includes
        // its upper bound. So monthly 5001 gives step 2, and 90001 or more gives 15; daily above
        // 5000, hourly above 500 and any nonzero amount with no period fall through to 0.
        if (progress == 0) {
            return 0;
        }
        if ("monthly".equalsIgnoreCase(salaryPeriod)) {
            if (progress > 0 && progress <= 5000) return 1;
            else if (progress > 5000 && progress <= 10000) return 2;
            else if (progress > 10000 && progress <= 15000) return 3;
            else if (progress > 15000 && progress <= 20000) return 4;
            else if (progress > 20000 && progress <= 25000) return 5;
            else if (progress > 25000 && progress <= 30000) return 6;
            else if (progress > 30000 && progress <= 35000) return 7;
            else if (progress > 35000 && progress <= 40000) return 8;
            else if (progress > 40000 && progress <= 45000) return 9;
            else if (progress > 45000 && progress <= 50000) return 10;
            else if (progress > 50000 && progress <= 60000) return 11;
            else if (progress > 60000 && progress <= 70000) return 12;
            else if (progress > 70000 && progress <= 80000) return 13;
            else if (progress > 80000 && progress <= 90000) return 14;
            return 15;
        } else if ("daily".equalsIgnoreCase(salaryPeriod)) {
            if (progress > 0 && progress <= 500) return 1;
            else if (progress > 500 && progress <= 1000) return 2;
            else if (progress > 1000 && progress <= 1500) return 3;
            else if (progress > 1500 && progress <= 2000) return 4;
            else if (progress > 2000 && progress <= 2500) return 5;
            else if (progress > 2500 && progress <= 3000) return 6;
            else if (progress > 3000 && progress <= 3500) return 7;
            else if (progress > 3500 && progress <= 4000) return 8;
            else if (progress > 4000 && progress <= 4500) return 9;
            else if (progress > 4500 && progress <= 5000) return 10;
        } else if ("hourly".equalsIgnoreCase(salaryPeriod)) {
            if (progress > 0 && progress <= 50) return 1;
            else if (progress > 50 && progress <= 100) return 2;
            else if (progress > 100 && progress <= 150) return 3;
            else if (progress > 150 && progress <= 200) return 4;
            else if (progress > 200 && progress <= 250) return 5;
            else if (progress > 250 && progress <= 300) return 6;
            else if (progress > 300 && progress <= 350) return 7;
            else if (progress > 350 && progress <= 400) return 8;
            else if (progress > 400 && progress <= 450) return 9;
            else if (progress > 450 && progress <= 500) return 10;
        }
        return 0;
    }

    /**
     * Monthly gets 15 and daily or hourly get 10, matching the table sizes in toSalaryAmount; a
     * null period leaves the earlier value. The currently selected value is then passed back in.
     */
    private void updateSalarySeekbar() {
        if ("monthly".equalsIgnoreCase(salaryPeriod)) {
            salarySeekbar.G(15);
        } else if ("daily".equalsIgnoreCase(salaryPeriod) || "hourly".equalsIgnoreCase(salaryPeriod)) {
            salarySeekbar.G(10);
        }
        salarySeekbar.H(salarySeekbar.getSelectedMinValue().floatValue());
        salarySeekbar.b();
    }

    /**
     * Copies every filter from the fields and switches into the given model and returns it.
     * Distance becomes null for -1 and otherwise stays the km value, so 40 stays 40 and 15 stays
     * 15; savedDistanceKm is copied as well so it travels with the model.
     */
    private SearchModel applyFiltersTo(SearchModel model) {
        model.query = searchQuery;
        boolean canSendByDistance = distanceKm != 15;
        model.setLocation(location, locationCity, locationLabel);
        model.distance = distanceKm != -1 ? (canSendByDistance ? distanceKm : 15) : null;
        model.savedDistance = savedDistanceKm;
        model.category = category;
        model.partTime = partTimeSwitch.isChecked();
        model.remoteWork = remoteWork;
        model.watch = watchSwitch.isChecked();
        model.oneTime = oneTimeSwitch.isChecked();
        model.salary = salaryAmount;
        model.salaryPeriod = salaryPeriod;
        model.noWorkExperience = noWorkExperienceSwitch.isChecked();
        model.availableForMinors = availableForMinorsSwitch.isChecked();
        model.disabilities = disabilitiesSwitch.isChecked();
        return model;
    }

    /**
     * Runs after a deleteSavedSearch request. It drops the search from the local store by its id,
     * clears the id on searchModel and resets the buttons to the unsaved texts.
     */
    public void onSavedSearchDeleted(ApiCallbacks.Result result) {
        AnalyticsTracker2.trackSavedSearchDeleted(searchModel, null, null, "filters");
        CandidateStore.savedSearches.remove(searchModel.savedSearchId);
        searchModel.savedSearchId = null;
        updateSaveButtons(false);
        showSnackbar(App.getContext().getString(R.string.saved_search_deleted));
    }

    /**
     * The label is "region, country", with the city kept separately. The visible text shows the
     * city when the region is empty and the joined label otherwise, and is left unchanged when
     * both city and region are empty.
     */
    @Override
    public void onAddressResolved(String c, String r, String co) {
        super.onAddressResolved(c, r, co);
        locationLabel = StringUtils.join(", ", r, co);
        locationCity = c;
        if (!TextUtils.isEmpty(c) || !TextUtils.isEmpty(r)) {
            setLocationTextView.setText(TextUtils.isEmpty(r) ? locationCity : locationLabel);
        }
        refreshFilterState();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The close event is recorded after super.onBackPressed, both for the system back key and
        // for the toolbar close icon.
        AnalyticsTracker2.trackFiltersAction(searchModel, "close", getIntent().getStringExtra("EXTRA_OPEN_FROM"));
    }

    @Override
    public void onClick(View v) {
        // Reset creates a model if needed, clears it with reset(false) and returns it right away
        // as RESULT_OK, so the cleared model reaches the caller without pressing apply.
        if (v.getId() == R.id.reset_btn) {
            if (searchModel == null) searchModel = new SearchModel();
            AnalyticsTracker2.trackFiltersAction(searchModel, "reset", getIntent().getStringExtra("EXTRA_OPEN_FROM"));
            searchModel.reset(false);
            setResult(Activity.RESULT_OK, new Intent().putExtra("EXTRA_SEARCH_MODEL", searchModel));
            finish();
        } else if (v.getId() == R.id.set_location_container) {
            AnalyticsTracker2.trackChooseLocation("filters");
            String[] array = {getString(R.string.dialog_use_current_location), getString(R.string.dialog_search_location_on_map)};
            AlertDialog.Builder adb = new AlertDialog.Builder(this);
            adb.q(R.string.dialog_choose_location);
            // Either choice turns auto detection off before asking for the current location (item
            // 0) or opening the map picker (item 1); cancelling the dialog is tracked as a
            // cancelled map choice.
            adb.setItems(array, (dialog1, which) -> {
                autoDetectLocation = false;
                if (which == 0) {
                    AnalyticsTracker2.trackUseCurrentLocation("filters");
                    requestCurrentLocation("filters");
                } else if (which == 1) {
                    AnalyticsTracker2.trackLocationOnMap("filters", "continue");
                    openMapLocationPicker("filters");
                }
            });
            adb.setOnCancelListener(dialog -> {
                AnalyticsTracker2.trackLocationOnMap("filters", "cancel");
            });
            adb.a().show();
        } else if (v.getId() == R.id.apply_button) {
            if (searchModel != null && searchModel.category != null) AnalyticsTracker2.trackCategorySelected(searchModel.category, searchModel.category.getId(), "filters");
            // prepareSearchModel writes the current controls into searchModel before it is tracked
            // and returned along with the favorites flag.
            prepareSearchModel();
            AnalyticsTracker2.trackFiltersApplied(searchModel, getIntent().getStringExtra("EXTRA_OPEN_FROM"));
            setResult(Activity.RESULT_OK, new Intent().putExtra("EXTRA_SEARCH_MODEL", searchModel).putExtra("EXTRA_SHOW_FAVORITES_AFTER_FILTERS_APPLY", showFavoritesAfterApply));
            finish();
        } else if (v.getId() == R.id.remote_work_container) {
            List<ChoiceDialog.SortOption> items = new ArrayList<>();
            final String[] array = getResources().getStringArray(R.array.remote_work_array);
            // Builds one option per remote_work_array entry and marks the entry that matches
            // remoteWork (null to 0, true to 1, false to 2) with a filled-circle icon.
            for (int i = 0; i < array.length; i++) {
                boolean isChecked = remoteWork == null && i == 0 || (remoteWork != null && remoteWork && i == 1) || (remoteWork != null && !remoteWork && i == 2);
                items.add(new ChoiceDialog.SortOption(i, array[i], isChecked, isChecked ? ContextCompat.f(this, R.drawable.selected_fill_circle) : null));
            }
            String title = getString(R.string.remote_work);
            ChoiceDialog.show(this, title, items, option -> {
                option.selected = true;
                // Option id 0 maps back to null, and otherwise the value is whether the id is 1,
                // so id 2 gives false; updateControlStates then enables or disables the distance
                // controls to match.
                remoteWork = option.id == 0 ? null : option.id == 1;
                updateControlStates();
            });
        } else if (v.getId() == R.id.category_container) {
            AnalyticsTracker2.trackCategoriesOpened(null, "filters");
            // Request code 5 is the code that onActivityResult checks for the returned category.
            startActivityForResult(new Intent(this, CategoriesActivity.class).putExtra("EXTRA_SELECTED_CATEGORY_INPUT", category).putExtra("EXTRA_ANL_SOURCE", "filters"), 5);
        } else if (v.getId() == R.id.monthly_textView) {
            // Tapping the selected period again clears it and gives the salary seekbar step 0,
            // because toSeekbarProgress(0) is 0; tapping another period selects it. In both cases
            // the highlight and the save texts are redrawn, and the daily and hourly branches
            // below follow the same pattern.
            if ("monthly".equals(salaryPeriod)) {
                salaryPeriod = null;
                salarySeekbar.H(toSeekbarProgress(0));
                salarySeekbar.b();
            } else {
                salaryPeriod = "monthly";
            }
            updatePeriodSelection();
            refreshFilterState();
        } else if (v.getId() == R.id.daily_textView) {
            if ("daily".equals(salaryPeriod)) {
                salaryPeriod = null;
                salarySeekbar.H(toSeekbarProgress(0));
                salarySeekbar.b();
            } else {
                salaryPeriod = "daily";
            }
            updatePeriodSelection();
            refreshFilterState();
        } else if (v.getId() == R.id.hourly_textView) {
            if ("hourly".equals(salaryPeriod)) {
                salaryPeriod = null;
                salarySeekbar.H(toSeekbarProgress(0));
                salarySeekbar.b();
            } else {
                salaryPeriod = "hourly";
            }
            updatePeriodSelection();
            refreshFilterState();
        } else if (v.getId() == R.id.disabilities_switch_container) {
            // Tapping anywhere on the row toggles the switch, not only on the switch itself.
            disabilitiesSwitch.toggle();
        } else if (v.getId() == R.id.save_search_container) {
            // The current control values go into a clone, or into a fresh model, which is used
            // only for the comparison below.
            SearchModel tempSearchModel = searchModel != null ? searchModel.clone() : new SearchModel();
            applyFiltersTo(tempSearchModel);
            // For unauthorised users, searchModel is stored in CandidateStore.pendingSearchModel
            // and the authorization screen is opened; nothing is saved on this path.
            if (!UserSession.isAuthorized()) {
                CandidateStore.pendingSearchModel = searchModel;
                openAuthorization(false, "filters");
                return;
            }
            // The click deletes the saved search only when the edited filters match the current
            // saved search and the incoming model is saved; otherwise the model is prepared and
            // SaveSearchDialog is shown.
            if (searchModel != null && tempSearchModel.matches(CandidateStore.savedSearches.current) && searchModel.isSaved()) {
                request(ApiClient.getApi().deleteSavedSearch(searchModel.savedSearchId), this::onSavedSearchDeleted);
            } else {
                prepareSearchModel();
                // The first callback adopts CandidateStore.savedSearches.current as searchModel
                // and updates the texts, the second sets showFavoritesAfterApply before applying,
                // and the third just applies.
                SaveSearchDialog.show(this, searchModel, "filters", () -> {
                    searchModel = CandidateStore.savedSearches.current;
                    refreshFilterState();
                }, () -> {
                    showFavoritesAfterApply = true;
                    applyButton.callOnClick();
                }, () -> applyButton.callOnClick());
            }
        }
    }

    /**
     * Creates the model if needed and writes the current control values into it through
     * applyFiltersTo before mergeFrom runs.
     */
    private void prepareSearchModel() {
        if (searchModel == null) searchModel = new SearchModel();
        SearchModel tempSearchModel = searchModel;
        applyFiltersTo(tempSearchModel);
        searchModel.mergeFrom(tempSearchModel);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 5 with RESULT_OK and data, so cancelling the category screen
        // keeps the previous category; pc holds the old category to detect leaving a remote one.
        if (requestCode == 5 && resultCode == Activity.RESULT_OK && data != null) {
            Category pc = category;
            category = data.getParcelableExtra("EXTRA_SELECTED_CATEGORY_OUTPUT");
            if (category != null) {
                categoryValueTextView.setText(category.getName());
                // The all-categories choice shows its name but is stored as null, the same as
                // having no category.
                category = category.isAllCategories() ? null : category;
                // Choosing a remote category forces remoteWork to true, and moving from a remote
                // category to a non-remote one or to all categories resets it to null; in other
                // cases remoteWork is kept.
                if (category != null && category.isRemote()) remoteWork = true;
                else if (pc != null && pc.isRemote()) remoteWork = null;
                updateControlStates();
                refreshFilterState();
            }
        }
    }
}

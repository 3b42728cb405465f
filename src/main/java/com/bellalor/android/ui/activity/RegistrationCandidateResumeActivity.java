/*
 * Edits a candidate's free-text profile (about me, education, languages), the medical-record flag
 * and driving license categories, either as a registration step or, with EXTRA_IS_EDIT_MODE, as a
 * plain editor. onCreate fills the views from the cached candidate on a fresh start or restores
 * the chip selection after recreation, and fillFromUser then lets UserHolder values win. Continue
 * sends an update request that mixes view values with name, location and experiences from prefs.
 * On success, edit mode finishes, while registration calls finishRegistration. shouldSaveProfile
 * controls whether onDestroy copies the views back into UserHolder; skipping and a successful
 * registration save both turn it off.
 */
package com.bellalor.android.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.bellalor.android.App;
import com.bellalor.android.R;
import com.bellalor.android.data.local.CandidateStore;
import com.bellalor.android.data.local.UserHolder;
import com.bellalor.android.data.remote.ApiCallbacks;
import com.bellalor.android.data.remote.model.request.UserRequest;
import com.bellalor.android.data.remote.model.response.Candidate;
import com.bellalor.android.data.remote.model.response.Experience;
import com.bellalor.android.data.remote.model.response.User;
import com.bellalor.android.ui.view.CategoryChips;
import com.bellalor.android.util.ViewUtils;
import com.bellalor.android.util.analytics.AnalyticsTracker;
import com.bellalor.android.util.analytics.AnalyticsTracker2;
import com.bellalor.android.util.JsonUtils;
import com.bellalor.android.util.ErrorLogger;
import com.bellalor.android.util.DrawableUtils;
import com.bellalor.android.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class RegistrationCandidateResumeActivity extends BaseActivity implements View.OnClickListener {

    protected CoordinatorLayout rootLayout;
    protected Toolbar toolbar;
    protected EditText aboutMeEditText;
    protected TextView aboutMeCounter;
    protected EditText educationEditText;
    protected EditText languagesEditText;
    protected Button continueButton;
    protected TextView skipButton;
    protected SwitchCompat medicalRecordSwitch;
    protected SwitchCompat drivingLicenseSwitch;
    protected LinearLayout drivingLicenseContainer;

    /**
     * Holds the chosen license categories as selectedIds; it is bound to rootLayout in initViews
     * and queried through it.
     */
    CategoryChips drivingLicenseSelector;


    /**
     * Read once from the intent in onCreate; it hides the skip button and hints and turns off
     * analytics logging.
     */
    boolean isEditMode;
    /**
     * Starts true and is only turned off by skipAndDisableSave, so edit mode and back navigation
     * still write the views into UserHolder on destroy.
     */
    boolean shouldSaveProfile = true;

    /**
     * Only logs outside edit mode, and sends the same step to both analytics trackers.
     */
    private void logProfileEvent(boolean isSkipped, boolean isBack) {
        if (!isEditMode) {
            ErrorLogger.runSafely(() -> {
                AnalyticsTracker.getInstance().logEvent("C: Registration: Profile", new JSONObject()
                        .put("skipped", isSkipped)
                        .put("back", isBack)
                        .put("source", getIntent().getStringExtra("EXTRA_OPEN_FROM"))
                        .put("auth_type", getIntent().getStringExtra("EXTRA_AUTH_TYPE")));
            });
            // Skipped wins over back: (true, false) gives "skipped", (false, true) gives "back",
            // and (false, false) gives "continue".
            AnalyticsTracker2.trackRegistrationStep("5", "Profile",
                    getIntent().getStringExtra("EXTRA_AUTH_TYPE"),
                    isSkipped ? "skipped" : (isBack ? "back" : "continue"), null,
                    getIntent().getStringExtra("EXTRA_OPEN_FROM"), new HashMap<String, String>() {{
                        put("education", StringUtils.toStringOrEmpty(educationEditText.getText()));
                        put("description", StringUtils.toStringOrEmpty(aboutMeEditText.getText()));
                        put("languages", StringUtils.toStringOrEmpty(languagesEditText.getText()));
                        put("medical_record", medicalRecordSwitch.isChecked() + "");
                        // Selected categories are reported even when the driving license switch is
                        // off.
                        put("driving_license_categories", StringUtils.join(", ", new ArrayList<>(drivingLicenseSelector.getSelectedCategories(rootLayout))));
                    }});
        }
    }

    /**
     * rootLayout must be found before the chip selector is initialised, because init and later
     * queries use it.
     */
    private void initViews() {
        rootLayout = findViewById(R.id.root_layout);
        toolbar = findViewById(R.id.toolbar);
        aboutMeEditText = findViewById(R.id.about_myself_editText);
        aboutMeCounter = findViewById(R.id.about_myself_counter);
        educationEditText = findViewById(R.id.education_editText);
        languagesEditText = findViewById(R.id.what_langs_know_editText);
        continueButton = findViewById(R.id.continue_button);
        continueButton.setOnClickListener(this);
        skipButton = findViewById(R.id.skip_btn);
        skipButton.setOnClickListener(this);

        medicalRecordSwitch = findViewById(R.id.medical_record_switch);
        drivingLicenseSwitch = findViewById(R.id.driving_license_categories_switch);

        drivingLicenseSelector = new CategoryChips();
        drivingLicenseSelector.init(rootLayout);

        drivingLicenseContainer = findViewById(R.id.driving_license_categories_container);
        // The switch only shows or hides the category container; the chips keep their selection
        // while hidden.
        drivingLicenseSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> drivingLicenseContainer.setVisibility(isChecked ? View.VISIBLE : View.GONE));
    }

    /**
     * Fields are only overwritten when UserHolder has a non-null value, except the two switches,
     * which are always set when a user is held.
     */
    private void fillFromUser() {
        if (!UserHolder.isEmpty()) {
            final User user = UserHolder.getInstance().getUser();
            if (user == null) return;

            if (user.description != null) {
                aboutMeEditText.setText(user.description);
            }
            if (user.education != null) {
                educationEditText.setText(user.education);
            }
            if (user.languages != null) {
                languagesEditText.setText(user.languages);
            }
            // A null medical-record flag counts as unchecked.
            medicalRecordSwitch.setChecked(user.medicalRecord != null ? user.medicalRecord : false);

            // The switch is on only for a non-null, non-empty category list.
            drivingLicenseSwitch.setChecked(user.drivingLicenseCategories != null && !user.drivingLicenseCategories.isEmpty());
            drivingLicenseSelector.setSelectedCategories(rootLayout, user.drivingLicenseCategories);
        }
    }

    /**
     * Does not check whether a user is held before writing.
     */
    private void saveToUser() {
        if (shouldSaveProfile) {
            UserHolder.getInstance().getUser().description = aboutMeEditText.getText().toString();
            UserHolder.getInstance().getUser().education = educationEditText.getText().toString();
            UserHolder.getInstance().getUser().languages = languagesEditText.getText().toString();
            UserHolder.getInstance().getUser().medicalRecord = medicalRecordSwitch.isChecked();
            // Categories count only when the switch is on and at least one chip is selected;
            // otherwise an empty list is stored. Example: switch off with chips selected gives an
            // empty list.
            if (drivingLicenseSwitch.isChecked() && !drivingLicenseSelector.selectedIds.isEmpty()) {
                UserHolder.getInstance().getUser().drivingLicenseCategories = drivingLicenseSelector.getSelectedCategories(rootLayout);
            } else {
                UserHolder.getInstance().getUser().drivingLicenseCategories = new ArrayList<>();
            }
        }
    }

    /**
     * Enforces the resource limit by cutting the text. Example: with a limit of 500, pasting 510
     * characters keeps the first 500, puts the cursor at the end, and the counter shows 500 of
     * 500.
     */
    private void updateAboutCounter() {
        final String text = aboutMeEditText.getText().toString();
        final int maxLength = getResources().getInteger(R.integer.about_myself_limit);
        if (text.length() > maxLength) {
            aboutMeEditText.setText(text.substring(0, maxLength));
            aboutMeEditText.setSelection(maxLength);
        }
        // The counter uses the field's length after any cut, not the length of the original text.
        aboutMeCounter.setText(String.format(getString(R.string.n_n_counter), aboutMeEditText.length(), maxLength));
    }

    /**
     * shouldSaveProfile is cleared before finishRegistration so the destroy that follows does not
     * write the views into UserHolder.
     */
    void skipAndDisableSave() {
        shouldSaveProfile = false;
        finishRegistration();
    }

    /**
     * Edit mode just closes, while registration moves on; the continue event is logged after
     * either.
     */
    public void onProfileSaved(ApiCallbacks.ApiResponse response) {
        if (isEditMode) {
            finish();
        }
        else {
            skipAndDisableSave();
        }
        logProfileEvent(false, false);
    }

    @Override
    public void onBackPressed() {
        // Logged after the base class handles back; the views are still readable at that point.
        super.onBackPressed();
        logProfileEvent(false, true);
    }

    @Override
    public void onClick(View v) {
        // Only the profile fields are sent along with name, location and address from prefs;
        // nationality, birthday and email are not part of this request.
        if (v.getId() == R.id.continue_button) {
            final UserRequest userRequest = new UserRequest();
            userRequest.user = new User();
            userRequest.user.firstName = App.getPrefs().getString("REG_USER_NAME");
            userRequest.user.lastName = App.getPrefs().getString("REG_USER_LAST_NAME");
            userRequest.user.description = aboutMeEditText.getText().toString();
            userRequest.user.latitude = App.getPrefs().getDouble("REG_USER_LAT", null);
            userRequest.user.longitude = App.getPrefs().getDouble("REG_USER_LNG", null);
            userRequest.user.address = App.getPrefs().getString("REG_USER_ADDRESS_NAME", null);
            // Experiences saved as JSON under USER_EXPERIENCE are parsed back into Experience
            // objects and sent with the user.
            userRequest.experiences = JsonUtils.parseList(App.getPrefs().getString("USER_EXPERIENCE"), Experience.class);
            userRequest.user.education = educationEditText.getText().toString();
            userRequest.user.languages = languagesEditText.getText().toString();
            userRequest.user.medicalRecord = medicalRecordSwitch.isChecked();
            // Same category rule as saveToUser: switch on and at least one chip selected, or an
            // empty list.
            if (drivingLicenseSwitch.isChecked() && !drivingLicenseSelector.selectedIds.isEmpty()) {
                userRequest.user.drivingLicenseCategories = drivingLicenseSelector.getSelectedCategories(rootLayout);
            } else {
                userRequest.user.drivingLicenseCategories = new ArrayList<>();
            }
            // onProfileSaved runs only when the request succeeds; otherwise the screen stays open
            // with the edits.
            sendRequest(userRequest, this::onProfileSaved, App.getRequests().updateUser,
                    true, true, null, true, true, null);
        }
        else if (v.getId() == R.id.skip_btn) {
            // Skipping sends nothing and leaves UserHolder unchanged because saving is turned off
            // first.
            skipAndDisableSave();
            logProfileEvent(true, false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_registration_candidate_resume);
        initViews();
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // The toolbar's back arrow goes through onBackPressed, so the back event is logged here
        // too.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        DrawableUtils.tint(this, toolbar.getNavigationIcon(),
                R.color.colorAccent);

        // Edit mode hides the skip button and both hints and relabels continue as save.
        isEditMode = getIntent().getBooleanExtra("EXTRA_IS_EDIT_MODE", false);
        if (isEditMode) {
            findViewById(R.id.skip_btn).setVisibility(View.GONE);
            findViewById(R.id.hint1_textView).setVisibility(View.GONE);
            findViewById(R.id.hint2_textView).setVisibility(View.GONE);
            continueButton.setText(R.string.save);
        }

        // Registered before the fields are filled, and updateAboutCounter is also called at the
        // end so the counter reflects the starting text.
        ViewUtils.addTextChangedListener(aboutMeEditText, this::updateAboutCounter);

        // Fresh start: only non-null candidate texts are copied; the switches and chips are always
        // set from the candidate.
        if (savedInstanceState == null) {
            final Candidate candidate = CandidateStore.getCandidate();
            if (candidate != null) {
                if (candidate.description != null) {
                    aboutMeEditText.setText(candidate.description);
                }
                if (candidate.education != null) {
                    educationEditText.setText(candidate.education);
                }
                if (candidate.languages != null) {
                    languagesEditText.setText(candidate.languages);
                }
                medicalRecordSwitch.setChecked(candidate.medicalRecord);
                drivingLicenseSwitch.setChecked(candidate.drivingLicenseCategories != null && !candidate.drivingLicenseCategories.isEmpty());
                drivingLicenseSelector.setSelectedCategories(rootLayout, candidate.drivingLicenseCategories);
            }
        } else {
            // After recreation only the chip selection is restored from the bundle, then the chips
            // are checked again from those ids.
            drivingLicenseSelector.selectedIds = savedInstanceState.getIntegerArrayList("drivingLicenseCategories");
            ViewUtils.setChecked(rootLayout, drivingLicenseSelector.selectedIds, CategoryChips.chipIds);
        }

        // Runs after both branches, so UserHolder values override the candidate and restored ones.
        fillFromUser();
        updateAboutCounter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the base destroy and writes into UserHolder only while shouldSaveProfile is
        // still true.
        saveToUser();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The selection is copied into an ArrayList because the bundle stores integer lists in
        // that type; onCreate reads it back under the same key.
        outState.putIntegerArrayList("drivingLicenseCategories", new ArrayList<>(drivingLicenseSelector.selectedIds));
    }
}

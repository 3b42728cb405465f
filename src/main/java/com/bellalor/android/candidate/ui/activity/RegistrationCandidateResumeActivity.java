/*
 * Collects a candidate's profile text (description, education, languages) and the switches for
 * medical record, extra option, driving-license categories and disability, then either submits
 * them as a user request or skips ahead to the main screen. On a fresh start the form is filled
 * from the cached candidate and then, outside edit mode, from the registration user held by
 * UserHolder. After recreation it is filled from the user saved in the bundle. Unless saveOnExit
 * has been cleared, onDestroy writes the form back into the held user. The disability choice is
 * kept in app settings: the switch listener writes it, and saving and submitting read it back.
 */
package com.bellalor.android.candidate.ui.activity;

import analytics.EventTracker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import app.databinding.DetailFormBinding;
import app.remote.cache.Repositories;
import app.resources3.IntegerRes;
import app.resources3.StringRes;

import com.bellalor.core.App;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.local.UserHolder;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.request.User;
import com.bellalor.core.data.remote.model.request.UserRequest;
import com.bellalor.core.data.remote.model.response.MyCandidate;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.util.TextHelper;
import com.bellalor.core.util.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class RegistrationCandidateResumeActivity extends BaseActivity {


    /**
     * Inflated first in onCreate; every other method reaches the views through it, so none of them
     * may run before it is set.
     */
    DetailFormBinding binding;

    /**
     * Read from EXTRA_IS_EDIT_MODE. In edit mode the skip and extra views are hidden and the
     * button reads save. The held user does not refill the form, a successful save just finishes,
     * and no analytics are sent.
     */
    boolean editMode;
    /**
     * Starts true so that onDestroy copies the form into the held user. It is cleared just before
     * the main screen opens, so a submit or skip does not write the form back afterwards.
     */
    boolean saveOnExit = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding=DetailFormBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Listeners are bound before the form is filled, so the setChecked calls below also fire
        // them. Restoring the driving-license switch shows the categories container, and turning
        // the disability switch on writes 10 into settings.
        bindListeners();

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolbar.setNavigationOnClickListener(this::onNavigateBack);
        // The shared switch list also holds the documents screen's vaccination switch, which this step does not read.
        binding.itemBinding.vaccinateSwitch.setVisibility(View.GONE);

        editMode = getIntent().getBooleanExtra("EXTRA_IS_EDIT_MODE", false);

        if (editMode) {
            binding.countView.setVisibility(View.GONE);
            binding.labelView.setVisibility(View.GONE);
            binding.valueView.setVisibility(View.GONE);
            binding.searchButton.setText(StringRes.save);
        }

        // Registered before any setText below, so filled text is counted and cut to the limit as
        // soon as it is set.
        ViewUtils.setOnTextChangedAction(binding.searchInput, this::updateDescriptionCounter);

        if (savedInstanceState == null) {
            MyCandidate candidate = LocalCache.getCandidate();
            if (candidate != null) {
                if (candidate.description != null) binding.searchInput.setText(candidate.description);
                if (candidate.education != null) binding.emailInput.setText(candidate.education);
                if (candidate.languages != null) binding.noteInput.setText(candidate.languages);
                binding.itemBinding.medicalRecordSwitch.setChecked(candidate.medicalRecord);
                binding.itemBinding.extraOptionSwitch.setChecked(candidate.vaccinated);
                // The switch is on only for a non-null, non-empty category list.
                binding.itemBinding.drivingLicenseSwitch.setChecked(candidate.drivingLicenseCategories != null && !candidate.drivingLicenseCategories.isEmpty());
                binding.itemBinding.categoriesView.setSelectedCategories(candidate.drivingLicenseCategories);
                // Any group above 0 turns the switch on; null or 0 leaves it off.
                binding.itemBinding.disabilitySwitch.setChecked(candidate.disabilityGroup != null && candidate.disabilityGroup > 0);
            }

            // Runs after the cache fill, so the held user's non-null text replaces cached text,
            // while its switches always overwrite the cached ones.
            if (!editMode && !UserHolder.isReleased()) {
                fillFromUser(UserHolder.getInstance().getUser());
            }
        } else {
            // fillFromUser ignores a null user, so a bundle without "user" leaves the form
            // unchanged.
            fillFromUser((User) savedInstanceState.getParcelable("user"));
        }

        // Called once more so the counter shows even if no text change fired, for example "0"
        // against the maximum for an empty description.
        updateDescriptionCounter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        saveToUser();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Stores the held user rather than the views, and onCreate refills the form from it after
        // recreation.
        outState.putParcelable("user", UserHolder.getInstance().getUser());
    }



    /**
     * Null text leaves the current field as it is, and a null Boolean counts as unchecked, so
     * partial user data never clears text that is already shown.
     */
    private void fillFromUser(User user) {
        if (user != null) {
            if (user.description != null) binding.searchInput.setText(user.description);
            if (user.education != null) binding.emailInput.setText(user.education);
            if (user.languages != null) binding.noteInput.setText(user.languages);
            binding.itemBinding.medicalRecordSwitch.setChecked(user.medicalRecord != null ? user.medicalRecord : false);
            binding.itemBinding.extraOptionSwitch.setChecked(user.extraOption != null ? user.extraOption : false);
            binding.itemBinding.drivingLicenseSwitch.setChecked(user.drivingLicenseCategories != null && !user.drivingLicenseCategories.isEmpty());
            binding.itemBinding.categoriesView.setSelectedCategories(user.drivingLicenseCategories);
            Integer disabilityGroup = UserHolder.getInstance().getUser().disabilityGroup;
            binding.itemBinding.disabilitySwitch.setChecked(disabilityGroup != null && disabilityGroup > 0);
        }
    }

    /**
     * Copies the form into the held user only while saveOnExit is set. Categories are kept only if
     * the switch is on and at least one is selected; otherwise an empty list, not null, is stored.
     * The disability group comes from settings and defaults to 0.
     */
    private void saveToUser() {
        if (saveOnExit) {
            UserHolder.getInstance().getUser().description = TextHelper.nullToEmpty(binding.searchInput.getText());
            UserHolder.getInstance().getUser().education = TextHelper.nullToEmpty(binding.emailInput.getText());
            UserHolder.getInstance().getUser().languages = TextHelper.nullToEmpty(binding.noteInput.getText());
            UserHolder.getInstance().getUser().medicalRecord = binding.itemBinding.medicalRecordSwitch.isChecked();
            UserHolder.getInstance().getUser().extraOption = binding.itemBinding.extraOptionSwitch.isChecked();
            UserHolder.getInstance().getUser().drivingLicenseCategories = (binding.itemBinding.drivingLicenseSwitch.isChecked() && !binding.itemBinding.categoriesView.selectedIds.isEmpty()) ? binding.itemBinding.categoriesView.getSelectedCategories() : new ArrayList<String>();
            UserHolder.getInstance().getUser().disabilityGroup = App.getSettings().getInt("REG_USER_WORKER_DISABILITY_GROUP", 0);
        }
    }

    /**
     * The flag is cleared before navigation so that the onDestroy that follows does not copy the
     * form back into the held user.
     */
    void disableSaveOnExit() {
        saveOnExit = false;
        openNextStep();
    }

    /**
     * The profile is the last registration step, so the main screen opens in a cleared task.
     */
    private void openNextStep() {
        startActivity(App.getInstance().getNavigator().getMainIntent().setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    /**
     * The response body is not read. Edit mode returns to the caller; otherwise the main screen
     * opens. The analytics call returns early in edit mode.
     */
    private void onSaveResult(RequestRunner.Response2 response) {
        if (editMode) {
            finish();
        } else {
            disableSaveOnExit();
        }

        sendProfileAnalytics(false, false);
    }

    /**
     * The action label gives skip priority over back: (true, false) gives "skipped", (false, true)
     * gives "back", and (false, false) gives "continue". The info map is built from the live views
     * and leaves out the extra option and disability.
     */
    private void sendProfileAnalytics(boolean isSkipped, boolean isBack) {
        if (editMode) return;
        HashMap<String, String> info = new HashMap<String, String>() {
            {
                put("education", TextHelper.nullToEmpty(binding.emailInput.getText()));
                put("description", TextHelper.nullToEmpty(binding.searchInput.getText()));
                put("languages", TextHelper.nullToEmpty(binding.noteInput.getText()));
                put("medical_record", binding.itemBinding.medicalRecordSwitch.isChecked() + "");
                // Unlike the save paths, this reports the selected categories whether or not the
                // driving-license switch is on.
                put("driving_license_categories", TextHelper.joinNonEmpty(", ", new ArrayList<>(binding.itemBinding.categoriesView.getSelectedCategories())));
            }
        };
        EventTracker.trackRegistration("5", "Profile", getIntent().getStringExtra("EXTRA_AUTH_TYPE"), isSkipped ? "skipped" : isBack ? "back" : "continue", null, getIntent().getStringExtra("EXTRA_OPEN_FROM"), info);
    }

    @Override
    public void onBackPressed() {
        // The event is sent after super, while the views can still be read for the info map.
        super.onBackPressed();
        sendProfileAnalytics(false, true);
    }

    private void bindListeners() {
        ViewUtils.setWrappedClickListeners(this::onContinueClicked, binding.searchButton);
        ViewUtils.setWrappedClickListeners(this::onSkipClicked, binding.countView);
        // This switch shows and hides the categories picker through onMedicalToggled.
        binding.itemBinding.drivingLicenseSwitch.setOnCheckedChangeListener(this::onMedicalToggled);
        // A static reference works because the handler touches only settings, not the views.
        binding.itemBinding.disabilitySwitch.setOnCheckedChangeListener(RegistrationCandidateResumeActivity::onDisabilityToggled);
    }

    /**
     * Builds a fresh User from settings saved by earlier registration steps (names, coordinates
     * and address, with the last three defaulting to null), this form, and the cached experience
     * list. Categories follow the same switch-and-selection rule as saveToUser. The result goes to
     * onSaveResult.
     */
    private void onContinueClicked(View unused) {
        UserRequest userRequest = new UserRequest();
        userRequest.user = new User();
        userRequest.user.firstName = App.getSettings().getString("REG_USER_NAME");
        userRequest.user.lastName = App.getSettings().getString("REG_USER_LAST_NAME");
        userRequest.user.description = TextHelper.nullToEmpty(binding.searchInput.getText());
        userRequest.user.latitude = App.getSettings().getDouble("REG_USER_LAT", null);
        userRequest.user.longitude = App.getSettings().getDouble("REG_USER_LNG", null);
        userRequest.user.address = App.getSettings().getString("REG_USER_ADDRESS_NAME", null);
        userRequest.experiences = LocalCache.getExperienceList();
        userRequest.user.education = TextHelper.nullToEmpty(binding.emailInput.getText());
        userRequest.user.languages = TextHelper.nullToEmpty(binding.noteInput.getText());
        userRequest.user.medicalRecord = binding.itemBinding.medicalRecordSwitch.isChecked();
        userRequest.user.extraOption = binding.itemBinding.extraOptionSwitch.isChecked();
        userRequest.user.drivingLicenseCategories = (binding.itemBinding.drivingLicenseSwitch.isChecked() && !binding.itemBinding.categoriesView.selectedIds.isEmpty()) ? binding.itemBinding.categoriesView.getSelectedCategories() : new ArrayList<String>();
        userRequest.user.disabilityGroup = App.getSettings().getInt("REG_USER_WORKER_DISABILITY_GROUP", 0);
        executeRequest(userRequest, this::onSaveResult, Repositories.getInstance().userInfo, true, true, null, true, true, null);
    }

    // Trims the description to the allowed length and updates the counter text
    private void updateDescriptionCounter() {
        String text = TextHelper.nullToEmpty(binding.searchInput.getText());
        int max = getResources().getInteger(IntegerRes.max_description_length);
        // For example, with a maximum of 500, a pasted 520 characters are cut to 500 and the
        // cursor moves to the end. The setText inside re-enters this method, but the text is now
        // within the limit, so it does not recurse again.
        if (text.length() > max) {
            binding.searchInput.setText(text.substring(0, max));
            binding.searchInput.setSelection(max);
        }
        // Uses the field length after trimming, so the counter never shows more than the maximum.
        binding.titleView.setText(String.format(getString(StringRes.description_counter_format), binding.searchInput.length(), max));
    }

    /**
     * Clears saveOnExit and opens the main screen without sending any request.
     */
    private void onSkipClicked(View unused) {
        disableSaveOnExit();
        sendProfileAnalytics(true, false);
    }

    private void onMedicalToggled(CompoundButton button, boolean checked) {
        // Bound to the driving-license switch, so the categories picker is visible only while that
        // switch is on.
        binding.itemBinding.categoriesContainer.setVisibility(checked ? View.VISIBLE : View.GONE);
    }

    private static void onDisabilityToggled(CompoundButton button, boolean checked) {
        App.getSettings().getInt("REG_USER_WORKER_DISABILITY_GROUP", 0);
        // Stores 10 when on and 0 when off; saveToUser and onContinueClicked read the stored value
        // back.
        int disabilityGroup = checked ? 10 : 0;
        App.getSettings().putInt("REG_USER_WORKER_DISABILITY_GROUP", disabilityGroup);
    }

    private void onNavigateBack(View unused) {
        // Up navigation goes through onBackPressed, so it also sends the "back" analytics event.
        onBackPressed();
    }
}

/*
 * Runs a form that adds one Experience entry or edits the one passed in, covering its title,
 * profession, notes, start and end month, and a current-job switch. Saving writes the entry into
 * the LocalCache experience list, sends a UserRequest carrying that whole list, and returns the
 * entry as the activity result from the request callback. The passed-in entry stays untouched in
 * originalExperience while a clone in `experience` is edited, so save analytics can report only
 * the changed fields. The listeners, date pickers and specialty result all share `experience`,
 * which is created on demand. Months are stored one-based, while the picker and the labels use
 * zero-based months.
 */
package com.bellalor.android.candidate.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;

import app.databinding.SettingsFormBinding;
import app.remote.cache.Repositories;
import app.res.DrawableRes;
import app.res.StringRes;
import app.res.ViewIds;
import events.CandidateEvents;

import com.bellalor.core.App;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.remote.RequestRunner.Response2;
import com.bellalor.core.data.remote.model.request.UserRequest;
import com.bellalor.core.data.remote.model.response.Experience;
import com.bellalor.core.data.remote.model.response.Profession;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.ui.activity.ChooseSpecialtyActivity;
import com.bellalor.core.ui.widget.spinnerdatepicker.SpinnerDatePickerDialog;
import com.bellalor.core.ui.widget.spinnerdatepicker.WorkExperienceDatePicker;
import com.bellalor.core.util.TextHelper;
import com.bellalor.core.util.ViewUtils;

import java.util.Calendar;
import java.util.List;

public class PlaceOfWorkActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Working copy of the entry. For a new entry it stays null until a profession or date is
     * picked, or the form is read.
     */
    Experience experience;
    SettingsFormBinding binding;
    /**
     * Entry received as "EXTRA_EXPERIENCE", or null in add mode. It is only read, as the baseline
     * for edit analytics and to choose between the add and edit labels.
     */
    Experience originalExperience;
    /**
     * Registered as a field initializer, because registerForActivityResult must be called before
     * the activity reaches the started state.
     */
    ActivityResultLauncher<Intent> specialtyLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onSpecialtyResult);

    private void showEndDate(Integer year, Integer month) {
        // Takes a zero-based month, so callers convert stored months first.
        binding.phoneInput.setText(SpinnerDatePickerDialog.formatDateLabel(year, month, true));
    }

    private void showProfession() {
        if (experience != null && experience.profession != null) {
            binding.emailInput.setText(TextHelper.capitalize(experience.profession.getDisplayTitle()));
        }
    }

    private void showStartDate(Integer year, Integer month) {
        binding.addressInput.setText(SpinnerDatePickerDialog.formatDateLabel(year, month, true));
    }

    /**
     * With "continue" it logs an add event, or for an edit a diff in which unchanged fields stay
     * null. A field whose original value was null is never reported, even once it is set. Any
     * other button name is logged only in add mode.
     */
    private void trackSaveAction(final String btn_name) {
        if (btn_name.equals("continue")) {
            if (originalExperience == null) {
                // Duration is sent as null because this form has no duration input. experience is
                // non-null here because onClick has already run readFormIntoExperience.
                CandidateEvents.logExperienceAddClick(btn_name, getIntent().getStringExtra("EXTRA_OPEN_FROM"), TextHelper.nullToEmpty(binding.nameInput.getText()),
                        experience.professionId, TextHelper.nullToEmpty(binding.notesInput.getText()), null, binding.enabledSwitch.isChecked());
            } else {
                String title = null;
                String professionId = null;
                String description = null;
                String duration = null;
                Boolean isCurrent = null;
                if (originalExperience.title != null && !originalExperience.title.equals(experience.title)) {
                    title = experience.title;
                }
                if (originalExperience.professionId != null && !originalExperience.professionId.equals(experience.professionId)) {
                    professionId = experience.professionId;
                }
                if (originalExperience.description != null && !originalExperience.description.equals(experience.description)) {
                    description = experience.description;
                }
                if (originalExperience.duration != null && !originalExperience.duration.equals(experience.duration)) {
                    duration = "" + experience.duration;
                }
                // Compared through isCurrent(), so a flip in either direction is logged as the new
                // value.
                if(originalExperience.isCurrent() != experience.isCurrent()) isCurrent = experience.isCurrent();
                CandidateEvents.logExperienceEditClickBoxed(getIntent().getStringExtra("EXTRA_OPEN_FROM"), title, professionId, description, duration, isCurrent);
            }
        } else {
            if (originalExperience == null) {
                // The back path can run before any entry exists, hence the null guard on
                // experience.
                CandidateEvents.logExperienceAddActions(btn_name, getIntent().getStringExtra("EXTRA_OPEN_FROM"), TextHelper.nullToEmpty(binding.nameInput.getText()),
                        experience != null ? experience.professionId : null, TextHelper.nullToEmpty(binding.notesInput.getText()), null, binding.enabledSwitch.isChecked());
            }
        }
    }

    /**
     * Copies only the text inputs and the profession id into the entry, creating it if needed.
     * Dates are set by the picker callbacks and the switch handler, so they are not read here. The
     * local variable refers to the same object as the field.
     */
    private void readFormIntoExperience() {
        Experience experience = getOrCreateExperience();
        experience.title = TextHelper.nullToEmpty(binding.nameInput.getText());
        if (experience.profession != null) {
            experience.professionId = String.valueOf(experience.profession.id);
        }
        // Blank notes, as judged by isEmpty2, are stored as null rather than as an empty string.
        experience.description = TextHelper.isEmpty2(binding.notesInput.getText()) ? null : TextHelper.nullToEmpty(binding.notesInput.getText());
    }

    private void updateSaveButtonState() {
        // Needs a chosen profession, a trimmed title of at least two characters and a start date
        // label of at least two characters. For example, a title of "A" keeps the button disabled.
        boolean enabled = (experience != null && experience.profession != null
                && binding.nameInput.getText() != null
                && TextHelper.nullToEmpty(binding.nameInput.getText()).trim().length() > 1
                && TextHelper.nullToEmpty(binding.addressInput.getText()).trim().length() > 1
        );
        binding.confirmButton.setEnabled(enabled);
    }

    private Experience getOrCreateExperience() {
        if (experience == null) experience = new Experience();
        return experience;
    }

    private void setupListeners() {
        ViewUtils.setWrappedClickListeners(this, binding.titleText, binding.addressInput, binding.phoneInput, binding.emailInput, binding.emailLayout, binding.confirmButton);
        ViewUtils.setOnTextChangedAction(binding.nameInput, () -> updateSaveButtonState());
        // addressInput is filled by showStartDate, so picking a start date also re-runs this
        // check.
        ViewUtils.setOnTextChangedAction(binding.addressInput, () -> updateSaveButtonState());
        binding.enabledSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onCurrentJobToggled(buttonView, isChecked));
    }

    private void onCurrentJobToggled(CompoundButton buttonView, boolean isChecked) {
        // Checking hides the end-date layout and clears the stored end date, so a current job is
        // saved without one. Unchecking leaves the end fields as they are.
        binding.phoneLayout.setVisibility(isChecked ? View.GONE : View.VISIBLE);
        if (isChecked && experience != null) {
            experience.endYear = null;
            experience.endMonth = null;
        }
    }

    /**
     * Only an OK result with data changes anything. The chosen Profession is stored, creating the
     * entry if needed, then the label and the button state are refreshed.
     */
    private void onSpecialtyResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            final Profession profession = result.getData().getParcelableExtra(("EXTRA_RESULT"));
            getOrCreateExperience().profession = profession;
            showProfession();
            updateSaveButtonState();
        }
    }
    /**
     * Runs as the request callback, after the cached list has been sent.
     */
    private void saveAndFinish() {
        trackSaveAction("continue");
        setResult(Activity.RESULT_OK, new Intent().putExtra("EXTRA_EXPERIENCE", experience));
        finish();
    }

    private boolean isSameExperience(Experience item) {
        // Matches by id, so every cached item needs a non-null id.
        return item.id.equals(experience.id);
    }

    private void deleteAndFinish() {
        CandidateEvents.logExperienceDeleteClick(getIntent().getStringExtra("EXTRA_OPEN_FROM"), experience.professionId);
        // The caller tells a deletion from a save by the extra EXTRA_DELETED flag.
        setResult(Activity.RESULT_OK, new Intent()
                .putExtra("EXTRA_EXPERIENCE", experience)
                .putExtra("EXTRA_DELETED", true));
        finish();
    }

    // The picker reports zero-based months, or -1 when no month was chosen
    private void onStartDatePicked(Experience experience, WorkExperienceDatePicker picker, int year, int month) {
        experience.startYear = year;
        // For example, a picked month of 4 is stored as 5 and passed to the label unchanged as 4.
        experience.startMonth = month == -1 ? null : month + 1;
        showStartDate(year, month);
    }

    private void onEndDatePicked(Experience experience, WorkExperienceDatePicker picker, int year, int month) {
        experience.endYear = year;
        experience.endMonth = month == -1 ? null : month + 1;
        showEndDate(year, month);
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    /**
     * Discards the response value so callers can pass a plain Runnable.
     */
    private static void invokeRunnable(Runnable runnable, Response2 __response) {
        runnable.run();
    }

    /**
     * Sends the names from settings together with the whole cached list, so it must run after
     * onClick has changed LocalCache.
     */
    private void sendUserRequest(final Runnable response) {
        final UserRequest userRequest = UserRequest.create();
        userRequest.user.firstName = App.getSettings().getString("REG_USER_NAME");
        userRequest.user.lastName = App.getSettings().getString("REG_USER_LAST_NAME");
        userRequest.experiences = LocalCache.getExperienceList();
        executeRequest(userRequest, result -> invokeRunnable(response, result), Repositories.getInstance().userInfo, true, true, null, true, true, null);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Logged after the superclass handles back; the add-mode event reads the current inputs.
        trackSaveAction("back");
    }

    @Override
    public void onClick(View v) {
        // Confirm reads the form, then replaces the entry found by indexOf (using
        // Experience.equals) or appends it, stores the list and sends it. The activity finishes
        // only inside the request callback.
        if (v.getId() == ViewIds.confirmButton) {
            readFormIntoExperience();
            List<Experience> experiences = LocalCache.getExperienceList();
            final int index = experiences.indexOf(experience);
            if (index != -1) {
                experiences.set(index, experience);
            } else {
                experiences.add(experience);
            }
            LocalCache.setExperience(experiences);
            sendUserRequest(() -> saveAndFinish());
        } else if (v.getId() == ViewIds.specialtyText || v.getId() == ViewIds.specialtyContainer) {
            specialtyLauncher.launch(new Intent(App.getInstance(), ChooseSpecialtyActivity.class));
        } else if (v.getId() == ViewIds.deleteButton) {
            // Removes every cached entry with the same id before sending the list.
            LocalCache.getExperienceList().removeIf(item -> isSameExperience(item));
            sendUserRequest(() -> deleteAndFinish());
        } else if (v.getId() == ViewIds.startDate) {
            final Experience experience = getOrCreateExperience();
            Calendar initDate = Calendar.getInstance();
            Calendar minDateCal = Calendar.getInstance();
            Calendar maxDateCal = Calendar.getInstance();
            // Defaults to January 2000 when no start date is stored. The stored one-based month is
            // converted back to zero-based.
            initDate.set(Calendar.YEAR, experience.startYear != null ? experience.startYear : 2000);
            initDate.set(Calendar.MONTH, experience.startMonth != null ? experience.startMonth - 1 : 0);
            initDate.set(Calendar.DAY_OF_MONTH, 1);
            // clear() resets every field, so the lower bound is 1 January 1960 at midnight.
            minDateCal.clear();
            minDateCal.set(Calendar.YEAR, 1960);
            // After clear() the day defaults to 1, so the upper bound is the first day of the
            // current month at midnight.
            maxDateCal.clear();
            maxDateCal.set(Calendar.MONTH, Calendar.getInstance().get(Calendar.MONTH));
            maxDateCal.set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR));
            new SpinnerDatePickerDialog(this, (__, year, month) -> onStartDatePicked(experience, __, year, month), initDate, minDateCal, maxDateCal);
        } else if (v.getId() == ViewIds.endDate) {
            final Experience experience = getOrCreateExperience();
            Calendar initDate = Calendar.getInstance();
            // This bound is not cleared. It keeps today's time, with the day set to the first and
            // the year and month replaced by the start date (or 1960 and January when unset).
            Calendar minDateCal = Calendar.getInstance();
            minDateCal.set(Calendar.DAY_OF_MONTH, 1);
            // Opens at January 2000 when no end date is stored.
            initDate.set(Calendar.YEAR, experience.endYear != null ? experience.endYear : 2000);
            initDate.set(Calendar.MONTH, experience.endMonth != null ? experience.endMonth - 1 : 0);
            initDate.set(Calendar.DAY_OF_MONTH, 1);

            minDateCal.set(Calendar.YEAR, experience.startYear != null ? experience.startYear : 1960);
            minDateCal.set(Calendar.MONTH, experience.startMonth != null ? experience.startMonth - 1 : 0);
            // The upper bound is the current moment.
            new SpinnerDatePickerDialog(this, (__, year, month) -> onEndDatePicked(experience, __, year, month), initDate, minDateCal, Calendar.getInstance());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SettingsFormBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Null when opened to add a new entry.
        originalExperience = getIntent().getParcelableExtra("EXTRA_EXPERIENCE");
        setupListeners();
        setSupportActionBar(binding.toolbar);
        {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setHomeAsUpIndicator(DrawableRes.homeIndicator);
            }
        }
        binding.toolbar.setNavigationOnClickListener(v -> onNavigationClick(v));

        if (originalExperience == null) {
            CandidateEvents.logExperienceAddIntent(getIntent().getStringExtra("EXTRA_OPEN_FROM"));
        } else {
            CandidateEvents.logExperienceEditClick(getIntent().getStringExtra("EXTRA_OPEN_FROM"), originalExperience.title, originalExperience.professionId, originalExperience.description, "" + originalExperience.duration, originalExperience.current);
            // Edits go to a clone so the original stays available for the diff in trackSaveAction.
            experience = originalExperience.clone();
        }

        if (savedInstanceState != null) {
            // After recreation the saved copy replaces the clone. It may be null if a new entry
            // was never created.
            experience = savedInstanceState.getParcelable("experience");
        }
        if (experience != null) {
            binding.nameInput.setText(experience.title);
            if (experience.profession != null) {
                binding.emailInput.setText(experience.profession.getDisplayTitle());
            }
            binding.notesInput.setText(experience.description);
            // The switch is on when neither end field is set. setupListeners has already run, so a
            // change of state here runs onCurrentJobToggled.
            binding.enabledSwitch.setChecked(!(experience.endMonth != null || experience.endYear != null));
            // Stored months are one-based and converted to zero-based for the label. A null month
            // stays null.
            showStartDate(experience.startYear, experience.startMonth != null ? experience.startMonth - 1 : null);
            showEndDate(experience.endYear, experience.endMonth != null ? experience.endMonth - 1 : null);
        } else {
            // A new entry starts as the current job.
            binding.enabledSwitch.setChecked(true);
        }
        // Only an entry passed in is edited; a new one restored after recreation is still added.
        if (originalExperience != null) {
            binding.confirmButton.setText(StringRes.editExperience);
            binding.titleText.setVisibility(View.VISIBLE);
        } else {
            binding.confirmButton.setText(StringRes.addExperience);
            binding.titleText.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecks the button on every resume, including after the form is restored in onCreate.
        updateSaveButtonState();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Reads the form only if an entry exists, so an untouched new form saves null.
        if (experience != null) readFormIntoExperience();
        outState.putParcelable("experience", experience);
    }

}

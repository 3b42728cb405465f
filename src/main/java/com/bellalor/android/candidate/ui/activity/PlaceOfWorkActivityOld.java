/*
 * Runs a form that adds or edits one Experience entry, with its length chosen on a slider and kept
 * in `duration` as months. Saving reads the inputs into `experience`, updates the LocalCache
 * experience list, sends a UserRequest with that list and returns the entry as the result once the
 * request calls back. The entry passed in is kept in originalExperience and a clone is edited, so
 * the save analytics can log only the changed fields. readFormIntoExperience is the single place
 * that copies inputs into the entry. It runs before a save, after a specialty is chosen and when
 * state is saved.
 */
package com.bellalor.android.candidate.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;

import app.databinding.SliderFormBinding;
import app.remote.cache.Repositories;
import app.res.DrawableRes;
import app.res.StringRes;
import app.res.ViewIds;
import events.CandidateEvents;

import com.google.android.material.slider.Slider;
import com.bellalor.core.App;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.request.UserRequest;
import com.bellalor.core.data.remote.model.response.Experience;
import com.bellalor.core.data.remote.model.response.Profession;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.ui.activity.ChooseSpecialtyActivity;
import com.bellalor.core.util.TextHelper;
import com.bellalor.core.util.ViewUtils;

import java.util.List;
import java.util.Objects;

public class PlaceOfWorkActivityOld extends BaseActivity implements View.OnClickListener {
    Experience experience;
    SliderFormBinding binding;
    /**
     * Entry passed in as "EXTRA_EXPERIENCE", or null when adding. It is used only for comparison
     * and labels.
     */
    Experience originalExperience;
    /**
     * Must be registered before the activity is started, hence the field initializer.
     */
    ActivityResultLauncher<Intent> specialtyLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onSpecialtyResult);

    /**
     * Same logging rules as the dated form, except that the duration comes from the slider and the
     * current flag is compared as a field.
     */
    private void trackSaveAction(final String btn_name) {
        if (btn_name.equals("continue")) {
            if (originalExperience == null) {
                CandidateEvents.logExperienceAddClick(btn_name, getIntent().getStringExtra("EXTRA_OPEN_FROM"), TextHelper.nullToEmpty(binding.nameInput.getText()),
                        experience.professionId, TextHelper.nullToEmpty(binding.notesInput.getText()), "" + Experience.monthsFromProgress((int) binding.slider.getValue()), binding.enabledSwitch.isChecked());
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
                // Objects.equals also reports a duration set for the first time, unlike the
                // null-guarded checks above it.
                if (!Objects.equals(originalExperience.duration, experience.duration)) {
                    duration = "" + experience.duration;
                }
                if(originalExperience.current != experience.current) isCurrent = experience.current;
                CandidateEvents.logExperienceEditClickBoxed(getIntent().getStringExtra("EXTRA_OPEN_FROM"), title, professionId, description, duration, isCurrent);
            }
        } else {
            if (originalExperience == null) {
                CandidateEvents.logExperienceAddActions(btn_name, getIntent().getStringExtra("EXTRA_OPEN_FROM"), TextHelper.nullToEmpty(binding.nameInput.getText()),
                        experience != null ? experience.professionId : null, TextHelper.nullToEmpty(binding.notesInput.getText()), "" + Experience.monthsFromProgress((int) binding.slider.getValue()), binding.enabledSwitch.isChecked());
            }
        }
    }

    /**
     * Creates the entry if needed and copies every input into it. Duration comes from the slider
     * and the current flag from the switch.
     */
    private void readFormIntoExperience() {
        if (experience == null) experience = new Experience();
        experience.title = TextHelper.nullToEmpty(binding.nameInput.getText());
        if (experience.profession != null) {
            experience.professionId = String.valueOf(experience.profession.id);
        }
        // Notes that isEmpty2 treats as empty are stored as null.
        experience.description = TextHelper.isEmpty2(TextHelper.nullToEmpty(binding.notesInput.getText())) ? null : TextHelper.nullToEmpty(binding.notesInput.getText());
        experience.duration = Experience.monthsFromProgress((int) binding.slider.getValue());
        experience.current = binding.enabledSwitch.isChecked();
    }

    private void updateSaveButtonState() {
        // Requires a profession, a title of at least two trimmed characters and a slider value
        // that is positive after truncation. For example, a value of 0.5 truncates to 0 and
        // disables the button.
        boolean enabled = (experience != null && experience.profession != null
                && binding.nameInput.getText() != null
                && binding.nameInput.getText().toString().trim().length() > 1
                && (int) binding.slider.getValue() > 0);
        binding.confirmButton.setEnabled(enabled);
    }

    private void setupListeners() {
        ViewUtils.setWrappedClickListeners(this, binding.titleText, binding.descriptionInput, binding.descriptionLayout, binding.confirmButton);
        // This listener also fires for setValue calls in onCreate, which keeps the label and the
        // button in sync with restored data.
        binding.slider.addOnChangeListener((slider, value, fromUser) -> onSliderChanged(slider, value, fromUser));
        ViewUtils.setOnTextChangedAction(binding.nameInput, () -> updateSaveButtonState());
    }

    private void onSliderChanged(Slider slider, float value, boolean fromUser) {
        updateSaveButtonState();
        // The label shows the months derived from the slider position, not the raw value.
        binding.subtitleText.setText(Experience.formatMonths(Experience.monthsFromProgress((int) value)));
    }

    private void onSpecialtyResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            // Reads the form first so the entry exists and the current input is kept before the
            // profession is attached.
            readFormIntoExperience();
            final Profession profession = result.getData().getParcelableExtra(("EXTRA_RESULT"));
            experience.profession = profession;
            showProfession();
            updateSaveButtonState();
        }
    }

    private void saveAndFinish() {
        trackSaveAction("continue");
        setResult(Activity.RESULT_OK, new Intent().putExtra("EXTRA_EXPERIENCE", experience));
        finish();
    }

    /**
     * Matches by id, so cached items need non-null ids.
     */
    private boolean isSameExperience(Experience item) {
        return item.id.equals(experience.id);
    }

    private void deleteAndFinish() {
        CandidateEvents.logExperienceDeleteClick(getIntent().getStringExtra("EXTRA_OPEN_FROM"), experience.professionId);
        // EXTRA_DELETED marks this result as a deletion rather than a save.
        setResult(Activity.RESULT_OK, new Intent()
                .putExtra("EXTRA_EXPERIENCE", experience)
                .putExtra("EXTRA_DELETED", true));
        finish();
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    /**
     * Drops the response so plain Runnables can serve as callbacks.
     */
    private static void invokeRunnable(Runnable runnable, RequestRunner.Response2 __response) {
        runnable.run();
    }

    /**
     * Sends the whole cached list, so it runs after onClick has updated LocalCache.
     */
    private void sendUserRequest(final Runnable response) {
        final UserRequest userRequest = UserRequest.create();
        userRequest.user.firstName = App.getSettings().getString("REG_USER_NAME");
        userRequest.user.lastName = App.getSettings().getString("REG_USER_LAST_NAME");
        userRequest.experiences = LocalCache.getExperienceList();
        executeRequest(userRequest, result -> invokeRunnable(response, result), Repositories.getInstance().userInfo, true, true, null, true, true, null);
    }

    private void showProfession() {
        if (experience != null && experience.profession != null) {
            // Shown capitalized here, but onCreate sets the title as stored.
            binding.descriptionInput.setText(TextHelper.capitalize(experience.profession.getDisplayTitle()));
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        trackSaveAction("back");
    }

    @Override
    public void onClick(View v) {
        // Confirm stores the entry by replacing the equal element found by indexOf, or by
        // appending it, then sends the list. finish() waits for the callback.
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
        } else if (v.getId() == ViewIds.detailsInput || v.getId() == ViewIds.detailsLayout) {
            specialtyLauncher.launch(new Intent(App.getInstance(), ChooseSpecialtyActivity.class));
        } else if (v.getId() == ViewIds.titleText) {
            LocalCache.getExperienceList().removeIf(item -> isSameExperience(item));
            sendUserRequest(() -> deleteAndFinish());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SliderFormBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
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
            // The clone keeps originalExperience unchanged for the later diff.
            experience = originalExperience.clone();
        }

        if (savedInstanceState != null) {
            // After recreation the saved copy replaces the clone, and it may be null.
            experience = savedInstanceState.getParcelable("experience");
        }
        if (experience != null) {
            binding.nameInput.setText(experience.title);
            if (experience.profession != null) {
                binding.descriptionInput.setText(experience.profession.getDisplayTitle());
            }
            binding.notesInput.setText(experience.description);
            // A null duration maps to the slider position for 0 months.
            binding.slider.setValue(Experience.progressFromMonths(experience.duration != null ? experience.duration : 0));
            binding.enabledSwitch.setChecked(experience.current);

            // The edit label appears only when an entry was passed in. A restored new entry keeps
            // the add label.
            binding.confirmButton.setText(originalExperience != null ? StringRes.editExperience : StringRes.addExperience);
            binding.titleText.setVisibility(originalExperience != null ? View.VISIBLE : View.GONE);

        } else {
            binding.confirmButton.setText(StringRes.addExperience);
            binding.titleText.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecks the button when the activity resumes.
        updateSaveButtonState();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Always reads the form, so even an untouched new form saves a created entry.
        readFormIntoExperience();
        outState.putParcelable("experience", experience);
    }

}

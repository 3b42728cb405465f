/*
 * Lets the candidate edit which documents they hold and returns the choices to the caller. The
 * incoming extras fill the switches on first creation, toggles update the screen, and the save
 * button packs the current switch states into result extras before finishing. The driving licence
 * switch shows or hides the category picker, and its selected categories are returned only while
 * it is on. The disability choice is kept as an int group, 10 when on and 0 when off, which is
 * written to the saved state and read back on recreation so the switch can be re-synced.
 */
package com.bellalor.android.candidate.ui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.databinding.ScreenMainBinding;
import app.resources3.ColorRes;
import resources.StringRes;

import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.util.SpanTextBuilder;
import com.bellalor.core.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class CandidateDocumentsActivity extends BaseActivity {
    /**
     * Inflated in onCreate before any listener or view access; every method here reads views
     * through it.
     */
    ScreenMainBinding binding;

    /**
     * Group value behind the disability switch: 10 when on, 0 when off; restored from saved state
     * after recreation.
     */
    int disabilityGroup;

    private void setupListeners() {
        // Both listeners are attached before onCreate seeds the switches, so the plain setChecked
        // calls there also run these handlers when the state changes.
        binding.toolbarLayout.drivingLicenseSwitch.setOnCheckedChangeListener(this::onMedicalRecordToggled);
        binding.toolbarLayout.disabilitySwitch.setOnCheckedChangeListener(this::onDisabilityToggled);

        ViewUtils.setWrappedClickListeners(v -> onSaveClicked(v), binding.actionButton);
    }

    private void onMedicalRecordToggled(CompoundButton button, boolean isChecked) {
        binding.toolbarLayout.drivingCategoriesContainer.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }

    private void onDisabilityToggled(CompoundButton button, boolean isChecked) {
        // Example: turning the switch on sets the group to 10, turning it off sets 0.
        disabilityGroup = isChecked ? 10 : 0;

        updateDisabilitySwitch();
    }

    private void onSaveClicked(View v) {
        // When the driving licence switch is off an empty list is sent, even if categories are
        // still selected in the hidden picker.
        ArrayList<String> selectedIds = binding.toolbarLayout.drivingLicenseSwitch.isChecked() ? new ArrayList<>(binding.toolbarLayout.drivingCategoriesView.getSelectedCategories()) : new ArrayList<>();

        setResult(RESULT_OK, new Intent()
                .putExtra("EXTRA_HAS_MEDICAL_RECORD", binding.toolbarLayout.medicalRecordSwitch.isChecked())
                .putExtra("EXTRA_HAS_VACCINATE", binding.toolbarLayout.vaccinateSwitch.isChecked())
                .putExtra("EXTRA_DRIVING_CATEGORIES", selectedIds)
                .putExtra("EXTRA_HAS_DISABILITY", disabilityGroup));

        finish();
    }

    private void onBackClicked(View v) {
        finish();
    }

    private void updateDisabilitySwitch() {
        // Brings the switch back in line with the stored group, where any value above 0 means
        // checked.
        binding.toolbarLayout.disabilitySwitch.setCheckedSilently(disabilityGroup > 0, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ScreenMainBinding.inflate(getLayoutInflater());
        super.setContentView(binding.getRoot());

        setupListeners();

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolbar.setNavigationOnClickListener(this::onBackClicked);

        final boolean hasMedicalRecord = getIntent().getBooleanExtra("EXTRA_HAS_MEDICAL_RECORD", false);
        final boolean hasVaccinate = getIntent().getBooleanExtra("EXTRA_HAS_VACCINATE", false);
        final List<String> drivingCategories = getIntent().getStringArrayListExtra("EXTRA_DRIVING_CATEGORIES");

        SpanTextBuilder spanBuilder = SpanTextBuilder.create();
        spanBuilder.appendSpannedText(
                getString(StringRes.vaccinateLabel),
                false, 16f,
                ContextCompat.getColor(this, ColorRes.textColor),
                false,
                Typeface.NORMAL,
                Typeface.create("roboto", Typeface.NORMAL),
                ViewUtils.spToPx(19f));

        binding.toolbarLayout.vaccinateSwitch.setText(spanBuilder.build(), TextView.BufferType.SPANNABLE);
        // The shared switch list also holds the registration's vaccination switch, which this screen does not read.
        binding.toolbarLayout.extraOptionSwitch.setVisibility(View.GONE);

        // Only a fresh start is seeded from the intent; after recreation the group comes from the
        // saved state instead.
        if (savedInstanceState == null) {
            binding.toolbarLayout.medicalRecordSwitch.setCheckedSilently(hasMedicalRecord, false);
            binding.toolbarLayout.vaccinateSwitch.setCheckedSilently(hasVaccinate, false);

            // A null or empty category list leaves the licence switch off; a non-empty one turns
            // it on, which also shows the category container.
            binding.toolbarLayout.drivingLicenseSwitch.setChecked(drivingCategories != null && !drivingCategories.isEmpty());
            binding.toolbarLayout.drivingCategoriesView.setSelectedCategories(drivingCategories);

            disabilityGroup = getIntent().getBooleanExtra("EXTRA_HAS_DISABILITY", false) ? 10 : 0;
            binding.toolbarLayout.disabilitySwitch.setChecked(disabilityGroup > 0);
        } else {
            // getInt returns 0 if the key is absent, which reads as no disability.
            disabilityGroup = savedInstanceState.getInt("disabilityGroup");
        }

        // Runs on both paths so the switch always matches the group once onCreate ends.
        updateDisabilitySwitch();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt("disabilityGroup", disabilityGroup);
    }
}

/*
 * Shows a form for one work-experience entry, either adding a new one or editing the one passed in
 * under EXTRA_EXPERIENCE, and returns the result through setResult. onCreate reads the incoming
 * entry, copies it into a working object and fills the form. The profession is picked on a
 * separate screen opened with request code 1 and arrives in onActivityResult. fillExperience
 * copies the form into the working object before saving, before state saving and before a
 * profession is stored, while updateAddButtonState gates the button. Opening, saving and deleting
 * send analytics events, and so does closing in add mode.
 */
package com.bellalor.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.crystal.crystalrangeseekbar.widgets.BubbleThumbSeekbar;
import com.google.android.material.textfield.TextInputLayout;
import com.bellalor.android.App;
import com.bellalor.android.R;
import com.bellalor.android.config.remote.RemoteConfig;
import com.bellalor.android.data.remote.model.response.Experience;
import com.bellalor.android.util.ViewUtils;
import com.bellalor.android.util.DrawableUtils;
import com.bellalor.android.util.StringUtils;
import com.bellalor.android.util.analytics.AnalyticsTracker2;

public class PlaceOfWorkActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Working copy that the form writes into and the result carries. In add mode it stays null
     * until fillExperience first runs, which happens on save, on state saving and on a profession
     * result.
     */
    Experience experience;
    /**
     * The entry passed in under EXTRA_EXPERIENCE, left unchanged. Null means add mode and non-null
     * means edit mode, and trackAction compares the working copy against it.
     */
    Experience initialExperience;
    protected Toolbar toolbar;
    protected EditText companyNameEditText;
    protected TextInputLayout companyNameInputLayout;
    protected EditText postEditText;
    protected TextInputLayout postInputLayout;
    protected EditText whatDidYouDoEditText;
    protected TextInputLayout whatDidYouDoInputLayout;
    protected TextView monthValueTextView;
    protected BubbleThumbSeekbar monthSeekbar;
    protected SwitchCompat lastPlaceOfWorkSwitch;
    protected Button addButton;
    protected TextView deleteWorkPlaceTextView;

    /**
     * Copies the form into the working copy, creating it if absent. The profession object is not
     * read from the form: it is set only in onActivityResult, and here just its id is mirrored
     * into professionId as text, which stays as it was when no profession is chosen.
     */
    private void fillExperience() {
        if (experience == null) {
            experience = new Experience();
        }

        experience.companyName = companyNameEditText.getText().toString();
        if (experience.profession != null) experience.professionId = String.valueOf(experience.profession.id);

        // An empty description is stored as null rather than an empty string.
        experience.description = TextUtils.isEmpty(whatDidYouDoEditText.getText().toString()) ? null : whatDidYouDoEditText.getText().toString();
        experience.months = Experience.toMonths(monthSeekbar.getSelectedMinValue().intValue());  // преобразуем индекс значения в кол-во месяцев
        experience.lastPlaceOfWork = lastPlaceOfWorkSwitch.isChecked();
    }

    /**
     * Enables the add/save button only when a profession is chosen, the trimmed company name has
     * at least two characters and the seekbar index is above zero. For example, a name of "A "
     * trims to one character and keeps the button disabled. It runs on resume, on each seekbar or
     * company-name change and after a profession comes back.
     */
    private void updateAddButtonState() {
        boolean canSave = experience != null && experience.profession != null
                && companyNameEditText.getText() != null && companyNameEditText.getText().toString().trim().length() > 1
                && monthSeekbar.getSelectedMinValue().intValue() > 0;
        addButton.setEnabled(canSave);
    }

    private void bindViews() {
        toolbar = findViewById(R.id.toolbar);
        companyNameEditText = findViewById(R.id.company_name_editText);
        companyNameInputLayout = findViewById(R.id.company_name_inputlayout);
        postEditText = findViewById(R.id.post_editText);
        // Both the post field and its layout route to onClick, which opens the profession chooser.
        postEditText.setOnClickListener(this);
        postInputLayout = findViewById(R.id.post_inputlayout);
        postInputLayout.setOnClickListener(this);
        whatDidYouDoEditText = findViewById(R.id.what_did_you_do_editText);
        whatDidYouDoInputLayout = findViewById(R.id.what_did_you_do_inputlayout);
        monthSeekbar = findViewById(R.id.monthOrDistanceSeekbar);
        lastPlaceOfWorkSwitch = findViewById(R.id.last_place_of_work_switch);
        addButton = findViewById(R.id.add_button);
        addButton.setOnClickListener(this);

        monthValueTextView = findViewById(R.id.month_value);
        // The seekbar value is an index, not a month count: it goes through Experience.toMonths
        // before formatting the label, the same conversion fillExperience uses.
        monthSeekbar.setOnSeekbarChangeListener((value, fromUser) -> {
            updateAddButtonState();
            monthValueTextView.setText(Experience.formatDuration(Experience.toMonths(value.intValue())));
        });

        ViewUtils.onTextChanged(companyNameEditText, () -> updateAddButtonState());

        deleteWorkPlaceTextView = findViewById(R.id.delete_work_place_textView);
        deleteWorkPlaceTextView.setOnClickListener(this);
    }

    /**
     * Sends analytics for an action. For "continue" it reports an addition with all form values.
     * In edit mode it reports an edit instead, where each field carries its new value only if it
     * changed and null otherwise. Other actions are reported only in add mode, so closing the edit
     * screen sends nothing.
     */
    private void trackAction(String action) {
        String openFrom = getIntent().getStringExtra("EXTRA_OPEN_FROM");
        if(action.equals("continue")) {
            if (initialExperience == null) {
                AnalyticsTracker2.trackExperienceAdded(action, openFrom, StringUtils.textOf(companyNameEditText.getText()), experience.professionId, StringUtils.textOf(whatDidYouDoEditText.getText()),
                        "" + Experience.toMonths(monthSeekbar.getSelectedMinValue().intValue()), lastPlaceOfWorkSwitch.isChecked());
            } else {
                // Text fields count as changed only when the initial value was non-null and
                // differs. Initial company "A" and new "B" gives "B", while an initial null
                // reports null even if a value was entered.
                String title = initialExperience.companyName != null && !initialExperience.companyName.equals(experience.companyName) ? experience.companyName : null;
                String job = initialExperience.professionId != null && !initialExperience.professionId.equals(experience.professionId) ? experience.professionId : null;
                String description = initialExperience.description != null && !initialExperience.description.equals(experience.description) ? experience.description : null;
                String duration = initialExperience.months != experience.months ? "" + experience.months : null;
                Boolean currently_works = initialExperience.lastPlaceOfWork != experience.lastPlaceOfWork ? experience.lastPlaceOfWork : null;
                AnalyticsTracker2.trackExperienceEdited(openFrom, title, job, description, duration, currently_works);
            }
        } else {
            if(initialExperience == null) {
                // In add mode experience can still be null here when the user leaves before any
                // save or profession choice, hence the null check.
                AnalyticsTracker2.trackExperienceAddClosed(action, openFrom, StringUtils.textOf(companyNameEditText.getText()), experience != null
                                ? experience.professionId : null, StringUtils.textOf(whatDidYouDoEditText.getText()),
                        "" + Experience.toMonths(monthSeekbar.getSelectedMinValue().intValue()), lastPlaceOfWorkSwitch.isChecked());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The toolbar close icon also routes here, so both ways of leaving are tracked as "back".
        super.onBackPressed();
        trackAction("back");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.add_button) {
            // The form is copied into experience first so that the tracking and the returned
            // intent see the current values.
            fillExperience();
            runAction(() -> {
                trackAction("continue");
                setResult(RESULT_OK, new Intent().putExtra("EXTRA_EXPERIENCE", experience));
                finish();
            });
        } else if (v.getId() == R.id.post_inputlayout || v.getId() == R.id.post_editText) {
            // Request code 1 is matched in onActivityResult. The extra tells the chooser whether
            // custom professions are allowed, as read from remote config.
            startActivityForResult(new Intent(App.getContext(), ChooseSpecialtyActivity.class)
                    .putExtra("EXTRA_CAN_ADD_CUSTOM_PROFESSION", RemoteConfig.getInstance().isEnabled("candidate_custom_profession_experience_v1_0"))
                    , 1);
        } else if (v.getId() == R.id.delete_work_place_textView) {
            final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

            alertDialogBuilder.setMessage(R.string.accurately_delete_q);
            alertDialogBuilder
                    .setPositiveButton(R.string.yes, (dialog, id) -> runAction(() -> {
                        AnalyticsTracker2.trackExperienceDeleted(getIntent().getStringExtra("EXTRA_OPEN_FROM"),
                                experience.professionId);
                        setResult(RESULT_OK, new Intent().putExtra("EXTRA_EXPERIENCE", experience)
                                .putExtra("EXTRA_DELETED", true));
                        finish();
                    }))
                    .setNegativeButton(R.string.no, (dialog, id) -> {

                    });

            final AlertDialog alertDialog = alertDialogBuilder.create();

            alertDialog.show();
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_of_work);
        // The incoming entry decides the mode for the rest of the screen.
        initialExperience = getIntent().getParcelableExtra("EXTRA_EXPERIENCE");
        bindViews();
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeAsUpIndicator(R.drawable.toolbar_close_black);
            DrawableUtils.tint(this, toolbar.getNavigationIcon(), R.color.colorAccent);
        }
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        if (initialExperience == null) {
            AnalyticsTracker2.trackExperienceAddOpened(getIntent().getStringExtra("EXTRA_OPEN_FROM"));
        } else {
            AnalyticsTracker2.trackExperienceEditOpened(getIntent().getStringExtra("EXTRA_OPEN_FROM"),
                    initialExperience.companyName, initialExperience.professionId, initialExperience.description, "" + initialExperience.months, initialExperience.lastPlaceOfWork);
            // Edits go to a separate copy so initialExperience keeps the original values for the
            // change comparison in trackAction.
            experience = new Experience();
            experience.copyFrom(initialExperience);
        }

        if (savedInstanceState != null) {
            // After recreation, the state written in onSaveInstanceState replaces the intent copy,
            // so values entered before recreation are kept.
            experience = savedInstanceState.getParcelable("experience");
        }
        // Any experience present at this point, from the intent or from saved state, fills the
        // form. Only edit mode switches the screen to Save and shows the delete link.
        if (experience != null) {
            companyNameEditText.setText(experience.companyName);
            if (experience.profession != null) postEditText.setText(experience.profession.getName());
            whatDidYouDoEditText.setText(experience.description);
            monthSeekbar.H(experience.getDurationIndex());
            monthSeekbar.b();
            lastPlaceOfWorkSwitch.setChecked(experience.lastPlaceOfWork);
        }
        // The mode is chosen from initialExperience, not experience, because a restored add-mode
        // screen also has an experience.
        if (initialExperience != null) {
            addButton.setText(R.string.save);
            deleteWorkPlaceTextView.setVisibility(View.VISIBLE);
        } else {
            addButton.setText(R.string.add);
            deleteWorkPlaceTextView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the button after creation, restoration or return from another screen.
        updateAddButtonState();
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // The form is written into experience first, which also creates it in add mode, so
        // onCreate can refill every field after recreation.
        fillExperience();
        savedInstanceState.putParcelable("experience", experience);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // fillExperience runs before the profession is set, so experience exists in add
                // mode and the form's other values are kept alongside it.
                fillExperience();
                experience.profession = data.getParcelableExtra("EXTRA_RESULT");
                showProfession();
                updateAddButtonState();
            }
        }
    }

    private void showProfession() {
        if (experience != null && experience.profession != null) {
            // The name is shown capitalized.
            postEditText.setText(StringUtils.capitalize(experience.profession.getName()));
        }
    }

    /**
     * Runs the action at once on the calling thread; a null action is ignored.
     */
    private void runAction(ResultAction action) {
        if(action != null) {
            action.run();
        }
    }

    /**
     * Callback type taken by runAction.
     */
    interface ResultAction {
        void run();
    }
}

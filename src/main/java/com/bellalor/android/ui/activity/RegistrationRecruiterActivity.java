/*
 * Collects and validates a recruiter's first name, last name, company name and email, then sends
 * them to the server through the inherited updateUser. On Continue, validateInputs checks every
 * field. The name fields and a non-empty email are written to preferences, and submitRegistration
 * reads them back into the request. The company name is read straight from its field. The request
 * extends the User passed in as EXTRA_USER when there is one. In edit mode the company and email
 * fields are hidden and the screen closes after saving. Otherwise handleRegistrationResponse picks
 * the next screen from the server response.
 */
package com.bellalor.android.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputLayout;
import com.bellalor.android.App;
import com.bellalor.android.R;
import com.bellalor.android.common.guard.ActionGuard;
import com.bellalor.android.data.local.CandidateStore;
import com.bellalor.android.data.remote.ApiCallbacks;
import com.bellalor.android.data.remote.model.request.UserRequest;
import com.bellalor.android.data.remote.model.response.Avatar;
import com.bellalor.android.data.remote.model.response.CandidateOrRecruiterResponse;
import com.bellalor.android.data.remote.model.response.Recruiter;
import com.bellalor.android.data.remote.model.response.User;
import com.bellalor.android.ui.widget.MyEditText;
import com.bellalor.android.ui.widget.MyImageView;
import com.bellalor.android.util.ViewUtils;
import com.bellalor.android.util.analytics.AnalyticsTracker2;
import com.bellalor.android.util.ImageLoader;
import com.bellalor.android.util.DrawableUtils;
import com.bellalor.android.util.StringUtils;

import java.io.File;

public class RegistrationRecruiterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set only by initViews, so nothing else in this class may touch these views before onCreate
     * has called it.
     */
    Toolbar toolbar;
    MyImageView photoImage;
    TextView uploadPhotoText;
    AppCompatEditText nameEdit;
    TextInputLayout nameLayout;
    AppCompatEditText lastNameEdit;
    TextInputLayout lastNameLayout;
    AppCompatEditText companyNameEdit;
    TextInputLayout companyNameLayout;
    MyEditText emailEdit;
    TextInputLayout emailLayout;
    Button continueButton;
    /**
     * The User passed in by the previous screen, or null. When present, submitRegistration sends
     * its other fields along with the values entered here.
     */
    User user;
    boolean editMode;

    /**
     * Clears each error before checking, so fixed fields lose stale messages. It goes on after a
     * failure so that every bad field is flagged in one pass.
     */
    private boolean validateInputs() {
        String name = StringUtils.textOf(nameEdit.getText());
        nameLayout.setError(null);
        boolean ok = true;
        if (name.trim().length() == 0) {
            nameLayout.setError(getString(R.string.fill_in_the_field));
            ok = false;
        } else if (StringUtils.hasInvalidChars(name)) {
            nameLayout.setError(getString(R.string.enter_valid_name));
            ok = false;
        }

        String lastName = StringUtils.textOf(lastNameEdit.getText());
        lastNameLayout.setError(null);
        if (lastName.trim().length() == 0) {
            lastNameLayout.setError(getString(R.string.fill_in_the_field));
            ok = false;
        } else if (StringUtils.hasInvalidChars(lastName)) {
            lastNameLayout.setError(getString(R.string.enter_valid_last_name));
            ok = false;
        }

        String companyName = StringUtils.textOf(companyNameEdit.getText());
        companyNameLayout.setError(null);
        // Checked only outside edit mode, where the field is visible. A name must be longer than
        // one character after trimming, so "A" or " B " fails.
        if (!editMode && companyName.trim().length() <= 1) {
            companyNameLayout.setError(getString(R.string.fill_in_the_field));
            ok = false;
        }

        emailLayout.setError(null);
        // The email is checked only while its layout is visible, which is never the case in edit
        // mode.
        if (emailLayout.getVisibility() == View.VISIBLE && !StringUtils.isValidEmail(StringUtils.textOf(emailEdit.getText()))) {
            emailLayout.setError(getString(R.string.emaill_isnt_valid));
            ok = false;
        }

        return ok;
    }

    @Override
    public void onPhotoFileSelected(File file) {
        super.onPhotoFileSelected(file);
        ImageLoader.loadImage(photoImage, file == null ? null : Uri.fromFile(file), true, false);
    }

    protected void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        photoImage = findViewById(R.id.photo_imageView);
        uploadPhotoText = findViewById(R.id.upload_your_photo_textView);
        nameEdit = findViewById(R.id.name_edittext);
        nameLayout = findViewById(R.id.name_inputlayout);
        lastNameEdit = findViewById(R.id.lastname_edittext);
        lastNameLayout = findViewById(R.id.lastname_inputlayout);
        companyNameEdit = findViewById(R.id.company_name_edittext);
        companyNameLayout = findViewById(R.id.company_name_inputlayout);
        emailEdit = findViewById(R.id.email_editText);
        emailLayout = findViewById(R.id.email_inputlayout);
        continueButton = findViewById(R.id.continue_button);

        // Pressing Done on the keyboard in the email field runs the same path as tapping Continue,
        // validation included.
        emailEdit.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                continueButton.performClick();
                return true;
            }
            return false;
        });

        ViewUtils.setOnClickListeners(this, photoImage, continueButton, uploadPhotoText);
        // Typing in a field clears only that field's error and leaves the others until the next
        // validation.
        ViewUtils.onTextChanged(nameEdit, () -> nameLayout.setError(null));
        ViewUtils.onTextChanged(lastNameEdit, () -> lastNameLayout.setError(null));
        ViewUtils.onTextChanged(companyNameEdit, () -> companyNameLayout.setError(null));
        ViewUtils.onTextChanged(emailEdit, () -> emailLayout.setError(null));
    }

    /**
     * In edit mode the screen just closes. Otherwise a recruiter with zero vacancies goes to
     * vacancy creation, a candidate body goes to candidate info, and anything else opens
     * MainActivity with NEW_TASK and CLEAR_TASK, so Back cannot return to registration.
     */
    public void handleRegistrationResponse(UserRequest userRequest, ApiCallbacks.ApiResponse<CandidateOrRecruiterResponse> response) {
        if (editMode) {
            finish();
        } else {
            if (response.body.recruiter != null && response.body.recruiter.vacancyCount == 0) {
                startActivity(new Intent(App.getAppContext(), VacancyAddActivity.class)
                        .putExtra("EXTRA_FROM_REGISTRATION", true)
                        .putExtra("EXTRA_SRC_ANL", "registration")
                );
            } else if (response.body.candidate != null) {
                startActivity(new Intent(App.getAppContext(), RegistrationCandidateInfoActivity.class));
            } else {
                startActivity(new Intent(App.getAppContext(), MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
            // Registration analytics run only after a first-time submit, using the open source and
            // auth type from the launching intent plus the email that was sent.
            AnalyticsTracker2.trackRegistration(getIntent().getStringExtra("EXTRA_OPEN_FROM"), userRequest.user.email, getIntent().getStringExtra("EXTRA_AUTH_TYPE"), analyticsSource);
        }
    }

    protected void submitRegistration() {
        // A blocked ActionGuard stops repeat submits only in edit mode. First-time registration is
        // not checked.
        if (editMode && ActionGuard.isBlocked()) {
            return;
        }

        UserRequest body = new UserRequest();
        body.user = user != null ? user : new User();
        // Names and email come from preferences, not the fields, so onClick must store them first.
        // If the email field was left blank, a previously stored email is sent instead.
        body.user.firstName = App.getPrefs().getString("REG_USER_NAME");
        body.user.lastName = App.getPrefs().getString("REG_USER_LAST_NAME");
        body.user.email = App.getPrefs().getString("REG_USER_EMAIL");
        body.user.companyName = StringUtils.textOf(companyNameEdit.getText());

        updateUser(body, response -> handleRegistrationResponse(body, response), App.getApiHolder().api, true, true, null, true, true, null);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.photo_imageView || v.getId() == R.id.upload_your_photo_textView) {
            pickPhoto();
        } else if (v.getId() == R.id.continue_button) {
            if (validateInputs()) {
                App.getPrefs().putString("REG_USER_NAME", StringUtils.textOf(nameEdit.getText()));
                App.getPrefs().putString("REG_USER_LAST_NAME", StringUtils.textOf(lastNameEdit.getText()));
                // The email is saved only when non-empty, so a blank field does not erase an email
                // stored earlier.
                if (emailEdit.getText() != null && !TextUtils.isEmpty(emailEdit.getText().toString())) {
                    App.getPrefs().putString("REG_USER_EMAIL", emailEdit.getText().toString());
                }
                submitRegistration();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_recruiter);
        initViews();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> finish());
        // Preferences fill the fields first. On a fresh start, the stored recruiter's non-empty
        // values then overwrite them further down.
        nameEdit.setText(App.getPrefs().getString("REG_USER_NAME"));
        lastNameEdit.setText(App.getPrefs().getString("REG_USER_LAST_NAME"));
        emailEdit.setText(App.getPrefs().getString("REG_USER_EMAIL"));
        DrawableUtils.tint(this, toolbar.getNavigationIcon(), R.color.colorAccent);
        user = getIntent().getParcelableExtra("EXTRA_USER");
        editMode = getIntent().getBooleanExtra("EXTRA_IS_EDIT_MODE", false);
        if (editMode) {
            toolbar.setTitle(R.string.personal_data);
            toolbar.setSubtitle(null);
            findViewById(R.id.exit_btn).setVisibility(View.GONE);
            uploadPhotoText.setText(R.string.edit_photo_);
            continueButton.setText(R.string.save);
        }

        // Hiding these layouts also turns off their checks in validateInputs: the company check
        // tests editMode, and the email check tests visibility.
        companyNameLayout.setVisibility(editMode ? View.GONE : View.VISIBLE);
        emailLayout.setVisibility(editMode ? View.GONE : View.VISIBLE);

        // Skipped when the activity is recreated, so text restored from saved state is not
        // overwritten by stored data.
        if (savedInstanceState == null) {
            Recruiter recruiter = CandidateStore.getRecruiter();
            if (recruiter != null) {

                // Fall back to the locally stored avatar when the recruiter has none yet
                if (CandidateStore.avatarUrl != null && recruiter.avatar == null) {
                    recruiter.avatar = new Avatar();
                    recruiter.avatar.original = recruiter.avatar.small = CandidateStore.avatarUrl;
                    // The filled-in avatar is saved back, so later reads of the stored recruiter
                    // also get the local URL.
                    CandidateStore.saveRecruiter(recruiter);
                }
                ImageLoader.loadImageUrl(photoImage, (recruiter.avatar != null ? recruiter.avatar.small : null));

                if (!TextUtils.isEmpty(recruiter.firstName)) {
                    nameEdit.setText(recruiter.firstName);
                }
                if (!TextUtils.isEmpty(recruiter.lastName)) {
                    lastNameEdit.setText(recruiter.lastName);
                }
                if (!TextUtils.isEmpty(recruiter.companyName)) {
                    companyNameEdit.setText(recruiter.companyName);
                }
                if (!TextUtils.isEmpty(recruiter.email)) {
                    emailEdit.setText(recruiter.email);
                }

            }
        }
    }

}

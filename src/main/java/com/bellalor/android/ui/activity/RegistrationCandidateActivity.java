/*
 * Runs the first registration step for a candidate, collecting first name, last name and a profile
 * photo, or, when started with EXTRA_IS_EDIT_MODE, edits the held user's name, citizenship and
 * birthday. onCreate fills the fields in layers: names stored in preferences, then the cached
 * Candidate, then the UserHolder user, with the saved instance state restoring nationality and
 * birthday after recreation. Continue calls validateAndContinue, which in edit mode sends a user
 * update and finishes when it succeeds. In registration mode it logs analytics, shows
 * PhotoMotivationActivity when no photo exists, and opens RegistrationCandidateInfoActivity. The
 * nationality and birthday fields are shared by the pickers, the saved state and saveUserData,
 * which copies them back into UserHolder when the activity is destroyed.
 */
package com.bellalor.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import com.amplitude.api.Identify;
import com.google.android.material.textfield.TextInputLayout;
import com.bellalor.android.App;
import com.bellalor.android.R;
import com.bellalor.android.data.local.CandidateStore;
import com.bellalor.android.data.local.UserHolder;
import com.bellalor.android.data.local.UserSession;
import com.bellalor.android.data.remote.ApiCallbacks;
import com.bellalor.android.data.remote.model.request.UserRequest;
import com.bellalor.android.data.remote.model.response.Avatar;
import com.bellalor.android.data.remote.model.response.Candidate;
import com.bellalor.android.data.remote.model.response.Nationalities;
import com.bellalor.android.data.remote.model.response.User;
import com.bellalor.android.presentation.dialogs.DatePickerUtil;
import com.bellalor.android.presentation.dialogs.AuthActions;
import com.bellalor.android.ui.widget.MyImageView;
import com.bellalor.android.util.DateUtils;
import com.bellalor.android.util.ViewUtils;
import com.bellalor.android.util.analytics.AnalyticsTracker;
import com.bellalor.android.util.analytics.StepTracker;
import com.bellalor.android.util.ImageLoader;
import com.bellalor.android.util.ErrorLogger;
import com.bellalor.android.util.StringUtils;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class RegistrationCandidateActivity extends BaseActivity implements View.OnClickListener {

    Toolbar toolbar;
    View exitButton;
    MyImageView photoImageView;
    TextView changePhotoTextView;
    TextView uploadPhotoTextView;
    AppCompatEditText nameEditText;
    TextInputLayout nameInputLayout;
    AppCompatEditText lastNameEditText;
    TextInputLayout lastNameInputLayout;
    EditText citizenshipEditText;
    EditText dateOfBirthEditText;
    Button continueButton;
    TextInputLayout citizenshipInputLayout;
    TextInputLayout dateOfBirthInputLayout;
    /**
     * Read once from the intent in onCreate. It decides which views show, what the keyboard Done
     * action does, and whether continue saves to the server or moves to the next step.
     */
    boolean editMode;

    /**
     * Picked or loaded citizenship. In the held user it is stored as a full object, and in the
     * held user's nationalityId as its id string.
     */
    Nationalities.Nationality nationality;
    /**
     * Holds the birthday in DateUtils.dateFormat form, while the date field shows the
     * DatePickerUtil.formatDate form of the same date.
     */
    String birthday;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_candidate);
        initViews();

        setSupportActionBar(toolbar);
        y().r(false);

        // Names from preferences are the lowest layer; names from the candidate and then from the
        // UserHolder user overwrite them when present.
        nameEditText.setText(App.getPreferences().getString("REG_USER_NAME"));
        lastNameEditText.setText(App.getPreferences().getString("REG_USER_LAST_NAME"));

        // Citizenship and birthday fields are visible only in edit mode; in registration mode
        // their values still load but stay hidden.
        editMode = getIntent().getBooleanExtra("EXTRA_IS_EDIT_MODE", false);
        if (editMode) {
            exitButton.setVisibility(View.GONE);
            toolbar.setTitle(R.string.personal_info);
            toolbar.setSubtitle(null);
            continueButton.setText(R.string.save);
            citizenshipInputLayout.setVisibility(View.VISIBLE);
            dateOfBirthInputLayout.setVisibility(View.VISIBLE);

        } else {
            toolbar.setSubtitle(R.string.step_1_4);
            citizenshipInputLayout.setVisibility(View.GONE);
            dateOfBirthInputLayout.setVisibility(View.GONE);
        }

        // Runs only on first creation. After recreation the bundle supplies nationality and
        // birthday, though loadUserData below can still replace them.
        if (savedInstanceState == null) {
            Candidate candidate = CandidateStore.getCandidate();
            if (candidate != null) {
                // If an avatar URL was cached separately but the candidate has no avatar, this
                // builds one with url and originalUrl set and saves it, so isPhotoUploaded then
                // returns true.
                if (CandidateStore.avatarUrl != null && candidate.avatar == null) {
                    candidate.avatar = new Avatar();
                    candidate.avatar.originalUrl = candidate.avatar.url = CandidateStore.avatarUrl;
                    CandidateStore.saveCandidate(candidate);
                }
                if (candidate.avatar == null || StringUtils.isEmpty(candidate.avatar.url)) {
                    updatePhotoViews(true);
                } else {
                    ImageLoader.load(photoImageView, candidate.avatar.url);
                    updatePhotoViews(false);
                }
                if (!TextUtils.isEmpty(candidate.firstName)) {
                    nameEditText.setText(candidate.firstName);
                }
                if (!TextUtils.isEmpty(candidate.lastName)) {
                    lastNameEditText.setText(candidate.lastName);
                }
                if (candidate.nationality != null) {
                    nationality = candidate.nationality;
                }
                if (candidate.birthday != null) {
                    birthday = candidate.birthday;
                }
            }

            // Example: a cached candidate with no birthday leaves birthday null, so the date last
            // chosen in the picker, stored under REG_USER_WORKER_BIRTHDAY, is used instead.
            if (TextUtils.isEmpty(birthday)) {
                birthday = App.getPreferences().getString("REG_USER_WORKER_BIRTHDAY");
            }

        } else {
            nationality = savedInstanceState.getParcelable("nationality");
            birthday = savedInstanceState.getString("birthday");
        }

        // Runs on both the fresh and the restored path, so a held user overrides names,
        // nationality and birthday, even with null values.
        loadUserData();

        // Must come after every loading step, since it only renders the final nationality and
        // birthday into the fields.
        showSavedValues();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Copies the screen's current values into the held user on every destroy, including after
        // a successful save in edit mode.
        saveUserData();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("nationality", nationality);
        outState.putString("birthday", birthday);
    }

    /**
     * Copies values from the held user when one exists. Nationality is taken from the holder
     * itself rather than from the user object.
     */
    private void loadUserData() {
        if (!UserHolder.isEmpty()) {
            User user = UserHolder.getInstance().getUser();
            if (user != null) {
                nameEditText.setText(user.firstName);
                lastNameEditText.setText(user.lastName);

                nationality = UserHolder.getInstance().nationality;

                birthday = user.birthday;
            }
        }
    }

    /**
     * Writes the field text and picked values back into the held user in memory only, and returns
     * at once when no user is held. nationalityId is overwritten only when a nationality is set,
     * but the holder's nationality is always replaced, even with null.
     */
    private void saveUserData() {
        if (UserHolder.isEmpty() || UserHolder.getInstance().getUser() == null) {
            return;
        }
        UserHolder.getInstance().getUser().firstName = StringUtils.asString(nameEditText.getText());
        UserHolder.getInstance().getUser().lastName = StringUtils.asString(lastNameEditText.getText());
        if (nationality != null)
            UserHolder.getInstance().getUser().nationalityId = String.valueOf(nationality.id);
        UserHolder.getInstance().nationality = nationality;

        UserHolder.getInstance().getUser().birthday = birthday;
    }

    /**
     * true shows only the upload prompt; false shows the image together with the change link.
     */
    private void updatePhotoViews(boolean photoEmpty) {
        if (photoEmpty) {
            photoImageView.setVisibility(View.GONE);
            uploadPhotoTextView.setVisibility(View.VISIBLE);
            changePhotoTextView.setVisibility(View.GONE);
        } else {
            photoImageView.setVisibility(View.VISIBLE);
            changePhotoTextView.setVisibility(View.VISIBLE);
            uploadPhotoTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPhotoChosen(File photoFile) {
        super.onPhotoChosen(photoFile);

        updatePhotoViews(false);
        // A null file gives a null Uri to the loader; the views switch to the photo state either
        // way.
        ImageLoader.loadUri(photoImageView, photoFile == null ? null : Uri.fromFile(photoFile), true, false);
    }

    /**
     * True when the stored candidate's avatar has an originalUrl, or when a photo was chosen
     * through photoSelected or photoFile.
     */
    private boolean isPhotoUploaded() {
        Candidate candidate = CandidateStore.getCandidate();
        return (candidate != null && candidate.avatar != null && candidate.avatar.originalUrl != null) || (photoSelected || photoFile != null);
    }

    protected void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        exitButton = findViewById(R.id.exit_btn);
        photoImageView = findViewById(R.id.photo_imageView);
        changePhotoTextView = findViewById(R.id.change_photo_textView);
        uploadPhotoTextView = findViewById(R.id.upload_photo_text_view);
        nameEditText = findViewById(R.id.name_edittext);
        nameInputLayout = findViewById(R.id.name_inputlayout);
        lastNameEditText = findViewById(R.id.lastname_edittext);
        lastNameInputLayout = findViewById(R.id.lastname_inputlayout);
        citizenshipEditText = findViewById(R.id.citizenship_editText);
        dateOfBirthEditText = findViewById(R.id.date_of_birth_editText);
        citizenshipInputLayout = findViewById(R.id.citizenship_inputlayout);
        dateOfBirthInputLayout = findViewById(R.id.date_of_birth_inputlayout);
        continueButton = findViewById(R.id.continue_button);

        // All six views share this activity as their listener, and onClick dispatches on the view
        // id.
        ViewUtils.setClickListener(this, photoImageView, changePhotoTextView, uploadPhotoTextView, citizenshipEditText, dateOfBirthEditText, continueButton);

        // The exit button is wired only when the layout provides it; onCreate hides it again in
        // edit mode after this runs.
        if (exitButton != null) {
            exitButton.setVisibility(View.VISIBLE);
            exitButton.setOnClickListener(view -> AuthActions.confirmExit(this, "Name_Photo_Reg"));
        }

        // Handles the Done key on the last-name field: edit mode only hides the keyboard, and
        // registration mode acts as pressing continue. Returning true consumes only Done; other
        // actions pass through.
        lastNameEditText.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_DONE) {
                if (editMode) {
                    ViewUtils.hideKeyboard(this);
                } else {
                    continueButton.performClick();
                }
                return true;
            }
            return false;
        });
    }

    /**
     * Checks both names independently so both errors can show at once. Errors are cleared first so
     * a fixed field loses its old message. Example: "  " trims to length 0 and gets
     * fill_in_the_field, while a non-blank name goes on to the invalid-character check.
     */
    protected void validateAndContinue() {
        boolean valid = true;
        String nameText = StringUtils.asString(nameEditText.getText());
        nameInputLayout.setError(null);
        if (nameText.trim().length() == 0) {
            valid = false;
            nameInputLayout.setError(getString(R.string.fill_in_the_field));
        } else {
            if (StringUtils.containsInvalidChars(nameText)) {
                valid = false;
                nameInputLayout.setError(getString(R.string.enter_valid_name));
            }
        }

        String lastnameText = StringUtils.asString(lastNameEditText.getText());
        lastNameInputLayout.setError(null);
        if (lastnameText.trim().length() == 0) {
            valid = false;
            lastNameInputLayout.setError(getString(R.string.fill_in_the_field));
        } else {
            if (StringUtils.containsInvalidChars(lastnameText)) {
                valid = false;
                lastNameInputLayout.setError(getString(R.string.enter_valid_last_name));
            }
        }

        if (valid) {
            // Valid names are written to preferences before branching; the edit request below
            // reads them back from there.
            App.getPreferences().putString("REG_USER_NAME", nameText);
            App.getPreferences().putString("REG_USER_LAST_NAME", lastnameText);

            // Edit mode reads nationality and birthday from the fields, which hold the loaded
            // values or the picker selections.
            if (editMode) {
                UserRequest userRequest = new UserRequest();
                userRequest.user = new User();
                userRequest.user.firstName = App.getPreferences().getString("REG_USER_NAME");
                userRequest.user.lastName = App.getPreferences().getString("REG_USER_LAST_NAME");
                userRequest.user.nationalityId = nationality == null ? null : String.valueOf(nationality.id);
                userRequest.user.birthday = birthday;
                // The update result goes to onUserSaved, which closes the screen in edit mode.
                sendRequest(userRequest, this::onUserSaved, App.getApi().userUpdate, true, true, null, true, true, null);

            } else {
                // The event carries the auth type and source extras passed to this activity, and
                // the identify call records recruiter or candidate from UserSession.
                ErrorLogger.runAsync(() -> {
                    JSONObject jsonObject = new JSONObject()
                            .put("auth_type", getIntent().getStringExtra("EXTRA_AUTH_TYPE"))
                            .put("source", getIntent().getStringExtra("EXTRA_OPEN_FROM"));
                    AnalyticsTracker.getInstance().logEvent("C: Registration: Step 1 NamePhoto", jsonObject);
                    AnalyticsTracker.getInstance().identify(new Identify().e("user role", UserSession.isRecruiter() ? "recruiter" : "candidate"));
                });

                // With no photo, opens the motivation screen with request code 10, and
                // onActivityResult moves on only when that screen returns RESULT_OK.
                if (!isPhotoUploaded()) {
                    startActivityForResult(new Intent(App.getContext(), PhotoMotivationActivity.class)
                            .putExtra("EXTRA_OPEN_FROM", getIntent().getStringExtra("EXTRA_OPEN_FROM")), 10);
                } else {
                    goToNextStep();
                }
            }
        } else {
            // Any failed check, including invalid characters, is reported with this same error
            // description.
            trackNamePhotoEvent("error_notification", "field_is_empty");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as a cancel, leaves the user on this screen.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 10) {
                goToNextStep();
            }
        }
    }

    /**
     * Logs the continue action and whether an avatar exists at that moment, then forwards the auth
     * type and source extras to the info step.
     */
    private void goToNextStep() {
        trackNamePhotoEvent("continue", null);
        final Identify user = new Identify().f("Avatar uploaded", isPhotoUploaded());
        AnalyticsTracker.getInstance().identify(user);
        startActivity(new Intent(App.getContext(), RegistrationCandidateInfoActivity.class)
                .putExtra("EXTRA_AUTH_TYPE", getIntent().getStringExtra("EXTRA_AUTH_TYPE"))
                .putExtra("EXTRA_OPEN_FROM", getIntent().getStringExtra("EXTRA_OPEN_FROM")));
    }

    @Override
    public void onBackPressed() {
        trackNamePhotoEvent("back", null);
        super.onBackPressed();
    }

    /**
     * Reports step "1" named Name_Photo with the current field text and photo state. The
     * double-brace initializer builds an anonymous HashMap subclass filled when it is created.
     */
    private void trackNamePhotoEvent(String action, String errorDescription) {
        StepTracker.trackRegistrationStep("1", "Name_Photo", getIntent().getStringExtra("EXTRA_AUTH_TYPE"), action, errorDescription, getIntent().getStringExtra("EXTRA_OPEN_FROM"),
                new HashMap<String, String>() {{
                    put("first_name", StringUtils.asString(nameEditText.getText()));
                    put("last_name", StringUtils.asString(lastNameEditText.getText()));
                    put("photo_is_uploaded", "" + isPhotoUploaded());
                }});
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.upload_photo_text_view || view.getId() == R.id.photo_imageView || view.getId() == R.id.change_photo_textView) {
            openPhotoChooser();
        } else if (view.getId() == R.id.continue_button) {
            validateAndContinue();
        } else if (view.getId() == R.id.citizenship_editText) {
            // Each tap fetches the nationality list again, and showNationalityPicker receives the
            // response.
            sendRequest(null, this::showNationalityPicker, App.getApi().nationalities, true, true, null, false, false, null);
        } else if (view.getId() == R.id.date_of_birth_editText) {
            // Uses the current field text as the starting date. A chosen date is shown in display
            // form, kept in birthday in DateUtils form, and stored in preferences, where onCreate
            // falls back to it.
            DatePickerUtil.showDatePicker(this, dateOfBirthEditText.getText().toString(), 18, 100, 14, (view1, year, monthOfYear, dayOfMonth) -> {
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                dateOfBirthEditText.setText(DatePickerUtil.formatDate(calendar));
                birthday = DateUtils.dateFormat.get().format(calendar.getTime());
                App.getPreferences().putString("REG_USER_WORKER_BIRTHDAY", birthday);
            });
        }
    }

    /**
     * Renders nationality and birthday only when they are set; a birthday that fails to parse is
     * logged and leaves the field unchanged.
     */
    private void showSavedValues() {
        if (nationality != null)
            citizenshipEditText.setText(nationality.name);
        if (!TextUtils.isEmpty(birthday)) {
            try {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(DateUtils.dateFormat.get().parse(birthday));
                dateOfBirthEditText.setText(DatePickerUtil.formatDate(calendar));
            } catch (ParseException e) {
                ErrorLogger.logError(e);
            }
        }
    }

    /**
     * No dialog opens when the response has no list. choicesList is built in the same order as
     * items, so the tapped index selects the matching nationality.
     */
    public void showNationalityPicker(ApiCallbacks.ApiResponse apiResponse) {
        final List<Nationalities.Nationality> items = ((Nationalities) apiResponse.data).nationalities;
        if (items == null) {
            return;
        }

        List<String> choicesList = new ArrayList<>();
        for (Nationalities.Nationality nation : items) {
            choicesList.add(nation.name);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.q(R.string.your_citizenship)
                .setItems(choicesList.toArray(new String[0]), (dialog, which) -> {
                    nationality = items.get(which);
                    citizenshipEditText.setText(nationality.name);
                    // The chosen id is also stored in preferences under
                    // REG_USER_WORKER_NATIONALITY, alongside the in-memory selection that
                    // saveUserData and the edit request use.
                    App.getPreferences().putString("REG_USER_WORKER_NATIONALITY", String.valueOf(nationality.id));
                }).t();
    }

    /**
     * Only the edit-mode update uses this callback; it closes the screen so the user returns to
     * where they came from.
     */
    public void onUserSaved(ApiCallbacks.ApiResponse apiResponse) {
        if (editMode) {
            finish();
        }
    }

}

/*
 * Collects a candidate's nationality, birthday, optional email and map location during
 * registration, checks them, and sends a user update before moving on. onCreate fills the fields
 * from the cached candidate, cached locations or prefs on a fresh start, or from the saved bundle
 * after recreation. restoreFromUser then lets values held in UserHolder take over, and fillViews
 * copies the fields into the views. The fields are shared by the click handlers, dialog callbacks
 * and lifecycle methods, and onDestroy writes them back to UserHolder so the next instance can
 * restore them. Continue validates the fields, saves the location and email to prefs, and sends
 * the request; onSaveSuccess then starts the profession step.
 */
package com.bellalor.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.textfield.TextInputLayout;
import com.bellalor.android.App;
import com.bellalor.android.R;
import com.bellalor.android.data.local.CandidateStore;
import com.bellalor.android.data.local.LocationCache;
import com.bellalor.android.data.local.UserHolder;
import com.bellalor.android.data.remote.ApiCallbacks;
import com.bellalor.android.data.remote.model.request.UserRequest;
import com.bellalor.android.data.remote.model.response.Candidate;
import com.bellalor.android.data.remote.model.response.Nationalities;
import com.bellalor.android.data.remote.model.response.User;
import com.bellalor.android.presentation.dialogs.DatePickerUtil;
import com.bellalor.android.presentation.dialogs.AuthActions;
import com.bellalor.android.ui.widget.NestedScrollView;
import com.bellalor.android.util.LocationUtils;
import com.bellalor.android.util.DateUtils;
import com.bellalor.android.util.ViewUtils;
import com.bellalor.android.util.analytics.AnalyticsTracker;
import com.bellalor.android.util.analytics.AnalyticsTracker2;
import com.bellalor.android.util.ErrorLogger;
import com.bellalor.android.util.DrawableUtils;
import com.bellalor.android.util.StringUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Step 2 of candidate registration: nationality, birthday, optional email and location. Values are
 * written to prefs, and the update request is built mostly from prefs, so earlier steps' name fields
 * travel with it. On success it opens the profession step.
 */
public class RegistrationCandidateInfoActivity extends BaseActivity implements View.OnClickListener{

    View exitButton;
    NestedScrollView scrollView;
    EditText citizenshipEditText;
    EditText birthdayEditText;
    TextInputLayout citizenshipLayout;
    TextInputLayout birthdayLayout;
    EditText emailEditText;
    TextView locationTextView;
    TextView setLocationTextView;
    TextView setLocationHintTextView;
    LinearLayout setLocationContainer;
    Button continueButton;
    /**
     * Set from the nationality dialog, the cached candidate, UserHolder or the bundle; null means
     * none has been chosen, and continue is blocked until one is.
     */
    Nationalities.Nationality nationality;
    /**
     * Kept in the server date format, not the display format; fillViews parses it back into a date
     * for the text field.
     */
    String birthday;
    String email;
    /**
     * Human-readable text for selectedLocation; the location check on continue treats a blank
     * address like a missing location.
     */
    String address;

    /**
     * Reads the fields when it is called, so each event reports the values as they are at that
     * moment; the auth type and opening source are taken from the launching intent.
     */
    private void logStepEvent(String action, String reason) {
        AnalyticsTracker2.trackRegistrationStep("2", "Nationality_Birthday_Location",
                getIntent().getStringExtra("EXTRA_AUTH_TYPE"), action, reason, getIntent().getStringExtra("EXTRA_OPEN_FROM"),
                new HashMap<String, String>() {{
                    put("nationality", nationality == null ? "" : "" + nationality.id);
                    put("birthday", birthday);
                    put("lat", selectedLocation == null ? "" : "" + selectedLocation.latitude);
                    put("long", selectedLocation == null ? "" : "" + selectedLocation.longitude);
                    // Concatenating with an empty string turns a null address into the text
                    // "null", while birthday is put as is and can be null.
                    put("address", "" + address);
                }});
    }

    private void initViews() {
        exitButton = findViewById(R.id.exit_btn);
        scrollView = findViewById(R.id.scroll_view);
        emailEditText = findViewById(R.id.email_editText);
        citizenshipEditText = findViewById(R.id.citizenship_editText);
        birthdayEditText = findViewById(R.id.date_of_birth_editText);
        citizenshipLayout = findViewById(R.id.citizenship_inputlayout);
        birthdayLayout = findViewById(R.id.date_of_birth_inputlayout);
        locationTextView = findViewById(R.id.location_text_view);
        setLocationTextView = findViewById(R.id.set_location_text_view);
        setLocationHintTextView = findViewById(R.id.set_location_hint_text_view);
        setLocationContainer = findViewById(R.id.set_location_container);
        continueButton = findViewById(R.id.continue_button);

        // One listener for all four views; onClick tells them apart by view id.
        ViewUtils.setOnClickListener(
                this,
                citizenshipEditText, birthdayEditText,
                setLocationContainer,
                continueButton
        );
        // The exit button is optional in the layout and is only shown and wired when it is found.
        if (exitButton != null) {
            exitButton.setVisibility(View.VISIBLE);
            exitButton.setOnClickListener(view -> AuthActions.showExitDialog(RegistrationCandidateInfoActivity.this, "Nationality_Birthday_Location_Reg"));
        }
    }

    /**
     * Runs after onCreate has set the fields, so nationality, birthday and email are replaced
     * unconditionally by what UserHolder holds, even null. The location is only replaced when the
     * held pair is valid and comes with a non-blank address.
     */
    private void restoreFromUser() {
        if (!UserHolder.isEmpty()) {
            final User user = UserHolder.getInstance().getUser();
            if (user == null) return;

            nationality = UserHolder.getInstance().nationality;
            birthday = user.birthday;
            email = user.email;

            if (user.latitude != null && user.longitude != null && LocationUtils.isValid(user.latitude, user.longitude) && !StringUtils.isBlank(user.address)) {
                this.selectedLocation = new LatLng(user.latitude, user.longitude);
                this.address = user.address;
            }
        }
    }

    /**
     * Called from onDestroy, this is the counterpart of restoreFromUser and does nothing when no
     * user is held.
     */
    private void saveToUser() {
        if (UserHolder.isEmpty() || UserHolder.getInstance().getUser() == null) return;
        UserHolder.getInstance().nationality = nationality;
        UserHolder.getInstance().getUser().birthday = birthday;
        UserHolder.getInstance().getUser().email = email;
        // With no location chosen, both coordinates are stored as 0.0 instead of null.
        UserHolder.getInstance().getUser().latitude = selectedLocation != null ? selectedLocation.latitude : 0.0;
        UserHolder.getInstance().getUser().longitude = selectedLocation != null ? selectedLocation.longitude : 0.0;
        UserHolder.getInstance().getUser().address = address;
    }


    /**
     * Fields are pushed to the views only here, so it has to run after every source of field
     * values has been applied.
     */
    private void fillViews() {
        if (!TextUtils.isEmpty(birthday)) {
            try {
                Calendar currentDate = Calendar.getInstance();
                // Example: a stored server-format birthday is parsed to a Date and shown through
                // DatePickerUtil.formatDate; if parsing fails, the error is logged and the field
                // stays empty.
                currentDate.setTime(DateUtils.serverDateFormat.get().parse(birthday));
                birthdayEditText.setText(DatePickerUtil.formatDate(currentDate));
            } catch (ParseException ex) {
                ErrorLogger.log(ex);
            }
        }
        // Email is set even when null, which leaves the field blank.
        emailEditText.setText(email);
        if (nationality != null) {
            citizenshipEditText.setText(nationality.name);
        }
        setLocationTextView.setText(address);
    }

    /**
     * Success callback for the update request; the response body is not read, and the step is
     * logged before the next screen opens.
     */
    public void onSaveSuccess(ApiCallbacks.ApiResponse response) {
        logStepEvent("continue", null);
        AnalyticsTracker2.trackInfoStepCompleted(getIntent().getStringExtra("EXTRA_OPEN_FROM"),
                getIntent().getStringExtra("EXTRA_AUTH_TYPE"), null);
        // The profession step gets the cached candidate's profession ids when a candidate is
        // cached, otherwise null, plus the auth type and opening source from this intent.
        startActivity(new Intent(App.getContext(), ChoosePreferredProfessionsActivity.class)
                .putExtra("EXTRA_NEW_REG_STEP", true)
                .putExtra("EXTRA_SAVE_RESULT", true)
                .putExtra("EXTRA_SELECTED_PROFESSION_IDS_INPUT", CandidateStore.getCandidate() != null ? CandidateStore.getCandidate().getProfessionIds() : null)
                .putExtra("EXTRA_AUTH_TYPE", getIntent().getStringExtra("EXTRA_AUTH_TYPE"))
                .putExtra("EXTRA_OPEN_FROM", getIntent().getStringExtra("EXTRA_OPEN_FROM"))
                .putExtra("ANL_ACTION_SOURCE", "registration"));
        // JSONObject.put declares a checked JSONException, so building and sending the event runs
        // inside runSafely instead of at top level.
        ErrorLogger.runSafely(() -> {
            final JSONObject eventParams = new JSONObject()
                    .put("auth_type", getIntent().getStringExtra("EXTRA_AUTH_TYPE"))
                    .put("source", getIntent().getStringExtra("EXTRA_OPEN_FROM"));
            AnalyticsTracker.getInstance().logEvent("C: Registration: Step 2 CitizenshipBirthLocation", eventParams);
        });
    }

    /**
     * Callback for the nationalities request; if the response holds no list, no dialog is shown.
     */
    public void showNationalityDialog(ApiCallbacks.ApiResponse response) {
        final List<Nationalities.Nationality> nationalitiesList = ((Nationalities) response.data).nationalities;
        if (nationalitiesList == null) return;

        // Names are added in the list's order, so the index the dialog returns for a tapped row
        // also indexes nationalitiesList.
        final List<String> nationalityNamesList_Res = new ArrayList<>();
        for (final Nationalities.Nationality nationality : nationalitiesList) {
            nationalityNamesList_Res.add(nationality.name);
        }
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.q(R.string.your_citizenship);
        // Picking a row updates the field and the text view at once, so the required-field check
        // on continue sees it without any other step.
        builder.setItems(nationalityNamesList_Res.toArray(new String[0]), (dialog, pos) -> {
            nationality = nationalitiesList.get(pos);
            citizenshipEditText.setText(nationality.name);
            // The chosen nationality is also kept in this pref.
            App.getPrefs().putString("REG_USER_WORKER_NATIONALITY", String.valueOf(nationality.id));
        });
        builder.t();
    }

    /**
     * Only the full userLocation string is kept as the address; city and street are passed on to
     * the base class alone.
     */
    @Override
    public void onLocationSelected(String userLocation, String city, String street) {
        super.onLocationSelected(userLocation, city, street);
        address = userLocation;
        setLocationTextView.setText(userLocation);
    }

    /**
     * Logged before the base class handles back, so the event records the values in place when the
     * user left.
     */
    @Override
    public void onBackPressed() {
        logStepEvent("back", null);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // R.id.continue_button
        if (v.getId() == R.id.continue_button) {
            // Clears an old email error so a now-valid or empty email does not keep showing it.
            emailEditText.setError(null);
            // A hidden email field is not checked, and an empty or whitespace-only email passes as
            // optional; otherwise the untrimmed text must be a valid email. This check returns
            // early, so nationality and birthday errors only appear once the email passes.
            if (emailEditText.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(emailEditText.getText().toString().trim()) && !StringUtils.isValidEmail(emailEditText.getText().toString())) {
                emailEditText.setError(getString(R.string.emaill_isnt_valid));
                return;
            }

            // Each required field's error is cleared first and then set again if still missing, so
            // both errors can show together from one tap.
            citizenshipLayout.setErrorEnabled(false);
            boolean isError = false;
            if (nationality == null) {
                citizenshipLayout.setErrorEnabled(true);
                citizenshipLayout.setError(getString(R.string.enter_nationality));
                isError = true;
            }
            birthdayLayout.setErrorEnabled(false);
            if (TextUtils.isEmpty(birthday)){
                birthdayLayout.setErrorEnabled(true);
                birthdayLayout.setError(getString(R.string.enter_birthday));
                isError = true;
            }
            if (isError) {
                logStepEvent("error_notification", "field_is_empty");
                return;
            }

            // check location
            if (selectedLocation == null || !LocationUtils.isValid(selectedLocation.latitude, selectedLocation.longitude) || StringUtils.isBlank(address)) {
                // A missing location, invalid coordinates or a blank address scroll the form and
                // show a toast instead of an inline error, and no analytics event is logged for
                // this case.
                scrollView.fullScroll(130);
                ViewUtils.showToast(App.getContext(), getString(R.string.indicate_location));
                return;
            }

            // Location and address are saved to prefs before the request is built, because the
            // request reads them back from these keys.
            App.getPrefs().putDouble("REG_USER_LAT", selectedLocation.latitude);
            App.getPrefs().putDouble("REG_USER_LNG", selectedLocation.longitude);
            App.getPrefs().putString("REG_USER_ADDRESS_NAME", address);

            // Email is only written when the field is not empty, so an email stored in prefs
            // earlier stays and is sent. Example: a stored address remains in the request after
            // the user clears the field.
            if (emailEditText.getText() != null && !TextUtils.isEmpty(emailEditText.getText().toString())) {
                App.getPrefs().putString("REG_USER_EMAIL", emailEditText.getText().toString());
            }

            // First and last name come from prefs written by an earlier step, so this request
            // carries them along with the fields collected here.
            final UserRequest userRequest = new UserRequest();
            userRequest.user = new User();
            userRequest.user.firstName = App.getPrefs().getString("REG_USER_NAME");
            userRequest.user.lastName = App.getPrefs().getString("REG_USER_LAST_NAME");
            // Nationality and birthday come from the validated values shown on this screen.
            userRequest.user.nationalityId = String.valueOf(nationality.id);
            userRequest.user.birthday = birthday;
            userRequest.user.email = App.getPrefs().getString("REG_USER_EMAIL");
            // These read back the values written just above, with null as the fallback when a key
            // is missing.
            userRequest.user.latitude = App.getPrefs().getDouble("REG_USER_LAT", null);
            userRequest.user.longitude = App.getPrefs().getDouble("REG_USER_LNG", null);
            userRequest.user.address = App.getPrefs().getString("REG_USER_ADDRESS_NAME", null);
            // onSaveSuccess runs only when the request succeeds; a failed request leaves the user
            // on this screen.
            sendRequest(userRequest, this::onSaveSuccess, App.getRequests().updateUser,
                    true, true, null, true, true, null);
        }
        else if (v.getId() == R.id.citizenship_editText) {
            // The nationality list is requested on each tap of the field, and the dialog is built
            // in the callback.
            sendRequest(null, this::showNationalityDialog, App.getRequests().nationalities,
                    true, true, null, false, false, null);
        }
        else if (v.getId() == R.id.date_of_birth_editText) {
            // The picker is opened from the date currently shown in the field; the three numbers
            // are passed to DatePickerUtil as they are.
            DatePickerUtil.showDatePicker(RegistrationCandidateInfoActivity.this, birthdayEditText.getText().toString(), 18, 100, 14, (view, year, monthOfYear, dayOfMonth) -> {
                // The Calendar starts as the current time and only its date fields are set, so the
                // time of day is whatever the clock showed.
                final Calendar currentDate = Calendar.getInstance();
                currentDate.set(Calendar.YEAR, year);
                currentDate.set(Calendar.MONTH, monthOfYear);
                currentDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                birthdayEditText.setText(DatePickerUtil.formatDate(currentDate));
                // The date is kept in two forms, the display text in the field and the
                // server-format value in birthday, and the server form is also saved to prefs so a
                // fresh start can restore it.
                birthday = DateUtils.serverDateFormat.get().format(currentDate.getTime());
                App.getPrefs().putString("REG_USER_WORKER_BIRTHDAY", birthday);
            });
        }
        else if (v.getId() == R.id.set_location_container) {
            AnalyticsTracker2.trackLocationDialogShown("registration_candidate");
            final AlertDialog.Builder b = new AlertDialog.Builder(this);
            b.q(R.string.dialog_choose_location);
            b.setItems(new String[]{getString(R.string.dialog_use_current_location), getString(R.string.dialog_search_location_on_map)},
                    (dialog, which) -> {
                        // Turned off before either choice so the base class does not also locate
                        // the user on its own.
                        autoLocate = false;
                        // Index 0 is the current-location item and 1 the map search item, in the
                        // order of the array above.
                        if (which == 0) {
                            AnalyticsTracker2.trackCurrentLocationChosen("registration_candidate");
                            requestCurrentLocation("registration_candidate");
                        } else if (which == 1) {
                            AnalyticsTracker2.trackLocationSearch("registration_candidate", "continue");
                            openLocationSearch("registration_candidate");
                        }
                    });
            b.l(dialog -> AnalyticsTracker2.trackLocationSearch("registration_candidate", "cancel"));
            b.a().show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_candidate_info);
        initViews();
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().r(true);
        // The toolbar's back arrow calls finish directly, so unlike onBackPressed it logs no back
        // event.
        toolbar.setNavigationOnClickListener(v -> finish());
        DrawableUtils.tint(this, toolbar.getNavigationIcon(),
                R.color.colorAccent);
        toolbar.setSubtitle(R.string.step_2_4);

        // Fresh start: values come from the cached candidate first, then fall back to prefs for
        // email and birthday.
        if (savedInstanceState == null) {
            final Candidate candidate = CandidateStore.getCandidate();
            // Candidate values only overwrite when they are not null; none of these are required
            // to exist.
            if (candidate != null) {
                if (candidate.nationality != null) {
                    this.nationality = candidate.nationality;
                }
                if (candidate.birthday != null) {
                    this.birthday = candidate.birthday;
                }
                if (candidate.email != null) {
                    this.email = candidate.email;
                }
                // Location fallback order: the candidate's own location, then LocationCache's last
                // location with its address, then BaseActivity.lastKnownLocation.
                if (LocationUtils.isValid(candidate.lat, candidate.longitude)) {
                    this.selectedLocation = new LatLng(candidate.lat, candidate.longitude);
                    this.address = candidate.address;
                } else {
                    final LatLng lastLocation = LocationCache.getLastLocation();
                    if (!LocationUtils.isValid(lastLocation.latitude, lastLocation.longitude)) {
                        // This last fallback has no address, so requestAddress(false) is asked to
                        // resolve one, and autoLocate is turned off first.
                        final LatLng lastMapCameraPos = BaseActivity.lastKnownLocation;
                        if (lastMapCameraPos != null && LocationUtils.isValid(lastMapCameraPos.latitude, lastMapCameraPos.longitude)) {
                            this.selectedLocation = BaseActivity.lastKnownLocation;
                            this.autoLocate = false;
                            requestAddress(false);
                        }
                    } else {
                        this.selectedLocation = lastLocation;
                        address = LocationCache.getLastAddress();
                    }
                }
            }
            // Prefs fill email and birthday only when the candidate gave none, so candidate values
            // win over stored draft values.
            if (TextUtils.isEmpty(email)) {
                email = App.getPrefs().getString("REG_USER_EMAIL");
            }
            if (TextUtils.isEmpty(birthday)) {
                birthday = App.getPrefs().getString("REG_USER_WORKER_BIRTHDAY");
            }
        } else {
            // Recreated instance: the four values are read back under the same keys
            // onSaveInstanceState writes.
            nationality = savedInstanceState.getParcelable("nationality");
            birthday = savedInstanceState.getString("birthday");
            email = savedInstanceState.getString("email");
            this.address = savedInstanceState.getString("addressStr");
        }
        // Applied after both branches, so UserHolder values override the ones loaded above.
        restoreFromUser();
        fillViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, including recreation, so the fields reach UserHolder even when
        // the screen is rebuilt.
        saveToUser();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys here must match those read in onCreate's restore branch.
        outState.putParcelable("nationality", nationality);
        outState.putString("birthday", birthday);
        outState.putString("email", email);
        outState.putString("addressStr", address);
    }
}

/*
 * Collects a job seeker's first and last name, citizenship, birthday, location and an optional
 * profile photo, and submits them as a user update request. onCreate fills the form from the
 * stored candidate or the saved bundle, then from preferences and UserHolder, with later non-empty
 * sources overwriting earlier ones; showSavedFields then renders nationality, birthday and
 * address. onClick routes taps to the photo picker, nationality dialog, date picker, location
 * dialog or submitForm, which validates, writes each value to preferences and builds the request
 * from them. onCandidateLoaded closes the screen in edit mode, or moves registration on to a photo
 * prompt or work experience. onDestroy copies the current values into UserHolder.
 */
package com.bellalor.android.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import com.amplitude.api.Identify;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.textfield.TextInputLayout;
import com.bellalor.android.App;
import com.bellalor.android.R;
import com.bellalor.android.data.local.CandidateStore;
import com.bellalor.android.data.local.LocationCache;
import com.bellalor.android.data.local.UserHolder;
import com.bellalor.android.data.local.UserSession;
import com.bellalor.android.data.remote.ApiCallbacks;
import com.bellalor.android.data.remote.model.request.UserRequest;
import com.bellalor.android.data.remote.model.response.Candidate;
import com.bellalor.android.data.remote.model.response.Nationalities;
import com.bellalor.android.data.remote.model.response.User;
import com.bellalor.android.presentation.pickers.DatePickerUtil;
import com.bellalor.android.ui.widget.MyImageView;
import com.bellalor.android.ui.widget.NestedScrollView;
import com.bellalor.android.util.DateUtils;
import com.bellalor.android.util.ImageLoader;
import com.bellalor.android.util.DrawableUtils;
import com.bellalor.android.util.ErrorLogger;
import com.bellalor.android.util.LocationUtils;
import com.bellalor.android.util.StringUtils;
import com.bellalor.android.util.ViewUtils;
import com.bellalor.android.util.analytics.AnalyticsTracker;
import com.bellalor.android.util.analytics.AnalyticsTracker2;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

/**
 * Активити заполнения анкеты соискателя
 */
public class RegCandidateActivity extends BaseActivity implements View.OnClickListener {

    Toolbar toolbar;
    AppCompatEditText nameEditText;
    TextInputLayout nameInputLayout;
    AppCompatEditText lastNameEditText;
    TextInputLayout lastNameInputLayout;
    Button continueButton;
    NestedScrollView scrollView;
    MyImageView photoImageView;
    TextView uploadPhotoTextView;
    TextView changePhotoTextView;
    TextInputLayout citizenshipInputLayout;
    EditText citizenshipEditText;
    TextInputLayout birthdayInputLayout;
    EditText birthdayEditText;
    TextView locationTextView;
    TextView setLocationTextView;
    TextView setLocationHintTextView;
    LinearLayout setLocationContainer;
    /**
     * Read from EXTRA_IS_EDIT_MODE in onCreate; switches the button label, the keyboard Done
     * action, analytics and what happens after the candidate is loaded.
     */
    boolean isEditMode;
    /**
     * When true, onCreate opens the photo picker right after the form has been filled.
     */
    boolean forUploadPhoto;
    /**
     * Chosen citizenship; stays null until set from the candidate, UserHolder, the saved bundle or
     * the picker dialog, and submitForm rejects the form while it is null.
     */
    Nationalities.Nationality nationality;
    /**
     * Birthday as a string in DateUtils.SERVER_DATE_FORMAT, not the display text shown in
     * birthdayEditText.
     */
    String birthday;
    /**
     * Address text belonging to the inherited selectedLatLng; set together with it or by
     * onAddressResolved.
     */
    String addressStr;

    /**
     * Because && binds tighter than ||, the null checks guard only the stored avatar; photoChanged
     * or a picked photoFile alone make this true even with no stored candidate.
     */
    private boolean hasProfilePhoto() {
        Candidate candidate = CandidateStore.getCandidate();
        return candidate != null && candidate.avatar != null && candidate.avatar.original != null || photoChanged || photoFile != null;
    }

    /**
     * Runs after onCreate's candidate or bundle step, so every non-empty value here overwrites
     * what was set there; nothing happens once UserHolder is cleared.
     */
    private void loadUserFields() {
        if (!UserHolder.isCleared()) {
            User savedUser = UserHolder.getInstance().getUser();
            if (savedUser != null) {
                if (!TextUtils.isEmpty(savedUser.firstName)) {
                    nameEditText.setText(savedUser.firstName);
                }
                if (!TextUtils.isEmpty(savedUser.lastName)) {
                    lastNameEditText.setText(savedUser.lastName);
                }
                if (!TextUtils.isEmpty(savedUser.nationalityId)) {
                    // The id only gates the copy; the object itself comes from UserHolder's own
                    // nationality field.
                    nationality = UserHolder.getInstance().nationality;
                }
                if (!TextUtils.isEmpty(savedUser.birthday)) {
                    birthday = savedUser.birthday;
                }
                // Location is taken only when both coordinates exist and pass
                // LocationUtils.isValid, and the address is copied with it even if it is null.
                if (savedUser.latitude != null && savedUser.longitude != null && LocationUtils.isValid(savedUser.latitude, savedUser.longitude)) {
                    selectedLatLng = new LatLng(savedUser.latitude, savedUser.longitude);
                    addressStr = savedUser.address;
                }
            }
        }
    }

    /**
     * Mirror of loadUserFields, called from onDestroy so a later instance can restore the form.
     */
    private void saveUserFields() {
        UserHolder.getInstance().getUser().firstName = StringUtils.safeToString(nameEditText.getText());
        UserHolder.getInstance().getUser().lastName = StringUtils.safeToString(lastNameEditText.getText());
        // nationalityId keeps its old value when nothing is chosen, yet the holder's nationality
        // object below is overwritten, possibly with null.
        if (nationality != null) {
            UserHolder.getInstance().getUser().nationalityId = String.valueOf(nationality.id);
        }
        UserHolder.getInstance().nationality = nationality;
        UserHolder.getInstance().getUser().birthday = birthday;
        // With no selection both coordinates become 0.0; loadUserFields reads them back only if
        // LocationUtils.isValid accepts that pair.
        UserHolder.getInstance().getUser().latitude = selectedLatLng != null ? selectedLatLng.latitude : 0.0;
        UserHolder.getInstance().getUser().longitude = selectedLatLng != null ? selectedLatLng.longitude : 0.0;
        UserHolder.getInstance().getUser().address = addressStr;
    }

    /**
     * Exactly one of the upload and change labels is visible; noPhoto true also hides the image.
     */
    private void setPhotoState(boolean noPhoto) {
        if (noPhoto) {
            photoImageView.setVisibility(View.GONE);
            uploadPhotoTextView.setVisibility(View.VISIBLE);
            changePhotoTextView.setVisibility(View.GONE);
        } else {
            photoImageView.setVisibility(View.VISIBLE);
            changePhotoTextView.setVisibility(View.VISIBLE);
            uploadPhotoTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Reached from onCandidateLoaded when a photo exists and from onActivityResult after the photo
     * prompt returns OK; the source and auth type extras are passed on unchanged.
     */
    private void openWorkExperience() {
        if (!isEditMode) {
            AnalyticsTracker2.trackMainInfoCompleted(getIntent().getStringExtra("EXTRA_OPEN_FROM"), getIntent().getStringExtra("EXTRA_AUTH_TYPE"), hasProfilePhoto());
        }
        startActivity(new Intent(App.getContext(), WorkExperienceActivity.class)
                .putExtra("EXTRA_FROM_REGISTRATION", true)
                .putExtra("EXTRA_AUTH_TYPE", getIntent().getStringExtra("EXTRA_AUTH_TYPE"))
                .putExtra("EXTRA_OPEN_FROM", getIntent().getStringExtra("EXTRA_OPEN_FROM"))
        );
    }

    /**
     * Renders fields held in memory rather than in views; a birthday that fails to parse is logged
     * and the field left as it was.
     */
    private void showSavedFields() {

        if (nationality != null) {
            citizenshipEditText.setText(nationality.name);
        }
        if (!TextUtils.isEmpty(birthday)) {
            try {
                Calendar calendar = Calendar.getInstance();
                // Parses the server format and reformats for display, e.g. a stored server date
                // becomes DatePickerUtil's display form.
                calendar.setTime(DateUtils.SERVER_DATE_FORMAT.get().parse(birthday));
                birthdayEditText.setText(DatePickerUtil.formatDate(calendar));
            } catch (ParseException e) {
                ErrorLogger.log(e);
            }
        }
        // Runs even when addressStr is null, which leaves the location text empty.
        setLocationTextView.setText(addressStr);
    }

    @Override
    public void onPhotoFileSelected(File selectedFile) {
        super.onPhotoFileSelected(selectedFile);
        setPhotoState(false);
        // The photo state switches to shown even for a null file, which then loads a null URI.
        ImageLoader.loadUri(photoImageView, selectedFile == null ? null : Uri.fromFile(selectedFile), true, false);
    }

    /**
     * Must run after setContentView and before any other method touches these views.
     */
    protected void bindViews() {
        toolbar = findViewById(R.id.toolbar);
        photoImageView = findViewById(R.id.photo_imageView);
        changePhotoTextView = findViewById(R.id.change_photo_textView);
        nameEditText = findViewById(R.id.name_edittext);
        nameInputLayout = findViewById(R.id.name_inputlayout);
        lastNameEditText = findViewById(R.id.lastname_edittext);
        lastNameInputLayout = findViewById(R.id.lastname_inputlayout);
        citizenshipEditText = findViewById(R.id.citizenship_editText);
        birthdayEditText = findViewById(R.id.date_of_birth_editText);
        uploadPhotoTextView = findViewById(R.id.upload_photo_text_view);
        citizenshipInputLayout = findViewById(R.id.citizenship_inputlayout);
        birthdayInputLayout = findViewById(R.id.date_of_birth_inputlayout);
        scrollView = findViewById(R.id.scroll_view);
        locationTextView = findViewById(R.id.location_text_view);
        setLocationTextView = findViewById(R.id.set_location_text_view);
        setLocationHintTextView = findViewById(R.id.set_location_hint_text_view);
        setLocationContainer = findViewById(R.id.set_location_container);
        continueButton = findViewById(R.id.continue_button);
        // All these views share one listener, and onClick tells them apart by id.
        ViewUtils.setClickListener(this, photoImageView, uploadPhotoTextView, changePhotoTextView, citizenshipEditText, birthdayEditText, setLocationContainer, continueButton);

        // Done on the last-name keyboard only hides the keyboard in edit mode but submits the form
        // in registration; returning true consumes the action.
        lastNameEditText.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (isEditMode) {
                    ViewUtils.hideKeyboard(RegCandidateActivity.this);
                } else {
                    continueButton.performClick();
                }
                return true;
            }
            return false;
        });
    }


    /**
     * A null list shows no dialog; item labels are built in list order, so the dialog index picks
     * the matching Nationality.
     */
    public void showNationalityPicker(ApiCallbacks.ApiResponse response) {
        final List<Nationalities.Nationality> nationalityList = ((Nationalities) response.data).nationalities;
        if (nationalityList == null)
            return;

        ArrayList<String> list = new ArrayList<>();
        for (Nationalities.Nationality item : nationalityList) {
            list.add(item.name);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.your_citizenship);
        builder.setItems(list.toArray(new String[0]), (dialog, which) -> {
            nationality = nationalityList.get(which);
            citizenshipEditText.setText(nationality.name);
            // The choice is saved to preferences at once, before the form is submitted.
            App.getPreferences().putString("REG_USER_WORKER_NATIONALITY", String.valueOf(nationality.id));

        });
        builder.show();
    }

    /**
     * In edit mode the save is tracked and the screen closes; in registration the step is logged,
     * the user role set, and the flow branches on whether a photo exists.
     */
    public void onCandidateLoaded(Candidate candidate, ApiCallbacks.ApiResponse response) {
        if (isEditMode) {
            AnalyticsTracker2.trackProfileSaved("Name_Surname_Nationality_Birthday_Address", getIntent().getStringExtra("EXTRA_OPEN_FROM"), new RegistrationCallback(RegCandidateActivity.this, candidate));
            finish();
        } else {
            // runCatching wraps the block because JSONObject.put throws the checked JSONException.
            ErrorLogger.runCatching(() -> {
                AnalyticsTracker.getInstance().logEvent("C: Registration v.2: Step 1 MainInfo", new JSONObject().put("auth_type", getIntent().getStringExtra("EXTRA_AUTH_TYPE")).put("source", getIntent().getStringExtra("EXTRA_OPEN_FROM")));
                AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance();
                Identify identify = new Identify();
                identify.set("user role", UserSession.isRecruiter() ? "recruiter" : "candidate");
                analyticsTracker.identify(identify);
            });
            if (!hasProfilePhoto()) {
                // Request code 10 is the one onActivityResult waits for to continue to work
                // experience.
                startActivityForResult(new Intent(App.getContext(), PhotoMotivationActivity.class)
                        .putExtra("EXTRA_OPEN_FROM", getIntent().getStringExtra("EXTRA_OPEN_FROM")), 10);
            } else {
                openWorkExperience();
            }
        }
    }

    /**
     * Validation runs in stages: names first, then nationality and birthday, then location, each
     * stage returning before the next, so later errors appear only once earlier ones pass.
     */
    protected void submitForm() {

        boolean isError = false;

        String name = StringUtils.safeToString(nameEditText.getText());
        nameInputLayout.setError(null);
        // A whitespace-only name such as "  " counts as empty, but a valid name is saved
        // untrimmed.
        if (name.trim().length() == 0) {
            isError = true;
            nameInputLayout.setError(getString(R.string.fill_in_the_field));
        } else if (StringUtils.hasInvalidNameChars(name)) {
            isError = true;
            nameInputLayout.setError(getString(R.string.enter_valid_name));
        }

        String lastName = StringUtils.safeToString(lastNameEditText.getText());
        lastNameInputLayout.setError(null);
        if (lastName.trim().length() == 0) {
            isError = true;
            lastNameInputLayout.setError(getString(R.string.fill_in_the_field));
        }
         else if (StringUtils.hasInvalidNameChars(lastName)) {
            isError = true;
            lastNameInputLayout.setError(getString(R.string.enter_valid_last_name));
        }

        if (isError)
            return;

        // Names are written to preferences even if a later stage fails below.
        App.getPreferences().putString("REG_USER_NAME", name);
        App.getPreferences().putString("REG_USER_LAST_NAME", lastName);

        // Toggling errorEnabled off first clears an error left from a previous attempt.
        citizenshipInputLayout.setErrorEnabled(false);
        if (nationality == null) {
            isError = true;
            citizenshipInputLayout.setErrorEnabled(true);
            citizenshipInputLayout.setError(getString(R.string.enter_nationality));
        }

        birthdayInputLayout.setErrorEnabled(false);
        if (TextUtils.isEmpty(birthday)) {
            isError = true;
            birthdayInputLayout.setErrorEnabled(true);
            birthdayInputLayout.setError(getString(R.string.enter_birthday));
        }

        if (isError) {
            return;
        }

        // Nationality and birthday are saved before the location check, so they persist even when
        // the location stage stops the submit.
        App.getPreferences().putString("REG_USER_WORKER_NATIONALITY", String.valueOf(nationality.id));
        App.getPreferences().putString("REG_USER_WORKER_BIRTHDAY", birthday);

        // Without a valid location the view is scrolled, a toast asks for one, and no request is
        // sent.
        if (selectedLatLng != null && LocationUtils.isValid(selectedLatLng.latitude, selectedLatLng.longitude)) {
            App.getPreferences().putDouble("REG_USER_LAT", selectedLatLng.latitude);
            App.getPreferences().putDouble("REG_USER_LNG", selectedLatLng.longitude);
            App.getPreferences().putString("REG_USER_ADDRESS_NAME", addressStr);
        } else {
            scrollView.L(130);
            ViewUtils.showToast(App.getContext(), R.string.indicate_location);
            return;
        }

        UserRequest userRequest = new UserRequest();
        userRequest.user = new User();
        userRequest.user.firstName = App.getPreferences().getString("REG_USER_NAME");
        userRequest.user.lastName = App.getPreferences().getString("REG_USER_LAST_NAME");
        userRequest.user.nationalityId = App.getPreferences().getString("REG_USER_WORKER_NATIONALITY");
        // Every value in the request is read back from preferences, not from the views. Each must
        // have been written there first: the names, nationality and birthday once validated
        // above, and the location in the branch above.
        userRequest.user.birthday = App.getPreferences().getString("REG_USER_WORKER_BIRTHDAY");
        // This screen never writes REG_USER_EMAIL; the email is whatever was stored there
        // beforehand.
        userRequest.user.email = App.getPreferences().getString("REG_USER_EMAIL");
        userRequest.user.latitude = App.getPreferences().getDouble("REG_USER_LAT", null);
        userRequest.user.longitude = App.getPreferences().getDouble("REG_USER_LNG", null);
        userRequest.user.address = App.getPreferences().getString("REG_USER_ADDRESS_NAME", null);

        // The stored candidate, possibly null, is handed to the callback that handles the update
        // response.
        Candidate candidate = CandidateStore.getCandidate();
        sendRequest(userRequest,
                new CandidateRequestCallback(RegCandidateActivity.this, candidate), App.getApi().updateUser, true, true, null, true, true, null);
    }

    /**
     * Keeps addressStr in step with the shown text so saving and submitting use the resolved
     * address.
     */
    @Override
    public void onAddressResolved(String address, String title, String subtitle) {
        super.onAddressResolved(address, title, subtitle);
        addressStr = address;
        setLocationTextView.setText(address);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK from the photo prompt continues; any other result leaves the user on this
        // form.
        if (resultCode == RESULT_OK && requestCode == 10) {
            openWorkExperience();
        }
    }

    @Override
    public void onClick(View v) {
        // The image and both photo labels all open the same picker.
        if (v.getId() == R.id.upload_photo_text_view || v.getId() == R.id.photo_imageView || v.getId() == R.id.change_photo_textView) {
            pickPhoto();
        } else {
            if (v.getId() == R.id.continue_button) {
                submitForm();
            } else if (v.getId() == R.id.citizenship_editText) {
                // The nationality list is requested again on every tap, and NationalitiesCallback
                // handles the response.
                sendRequest(null, new NationalitiesCallback(RegCandidateActivity.this), App.getApi().nationalities, true, true, null, false, false, null);
            } else if (v.getId() == R.id.date_of_birth_editText) {
                // The current display text is passed as the picker's starting value.
                DatePickerUtil.showDatePicker(this, birthdayEditText.getText().toString(), 18, 100, 14, (spinnerDatePicker, year, month, day) -> {
                    // The calendar starts from now and only year, month and day are replaced;
                    // month goes in as the picker delivers it.
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.YEAR, year);
                    calendar.set(Calendar.MONTH, month);
                    calendar.set(Calendar.DAY_OF_MONTH, day);
                    birthdayEditText.setText(DatePickerUtil.formatDate(calendar));

                    // The server-format string is kept in the field and saved to preferences at
                    // once, while the view shows the display format.
                    birthday = DateUtils.SERVER_DATE_FORMAT.get().format(calendar.getTime());
                    App.getPreferences().putString("REG_USER_WORKER_BIRTHDAY", birthday);
                });
            } else if (v.getId() == R.id.set_location_container) {
                // The same label is passed to every location analytics call and to both location
                // actions.
                String source = isEditMode ? "profile" : "registration_candidate";
                AnalyticsTracker2.trackLocationDialogShown(source);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.dialog_choose_location);
                builder.setItems(new String[]{getString(R.string.dialog_use_current_location), getString(R.string.dialog_search_location_on_map)}, (dialog, which1) -> {
                    // autoLocation is cleared before either choice; item 0 uses the current
                    // location, item 1 opens the map search.
                    autoLocation = false;

                    if (which1 == 0) {
                        AnalyticsTracker2.trackCurrentLocationChosen(source);
                        useCurrentLocation(source);
                    } else if (which1 == 1) {
                        AnalyticsTracker2.trackLocationDialogAction(source, "continue");
                        searchLocationOnMap(source);
                    }
                });
                // Fires only when the dialog is cancelled, such as by back or an outside tap;
                // choosing an item does not count as a cancel.
                builder.setOnCancelListener(dialog -> {
                    AnalyticsTracker2.trackLocationDialogAction(source, "cancel");
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        }
    }

    /**
     * Order matters: views are bound first, then names from preferences, then the candidate or
     * bundle, then UserHolder, and only then are the fields rendered.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg_candidate);
        bindViews();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        DrawableUtils.tintDrawable(this, toolbar.getNavigationIcon(), R.color.colorAccent);
        toolbar.setNavigationOnClickListener((view) -> finish());
        // These preference values are overwritten below whenever the candidate or UserHolder holds
        // a non-empty name.
        nameEditText.setText(App.getPreferences().getString("REG_USER_NAME"));
        lastNameEditText.setText(App.getPreferences().getString("REG_USER_LAST_NAME"));

        forUploadPhoto = getIntent().getBooleanExtra("EXTRA_FOR_UPLOAD_PHOTO", false);

        isEditMode = getIntent().getBooleanExtra("EXTRA_IS_EDIT_MODE", false);
        if (isEditMode) {
            findViewById(R.id.exit_btn).setVisibility(View.GONE);
            toolbar.setTitle(R.string.personal_info);
            toolbar.setSubtitle(null);
            continueButton.setText(R.string.save);
            AnalyticsTracker2.trackProfileEditOpened("Name_Surname_Nationality_Birthday_Address", getIntent().getStringExtra("EXTRA_OPEN_FROM"));
        }

        // A fresh start reads the stored candidate; a restore takes the three values from the
        // bundle instead.
        if (savedInstanceState == null) {
            Candidate candidate = CandidateStore.getCandidate();
            if (candidate != null) {
                // заполняем поля
                if (candidate.avatar != null && candidate.avatar.original != null) {
                    ImageLoader.loadUrl(photoImageView, candidate.avatar.small);
                    setPhotoState(false);
                } else {
                    setPhotoState(true);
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

                // Location falls back from the candidate's coordinates to LocationCache, then to
                // the last known location, whose address is resolved asynchronously and arrives
                // through onAddressResolved.
                if (LocationUtils.isValid(candidate.lat, candidate.longitude)) {
                    selectedLatLng = new LatLng(candidate.lat, candidate.longitude);
                    addressStr = candidate.address;
                } else {
                    LatLng locationFromCache = LocationCache.getLatLng();
                    if (LocationUtils.isValid(locationFromCache.latitude, locationFromCache.longitude)) {
                        selectedLatLng = locationFromCache;
                        addressStr = LocationCache.getAddress();
                    } else if (BaseLocationActivity.lastKnownLatLng != null && LocationUtils.isValid(BaseLocationActivity.lastKnownLatLng.latitude, BaseLocationActivity.lastKnownLatLng.longitude)) {
                        selectedLatLng = BaseLocationActivity.lastKnownLatLng;
                        autoLocation = false;
                        resolveAddress(false);
                    }
                }
            }

            // Preferences fill the birthday only when neither the candidate nor anything before
            // supplied one.
            if (TextUtils.isEmpty(birthday)) {
                birthday = App.getPreferences().getString("REG_USER_WORKER_BIRTHDAY");
            }

        } else {
            nationality = savedInstanceState.getParcelable("nationality");
            birthday = savedInstanceState.getString("birthday");
            addressStr = savedInstanceState.getString("addressStr");
        }

        // Runs in both branches, so values held in UserHolder win over the candidate and the
        // bundle.
        loadUserFields();

        showSavedFields();

        // Opened only after the form is rendered, so the picker appears over a filled form.
        if (forUploadPhoto)
            pickPhoto();
    }

    /**
     * Runs on every destroy, including configuration changes, so UserHolder always holds the
     * latest form values.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        saveUserFields();
    }

    /**
     * Only these three values go into the bundle; the restore branch of onCreate reads back the
     * same keys.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putParcelable("nationality", nationality);
        outState.putString("birthday", birthday);
        outState.putString("addressStr", addressStr);
    }
}

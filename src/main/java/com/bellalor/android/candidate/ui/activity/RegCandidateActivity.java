/*
 * Runs the candidate profile form for first name, last name, nationality, birthday, address and
 * photo, either as a registration step or, with the edit-mode extra, as a profile editor. onCreate
 * fills the form from the cached candidate or from settings, then from the shared stored user when
 * registering. Pickers write their choices into fields and settings, and validateAndSubmit checks
 * the form, copies it to settings and builds a UserRequest from them. After the request,
 * continueRegistration either logs the changes and finishes, or leads through the photo screen to
 * work experience. onDestroy copies the form back into the stored user.
 */
package com.bellalor.android.candidate.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.chooser.LocationChooserDelegate;

import com.bellalor.core.App;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.local.UserHolder;
import com.bellalor.core.data.local.UserLocation;
import com.bellalor.core.data.local.UserSession;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.request.User;
import com.bellalor.core.data.remote.model.request.UserRequest;
import com.bellalor.core.data.remote.model.response.Avatar;
import com.bellalor.core.data.remote.model.response.MyCandidate;
import com.bellalor.core.data.remote.model.response.Nationalities;
import com.bellalor.core.ui.activity.AbstractEditUserActivity;
import com.bellalor.core.ui.widget.spinnerdatepicker.DatePicker;
import com.bellalor.core.util.GpsLocationTracker;
import com.bellalor.core.util.ImageLoader;
import com.bellalor.core.util.DateTimeUtils;
import com.bellalor.core.util.Logger2;
import com.bellalor.core.util.TextHelper;
import com.bellalor.core.util.ViewUtils;

import app.databinding.ProfileScreenBinding;

import app.dialogs.DatePickerDialog2;

import events.CandidateEvents;

import app.dialog.flow.CandidateDialogs;
import app.dialog.flow.NationalityDialogs;

import java.text.ParseException;
import java.util.Calendar;
import java.util.HashMap;

import maps.wrapper.LatLng;

import app.remote.cache.Repositories;

import app.res.StringRes;
import app.res.ViewIds;

/**
 * Acts as the click listener for every view registered in setupViews, and onClick dispatches on
 * the view id.
 */
public class RegCandidateActivity extends AbstractEditUserActivity implements View.OnClickListener {

    ProfileScreenBinding binding;

    /**
     * Read from the intent in onCreate. It switches the title, the button text, what the keyboard
     * Done key does, the path taken after saving and whether the registration event is logged.
     */
    boolean isEditMode;
    /**
     * When the intent sets this, onCreate ends by calling clearCrop, the same call the photo views
     * make on click.
     */
    boolean forUploadPhoto;

    /**
     * Nationality and birthday live in fields rather than only in views, so onSaveInstanceState
     * can carry them across recreation. The birthday is a dayFormat string, and null or empty
     * means none has been chosen.
     */
    Nationalities.Nationality nationality;
    String birthday;

    /**
     * Registered in a field initializer because the activity result API requires registration
     * before the activity is started. A result of RESULT_OK opens work experience.
     */
    ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onRegistrationResult);

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ProfileScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupViews();

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolbar.setNavigationOnClickListener(this::onBackClicked);

        this.forUploadPhoto = getIntent().getBooleanExtra("EXTRA_FOR_UPLOAD_PHOTO", false);
        this.isEditMode = getIntent().getBooleanExtra("EXTRA_IS_EDIT_MODE", false);
        if (isEditMode) {
            binding.toolbar.setTitle(StringRes.edit_step_1);
            binding.toolbar.setSubtitle(null);
            binding.nextButton.setText(StringRes.save);
            CandidateEvents.logCvProfileEditIntent("Name_Surname_Nationality_Birthday_Address", getIntent().getStringExtra("EXTRA_OPEN_FROM"));
        }

        // Only a fresh start loads data. On recreation only nationality and birthday are read
        // back, from the bundle under the same keys onSaveInstanceState writes.
        if (savedInstanceState == null) {
            final MyCandidate candidate = LocalCache.getCandidate();
            if (candidate != null) {
                // The presence of a small avatar URL decides whether the photo or the placeholder
                // summary view is shown.
                if (candidate.avatar != null && candidate.avatar.small != null) {
                    ImageLoader.loadUrl(binding.imageView, candidate.avatar.small);
                    updatePhotoVisibility(false);
                } else {
                    updatePhotoVisibility(true);
                }
                if (!TextUtils.isEmpty(candidate.firstName)) {
                    // phoneInput receives the first name and emailInput the last name, and this
                    // pairing holds everywhere in the class.
                    binding.phoneInput.setText(candidate.firstName);
                }
                if (!TextUtils.isEmpty(candidate.lastName)) {
                    binding.emailInput.setText(candidate.lastName);
                }
                if (candidate.nationality != null) {
                    this.nationality = candidate.nationality;
                }
                if (candidate.birthday != null) {
                    this.birthday = candidate.birthday;
                }
                if (GpsLocationTracker.isValidCoordinate(candidate.latitude, candidate.longitude)) {
                    uiDelegate.setSelectedLatLng(new LatLng(candidate.latitude, candidate.longitude));
                    uiDelegate.setAddressStr(candidate.address);
                } else {
                    // Fall back to the saved location, then to the last known device location
                    final LatLng savedLatLng = UserLocation.getSavedLatLng();
                    if (GpsLocationTracker.isValidCoordinate(savedLatLng.latitude, savedLatLng.longitude)) {
                        uiDelegate.setSelectedLatLng(savedLatLng);
                        uiDelegate.setAddressStr(UserLocation.getAddress());
                    }else if (LocationChooserDelegate.getLastDeviceLocation() != null && GpsLocationTracker.isValidCoordinate(LocationChooserDelegate.getLastDeviceLocation().latitude, LocationChooserDelegate.getLastDeviceLocation().longitude)) {
                        uiDelegate.setSelectedLatLng(LocationChooserDelegate.getLastDeviceLocation());
                        uiDelegate.setAddressWithStreetNumber(false);
                        showProgressDialog(false);
                    }
                }
            } else {
                // With no cached candidate, the names and birthday come from the settings that
                // validateAndSubmit and setBirthday write.
                binding.phoneInput.setText(App.getSettings().getString("REG_USER_NAME"));
                binding.emailInput.setText(App.getSettings().getString("REG_USER_LAST_NAME"));
                if (TextUtils.isEmpty(birthday)) {
                    birthday = App.getSettings().getString("REG_USER_WORKER_BIRTHDAY");
                }
            }

            if (!isEditMode) {
                // Registration mode then overlays the stored user that onDestroy fills, so its
                // non-empty values replace what was loaded above.
                fillFromStoredUser();
            }
        } else {
            nationality = savedInstanceState.getParcelable("nationality");
            birthday = savedInstanceState.getString("birthday");
        }

        // Runs on both paths so the nationality, birthday and address views match the fields,
        // including values restored from the bundle.
        updateFieldTexts();

        if (forUploadPhoto) {
            clearCrop();
        }
    }

    /**
     * Copies each non-empty value from the shared stored user into the form, and empty values
     * leave what onCreate already set. The nationality object comes from the holder itself and is
     * gated only on the id string. Coordinates are boxed, so they are checked for null before
     * isValidCoordinate.
     */
    private void fillFromStoredUser() {
        if (!UserHolder.isReleased()) {
            final User storedUser = UserHolder.getInstance().getUser();
            if (storedUser != null) {
                if (!TextUtils.isEmpty(storedUser.firstName)) {
                    binding.phoneInput.setText(storedUser.firstName);
                }
                if (!TextUtils.isEmpty(storedUser.lastName)) {
                    binding.emailInput.setText(storedUser.lastName);
                }
                if (!TextUtils.isEmpty(storedUser.nationalityId)) {
                    nationality = UserHolder.getInstance().nationality;
                }
                if (!TextUtils.isEmpty(storedUser.birthday)) {
                    birthday = storedUser.birthday;
                }
                if (storedUser.latitude != null && storedUser.longitude != null && GpsLocationTracker.isValidCoordinate(storedUser.latitude, storedUser.longitude)) {
                    uiDelegate.setSelectedLatLng(new LatLng(storedUser.latitude, storedUser.longitude));
                    uiDelegate.setAddressStr(storedUser.address);
                }
            }
        }
    }

    /**
     * Mirrors fillFromStoredUser in the other direction. When no nationality is chosen,
     * nationalityId keeps its old value, while the holder's nationality is overwritten with null.
     * With no selected location, latitude and longitude become 0.0, and fillFromStoredUser later
     * passes that to isValidCoordinate.
     */
    private void saveFormToStoredUser() {
        UserHolder.getInstance().getUser().firstName = TextHelper.nullToEmpty(binding.phoneInput.getText());
        UserHolder.getInstance().getUser().lastName = TextHelper.nullToEmpty(binding.emailInput.getText());

        if (nationality != null) {
            UserHolder.getInstance().getUser().nationalityId = String.valueOf(nationality.id);
        }
        UserHolder.getInstance().nationality = nationality;
        UserHolder.getInstance().getUser().birthday = birthday;
        UserHolder.getInstance().getUser().latitude = uiDelegate.getSelectedLatLng() != null ? uiDelegate.getSelectedLatLng().latitude : 0d;
        UserHolder.getInstance().getUser().longitude = uiDelegate.getSelectedLatLng() != null ? uiDelegate.getSelectedLatLng().longitude : 0d;
        UserHolder.getInstance().getUser().address = uiDelegate.getAddressStr();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // onDestroy also runs on configuration changes, so the stored user is refreshed every time
        // the activity goes away, not only on a normal exit.
        saveFormToStoredUser();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putParcelable("nationality", nationality);
        outState.putString("birthday", birthday);
    }

    /**
     * Called before the intent extras are read, so isEditMode is still false here. The Done
     * listener reads isEditMode only when the key is pressed, by which time it is set.
     */
    protected void setupViews() {
        ViewUtils.setWrappedClickListeners(this, binding.imageView, binding.summaryView, binding.backButton, binding.titleInput, binding.bodyInput, binding.cardLayout, binding.nextButton);

        binding.emailInput.setOnEditorActionListener((view, actionId, event) -> {
            // IME_ACTION_DONE
            if (actionId == 6) {
                if (isEditMode) {
                    ViewUtils.hideKeyboard(this);
                } else {
                    // In registration the Done key acts as the next button and submits the form.
                    binding.nextButton.performClick();
                }
                return true;
            }
            return false;
        });
    }

    private void updateFieldTexts() {
        if (nationality != null) {
            binding.titleInput.setText(nationality.name);
        }
        if (!TextUtils.isEmpty(birthday)) {
            // The stored birthday is parsed with dayFormat and reformatted for display. A string
            // that fails to parse is logged, and the birthday view keeps its current text.
            try {
                final Calendar cal = Calendar.getInstance();
                cal.setTime(DateTimeUtils.dayFormat.get().parse(birthday));
                binding.bodyInput.setText(DatePickerDialog2.formatDate(cal));
            } catch (ParseException ex) {
                Logger2.logException(ex);
            }
        }

        // Shows the address string when TextHelper.isEmpty2 finds it non-empty, and otherwise the
        // address placeholder text.
        binding.statusText.setText(TextHelper.isEmpty2(uiDelegate.getAddressStr()) ? getString(StringRes.address) : uiDelegate.getAddressStr());
    }

    @Override
    public void showAddress(String address, String title, String subtitle) {
        super.showAddress(address, title, subtitle);

        // The resolved address is written into the view that shows the address.
        binding.statusText.setText(address);
    }

    @Override
    public void onImagePicked(Uri resultUri) {
        super.onImagePicked(resultUri);

        // A picked image swaps the placeholder for the image view before loading the local URI.
        updatePhotoVisibility(false);
        ImageLoader.loadImageSimple(binding.imageView, resultUri, true, false);
    }

    @Override
    public void onAvatarReady(final Avatar avatar) {
        // Stores the new avatar on the cached candidate object and persists it through UserSession
        // on the background executor. With no cached candidate, nothing is saved here.
        super.onAvatarReady(avatar);

        final MyCandidate myCandidate = LocalCache.getCandidate();
        if (myCandidate != null) {
            myCandidate.avatar = avatar;
            App.getBackgroundExecutor().execute(() -> saveCandidate(myCandidate));
        }
    }

    /**
     * True when the cached candidate already has an original-size avatar, or when the superclass
     * flag avatarUpdated is set.
     */
    private boolean hasAvatar() {
        final MyCandidate candidate = LocalCache.getCandidate();
        return (candidate != null && candidate.avatar != null && candidate.avatar.original != null) || avatarUpdated;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.summaryView || v.getId() == ViewIds.backButton || v.getId() == ViewIds.imageView) {
            // The placeholder, the back button and the image all call clearCrop, as onCreate does
            // for forUploadPhoto.
            clearCrop();

        } else if (v.getId() == ViewIds.nextButton) {
            validateAndSubmit();

        } else if (v.getId() == ViewIds.titleInput) {
            final RegCandidateActivity activity = RegCandidateActivity.this;
            NationalityDialogs.showNationalityPicker(this, activity::setNationality);

        } else if (v.getId() == ViewIds.bodyInput) {
            final RegCandidateActivity activity = RegCandidateActivity.this;
            // The picker starts from the displayed date text rather than the birthday field, and
            // the chosen date comes back through setBirthday.
            DatePickerDialog2.showDatePicker(this, binding.bodyInput.getText().toString(), 18, 100, 14, (view, year, monthOfYear, dayOfMonth) -> activity.setBirthday(view, year, monthOfYear, dayOfMonth));

        } else if (v.getId() == ViewIds.cardLayout) {
            final String from = isEditMode ? "profile" : "registration_candidate";
            final RegCandidateActivity activity = RegCandidateActivity.this;
            // The origin string sent with the dialog depends on the mode. The dialog's integer
            // result is ignored by onDialogResult.
            CandidateDialogs.showMetroOrMapChoice(this, false, null, false, from, result -> activity.onDialogResult(result));
        }
    }

    /**
     * value must be non-null, because its name is read straight away.
     */
    private void setNationality(Nationalities.Nationality value) {
        nationality = value;
        binding.titleInput.setText(nationality.name);
        // validateAndSubmit reads the nationality id from the field; the setting keeps a copy.
        App.getSettings().putString("REG_USER_WORKER_NATIONALITY", String.valueOf(nationality.id));
    }

    /**
     * Calendar.getInstance starts at the current time, so only the year, month and day are
     * replaced. monthOfYear goes directly into Calendar.MONTH, which counts from 0, so 0 is
     * January.
     */
    private void setBirthday(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        final Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, monthOfYear);
        cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        binding.bodyInput.setText(DatePickerDialog2.formatDate(cal));

        // This is stored in dayFormat, so updateFieldTexts can parse it back. It is also written
        // to settings.
        birthday = DateTimeUtils.dayFormat.get().format(cal.getTime());
        App.getSettings().putString("REG_USER_WORKER_BIRTHDAY", birthday);
    }

    private void onDialogResult(Integer result) {
        // Whatever the dialog returns, the only effect is this call with false.
        uiDelegate.setAddressWithStreetNumber(false);
    }

    @SuppressWarnings("UnusedParameters")
    private void onBackClicked(View v) {
        // Finishing triggers onDestroy, which stores the form in the stored user.
        finish();
    }

    /**
     * Validation runs in three stages, and each stage returns early on failure: names, then
     * nationality and birthday, then location. Within a stage every field is checked so all errors
     * show together. The names are saved to settings as soon as they pass, even if a later stage
     * fails.
     */
    protected void validateAndSubmit() {
        boolean ok = true;

        String phoneNumber = TextHelper.nullToEmpty(binding.phoneInput.getText());
        binding.phoneLayout.setError(null);
        // A name of only spaces counts as empty. Otherwise any character that
        // TextHelper.containsNonLetters flags rejects it, so a name such as "Ann2" fails.
        if (phoneNumber.trim().length() == 0) {
            ok = false;
            binding.phoneLayout.setError(getString(StringRes.required_field));
        } else if (TextHelper.containsNonLetters(phoneNumber)) {
            ok = false;
            binding.phoneLayout.setError(getString(StringRes.invalid_first_name));
        }

        String email = TextHelper.nullToEmpty(binding.emailInput.getText());
        binding.emailLayout.setError(null);
        if (email.trim().length() == 0) {
            ok = false;
            binding.emailLayout.setError(getString(StringRes.required_field));
        } else if (TextHelper.containsNonLetters(email)) {
            ok = false;
            binding.emailLayout.setError(getString(StringRes.invalid_last_name));
        }

        if (!ok) {
            return;
        }

        App.getSettings().putString("REG_USER_NAME", phoneNumber);
        App.getSettings().putString("REG_USER_LAST_NAME", email);

        // ok is reset because the names have already passed.
        ok = true;
        // Disabling the error first clears any message left from an earlier attempt before the
        // field is checked again.
        binding.titleLayout.setErrorEnabled(false);
        if (nationality == null) {
            ok = false;
            binding.titleLayout.setErrorEnabled(true);
            binding.titleLayout.setError(getString(StringRes.choose_nationality));
        }

        binding.bodyLayout.setErrorEnabled(false);
        if (TextUtils.isEmpty(birthday)) {
            ok = false;
            binding.bodyLayout.setErrorEnabled(true);
            binding.bodyLayout.setError(getString(StringRes.choose_birthday));
        }

        if (!ok) {
            return;
        }

        // A missing or invalid location scrolls to the bottom, shows a toast and aborts. Otherwise
        // the coordinates and address are written to settings for the request built below.
        if (uiDelegate.getSelectedLatLng() != null && GpsLocationTracker.isValidCoordinate(uiDelegate.getSelectedLatLng().latitude, uiDelegate.getSelectedLatLng().longitude)) {
            App.getSettings().putDouble("REG_USER_LAT", uiDelegate.getSelectedLatLng().latitude);
            App.getSettings().putDouble("REG_USER_LNG", uiDelegate.getSelectedLatLng().longitude);
            App.getSettings().putString("REG_USER_ADDRESS_NAME", uiDelegate.getAddressStr());
        } else {
            binding.scrollView.fullScroll(View.FOCUS_DOWN);
            ViewUtils.showToastResId(App.getInstance(), StringRes.select_address);
            return;
        }

        // Every field except nationality and birthday is read back from settings, so the puts above
        // must happen first. The email is never written in this class; it must already be in settings. The
        // coordinates default to null when absent.
        final UserRequest input = new UserRequest();
        input.user = new User();
        input.user.firstName = App.getSettings().getString("REG_USER_NAME");
        input.user.lastName = App.getSettings().getString("REG_USER_LAST_NAME");
        input.user.nationalityId = String.valueOf(nationality.id);
        input.user.birthday = birthday;
        input.user.email = App.getSettings().getString("REG_USER_EMAIL");
        input.user.latitude = App.getSettings().getDouble("REG_USER_LAT", null);
        input.user.longitude = App.getSettings().getDouble("REG_USER_LNG", null);
        input.user.address = App.getSettings().getString("REG_USER_ADDRESS_NAME", null);

        final MyCandidate candidate = LocalCache.getCandidate();
        // RegCandidateCallback receives this activity together with the candidate cached before
        // the request is sent.
        executeRequest(input, new RegCandidateCallback(this, candidate), Repositories.getInstance().userInfo, true, true, null, true, true, null);
    }

    /**
     * true shows only the placeholder summary view, while false shows the image and back button
     * and hides the placeholder.
     */
    private void updatePhotoVisibility(boolean initial) {
        if (initial) {
            binding.imageView.setVisibility(View.GONE);
            binding.summaryView.setVisibility(View.VISIBLE);
            binding.backButton.setVisibility(View.GONE);
        } else {
            binding.imageView.setVisibility(View.VISIBLE);
            binding.backButton.setVisibility(View.VISIBLE);
            binding.summaryView.setVisibility(View.GONE);
        }
    }

    private void onRegistrationResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            openWorkExperience();
        }
    }

    /**
     * Static and run on the background executor, and it passes null for the other two session
     * arguments.
     */
    private static void saveCandidate(MyCandidate candidate) {
        UserSession.saveUserSession(null, candidate, null);
    }

    /**
     * Public static entry to the private saveEditedCandidate, forwarding both arguments unchanged.
     */
    public static void continueRegistration(RegCandidateActivity activity, MyCandidate candidate, RequestRunner.Response2 response) {
        activity.saveEditedCandidate(candidate, response);
    }

    /**
     * In edit mode it logs the edit and finishes with RESULT_OK. In registration without an avatar
     * it opens the photo screen, whose OK result reaches onRegistrationResult and then work
     * experience; with an avatar it goes straight to work experience.
     */
    private void saveEditedCandidate(MyCandidate candidate, RequestRunner.Response2 response) {
        if (isEditMode) {
            // Report only the fields that differ from the stored candidate
            CandidateEvents.logCvProfileEditClick("Name_Surname_Nationality_Birthday_Address", getIntent().getStringExtra("EXTRA_OPEN_FROM"), new HashMap<String, String>() {{
                // Each entry holds the new value, or null when it is unchanged or cannot be
                // compared. For example, nationality is reported only when both the old and new
                // ids exist and differ, and lat uses != on doubles, so an old 55.0 and a new 55.0
                // give null.
                put("first_name", candidate != null && !TextHelper.nullToEmpty(binding.phoneInput.getText()).equals(candidate.firstName) ? TextHelper.nullToEmpty(binding.phoneInput.getText()) : null);
                put("last_name", candidate != null && !TextHelper.nullToEmpty(binding.emailInput.getText()).equals(candidate.lastName) ? TextHelper.nullToEmpty(binding.emailInput.getText()) : null);
                put("nationality", nationality != null && candidate != null && candidate.nationality != null && candidate.nationality.id != nationality.id ? nationality.id + "" : null);
                put("birthday", candidate != null && candidate.birthday != null && !candidate.birthday.equals(birthday) ? birthday : null);
                put("lat", candidate != null && uiDelegate.getSelectedLatLng() != null && candidate.latitude != uiDelegate.getSelectedLatLng().latitude ? uiDelegate.getSelectedLatLng().latitude + "" : null);
                put("long", candidate != null && uiDelegate.getSelectedLatLng() != null && candidate.longitude != uiDelegate.getSelectedLatLng().longitude ? uiDelegate.getSelectedLatLng().longitude + "" : null);
                put("address", candidate != null && candidate.address != null && !candidate.address.equals(uiDelegate.getAddressStr()) ? uiDelegate.getAddressStr() : null);
            }});
            setResult(RESULT_OK);
            finish();
        } else {
            if (!hasAvatar()) {
                activityResultLauncher.launch(new Intent(App.getInstance(), PhotoMotivationActivity.class)
                        .putExtra("EXTRA_OPEN_FROM", getIntent().getStringExtra("EXTRA_OPEN_FROM")));
            } else {
                openWorkExperience();
            }
        }
    }

    private void openWorkExperience() {
        if (!isEditMode) {
            // The registration event, including whether an avatar exists, is logged only outside
            // edit mode.
            CandidateEvents.logRegistration(getIntent().getStringExtra("EXTRA_OPEN_FROM"), getIntent().getStringExtra("EXTRA_AUTH_TYPE"), hasAvatar());
        }
        // The auth type and origin extras are passed on to WorkExperienceActivity, and this
        // activity is not finished here.
        startActivity(new Intent(App.getInstance(), WorkExperienceActivity.class)
                .putExtra("EXTRA_FROM_REGISTRATION", true)
                .putExtra("EXTRA_AUTH_TYPE", getIntent().getStringExtra("EXTRA_AUTH_TYPE"))
                .putExtra("EXTRA_OPEN_FROM", getIntent().getStringExtra("EXTRA_OPEN_FROM")));
    }
}

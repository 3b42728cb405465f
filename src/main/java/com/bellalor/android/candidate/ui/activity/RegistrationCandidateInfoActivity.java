/*
 * Runs the second registration step, which collects nationality, birthday, location and an
 * optional e-mail. It then sends the full user record, including the names step 1 stored in
 * settings. On a fresh start onCreate takes values from the cached candidate, falling back through
 * the saved user location and the last device location. Settings, the saved bundle and the
 * UserHolder session then fill or replace values, and updateViews renders them. The location
 * itself lives in the inherited uiDelegate. showAddress rerenders once an address resolves, and
 * onDestroy copies everything back into UserHolder. openPreferences, exposed through
 * forwardOpenPreferences, continues to profession selection.
 */
package com.bellalor.android.candidate.ui.activity;

import analytics.EventTracker;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.bellalor.core.App;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.local.UserHolder;
import com.bellalor.core.data.local.UserLocation;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.request.User;
import com.bellalor.core.data.remote.model.request.UserRequest;
import com.bellalor.core.data.remote.model.response.MyCandidate;
import com.bellalor.core.data.remote.model.response.Nationalities;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.ui.widget.spinnerdatepicker.DatePicker;
import com.bellalor.core.util.DateTimeUtils;
import com.bellalor.core.util.GpsLocationTracker;
import com.bellalor.core.util.Logger2;
import com.bellalor.core.util.TextHelper;
import com.bellalor.core.util.ViewUtils;

import app.databinding.EmailFormBinding;

import app.dialogs.DatePickerDialog2;

import events.CandidateEvents;

import app.dialog.flow.CandidateDialogs;
import app.dialog.flow.NationalityDialogs;

import java.text.ParseException;
import java.util.Calendar;
import java.util.HashMap;

import app.chooser.LocationChooserDelegate;

import maps.wrapper.LatLng;

import app.remote.cache.Repositories;

import app.res.StringRes;
import app.res.ViewIds;

/**
 * Шаг гражданство, дата рождения и местоположение при регистрации
 */

public class RegistrationCandidateInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Inflated in onCreate; all view access goes through it afterwards.
     */
    EmailFormBinding binding;
    /**
     * Null until a value comes from the candidate, the bundle, the session, the loaded list or the
     * picker. Submit refuses to proceed while it is null.
     */
    Nationalities.Nationality nationality;
    /**
     * Held in DateTimeUtils.dayFormat form and shared through the REG_USER_WORKER_BIRTHDAY setting
     * with step 1.
     */
    String birthday;
    /**
     * Only mirrors the e-mail field at load, in the bundle and in showAddress. Submit reads the
     * field directly.
     */
    String email;

    /**
     * Static entry point that passes a response to the private onNationalitiesLoaded of the given
     * instance.
     */
    public static void forwardNationalitiesLoaded(RegistrationCandidateInfoActivity instance, RequestRunner.Response2 response) {
        instance.onNationalitiesLoaded(response);
    }

    /**
     * Static entry point that passes a response to the private openPreferences of the given
     * instance.
     */
    public static void forwardOpenPreferences(RegistrationCandidateInfoActivity instance, RequestRunner.Response2 response) {
        instance.openPreferences(response);
    }

    /**
     * Sends a step "2" registration event with the current selections and the intent's auth type
     * and entry point.
     */
    private void trackEvent(String actionType, String error) {
        EventTracker.trackRegistration("2", "Nationality_Birthday_Location", getIntent().getStringExtra("EXTRA_AUTH_TYPE"),
                actionType, error, getIntent().getStringExtra("EXTRA_OPEN_FROM"), new HashMap<String, String>(){{
                    put("nationality", nationality == null? "" : ("" + nationality.id));
                    put("birthday", birthday);
                    // Coordinates become "" when nothing is selected. A null address becomes the
                    // text "null", because concatenating null with "" yields "null".
                    put("lat", uiDelegate.getSelectedLatLng() == null? "" : ("" + uiDelegate.getSelectedLatLng().latitude));
                    put("long", uiDelegate.getSelectedLatLng() == null? "" : ("" + uiDelegate.getSelectedLatLng().longitude));
                    put("address", "" + uiDelegate.getAddressStr());
                }});
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = EmailFormBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupViews();

        // The up arrow is enabled, and tapping it finishes the screen through onNavigateUp.
        Toolbar toolbar = findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(this::onNavigateUp);
        toolbar.setSubtitle(StringRes.registrationStep2Subtitle);

        // The location fallbacks below run only when a cached candidate exists. Its own valid
        // coordinates win, then the saved user location, and then the last device location.
        if (savedInstanceState == null) {
            // Восстанавливаем значения полей
            MyCandidate candidate = LocalCache.getCandidate();
            if (candidate != null) {
                if(candidate.nationality != null) {
                    nationality = candidate.nationality;
                }
                if(candidate.birthday != null) {
                    birthday = candidate.birthday;
                }
                if(candidate.email != null) {
                    email = candidate.email;
                }
                if (GpsLocationTracker.isValidCoordinate(candidate.latitude, candidate.longitude)) {
                    uiDelegate.setSelectedLatLng(new LatLng(candidate.latitude, candidate.longitude));
                    uiDelegate.setAddressStr(candidate.address);
                } else {
                    final LatLng latLng = UserLocation.getSavedLatLng();
                    if(GpsLocationTracker.isValidCoordinate(latLng.latitude, latLng.longitude)) {
                        uiDelegate.setSelectedLatLng(latLng);
                        uiDelegate.setAddressStr(UserLocation.getAddress());
                    } else {
                        // Пробуем достать локацию из кеша, которую ранее определили
                        final LatLng lastDeviceLatLng = LocationChooserDelegate.getLastDeviceLocation();
                        if(lastDeviceLatLng != null && GpsLocationTracker.isValidCoordinate(lastDeviceLatLng.latitude, lastDeviceLatLng.longitude)) {
                            uiDelegate.setSelectedLatLng(lastDeviceLatLng);
                            // Only a point is known here, so the address is resolved from it
                            // without a street number while a progress dialog shows. showAddress
                            // later rerenders the fields.
                            uiDelegate.setAddressWithStreetNumber(false);
                            showProgressDialog(false);
                        }
                    }
                }
            }
            // Settings fill the e-mail and birthday only when the candidate left them empty.
            if(TextUtils.isEmpty(email)) email = App.getSettings().getString("REG_USER_EMAIL");
            if(TextUtils.isEmpty(birthday)) birthday = App.getSettings().getString("REG_USER_WORKER_BIRTHDAY");
        } else {
            nationality = savedInstanceState.getParcelable("nationality");
            birthday = savedInstanceState.getString("birthday");
            email = savedInstanceState.getString("email");
        }

        // Загружаем список гражданств, если гражданство уже выбрано
        if(!TextHelper.isEmpty2(App.getSettings().getString("REG_USER_WORKER_NATIONALITY"))) {
            // The request is made only when a nationality id was stored earlier, so a first visit
            // without a pick sends nothing.
            executeRequest(null, new RegistrationCandidateInfoSaveCallback(this), Repositories.getInstance().categories,
                    false, false, null, false,
                    false, null);
        }

        // The session overrides the values above. Its location is taken only when the coordinates
        // are valid and the address is non-empty.
        loadUserFromSession();
        updateViews();
    }

    /**
     * Selects the first list item whose id equals the stored setting and keeps the current
     * nationality when none matches. For example, a stored "7" selects the item with id 7.
     */
    private void onNationalitiesLoaded(RequestRunner.Response2 response) {
        Nationalities nationalities = (Nationalities) response.body;
        this.nationality = nationalities.items.stream().filter(RegistrationCandidateInfoActivity::isNationalityStored).findFirst().orElse(nationality);
        if(nationality != null) binding.nameInput.setText(nationality.name);
    }

    private static boolean isNationalityStored(Nationalities.Nationality n) {
        // Compares as strings, since the setting holds the id text written by
        // onNationalitySelected.
        return App.getSettings().getString("REG_USER_WORKER_NATIONALITY").equals("" + n.id);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also runs on configuration changes, so a recreated instance can reload the fields from
        // UserHolder.
        saveUserToSession();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("nationality", nationality);
        outState.putString("birthday", birthday);
        outState.putString("email", email);
    }

    @Override
    public void onBackPressed() {
        trackEvent("back", null);
        super.onBackPressed();
    }

    protected void setupViews() {
        ViewUtils.setWrappedClickListeners(this, binding.nameInput, binding.passwordInput, binding.cardView, binding.submitButton);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.submitButton) {
            binding.emailInput.setError(null);
            // The e-mail is optional and checked first. A blank field skips the check, while "abc"
            // sets the error and returns before any other validation.
            if (binding.emailInput.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(binding.emailInput.getText().toString().trim()) && !TextHelper.isValidEmail(binding.emailInput.getText().toString())) {
                binding.emailInput.setError(getString(StringRes.errorInvalidEmail));
                return;
            }

            boolean cancel = false;

            // Проверяем гражданство
            binding.nameLayout.setErrorEnabled(false);
            if(nationality == null) {
                binding.nameLayout.setErrorEnabled(true);
                String error = getString(StringRes.errorNationalityRequired);
                binding.nameLayout.setError(error);
                cancel = true;
            }
            // Проверяем день рождения
            binding.passwordLayout.setErrorEnabled(false);
            if(TextUtils.isEmpty(birthday)) {
                binding.passwordLayout.setErrorEnabled(true);
                String error = getString(StringRes.errorBirthdayRequired);
                binding.passwordLayout.setError(error);
                cancel = true;
            }

            if(cancel) {
                // One event covers a missing nationality, a missing birthday or both.
                trackEvent("error_notification", "field_is_empty");
                return;
            }
            // Проверяем локацию
            if(uiDelegate.getSelectedLatLng() == null || !GpsLocationTracker.isValidCoordinate(uiDelegate.getSelectedLatLng().latitude, uiDelegate.getSelectedLatLng().longitude) || TextHelper.isEmpty2(uiDelegate.getAddressStr())) {
                binding.scrollView.fullScroll(View.FOCUS_DOWN);
                ViewUtils.showToast(App.getInstance(), getString(StringRes.errorLocationRequired));
                return;
            }

            // Location values go into settings first, and the request below reads them back from
            // there.
            App.getSettings().putDouble("REG_USER_LAT", uiDelegate.getSelectedLatLng().latitude);
            App.getSettings().putDouble("REG_USER_LNG", uiDelegate.getSelectedLatLng().longitude);
            App.getSettings().putString("REG_USER_ADDRESS_NAME", uiDelegate.getAddressStr());

            // A blank field leaves any previously stored REG_USER_EMAIL in place, and that stored
            // value is what the request sends.
            if(binding.emailInput.getText() != null && !TextUtils.isEmpty(binding.emailInput.getText().toString())) {
                App.getSettings().putString("REG_USER_EMAIL", binding.emailInput.getText().toString());
            }

            // Запрашиваем все поля для обновления
            final UserRequest userRequest = new UserRequest();
            userRequest.user = new User();
            // The names come from the settings keys written by step 1's submitForm.
            userRequest.user.firstName = App.getSettings().getString("REG_USER_NAME");
            userRequest.user.lastName = App.getSettings().getString("REG_USER_LAST_NAME");
            // The nationality check above guarantees a non-null value here.
            userRequest.user.nationalityId =  String.valueOf(nationality.id);
            userRequest.user.birthday =  birthday;
            userRequest.user.email =  App.getSettings().getString("REG_USER_EMAIL");
            userRequest.user.latitude = App.getSettings().getDouble("REG_USER_LAT", null);
            userRequest.user.longitude = App.getSettings().getDouble("REG_USER_LNG", null);
            userRequest.user.address = App.getSettings().getString("REG_USER_ADDRESS_NAME", null);
            // Sends the complete record to the userInfo repository. The callback is given this
            // instance.
            executeRequest(userRequest, new RegistrationCandidateInfoRefreshCallback(this), Repositories.getInstance().userInfo,
                    true, true, null, true,
                    true, null);
        } else if (v.getId() == ViewIds.nationalityInput) {
            NationalityDialogs.showNationalityPicker(this, (this::onNationalitySelected));
        } else if(v.getId() == ViewIds.birthdayInput) {
            // The picker starts from the date currently shown in the birthday field.
            DatePickerDialog2.showDatePicker(this, binding.passwordInput.getText().toString(), 18, 100, 14, (view, year, monthOfYear, dayOfMonth) -> {
                onBirthdateSelected(view, year, monthOfYear, dayOfMonth);
            });
        } else if(v.getId() == ViewIds.locationView) {
            // The chosen place is ignored. onLocationDialogResult only re-resolves the address,
            // without a street number, from uiDelegate's current point.
            CandidateDialogs.showMetroOrMapChoice(this, false,
                    null, false, "registration_candidate", this::onLocationDialogResult);
        }
    }

    private void onBirthdateSelected(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, monthOfYear);
        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        binding.passwordInput.setText(DatePickerDialog2.formatDate(c));
        birthday = DateTimeUtils.dayFormat.get().format(c.getTime());
        App.getSettings().putString("REG_USER_WORKER_BIRTHDAY", birthday);
    }

    private void onLocationDialogResult(Integer place) {
        uiDelegate.setAddressWithStreetNumber(false);
    }

    private void onNationalitySelected(Nationalities.Nationality nationality) {
        this.nationality = nationality;
        binding.nameInput.setText(nationality.name);
        // Writes the same key step 1 writes and the list lookup in onCreate reads.
        App.getSettings().putString("REG_USER_WORKER_NATIONALITY", String.valueOf(nationality.id));
    }

    /**
     * Logs the registration and opens profession selection as a new-registration step. The cached
     * candidate's profession ids are preselected, or null when no candidate is cached.
     */
    private void openPreferences(RequestRunner.Response2 response) {
        trackEvent("continue", null);
        CandidateEvents.logRegistration(getIntent().getStringExtra("EXTRA_OPEN_FROM"), getIntent().getStringExtra("EXTRA_AUTH_TYPE"), null);
        startActivity(new Intent(App.getInstance(), ChoosePreferredProfessionsActivity.class)
                .putExtra("EXTRA_NEW_REG_STEP", true)
                .putExtra("EXTRA_SAVE_RESULT", true)
                .putExtra("EXTRA_SELECTED_PROFESSION_IDS_INPUT", LocalCache.getCandidate() != null? LocalCache.getCandidate().getProfessionIds() : null)
                .putExtra("EXTRA_AUTH_TYPE", getIntent().getStringExtra("EXTRA_AUTH_TYPE"))
                .putExtra("EXTRA_OPEN_FROM", getIntent().getStringExtra("EXTRA_OPEN_FROM"))
                .putExtra("ANL_ACTION_SOURCE", "registration"));
    }

    /**
     * Unlike onBackPressed, this finishes without tracking a "back" event.
     */
    private void onNavigateUp(View v) {
        finish();
    }

    /**
     * Does nothing once UserHolder is released or holds no user. The nationality, birthday and
     * e-mail are copied even when null.
     */
    private void loadUserFromSession() {
        if (!UserHolder.isReleased()) {
            User user = UserHolder.getInstance().getUser();
            if (user != null) {
                nationality = UserHolder.getInstance().nationality;
                birthday = user.birthday;
                email = user.email;
                if(GpsLocationTracker.isValidCoordinate(user.latitude, user.longitude) && !TextHelper.isEmpty2(user.address)) {
                    uiDelegate.setSelectedLatLng(new LatLng(user.latitude, user.longitude));
                    uiDelegate.setAddressStr(user.address);
                }
            }
        }
    }

    private void saveUserToSession() {
        UserHolder.getInstance().nationality = nationality;
        UserHolder.getInstance().getUser().birthday = birthday;
        UserHolder.getInstance().getUser().email = email;
        // Without a selected point, 0.0 is stored for both coordinates.
        UserHolder.getInstance().getUser().latitude = uiDelegate.getSelectedLatLng() != null? uiDelegate.getSelectedLatLng().latitude : 0.0;
        UserHolder.getInstance().getUser().longitude = uiDelegate.getSelectedLatLng() != null? uiDelegate.getSelectedLatLng().longitude : 0.0;
        UserHolder.getInstance().getUser().address = uiDelegate.getAddressStr();
    }

    /**
     * The e-mail field is set even when email is null. The footer shows the resolved address, or
     * the chooseAddress prompt when the address is empty.
     */
    private void updateViews() {
        if(!TextUtils.isEmpty(birthday)) {
            try {
                Calendar c = Calendar.getInstance();
                c.setTime(DateTimeUtils.dayFormat.get().parse(birthday));
                binding.passwordInput.setText(DatePickerDialog2.formatDate(c));
            } catch (ParseException e) {
                Logger2.logException(e);
            }
        }
        binding.emailInput.setText(email);
        if(nationality != null) binding.nameInput.setText(nationality.name);
        binding.footerView.setText(TextHelper.isEmpty2(uiDelegate.getAddressStr())? getString(StringRes.chooseAddress) : uiDelegate.getAddressStr());
    }

    //----------------------------------------------------------------------------------------------
    // BASE
    //----------------------------------------------------------------------------------------------
    @Override
    public void showAddress(String first, String second, String third) {
        super.showAddress(first, second, third);
        // Refreshes the footer once an address is found for the selected point; an e-mail typed
        // meanwhile is kept.
        email = binding.emailInput.getText().toString();
        updateViews();
    }
}

/*
 * Shows and edits account settings: notification frequency, location, profile visibility for
 * candidates, plus links to edit screens, support, feedback and logout. onCreate wires the views
 * through initViews, asks the server for the current user and also reads cached values from
 * App.getPrefs, so location, address and notificationPeriod are filled from both sources.
 * Frequency and location changes go through saveUserSettings, which sends one UserRequest through
 * the inherited updateUser and keeps the NOTIFICATION_PERIOD pref in step with the server's
 * answer. The location field, lastLatLng, the geocoder flag and onAddressResolved come from
 * BaseActivity, and onAddressResolved ends in saveUserSettings.
 */
package com.bellalor.android.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.bellalor.android.App;
import com.bellalor.android.R;
import com.bellalor.android.data.local.AppCache;
import com.bellalor.android.data.local.UserLocation;
import com.bellalor.android.data.local.UserSession;
import com.bellalor.android.data.remote.ApiClient;
import com.bellalor.android.data.remote.RequestExecutor;
import com.bellalor.android.data.remote.model.request.UserChangeStatusRequest;
import com.bellalor.android.data.remote.model.request.UserRequest;
import com.bellalor.android.data.remote.model.response.CandidateOrRecruiterResponse;
import com.bellalor.android.data.remote.model.response.User;
import com.bellalor.android.ui.widget.MySwitch;
import com.bellalor.android.util.GpsTracker;
import com.bellalor.android.util.StringUtils;
import com.bellalor.android.util.ViewUtils;

import retrofit2.Call;

/**
 * Acts as its own click listener: initViews registers this activity on each clickable row, and
 * onClick picks the action by view id.
 */
public class SettingsActivity extends BaseActivity implements View.OnClickListener {


    protected ScrollView scrollView;
    protected LinearLayout rootLayout;
    protected ImageView quitButton;
    protected Toolbar toolbar;
    protected AppBarLayout appBarLayout;
    protected TextView changePersonalDataTextView, changeProfileTextView, changeWorkExperienceTextView;
    protected TextView locationTextView, setLocationTextView, setLocationHintTextView;
    protected ViewGroup setLocationContainer;
    protected TextView notificationsValueTextView;
    protected TextView notificationsHintTextView;
    protected LinearLayout notificationsSettingsContainer;
    /**
     * Frequency code shared by the label, the dialog and the save request: 0 means once a day, 1
     * every 2 days, 2 every 3 days. Any other value changes no label and checks no radio button.
     */
    int notificationPeriod;
    protected TextView supportTextView, versionTextView, debugMenuTextView, giveFeedbackTextView;
    protected MySwitch employersSeeProfileSwitch;
    protected TextView profileStatusTextView;

    /**
     * Address text set from the server reply, the cached REG_USER_ADDRESS_NAME pref or a geocoding
     * result; saveUserSettings sends and caches it only when it is non-empty.
     */
    String address;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // Must run before setSupportActionBar and the toolbar calls below, because it is what
        // assigns the toolbar field; with the order swapped those calls would get null.
        initViews();

        setSupportActionBar(toolbar);

        final android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.b(true);
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ViewUtils.tintDrawable(SettingsActivity.this, toolbar.getNavigationIcon(), R.color.colorAccent);

        enqueueRequest(ApiClient.getApi().getUser(AppCache.getUserId()), new RequestExecutor.Callback<CandidateOrRecruiterResponse>() {
            @Override
            public void onSuccess(RequestExecutor.Result<CandidateOrRecruiterResponse> meResponse) {
                // Both role objects are passed on, so the session reflects whichever of candidate
                // or recruiter the server returned.
                UserSession.saveSession(null, meResponse.body.candidate, meResponse.body.recruiter);
                // When both roles are present the recruiter's period is assigned last and wins; a
                // null period leaves the current value in place.
                if (meResponse.body.candidate != null && meResponse.body.candidate.notificationPeriod != null) {
                    notificationPeriod = meResponse.body.candidate.notificationPeriod;
                }
                if (meResponse.body.recruiter != null && meResponse.body.recruiter.notificationPeriod != null) {
                    notificationPeriod = meResponse.body.recruiter.notificationPeriod;
                }

                // Zero is only a default for when neither role is present; isValidCoordinate below
                // decides whether the pair is used. Recruiter values overwrite candidate ones, as
                // with the period.
                double lat = 0, lng = 0;
                if (meResponse.body.candidate != null) {
                    lat = meResponse.body.candidate.lat;
                    lng = meResponse.body.candidate.lng;
                    address = meResponse.body.candidate.address;
                    // Uses setCheckedWithoutNotify, not setChecked: setChecked would run the
                    // listener from initViews and send a changeStatus request for a value that
                    // just came from the server.
                    employersSeeProfileSwitch.setCheckedWithoutNotify(meResponse.body.candidate.active);
                    updateProfileStatus(meResponse.body.candidate.active);
                }
                if (meResponse.body.recruiter != null) {
                    lat = meResponse.body.recruiter.lat;
                    lng = meResponse.body.recruiter.lng;
                    address = meResponse.body.recruiter.address;
                }
                // Only a valid pair replaces location, and the label changes only when an address
                // is present too; this path updates the screen but sends nothing back.
                if (GpsTracker.isValidCoordinate(lat, lng)) {
                    location = new com.google.android.gms.maps.model.LatLng(lat, lng);
                    if (!TextUtils.isEmpty(address)) {
                        setLocationTextView.setText(address);
                    }
                }
                // Caching the server's period here is what the error path of saveUserSettings
                // restores from.
                App.getPrefs().putInt("NOTIFICATION_PERIOD", notificationPeriod);

                updateNotificationPeriodText();
            }

            // Failures are ignored, so the screen keeps the cached values read below.
            @Override
            public void onError(RequestExecutor.ErrorResult meResponse, Call call) {
            }
        });

        // These cached values are read right after the request is enqueued; whichever of this
        // block and the success callback writes location, address and notificationPeriod last
        // decides what stays.
        double lat, lng;
        lat = App.getPrefs().getDouble("REG_USER_LAT");
        lng = App.getPrefs().getDouble("REG_USER_LNG");
        location = new LatLng(lat, lng);
        address = App.getPrefs().getString("REG_USER_ADDRESS_NAME");
        notificationPeriod = App.getPrefs().getInt("NOTIFICATION_PERIOD");

        // Fall back to the last known location when the saved one is not valid
        if ((location == null || !GpsTracker.isValidCoordinate(location.a, location.b)) && lastLatLng != null && GpsTracker.isValidCoordinate(lastLatLng.a, lastLatLng.b)) {
            location = lastLatLng;
            // The flag is cleared before geocodeLocation so this fallback lookup does not reuse
            // the per-role choice the location dialog makes.
            preferGoogleGeocoder = false;
            geocodeLocation(false);
        }

        updateNotificationPeriodText();
    }


    /**
     * Maps the code onto its label; for example 1 shows notify_every_2_days. Values outside 0 to 2
     * leave the previous text, or the layout's text on first call.
     */
    private void updateNotificationPeriodText() {
        if (notificationPeriod == 0) {
            notificationsValueTextView.setText(R.string.notify_once_a_day);
        } else if (notificationPeriod == 1) {
            notificationsValueTextView.setText(R.string.notify_every_2_days);
        } else if (notificationPeriod == 2) {
            notificationsValueTextView.setText(R.string.notify_every_3_days);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from an edit screen counts the settings screen again.
        App.getTracker().trackScreen(R.string.track_screen_settings);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.notifications_settings_container) {
            final View dialogView = View.inflate(this, R.layout.dialog_notification_frequency, null);
            final RadioButton everydayRadioButton = dialogView.findViewById(R.id.everyday_radioButton);
            final RadioButton every2DaysRadioButton = dialogView.findViewById(R.id.every2days_radioButton);
            final RadioButton every3DaysRadioButton = dialogView.findViewById(R.id.every3days_radioButton);
            // Preselects the button matching the current code, using the same 0 to 2 mapping as
            // the label.
            if (notificationPeriod == 0) {
                everydayRadioButton.setChecked(true);
            } else if (notificationPeriod == 1) {
                every2DaysRadioButton.setChecked(true);
            } else if (notificationPeriod == 2) {
                every3DaysRadioButton.setChecked(true);
            }

            // The listener given with R.string.save applies the choice; the one given with
            // R.string.cancel2 is null, so that button closes the dialog without touching
            // notificationPeriod.
            android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(this)
                    .a(R.string.save, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // If none of the buttons is checked, notificationPeriod keeps its old
                            // value and that value is still sent.
                            if (everydayRadioButton.isChecked()) {
                                notificationPeriod = 0;
                            } else if (every2DaysRadioButton.isChecked()) {
                                notificationPeriod = 1;
                            } else if (every3DaysRadioButton.isChecked()) {
                                notificationPeriod = 2;
                            }
                            // The text updates and the dialog closes before the save request. The
                            // cached period changes only on success, and a failed save restores
                            // the cached value on screen.
                            updateNotificationPeriodText();
                            dialog.dismiss();
                            saveUserSettings();
                        }
                    }).b(R.string.cancel2, null).b();
            dialog.setTitle(R.string.notification_frequency);
            dialog.a(dialogView);
            dialog.show();
        } else if (v.getId() == R.id.quit_btn) {
            new android.support.v7.app.AlertDialog.Builder(this)
                    .b(R.string.dialog_exit)
                    .b(R.string.no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).a(R.string.yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The server logout comes first; local logout runs only from its success
                    // callback.
                    Call<Void> call = ApiClient.getApi().logout();
                    SettingsActivity.this.executeRequest(call, new RequestExecutor.Callback<Void>() {
                        @Override
                        public void onSuccess(RequestExecutor.Result<Void> result) {
                            logout();
                        }

                        // A failed logout request leaves the local session as it is, and this
                        // callback shows nothing.
                        @Override
                        public void onError(RequestExecutor.ErrorResult errorResult, Call call) {
                        }
                    });
                }
            })
                    .b().show();
        } else if (v.getId() == R.id.change_personal_data_textView) {
            // Both branches open the registration screen of the user's role with
            // EXTRA_IS_EDIT_MODE set, so it edits existing data instead of starting over.
            if (UserSession.isRecruiter()) {
                startActivity(new Intent(App.getContext(), RegistrationRecruiterActivity.class).putExtra("EXTRA_IS_EDIT_MODE", true));
            } else {
                startActivity(new Intent(App.getContext(), RegistrationCandidateActivity.class).putExtra("EXTRA_IS_EDIT_MODE", true));
            }
        } else if (v.getId() == R.id.change_profile_textView) {
            if (UserSession.isRecruiter()) {
                startActivity(new Intent(App.getContext(), RegistrationRecruiterCompanyActivity.class).putExtra("EXTRA_IS_EDIT_MODE", true));
            } else {
                startActivity(new Intent(App.getContext(), RegistrationCandidateResumeActivity.class).putExtra("EXTRA_IS_EDIT_MODE", true));
            }
        } else if (v.getId() == R.id.change_work_experience_textView) {
            // Same screen for both roles, and it gets no edit-mode extra.
            startActivity(new Intent(App.getContext(), WorkExperienceActivity.class));
        } else if (v.getId() == R.id.set_location_container) {
            new android.support.v7.app.AlertDialog.Builder(this)
                    .a(R.string.dialog_choose_location)
                    .a(new String[]{
                            getString(R.string.dialog_use_current_location),
                            getString(R.string.dialog_search_location_on_map)
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Recruiters get the Google geocoder preference, candidates do not;
                            // which matches the item order, 0 for current location and 1 for the
                            // map picker.
                            preferGoogleGeocoder = UserSession.isRecruiter();
                            if (which == 0) {
                                requestCurrentLocation();
                            } else if (which == 1) {
                                openMapLocationPicker();
                            }
                        }
                    }).b().show();
        } else if (v.getId() == R.id.support_textView) {
            ApplicationActions.contactSupport(SettingsActivity.this);
        } else if (v.getId() == R.id.give_feedback_textView) {
            startActivity(new Intent(SettingsActivity.this, RateActivity.class));
        } else if (v.getId() == R.id.debug_menu_textView) {
            // The row is set to GONE in initViews, so this branch runs only after something makes
            // it visible again.
            startActivity(new Intent(SettingsActivity.this, DebugMenuActivity.class));
        }
    }

    @Override
    public void onAddressResolved(String address, String countryCode, String addressName) {
        super.onAddressResolved(address, countryCode, addressName);
        this.address = address;
        setLocationTextView.setText(address);

        // The request also carries the current notificationPeriod, so a location change resends
        // the frequency too.
        saveUserSettings();

        // UserLocation gets the coordinate components, the full address and a label built by
        // joining country code and address name with ", ".
        UserLocation.save(location.a, location.b, address, StringUtils.join(", ", new String[]{countryCode, addressName}));
    }

    /**
     * Builds one UserRequest that always carries the frequency and adds location and address only
     * when usable, then sends it through the inherited updateUser.
     */
    private void saveUserSettings() {
        UserRequest userRequest = new UserRequest();
        userRequest.user = new User();
        userRequest.user.notificationFrequency = notificationPeriod;

        // An invalid or missing location is left out of the request and the prefs, so the server
        // keeps its old coordinate.
        if (location != null && GpsTracker.isValidCoordinate(location.a, location.b)) {
            // Location and address prefs are written before the reply and stay written if the
            // request fails; only the period is rolled back.
            App.getPrefs().putDouble("REG_USER_LAT", location.a);
            App.getPrefs().putDouble("REG_USER_LNG", location.b);
            userRequest.user.lat = location.a;
            userRequest.user.lng = location.b;
        }
        if (!TextUtils.isEmpty(address)) {
            App.getPrefs().putString("REG_USER_ADDRESS_NAME", address);
            userRequest.user.addressName = address;
        }
        updateUser(userRequest, new RequestExecutor.Callback<CandidateOrRecruiterResponse>() {
            @Override
            public void onSuccess(RequestExecutor.Result<CandidateOrRecruiterResponse> result) {
                // NOTIFICATION_PERIOD changes only once the server has accepted the value.
                App.getPrefs().putInt("NOTIFICATION_PERIOD", notificationPeriod);
            }

            @Override
            public void onError(RequestExecutor.ErrorResult errorResult, Call call) {
                // Restores the last accepted value; for example cached 0, user picks 2, save
                // fails: notificationPeriod returns to 0 and the label to once a day.
                notificationPeriod = App.getPrefs().getInt("NOTIFICATION_PERIOD");
                updateNotificationPeriodText();
            }
        }, App.getSession().userType, true, true, null);
    }

    /**
     * Finds every view the other methods use and registers click handlers; onCreate must call it
     * before anything touches these fields.
     */
    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        appBarLayout = (AppBarLayout) findViewById(R.id.appbar_layout);

        notificationsValueTextView = (TextView) findViewById(R.id.notifications_settings_value);
        notificationsHintTextView = (TextView) findViewById(R.id.notifications_settings_hint);

        notificationsSettingsContainer = (LinearLayout) findViewById(R.id.notifications_settings_container);
        notificationsSettingsContainer.setOnClickListener(this);
        quitButton = (ImageView) findViewById(R.id.quit_btn);
        quitButton.setOnClickListener(this);
        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        versionTextView = (TextView) findViewById(R.id.ver_textView);

        boolean isRecruiter = UserSession.isRecruiter();
        // The hint text depends on role: recruiters are told about new employees, candidates about
        // new vacancies.
        notificationsHintTextView.setText(isRecruiter ? R.string.choose_how_often_you_want_to_be_notified_of_new_employees : R.string.choose_how_often_you_want_to_be_notified_of_new_vacancies);
        versionTextView.setText(String.format(App.getContext().getString(R.string.version), "1.12.1", Integer.valueOf(289)));

        changePersonalDataTextView = (TextView) findViewById(R.id.change_personal_data_textView);
        changePersonalDataTextView.setOnClickListener(this);
        changeProfileTextView = (TextView) findViewById(R.id.change_profile_textView);
        changeProfileTextView.setOnClickListener(this);
        changeWorkExperienceTextView = (TextView) findViewById(R.id.change_work_experience_textView);
        changeWorkExperienceTextView.setOnClickListener(this);

        locationTextView = (TextView) findViewById(R.id.location_text_view);
        setLocationTextView = (TextView) findViewById(R.id.set_location_text_view);
        setLocationHintTextView = (TextView) findViewById(R.id.set_location_hint_text_view);
        setLocationContainer = (ViewGroup) findViewById(R.id.set_location_container);
        setLocationContainer.setOnClickListener(this);

        rootLayout = (LinearLayout) findViewById(R.id.root_layout);

        supportTextView = (TextView) findViewById(R.id.support_textView);
        supportTextView.setOnClickListener(this);
        giveFeedbackTextView = (TextView) findViewById(R.id.give_feedback_textView);
        giveFeedbackTextView.setOnClickListener(this);
        debugMenuTextView = (TextView) findViewById(R.id.debug_menu_textView);
        debugMenuTextView.setOnClickListener(this);
        // Always hidden here, which makes the debug branch of onClick unreachable from this
        // screen's initial state.
        debugMenuTextView.setVisibility(View.GONE);

        // Profile visibility applies only to candidates; for recruiters the whole block is hidden.
        findViewById(R.id.candidate_profile_visibility_container).setVisibility(UserSession.isRecruiter() ? View.GONE : View.VISIBLE);
        employersSeeProfileSwitch = (MySwitch) findViewById(R.id.sdo_employers_see_profile_switch);
        profileStatusTextView = (TextView) findViewById(R.id.profile_status_textView);
        employersSeeProfileSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                // The label switches first, before the server has answered.
                updateProfileStatus(isChecked);

                UserChangeStatusRequest userStatusRequest = new UserChangeStatusRequest();
                // The server receives "active" for checked and "disabled" for unchecked.
                userStatusRequest.status = isChecked ? "active" : "disabled";
                Call call = ApiClient.getApi().changeStatus(userStatusRequest);
                // The status label was already switched above and is reverted if the request fails.
                enqueueRequest(call, new RequestExecutor.Callback<Object>() {
                    @Override
                    public void onSuccess(RequestExecutor.Result<Object> result) {
                    }

                    @Override
                    public void onError(RequestExecutor.ErrorResult errorResult, Call call) {
                        // Reverting without notify keeps this listener from running again and
                        // sending a second changeStatus for the old state.
                        employersSeeProfileSwitch.setCheckedWithoutNotify(!isChecked);
                        updateProfileStatus(!isChecked);
                    }
                });
            }
        });

    }

    /**
     * Sets text and background together, green fill with profile_active or gray fill with
     * profile_inactive, so the two never disagree.
     */
    private void updateProfileStatus(boolean isActive) {
        profileStatusTextView.setText(isActive ? R.string.profile_active : R.string.profile_inactive);
        profileStatusTextView.setBackground(ContextCompat.a(this, isActive ? R.drawable.button_green_round_fill : R.drawable.button_gray_round_fill));
    }

}

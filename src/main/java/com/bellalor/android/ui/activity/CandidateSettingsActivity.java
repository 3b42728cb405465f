/*
 * Shows the candidate's settings screen, with log out, hidden employers, contact, and a switch for
 * whether employers see the profile. On creation it loads the user profile, shows progress on the
 * switch, and then applies the active flag from CandidateStore. Toggling the switch sends a status
 * change request and cancels any earlier one through the shared statusCall field. It also seeds
 * userLocation from saved preferences, falling back to the last known location, and refreshes the
 * hidden employers count whenever the window regains focus.
 */
package com.bellalor.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardLinearLayout;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.appbar.AppBarLayout;
import com.bellalor.android.App;
import com.bellalor.android.R;
import com.bellalor.android.data.local.CandidateStore;
import com.bellalor.android.data.local.UserSession;
import com.bellalor.android.data.remote.ApiCallbackDefaults;
import com.bellalor.android.data.remote.ApiCallbacks;
import com.bellalor.android.data.remote.ApiClient;
import com.bellalor.android.data.remote.model.request.UserChangeStatusRequest;
import com.bellalor.android.data.remote.model.response.CandidateOrRecruiterResponse;
import com.bellalor.android.presentation.dialog.AuthActions;
import com.bellalor.android.presentation.dialog.HiddenEmployersDialog;
import com.bellalor.android.ui.widget.MySwitch;
import com.bellalor.android.util.DrawableUtils;
import com.bellalor.android.util.LocationUtils;
import com.bellalor.android.util.ViewUtils;

import retrofit2.Call;

public class CandidateSettingsActivity extends BaseActivity implements View.OnClickListener {

    protected LinearLayout rootLayout;
    protected View quitButton;
    protected Toolbar toolbar;
    protected AppBarLayout appBarLayout;
    protected TextView hiddenEmployersTextView;
    protected CardLinearLayout hiddenEmployersContainer;
    protected TextView versionTextView;
    protected TextView debugMenuTextView;
    protected TextView connectWithUsTextView;
    protected MySwitch profileVisibilitySwitch;
    protected TextView profileStatusTextView;
    /**
     * The latest status change request, kept so that a new toggle can cancel the one before it.
     */
    Call<CandidateOrRecruiterResponse> statusCall;

    /**
     * Sets the switch, label text and label background from one flag: true gives the active text
     * on a green fill, false the inactive text on a gray fill.
     */
    final void updateProfileStatus(boolean isActive) {
        this.profileVisibilitySwitch.setChecked(isActive, false);

        profileStatusTextView.setText(
                isActive ? R.string.profile_active : R.string.profile_inactive
        );

        profileStatusTextView.setBackground(ContextCompat.getDrawable(
                this,
                isActive ? R.drawable.button_green_round_fill : R.drawable.button_gray_round_fill)
        );
    }

    private void initViews() {
        this.toolbar = findViewById(R.id.toolbar);
        this.appBarLayout = findViewById(R.id.appbar_layout);

        this.quitButton = findViewById(R.id.quit_btn);
        this.versionTextView = findViewById(R.id.ver_textView);
        versionTextView.setText(String.format(App.getContext().getString(R.string.version), "1.50.2", 573));
        this.rootLayout = findViewById(R.id.root_layout);

        this.connectWithUsTextView = findViewById(R.id.connect_with_us_textView);
        this.debugMenuTextView = findViewById(R.id.debug_menu_textView);
        // The debug entry is always hidden here; it still gets this activity as click listener,
        // but onClick has no branch for its id.
        this.debugMenuTextView.setVisibility(View.GONE);
        this.hiddenEmployersTextView = findViewById(R.id.hidden_employers_text_view);
        this.hiddenEmployersContainer = findViewById(R.id.hidden_employers_container);
        ViewUtils.setClickListener(this, quitButton, hiddenEmployersContainer, connectWithUsTextView, debugMenuTextView);

        // The whole visibility block is hidden when the session says so; the switch and its
        // listener are still set up below.
        findViewById(R.id.candidate_profile_visibility_container).setVisibility(UserSession.isProfileVisibilityHidden() ? View.GONE : View.VISIBLE);
        profileVisibilitySwitch = findViewById(R.id.sdo_employers_see_profile_switch);
        profileStatusTextView = findViewById(R.id.profile_status_textView);
        profileVisibilitySwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            UserChangeStatusRequest changeStatusRequest = new UserChangeStatusRequest();
            // The server is sent active or disabled, matching the new checked state.
            changeStatusRequest.status = isChecked ? "active" : "disabled";

            // Cancelling first leaves only the newest status request running when the user toggles
            // quickly.
            if (statusCall != null) statusCall.cancel();
            statusCall = ApiClient.getApi().changeUserStatus(changeStatusRequest);
            enqueueRequest(statusCall,
                    new ProfileStatusCallback(this)
                    , false, true, null);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 2 is the request code passed to ComplainActivity.start in onClick; a result with
        // this code and any outcome other than RESULT_OK shows nothing and is not passed to super.
        if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                showMessage(getString(R.string.appeal_sent));
            }
        } else
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.quit_btn) {
            AuthActions.logout(this, "settings");
        } else if (id == R.id.hidden_employers_container) {
            new HiddenEmployersDialog(this).show();
        } else if (id == R.id.connect_with_us_textView) {
            ComplainActivity.start(this, null, "settings", ComplainActivity.ComplaintType.CONTACT_WITH_US, 2);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_candidate_settings);
        initViews();

        setSupportActionBar(toolbar);
        final ActionBar ab = getSupportActionBar();
        if (ab != null) ab.setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(view -> finish());
        DrawableUtils.tint(this, toolbar.getNavigationIcon(), R.color.colorAccent);

        // Loads the user profile. The status is applied in onFinish from CandidateStore rather
        // than from the response, so it runs after both success and error. If no candidate is
        // stored, the label keeps the loading text set in onStart.
        makeRequest(null, new ApiCallbacks.ApiCallback<CandidateOrRecruiterResponse>() {
            @Override
            public void onSuccess(ApiCallbacks.ApiResponse<CandidateOrRecruiterResponse> response) {

            }

            @Override
            public void onStart(Object tag) {
                profileStatusTextView.setText(R.string.loading);
                profileVisibilitySwitch.showProgress(ContextCompat.getColor(CandidateSettingsActivity.this, R.color.green), ViewUtils.dpToPx(20));
            }

            @Override
            public void onFinish(Object tag) {
                profileVisibilitySwitch.hideProgress();
                if (CandidateStore.getCandidate() != null)
                    updateProfileStatus(CandidateStore.getCandidate().active);
            }

            @Override
            public void onError(ApiCallbacks.ApiError error, Call call) {
                ApiCallbackDefaults.onError(this, error, call);
            }
        }, App.getRequests().userProfile, false, true, null, false, false, null);


        // Both coordinates must be stored for a saved location to be used; the null default tells
        // a missing key apart from a stored zero.
        Double oldLatitude = App.getPrefs().getDouble("REG_USER_LAT", null),
                oldLongitude = App.getPrefs().getDouble("REG_USER_LNG", null);
        if (oldLatitude != null && oldLongitude != null) {
            userLocation = new LatLng(oldLatitude, oldLongitude);
        }
        App.getPrefs().getString("REG_USER_ADDRESS_NAME", null);
        // Fall back to the last known location when the saved one is missing or invalid.
        if (userLocation == null || !LocationUtils.isValid(userLocation.latitude, userLocation.longitude)) {
            // Only a non-null, valid last known location is used; it clears awaitingLocation and
            // reports readiness with false. If neither source is valid, userLocation is left as it
            // was.
            if (lastKnownLocation != null && LocationUtils.isValid(lastKnownLocation.latitude, lastKnownLocation.longitude)) {
                userLocation = lastKnownLocation;
                awaitingLocation = false;
                onLocationReady(false);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Falls back to 0 when no candidate is stored. Because this runs on every focus gain,
            // the count is refreshed each time the screen comes back into focus, for example after
            // the hidden employers dialog closes.
            int hiddenEmployersCount = CandidateStore.getCandidate() == null ? 0 : CandidateStore.getCandidate().hiddenEmployersCount;
            hiddenEmployersTextView.setText(String.format(getString(R.string.hidden_employers_), hiddenEmployersCount));
        }
    }
}

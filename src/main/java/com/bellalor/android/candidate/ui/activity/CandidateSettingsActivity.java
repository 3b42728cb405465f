/*
 * Shows the candidate's settings, mainly three status rows (active, internal active, inactive)
 * whose right-hand icon is a check, an empty box or a spinner. The status comes from the cached
 * candidate in LocalCache: a tap on a row sends a status update request, and the request's
 * progress callbacks redraw all three rows as spinners while it runs and as icons after. Running
 * spinners are tracked in a shared list so each redraw, and onDestroy, stops the old ones first.
 * The other rows go through onClick to logout, role change, hidden recruiters, notification
 * settings, account deletion and support. onCreate also restores a stored location into the UI
 * delegate, falling back to the last device location.
 */
package com.bellalor.android.candidate.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;

import app.chooser.LocationChooserDelegate;
import app.databinding.ScreenDetailBinding;
import app.dialog.flow.RecruiterView;
import app.dialogs.AccountDialogs;
import app.dialogs.DialogHelper;
import app.remote.cache.Repositories;
import res.Colors;
import app.res.DrawableRes;
import res.StringRes;
import app.res.ViewIds;

import com.bellalor.core.App;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.request.User;
import com.bellalor.core.data.remote.model.request.UserRequest;
import com.bellalor.core.data.remote.model.response.MyCandidateOrRecruiterResponse;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.ui.activity.ComplainActivity;
import com.bellalor.core.ui.notificationSettings.presentation.view.NotificationSettingsActivity;
import com.bellalor.core.ui.widget.SpinnerDrawable;
import com.bellalor.core.util.GpsLocationTracker;
import com.bellalor.core.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import maps.wrapper.LatLng;

import retrofit2.Call;

public class CandidateSettingsActivity extends BaseActivity implements View.OnClickListener {
    ScreenDetailBinding binding;

    /**
     * Spinners started by the last redraw; they are stopped and the list emptied before new
     * drawables are built.
     */
    List<SpinnerDrawable> animatedDrawables = new ArrayList<>();

    /**
     * Registered as field initialisers so the launchers exist before the activity starts, as the
     * Activity Result API requires.
     */
    ActivityResultLauncher<Intent> complainLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onComplainResult);
    ActivityResultLauncher<Intent> locationSettingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), CandidateSettingsActivity::onLocationResult);

    private void updateStatusDrawables(boolean loading) {
        // With no cached candidate nothing is redrawn, and any running spinners are left as they
        // are.
        if (LocalCache.getCandidate() == null)
            return;

        for (SpinnerDrawable spinnerDrawable : animatedDrawables) {
            spinnerDrawable.stop();
        }
        animatedDrawables.clear();

        // setCompoundDrawables uses each drawable's own bounds, which is why buildStatusDrawable
        // sets them. Example: status "candidate_inactive" with loading false gives infoTwo the
        // check icon and the other two the empty icon; with loading true all three spin.
        binding.infoOne.setCompoundDrawables(null, null, buildStatusDrawable("candidate_active".equals(LocalCache.getCandidate().candidateStatus), loading), null);
        binding.infoThree.setCompoundDrawables(null, null, buildStatusDrawable("candidate_internal_active".equals(LocalCache.getCandidate().candidateStatus), loading), null);
        binding.infoTwo.setCompoundDrawables(null, null, buildStatusDrawable("candidate_inactive".equals(LocalCache.getCandidate().candidateStatus), loading), null);
    }

    private Drawable buildStatusDrawable(boolean selected, boolean loading) {
        Drawable drawable;

        if (loading) {
            SpinnerDrawable spinnerDrawable = new SpinnerDrawable(ContextCompat.getColor(this, Colors.accent), ViewUtils.dpToPx(20), ViewUtils.dpToPx(2));
            // The bounds start 16dp below the top and keep the intrinsic height, e.g. at a density
            // of 2 the top is 32 px and the bottom is the intrinsic height plus 32 px.
            spinnerDrawable.setBounds(0, ViewUtils.dpToPx(16), spinnerDrawable.getIntrinsicWidth(), spinnerDrawable.getIntrinsicHeight() + ViewUtils.dpToPx(16));

            spinnerDrawable.setInvalidateCallback(spinnerDrawable::invalidateSelf);
            spinnerDrawable.start();
            // Tracked so the next redraw or onDestroy can stop it.
            animatedDrawables.add(spinnerDrawable);

            drawable = spinnerDrawable;
        } else {
            if (selected) {
                drawable = ContextCompat.getDrawable(this, DrawableRes.checkedIcon);
            } else {
                drawable = ContextCompat.getDrawable(this, DrawableRes.uncheckedIcon);
            }

            // Same 16dp offset as the spinner so the icon and the spinner sit at the same height.
            drawable.setBounds(0, ViewUtils.dpToPx(16), drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight() + ViewUtils.dpToPx(16));
        }

        return drawable;
    }

    private void setupViews() {
        // Footer text is the version format string filled with the app's version name and version
        // code.
        binding.footerText.setText(String.format(App.getInstance().getString(StringRes.versionFormat), App.getInstance().getVersions().getVersionName(), App.getInstance().getVersions().getVersionCode()));

        binding.value1.setVisibility(View.GONE);

        // Each of these views sends its clicks to onClick below, which tells them apart by id.
        ViewUtils.setWrappedClickListeners(this, binding.label4, binding.row1, binding.label3, binding.label5, binding.value2, binding.label1, binding.value1);

        // The status rows get their own handlers, which only differ in the status string they
        // send.
        binding.infoOne.setOnClickListener(this::onCandidateActiveClick);
        binding.infoThree.setOnClickListener(this::onInternalActiveClick);
        binding.infoTwo.setOnClickListener(this::onInactiveClick);
    }

    private void onCandidateActiveClick(View view) {
        updateUserStatus("candidate_active");
    }

    private void onInternalActiveClick(View view) {
        updateUserStatus("candidate_internal_active");
    }

    private void onInactiveClick(View view) {
        updateUserStatus("candidate_inactive");
    }

    private void onComplainResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            showMessage(getString(StringRes.messageSent));
        }
    }

    private void onLocationOptionSelected() {
        // Passed to the delete account dialog as its callback, where it moves the candidate to
        // inactive.
        updateUserStatus("candidate_inactive");
    }

    private void onNavigationBack(View v) {
        finish();
    }

    private void updateUserStatus(final String status) {
        if (LocalCache.getCandidate() == null) {
            return;
        }

        // No request is sent when the tapped status is already the cached one, e.g. tapping
        // infoOne while the status is "candidate_active".
        if (status != null && status.equals(LocalCache.getCandidate().candidateStatus)) {
            return;
        }

        // The request body holds only the new status.
        UserRequest userRequest = new UserRequest();
        userRequest.user = new User();
        userRequest.user.status = status;

        executeRequest(userRequest, new RequestRunner.ResponseListener<MyCandidateOrRecruiterResponse>() {
            @Override
            public void showProgress(Object tag, boolean cancelable) {
                // Redraws through the static helper because the anonymous listener cannot call the
                // activity's private method directly.
                refreshStatusDrawables(CandidateSettingsActivity.this, true);
            }

            @Override
            public void hideProgress(Object tag, boolean cancelable) {
                refreshStatusDrawables(CandidateSettingsActivity.this, false);
            }

            @Override
            public void onSuccess(RequestRunner.Response2<MyCandidateOrRecruiterResponse> response) {
                // The body and its candidate are read without a null check; an inactive candidate
                // in the reply shows the status-not-changed message.
                if (!response.body.candidate.activeCandidate) {
                    showMessage(getString(StringRes.statusNotChanged));
                }
            }

            @Override
            public void onFailure(RequestRunner.ErrorResult errorResult, Call call) {
                RequestCallbacks.onError(this, errorResult, call);
            }

            @Override
            public boolean isCanceled() {
                return RequestCallbacks.shouldIgnore(this);
            }
        }, Repositories.getInstance().userInfo, false, true, null, true, true, null);
    }

    private void openNotificationSettings() {
        Intent intent = new Intent(this, NotificationSettingsActivity.class);
        intent.putExtra("EXTRA_USER_TYPE_SCREEN", true);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // The rows carry the ids of the screen's layout: label5 logs out, row1 (with the count of
        // hidden recruiters) lists them, value2 changes the role, label1 opens the notification
        // settings, label4 deletes the account and label3 writes to support.
        if (v.getId() == ViewIds.detailLabel5) {
            DialogHelper.showLogoutDialog(this, "settings");
        } else if (v.getId() == ViewIds.detailRow) {
            RecruiterView recruiterView = new RecruiterView(this);
            recruiterView.show();
        } else if (v.getId() == ViewIds.detailValue2) {
            AccountDialogs.showChangeRoleDialog(this);
        } else if (v.getId() == ViewIds.detailLabel1) {
            openNotificationSettings();
        } else if (v.getId() == ViewIds.detailLabel4) {
            AccountDialogs.showDeleteAccountDialog(this, this::onLocationOptionSelected, locationSettingsLauncher);
        } else if (v.getId() == ViewIds.detailLabel3) {
            ComplainActivity.start(this, null, "settings", null, null, null, ComplainActivity.ComplainType.CONTACT_WITH_US, complainLauncher);
        } else {
            v.getId();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is assigned here, inline, before setupViews and the toolbar code use it.
        setContentView((binding = ScreenDetailBinding.inflate(getLayoutInflater())).getRoot());

        setupViews();

        setSupportActionBar(binding.toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
        binding.toolbar.setNavigationOnClickListener(this::onNavigationBack);

        // Loads the notification settings through the shared repository; the reply is not read
        // here, and its progress only switches the status rows between spinners and icons.
        executeRequest(null, new RequestRunner.ResponseListener<MyCandidateOrRecruiterResponse>() {
            @Override
            public void showProgress(Object tag, boolean cancelable) {
                refreshStatusDrawables(CandidateSettingsActivity.this, true);
            }

            @Override
            public void hideProgress(Object tag, boolean cancelable) {
                refreshStatusDrawables(CandidateSettingsActivity.this, false);
            }

            @Override
            public void onFailure(RequestRunner.ErrorResult errorResult, Call call) {
                RequestCallbacks.onError(this, errorResult, call);
            }

            @Override
            public void onSuccess(RequestRunner.Response2<MyCandidateOrRecruiterResponse> response) {

            }

            @Override
            public boolean isCanceled() {
                return RequestCallbacks.shouldIgnore(this);
            }
        }, Repositories.getInstance().notificationSettings, false, true, null, false, false, null);

        // Draws the status icons from the cached candidate, with no spinner.
        updateStatusDrawables(false);

        Double regLat = App.getSettings().getDouble("REG_USER_LAT", null);
        Double regLng = App.getSettings().getDouble("REG_USER_LNG", null);
        // Coordinates are used only when both are stored; a latitude saved without a longitude is
        // ignored.
        if (regLat != null && regLng != null) {
            uiDelegate.setSelectedLatLng(new LatLng(regLat, regLng));
        }
        App.getSettings().getString("REG_USER_ADDRESS_NAME", null);
        LatLng deviceLocation = LocationChooserDelegate.getLastDeviceLocation();
        // Falls back to the last device location only when no valid coordinate was restored and
        // the device location exists and is valid.
        if ((uiDelegate.getSelectedLatLng() == null || !GpsLocationTracker.isValidCoordinate(uiDelegate.getSelectedLatLng().latitude, uiDelegate.getSelectedLatLng().longitude)) && deviceLocation != null && GpsLocationTracker.isValidCoordinate(deviceLocation.latitude, deviceLocation.longitude)) {
            uiDelegate.setSelectedLatLng(deviceLocation);
            showProgressDialog(false);
        }
    }

    private static void onLocationResult(ActivityResult result) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and clears any spinners still running, unless the cached candidate is null, in
        // which case updateStatusDrawables returns before doing so.
        updateStatusDrawables(false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Refreshed each time the window regains focus, so the hidden recruiters count is
            // current after a dialog or another screen closes; 0 when no candidate is cached.
            binding.label2.setText(String.format(getString(StringRes.counterFormat), LocalCache.getCandidate() == null ? 0 : LocalCache.getCandidate().hiddenRecruitersCount));
        }
    }

    /**
     * Entry point for the request listeners to redraw the status rows with or without spinners.
     */
    static void refreshStatusDrawables(CandidateSettingsActivity activity, boolean loading) {
        activity.updateStatusDrawables(loading);
    }
}

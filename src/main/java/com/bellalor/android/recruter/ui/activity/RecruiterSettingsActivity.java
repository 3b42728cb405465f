/*
 * Recruiter settings screen built from a ToolbarScrollBinding layout. It shows the version in the
 * footer, routes clicks by view id to other screens, dialogs and the logout prompt, and reloads
 * notification settings each time it resumes. The two result launchers are registered as fields so
 * they exist before onCreate; the complaint screen's result is turned into a snackbar.
 */
package com.bellalor.android.recruter.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;

import bi.IdRes;
import bi.StringRes;

import com.bellalor.core.App;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.ui.activity.ComplainActivity;
import com.bellalor.core.ui.notificationSettings.presentation.view.NotificationSettingsActivity;
import com.bellalor.core.util.ViewUtils;

import app.dialog.VacancyDialogs;
import app.dialogs.DialogHelper;
import app.recruiter.RecruiterActions;
import app.remote.cache.Repositories;
import app.ui.binding.ToolbarScrollBinding;

import analytics.EventTracker;

public class RecruiterSettingsActivity extends BaseActivity implements View.OnClickListener{

    ToolbarScrollBinding binding;

    /**
     * Registered during construction because the Activity Result API requires registration before
     * the activity is started.
     */
    ActivityResultLauncher<Intent> complainLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onComplainResult);
    ActivityResultLauncher<Intent> pickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), RecruiterSettingsActivity::onPickerResult);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ToolbarScrollBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        binding.toolbar.setNavigationOnClickListener(this::onBackClick);
    }

    private void initViews(){
        binding.labelText.setVisibility(View.GONE);
        // The format string receives the version name and then the version code from App.
        binding.footerText.setText(String.format(App.getInstance().getString(StringRes.settings_version), App.getInstance().getVersions().getVersionName(), App.getInstance().getVersions().getVersionCode()));
        // Each listed binding view routes its clicks to onClick through this activity.
        ViewUtils.setWrappedClickListeners(this, binding.actionButton, binding.captionText, binding.subtitleText, binding.detailText, binding.titleText, binding.valueText, binding.labelText, binding.hintText);
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Dispatches on the clicked view's id. The change-company and edit-company actions return
     * without doing anything while RecruiterActions.isRestricted() is true; the other ids are not
     * checked against it.
     */
    @Override
    public void onClick(View v) {
        final int vId = v.getId();
        if (vId == IdRes.change_company_layout) {
            if (RecruiterActions.isRestricted()) {
                return;
            }
            startActivity(App.getInstance().getNavigator().createChangeCompanyIntent(null));
        } else if (vId == IdRes.edit_company_layout) {
            if (RecruiterActions.isRestricted()) {
                return;
            }
            startActivity(new Intent(App.getInstance(), EditRecruiterCompanyActivity.class));
        } else if (vId == IdRes.notification_settings_layout) {
            startActivity(new Intent(this, NotificationSettingsActivity.class).putExtra("EXTRA_USER_TYPE_SCREEN", false));
        } else if (v.getId() == IdRes.manage_account_layout) {
            // The event is tracked before the support options open; any result goes to
            // pickerLauncher.
            EventTracker.trackManageAccountIntent("settings");
            VacancyDialogs.showSupportOptions(this, pickerLauncher);
        } else if (v.getId() == IdRes.contacts_layout) {
            startActivity(new Intent(this, RecruiterSettingsContactsActivity.class));
        } else if (v.getId() == IdRes.logout_layout) {
            DialogHelper.showLogoutDialog(this, "settings");
        } else if (vId == IdRes.contact_with_us_layout) {
            // Started through complainLauncher so that onComplainResult receives the outcome.
            ComplainActivity.start(this, null, "settings", null, null, null, ComplainActivity.ComplainType.CONTACT_WITH_US, complainLauncher);
        }
    }

    /**
     * Only RESULT_OK shows the success snackbar; a cancelled complaint shows nothing.
     */
    private void onComplainResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            createSnackbar(ViewUtils.getContentView(this), getString(StringRes.complain_toast_success), false);
        }
    }

    private static void onPickerResult(ActivityResult result) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requested on every resume, not just once, so returning from another screen triggers the
        // request again.
        executeRequest(null, RecruiterSettingsActivity::handleResponse, Repositories.getInstance().notificationSettings, false, true, null, true, false, null);
    }

    static void handleResponse(RequestRunner.Response2 response) {

    }
}

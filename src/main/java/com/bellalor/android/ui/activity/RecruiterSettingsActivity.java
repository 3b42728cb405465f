/*
 * Shows the recruiter's settings menu: rows that open profile, company and contact editing, log
 * out or contact support, plus a row with the installed app version. initViews finds the rows,
 * fills in the version and sends every row click to onClick, which chooses the action by view id.
 * Editing the profile or company returns early while ActionGuard.isRestricted() is true. The
 * contact-us screen starts with request code 2, and onActivityResult shows a confirmation when it
 * returns OK.
 */
package com.bellalor.android.ui.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.bellalor.android.App;
import com.bellalor.android.R;
import com.bellalor.android.common.dialog.AuthActions;
import com.bellalor.android.common.helper.ActionGuard;
import com.bellalor.android.util.ViewUtils;

public class RecruiterSettingsActivity extends BaseActivity2 implements View.OnClickListener {
    androidx.appcompat.widget.Toolbar toolbar;
    AppBarLayout appBar;
    TextView changePersonalDataText;
    TextView changeCompanyDataText;
    TextView changeContactsText;
    TextView logoutText;
    TextView connectWithUsText;
    TextView versionText;
    TextView debugMenuText;


    private void initViews() {
        toolbar = findViewById(R.id.toolbar);
        appBar = findViewById(R.id.appbar_layout);
        changePersonalDataText = findViewById(R.id.change_personal_data_textView);
        changeCompanyDataText = findViewById(R.id.change_company_data_textView);
        changeContactsText = findViewById(R.id.change_contacts_textView);
        logoutText = findViewById(R.id.logout_textView);
        connectWithUsText = findViewById(R.id.connect_with_us_textView);
        versionText = findViewById(R.id.ver_textView);
        debugMenuText = findViewById(R.id.debug_menu_textView);

        // The debug row is hidden, though it is still registered for clicks below; onClick has no
        // branch for its id.
        debugMenuText.setVisibility(View.GONE);

        // The installed version name and build number are filled into the version string.
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            // The version string template receives the version name and then the numeric version
            // code.
            versionText.setText(String.format(App.getContext().getString(R.string.version),
                    info.versionName, info.versionCode));
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed; leave the row as laid out.
        }

        // All rows share this activity as their click listener, and onClick tells them apart by
        // id.
        ViewUtils.setClickListener(this,
                connectWithUsText, changePersonalDataText, changeCompanyDataText, changeContactsText, logoutText, debugMenuText);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 2 is the one passed to ComplainActivity.start in onClick; any other code goes to
        // the base class.
        if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                showMessage(getString(R.string.appeal_sent));
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.change_personal_data_textView) {
            if (v.getId() == R.id.change_personal_data_textView) {
                // Only the profile and company edit rows check the restriction; contacts, logout
                // and contact-us do not.
                if (ActionGuard.isRestricted()) return;
                // The registration screen is reused in edit mode to change existing data.
                startActivity(new Intent(App.getContext(), RegistrationRecruiterActivity.class)
                        .putExtra("EXTRA_IS_EDIT_MODE", true)
                );
            }
        } else if (id == R.id.change_company_data_textView) {
            if (v.getId() == R.id.change_company_data_textView) {
                if (ActionGuard.isRestricted()) return;
                startActivity(new Intent(App.getContext(), RegistrationRecruiterCompanyActivity.class)
                        .putExtra("EXTRA_IS_EDIT_MODE", true));
            }
        } else if (v.getId() == R.id.change_contacts_textView) {
            startActivity(new Intent(RecruiterSettingsActivity.this, RecruiterSettingsContactsActivity.class));
        } else if (v.getId() == R.id.logout_textView) {
            // Logout goes through a confirmation dialog, tagged with "settings" as its source.
            AuthActions.confirmLogout(RecruiterSettingsActivity.this, "settings");
        } else if (id == R.id.connect_with_us_textView) {
            ComplainActivity.start(this, null, "settings", ComplainActivity.ComplaintType.CONTACT_WITH_US, 2);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recruiter_settings);

        initViews();

        setSupportActionBar(toolbar);
        // показываем кнопку возврата
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
        // The toolbar's up arrow closes this screen directly.
        toolbar.setNavigationOnClickListener(v -> finish());
    }
}

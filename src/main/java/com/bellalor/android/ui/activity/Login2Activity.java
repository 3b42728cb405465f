/*
 * Collects a phone number and hands it to LoginViaPhoneActivity, marking the user as a candidate
 * or a recruiter depending on which of the two buttons was pressed. onCreate sets the layout,
 * wires the views through initViews, and prefills the number from the device if one is available.
 * On the first tap on an empty field it hides the keyboard and asks for a phone hint with request
 * code 2. onActivityResult then fills the field from the returned credential, or brings the
 * keyboard back.
 */
package com.bellalor.android.ui.activity;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.bellalor.android.App;
import com.bellalor.android.R;
import com.bellalor.android.data.local.UserSession;
import com.bellalor.android.shared.terms.ActionGuard;
import com.bellalor.android.ui.widget.MaskedEditText;
import com.bellalor.android.util.DeviceUtils;
import com.bellalor.android.util.DrawableUtils;
import com.bellalor.android.util.ErrorLogger;
import com.bellalor.android.util.FallbackNavigator;
import com.bellalor.android.util.PhoneValidator;
import com.bellalor.android.util.StringUtils;
import com.bellalor.android.util.ViewUtils;
import com.bellalor.android.util.analytics.AnalyticsTracker2;

public class Login2Activity extends BaseActivity2 implements View.OnClickListener{
    /**
     * Set after the first hint request, so later taps on an empty field only focus it and never
     * ask again in this instance.
     */
    boolean phoneHintShown;
    protected Toolbar toolbar;
    protected AppBarLayout appBarLayout;
    protected TextView topHint;

    protected MaskedEditText phoneEditText;
    protected TextInputLayout phoneInputLayout;

    protected Button nextButton;
    protected MaterialButton vacancyPublishButton;
    protected TextView termsTextView;

    private void initViews() {
        toolbar = findViewById(R.id.toolbar);
        appBarLayout = findViewById(R.id.appbar_layout);
        topHint = findViewById(R.id.top_hint);

        phoneEditText = findViewById(R.id.phone_editText);

        nextButton = findViewById(R.id.next_button);
        nextButton.setOnClickListener(this);
        vacancyPublishButton = findViewById(R.id.vacancy_publish_button);
        vacancyPublishButton.setOnClickListener(this);
        termsTextView = findViewById(R.id.terms_of_user_agreement_and_privacy_policy);


        phoneInputLayout = findViewById(R.id.phone_inputlayout);
        // Any edit clears a validation error that onClick left on the layout.
        ViewUtils.setOnTextChanged(phoneEditText, () -> phoneInputLayout.setErrorEnabled(false));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2 matches the request code that the touch listener in onCreate passes to
        // FallbackNavigator.requestPhoneHint.
        if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                Credential credential = data.getParcelableExtra("com.google.android.gms.credentials.Credential");
                phoneEditText.setPhone(credential.o());
            } else {
                // The keyboard was hidden before the hint request, so on cancel it is reopened
                // after 250 ms.
                phoneEditText.postDelayed(() -> ViewUtils.showKeyboard(phoneEditText), 250);
            }

        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onClick(View v) {
        // Both buttons share the same validation and navigation and differ only in the stored role
        // and the analytics event.
        if (v.getId() == R.id.next_button || v.getId() == R.id.vacancy_publish_button) {
            String phoneNumber = StringUtils.toPlainString(phoneEditText.getText());
            // Reset first, so an error from an earlier attempt does not remain once the number is
            // valid.
            phoneInputLayout.setErrorEnabled(false);
            // An invalid number shows the error, logs it and returns before any role is stored or
            // any screen is started.
            if (!PhoneValidator.isValid(phoneNumber)) {
                phoneInputLayout.setErrorEnabled(true);
                phoneInputLayout.setError(getString(R.string.enter_valid_phone_number));
                ErrorLogger.logException(new Exception("wrong phoneNumber " + phoneNumber));
                return;
            }

            if (v.getId() == R.id.next_button) {
                UserSession.setRecruiter(false);
                AnalyticsTracker2.trackCandidatePushScreen("push_screen");
            } else if (v.getId() == R.id.vacancy_publish_button) {
                UserSession.setRecruiter(true);
                AnalyticsTracker2.trackRecruiterPushScreen("push_screen");
            }
            // The plain number, the EXTRA_OPEN_FROM value passed through from this activity's own
            // intent (null if absent) and the fixed auth type mobile_phone go to the next screen.
            startActivity(new Intent(App.getAppContext(), LoginViaPhoneActivity.class)
                    .putExtra("EXTRA_PHONE_NUMBER", phoneNumber)
                    .putExtra("EXTRA_OPEN_FROM", getIntent().getStringExtra("EXTRA_OPEN_FROM"))
                    .putExtra("EXTRA_AUTH_TYPE", "mobile_phone"));
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because every findViewById there depends on it.
        super.setContentView(R.layout.activity_login2);

        initViews();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.r(true);
            supportActionBar.s(R.drawable.toolbar_close_black);
            DrawableUtils.tint(this, toolbar.getNavigationIcon(), R.color.colorAccent);
        }

        ActionGuard.setupTermsLinks(this, termsTextView);

        phoneInputLayout.setVisibility(View.VISIBLE);

        // If the device gives no number, the field stays empty and the keyboard is hidden.
        final String deviceDefaultPhone = DeviceUtils.getPhoneNumber();
        if (!TextUtils.isEmpty(deviceDefaultPhone))
            phoneEditText.setPhone(deviceDefaultPhone);
        else
            ViewUtils.hideKeyboard(this);

        // Returning false leaves normal touch handling (focus, cursor) in place after the hint
        // check.
        phoneEditText.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // An empty unmasked text means nothing has been typed yet; only then is the hint
                // offered.
                if (!phoneHintShown && phoneEditText.getTextOrUnmasked(true).length() == 0) {
                    ViewUtils.hideKeyboard(this);
                    FallbackNavigator.requestPhoneHint(this, 2);
                    phoneHintShown = true;
                }
            }
            return false;
        });

        // закрываем нотиф чтобы не висел
        ((NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE)).cancel("NOTIFICATION_TAG_SCREEN", StringUtils.toNotificationId("candidate_reg_after_call"));
        ((NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE)).cancel("NOTIFICATION_TAG_SCREEN", StringUtils.toNotificationId("candidate_reg_after_app_close"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's close icon arrives as the home item and simply finishes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}

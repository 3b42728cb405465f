/*
 * Runs phone-number login as two screen states kept in screenState: phone entry (0) and code entry
 * (1). onCreate picks the state from the saved bundle and fills the phone field from the intent,
 * the saved device phone or the phone-hint picker. In phone entry, continue calls
 * requestVerificationCode, whose response stores verificationCodeId and the resend countdown and
 * switches to code entry. Code entry then runs the countdown and starts the SMS retriever. In code
 * entry, continue either signs in through AuthRequester or verifies the code, going through the
 * role chooser when the session has no role. The fields verificationCodeId, code and
 * authProviderId are shared by every request and by SMSBroadcastReceiver.
 */
package com.bellalor.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.Task;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.bellalor.android.R;
import com.bellalor.android.auth.AuthRequester;
import com.bellalor.android.data.local.UserSession;
import com.bellalor.android.presentation.dialog.AuthActions;
import com.bellalor.android.receiver.SMSBroadcastReceiver;
import com.bellalor.android.ui.widget.MaskedEditText;
import com.bellalor.android.ui.widget.vcedittext.OnVerificationCodeChangedListener;
import com.bellalor.android.ui.widget.vcedittext.VerificationCodeEditText;
import com.bellalor.android.util.DateUtils;
import com.bellalor.android.util.ViewUtils;
import com.bellalor.android.util.analytics.AnalyticsTracker;
import com.bellalor.android.util.analytics.AnalyticsTracker2;
import com.bellalor.android.util.FallbackNavigator;
import com.bellalor.android.util.ErrorLogger;
import com.bellalor.android.util.phone.PhoneFormatter;
import com.bellalor.android.util.PhoneValidator;
import com.bellalor.android.util.DeviceUtils;
import com.bellalor.android.util.DrawableUtils;
import com.bellalor.android.util.StringUtils;

import java.util.Date;

import org.json.JSONObject;

/**
 * Handles clicks for the continue button and the send-code-again link, which initViews registers
 * with this activity as listener.
 */
public class LoginViaPhoneActivity extends BaseActivity implements View.OnClickListener {

    Toolbar toolbar;
    AppBarLayout appBarLayout;
    Button continueButton;
    MaskedEditText phoneEditText;
    TextInputLayout phoneTextInputLayout;
    LinearLayout rootLayout;

    TextView authViaPhoneHint;

    LinearLayout phoneInputContainer;
    TextView smsSentTextView;
    VerificationCodeEditText verificationCodeEditText;
    TextView codeWasSentTextView;
    TextView retryTimeoutTextView;
    TextView sendCodeAgainTextView;
    LinearLayout smsCodeInputLayout;

    /**
     * Comes from the intent extra, or from the saved bundle after recreation, and is passed to
     * signIn, verifyCode and SMSBroadcastReceiver.
     */
    String authProviderId;
    String phoneNumber;
    /**
     * Set by the requestCode response (or the intent); without it signIn and verifyCode have no
     * code request to refer to.
     */
    String verificationCodeId;
    String code;
    Handler handler = new Handler();
    /**
     * Only showPhoneEntry and showCodeEntry assign the state after onCreate, and
     * onSaveInstanceState persists it.
     */
    int screenState = 0; // 0 - choose phone; 1 - verify SMS code
    /**
     * Null means no countdown is scheduled; showCodeEntry creates a timer only when this is null,
     * so a second call never doubles the ticking.
     */
    Runnable countdownTimer;
    AlertDialog progressDialog;
    /**
     * Static and not written to the bundle, so a recreated activity in the same process keeps
     * counting from the current value, and a new process starts it at 0.
     */
    static int resendSecondsLeft;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_via_phone);
        initViews();
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            DrawableUtils.tint(this, toolbar.getNavigationIcon(), R.color.colorAccent);
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
        }

        authProviderId = getIntent().getStringExtra("EXTRA_AUTH_PROVIDER_ID");

        code = getIntent().getStringExtra("EXTRA_SMS_CODE");
        verificationCodeId = getIntent().getStringExtra("EXTRA_VERIFICATION_CODE");

        // The role-chooser entry returns before state restore and phone setup, leaving the views
        // in their layout state.
        final boolean chooseRole = getIntent().getBooleanExtra("EXTRA_CHOOSE_ROLE", false);
        if (chooseRole) {
            showRoleChooser();
            return;
        }

        // A fresh start always begins in phone entry; a recreated one restores fields written by
        // onSaveInstanceState.
        if (savedInstanceState == null) {
            screenState = 0;
        } else {
            phoneNumber = savedInstanceState.getString("phoneNumber");
            authProviderId = savedInstanceState.getString("authProviderId");
            verificationCodeId = savedInstanceState.getString("verificationCodeId");
            code = savedInstanceState.getString("code");
            screenState = savedInstanceState.getInt("screenState");
        }

        // phoneNumber can only be non-empty here when it was restored from the bundle.
        if (!StringUtils.isEmpty(phoneNumber)) {
            phoneEditText.setPhone(PhoneValidator.normalize(phoneNumber));
        }
        // Restoring into state 1 rebuilds the countdown from the static resendSecondsLeft and
        // restarts the SMS retriever.
        if (screenState == 1) {
            showCodeEntry();
        } else if (screenState == 0) {
            showPhoneEntry();
        }

        // A phone passed in the intent requests a code right away, without waiting for the user.
        // A recreated activity keeps the code it already requested.
        if (!StringUtils.isEmpty(getIntent().getStringExtra("EXTRA_PHONE_NUMBER"))) {
            phoneEditText.setPhone(getIntent().getStringExtra("EXTRA_PHONE_NUMBER"));
            if (savedInstanceState == null) {
                requestVerificationCode();
            }
        } else {
            // Without an intent phone, a saved device phone is used first, then the hint picker
            // only if nothing was restored.
            String phone = DeviceUtils.getSavedPhone();
            if (!TextUtils.isEmpty(phone)) {
                phoneEditText.setPhone(phone);
            } else {
                if (StringUtils.isEmpty(phoneNumber)) {
                    // Request code 2 is the one onActivityResult checks; if the picker cannot be
                    // shown, the keyboard opens instead.
                    final boolean success = FallbackNavigator.requestPhoneHint(this, 2);
                    if (!success) {
                        ViewUtils.showKeyboard(phoneEditText);
                    }
                }
            }
            // Tapping the field while it is empty closes the keyboard and reopens the hint picker.
            phoneEditText.setOnClickListener(v -> {
                int phoneLength = phoneEditText.length();
                if (phoneLength == 0) {
                    ViewUtils.dismissKeyboard(LoginViaPhoneActivity.this);
                    FallbackNavigator.requestPhoneHint(LoginViaPhoneActivity.this, 2);
                }
            });
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the current field text, not the phoneNumber field, so edits after creation survive
        // recreation.
        outState.putString("phoneNumber", StringUtils.toStringOrEmpty(phoneEditText.getText()));
        outState.putString("authProviderId", authProviderId);
        outState.putString("verificationCodeId", verificationCodeId);
        outState.putString("code", code);
        outState.putInt("screenState", screenState);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume checks the session, so a logout that happens while this screen is in the
        // background triggers finishAuth on return.
        if (UserSession.isLoggedOut()) {
            finishAuth();
        }
    }

    @Override
    protected void onDestroy() {
        // Removing the pending tick stops the countdown from touching views after destroy.
        if (countdownTimer != null) {
            handler.removeCallbacks(countdownTimer);
            countdownTimer = null;
        }
        // Clears the static listener so SMSBroadcastReceiver keeps no callback into this activity.
        SMSBroadcastReceiver.setCodeListener(null);
        super.onDestroy();
        cancelRequests();
        dismissProgressDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the phone-hint picker started with request code 2; the credential id is put
        // into the phone field. Any other result shows the keyboard after 250 ms.
        if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                final Credential c = data.getParcelableExtra("com.google.android.gms.credentials.Credential");
                phoneEditText.setPhone(c.getId());
            } else {
                handler.postDelayed(() -> ViewUtils.showKeyboard(phoneEditText), 250);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back from code entry returns to phone entry only when the user typed the phone. When the
        // phone came from the intent, back leaves the screen and logs the step that was active.
        if (StringUtils.isEmpty(getIntent().getStringExtra("EXTRA_PHONE_NUMBER")) && screenState == 1) {
            showPhoneEntry();
        } else {
            if (screenState == 0) {
                AnalyticsTracker2.trackAuthStep(!UserSession.isCandidate(), getIntent().getStringExtra("EXTRA_AUTH_TYPE"), "Phone_Enter", "back", null, getIntent().getStringExtra("EXTRA_OPEN_FROM"));
            } else if (screenState == 1) {
                AnalyticsTracker2.trackAuthStep(!UserSession.isCandidate(), getIntent().getStringExtra("EXTRA_AUTH_TYPE"), "Code_Enter", "back", null, getIntent().getStringExtra("EXTRA_OPEN_FROM"));
            }
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.continue_button) {
            ErrorLogger.logVerbose(logTag, "onClick continue_button: " + screenState);
            if (screenState == 0) {
                requestVerificationCode();
            } else if (screenState == 1) {
                // The typed code is stored so proceedToSignUp, which may run later from the role
                // chooser, sends the same value.
                code = StringUtils.toStringOrEmpty(verificationCodeEditText.getText());

                final boolean fromMailId = getIntent().getBooleanExtra("EXTRA_FOR_MAIL_ID", false);

                // On this path no sign-in is made: a session without a role sees the role chooser,
                // whose buttons then call proceedToSignUp; otherwise the code is verified at once.
                if (fromMailId) {
                    if (!UserSession.hasRole()) {
                        showCodeSuccess();
                        showRoleChooser();
                    } else {
                        proceedToSignUp();
                    }
                } else {
                    // The boolean callback opens the next screen when true and calls finishAuth
                    // when false. The first error callback marks the code as wrong. The
                    // no-argument callback marks success and continues to the role chooser or
                    // proceedToSignUp. The next error callback does nothing, and the last one
                    // hides the keyboard.
                    new AuthRequester().signIn(this,
                            verificationCodeId, code, authProviderId,
                            getIntent().getStringExtra("EXTRA_AUTH_TYPE"), getIntent().getStringExtra("EXTRA_OPEN_FROM"),
                            isMerged -> {
                                if (isMerged) {
                                    AuthRequester.openNextScreen(this, getIntent().getStringExtra("EXTRA_AUTH_TYPE"), getIntent().getStringExtra("EXTRA_OPEN_FROM"));
                                } else {
                                    finishAuth();
                                }
                            },
                            errorResponse -> showCodeError(),
                            () -> {
                                showCodeSuccess();
                                if (!UserSession.hasRole()) {
                                    showRoleChooser();
                                } else {
                                    proceedToSignUp();
                                }
                            },
                            errorResponse -> {
                            },

                            errorResponse -> ViewUtils.hideKeyboard(this));
                }
            }

        } else if (v.getId() == R.id.send_code_again_textView) {
            requestVerificationCode();
        }
    }


    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        appBarLayout = (AppBarLayout) findViewById(R.id.appbar_layout);
        phoneTextInputLayout = (TextInputLayout) findViewById(R.id.phone_inputlayout);
        phoneEditText = (MaskedEditText) findViewById(R.id.phone_editText);
        continueButton = (Button) findViewById(R.id.continue_button);
        rootLayout = (LinearLayout) findViewById(R.id.root_layout);

        authViaPhoneHint = (TextView) findViewById(R.id.auth_via_phone_hint);

        phoneInputContainer = (LinearLayout) findViewById(R.id.phone_input_layout);
        smsSentTextView = (TextView) findViewById(R.id.sms_sent_text_view);
        verificationCodeEditText = (VerificationCodeEditText) findViewById(R.id.verification_code_edit);
        codeWasSentTextView = (TextView) findViewById(R.id.code_was_sent_textView);
        retryTimeoutTextView = (TextView) findViewById(R.id.retry_sending_timeout_textView);
        sendCodeAgainTextView = (TextView) findViewById(R.id.send_code_again_textView);
        smsCodeInputLayout = (LinearLayout) findViewById(R.id.sms_code_input_layout);

        ViewUtils.setOnClickListeners(this, continueButton, sendCodeAgainTextView);
        // Any edit to the phone clears the validation error set by requestVerificationCode.
        ViewUtils.addOnTextChangeListener(phoneEditText, () -> phoneTextInputLayout.setErrorEnabled(false));
        // The keyboard Done action goes through continueButton so it follows the same
        // state-dependent path as a tap.
        phoneEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                continueButton.performClick();
                return true;
            }
            return false;
        });
        verificationCodeEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                continueButton.performClick();
                return true;
            }
            return false;
        });

        verificationCodeEditText.setOnVerificationCodeChangedListener(new OnVerificationCodeChangedListener() {
            @Override
            public void onCodeChanged(CharSequence text, int start, int before, int count) {

            }

            @Override
            public void onCodeCompleted(CharSequence text) {
                continueButton.performClick();
            }
        });
    }


    private void showPhoneEntry() {
        // Stops the countdown but leaves resendSecondsLeft as is; the keyboard opens after 250 ms,
        // once the input is visible.
        screenState = 0;
        phoneInputContainer.setVisibility(View.VISIBLE);
        smsCodeInputLayout.setVisibility(View.GONE);
        codeWasSentTextView.setVisibility(View.GONE);
        retryTimeoutTextView.setVisibility(View.GONE);
        if (countdownTimer != null) {
            handler.removeCallbacks(countdownTimer);
            countdownTimer = null;
        }
        handler.postDelayed(() -> ViewUtils.showKeyboard(phoneEditText), 250);
    }

    private void showRoleChooser() {
        ErrorLogger.logInfo(logTag, "showRoleChooser");
        // The first handler turns employer mode off and the second turns it on; both log the role
        // step and then verify the stored code through proceedToSignUp.
        AuthActions.showRoleChooser(this, v -> {
            ErrorLogger.runSafely(() -> AnalyticsTracker.getInstance().logEvent("Onb: Find Job Click", new JSONObject().put("step", "phone_entered")));
            UserSession.setEmployerMode(false);
            AnalyticsTracker2.trackOnboardingStep(null, "Role_select", getIntent().getStringExtra("EXTRA_AUTH_TYPE"), null, null, getIntent().getStringExtra("EXTRA_OPEN_FROM"), null);
            proceedToSignUp();

        }, v -> {
            ErrorLogger.runSafely(() -> AnalyticsTracker.getInstance().logEvent("Onb: Create Job Click", new JSONObject().put("step", "phone_entered")));
            UserSession.setEmployerMode(true);
            AnalyticsTracker2.trackOnboardingStep(null, "Role_select", getIntent().getStringExtra("EXTRA_AUTH_TYPE"), null, null, getIntent().getStringExtra("EXTRA_OPEN_FROM"), null);
            proceedToSignUp();
        });
    }

    private void requestVerificationCode() {
        phoneTextInputLayout.setErrorEnabled(false);
        // An invalid number shows the error under the field, logs it and sends no request, so the
        // screen stays in phone entry.
        if (!PhoneValidator.isValid(phoneEditText.getText())) {
            phoneTextInputLayout.setErrorEnabled(true);
            phoneTextInputLayout.setError(getString(R.string.enter_valid_phone_number));
            ErrorLogger.logException(new Exception("wrong phone " + phoneEditText.getText()));
            return;
        }

        final String phone = PhoneValidator.normalize(StringUtils.toStringOrEmpty(phoneEditText.getText()));
        // Every "+" is removed from the normalized number before it is sent.
        new AuthRequester().requestCode(this, phone.replace("+", ""),
                getIntent().getStringExtra("EXTRA_OPEN_FROM"), getIntent().getStringExtra("EXTRA_AUTH_TYPE"),
                response -> {
                    // validTill is used as a number of seconds for the resend countdown in
                    // showCodeEntry.
                    resendSecondsLeft = response.validTill;
                    verificationCodeId = response.verificationCodeId;
                    showCodeEntry();
                },
                error -> ViewUtils.hideKeyboard(this));
    }


    private void showCodeEntry() {
        screenState = 1;
        phoneInputContainer.setVisibility(View.GONE);
        smsCodeInputLayout.setVisibility(View.VISIBLE);
        // The timer is posted at once, so the first run already decrements. For example, 60 shows
        // 59 at once and then one second less every 1000 ms. On reaching 0 it hides the timeout
        // texts and shows the send-again link.
        if (countdownTimer == null) {
            countdownTimer = new Runnable() {
                @Override
                public void run() {
                    --resendSecondsLeft;
                    if (resendSecondsLeft <= 0) {
                        resendSecondsLeft = 0;
                        // Nulling the field lets a later showCodeEntry, after a resend, build a
                        // new timer.
                        handler.removeCallbacks(countdownTimer);
                        countdownTimer = null;
                        codeWasSentTextView.setVisibility(View.GONE);
                        retryTimeoutTextView.setVisibility(View.GONE);
                        sendCodeAgainTextView.setVisibility(View.VISIBLE);
                    } else {
                        sendCodeAgainTextView.setVisibility(View.GONE);
                        codeWasSentTextView.setVisibility(View.VISIBLE);
                        retryTimeoutTextView.setVisibility(View.VISIBLE);
                        // The seconds left are turned into a Date at that many milliseconds after
                        // the epoch and shown with the shared time formatter.
                        retryTimeoutTextView.setText(String.format(getResources().getString(R.string.retry_sending_timeout), DateUtils.timeFormatter.get().format(new Date(resendSecondsLeft * 1000))));
                        handler.postDelayed(this, 1000);
                    }
                }
            };
            handler.post(countdownTimer);
        }
        handler.postDelayed(() -> ViewUtils.showKeyboard(verificationCodeEditText), 250);
        // The SMS text shows the number as it appears in the field, formatted by PhoneFormatter.
        smsSentTextView.setText(String.format(getString(R.string.sms_sent), PhoneFormatter.getInstance().format(StringUtils.toStringOrEmpty(phoneEditText.getText()))));
        startSmsRetriever();
    }

    private void showCodeSuccess() {
        ViewUtils.hideKeyboard(this);
        verificationCodeEditText.setBottomSelectedColor(R.color.verifi_code_green);
        verificationCodeEditText.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.verifi_code_green));
    }

    /**
     * Clears stored credentials and shows the code in red. After one second it restores the normal
     * colors, empties the code and reopens the keyboard for a new attempt.
     */
    private void showCodeError() {
        ViewUtils.hideKeyboard(this);
        DeviceUtils.clearCredentials();
        verificationCodeEditText.setBottomSelectedColor(R.color.verifi_code_red);
        verificationCodeEditText.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.verifi_code_red));

        handler.postDelayed(() -> {
                verificationCodeEditText.setBottomSelectedColor(R.color.black);
                verificationCodeEditText.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.black_text));
                verificationCodeEditText.setText(null);
            ViewUtils.showKeyboard(verificationCodeEditText);
        }, 1000);
    }

    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }


    private void proceedToSignUp() {
        // Uses the verificationCodeId and code stored earlier. On success it shows the green code
        // and opens the next screen; on error it shows the code error.
        new AuthRequester().verifyCode(this, verificationCodeId, code, authProviderId, getIntent().getStringExtra("EXTRA_OPEN_FROM"), getIntent().getStringExtra("EXTRA_AUTH_TYPE"), () -> {
            showCodeSuccess();
            AuthRequester.openNextScreen(this, getIntent().getStringExtra("EXTRA_AUTH_TYPE"), getIntent().getStringExtra("EXTRA_OPEN_FROM"));
        }, error -> {
            showCodeError();
        }, null);
    }


    private void startSmsRetriever() {
        // Without the retriever, the code has to be typed by hand.
        if (!DeviceUtils.isSmsRetrieverAvailable()) {
            return;
        }

        // Listen for the incoming SMS so the code can be filled in automatically
        Task<Void> task = SmsRetriever.getClient(this).startSmsRetriever();
        task.addOnSuccessListener((Void aVoid) -> {
            ErrorLogger.logDebug("startSmsRetriever", "onSuccess");
        });
        task.addOnFailureListener(e -> {
            ErrorLogger.logError("startSmsRetriever", "onFailure ", e);
            ErrorLogger.logInfo(logTag, "startSmsRetriever onFailure " + e);
            // Only in code entry is the keyboard opened when the retriever fails, so the user can
            // type the code.
            if (screenState == 1) {
                verificationCodeEditText.post(() -> ViewUtils.showKeyboard(verificationCodeEditText));
            }
        });

        // The receiver gets the current auth parameters before the listener is set.
        SMSBroadcastReceiver.setAuthParams(authProviderId, verificationCodeId, getIntent().getStringExtra("EXTRA_AUTH_TYPE"));
        // The listener writes the received code into the field and then removes itself, so one SMS
        // fills the field once.
        SMSBroadcastReceiver.setCodeListener(code1 -> {
            ErrorLogger.logDebug(logTag, "SmsReceiver Listener: " + code1);
            verificationCodeEditText.setText(code1);
            SMSBroadcastReceiver.setCodeListener(null);
        });
    }
}

/*
 * Drives a two-step phone login: the user enters a phone number, the activity asks the app's
 * actions provider for a verification code, then switches to a code screen with a resend countdown
 * and automatic SMS reading. The screenState field (0 for phone entry, 1 for code entry) decides
 * what the shared continue button, the back key and a recreated activity do. The code, code id and
 * provider id come from intent extras or saved state and go to startLogin or signUp, and a role
 * check may send the user through a chooser dialog first. A main-looper handler runs the countdown
 * and the delayed focus changes, and onDestroy stops the handler task and the SMS receiver that
 * startSmsRetriever registered.
 */
package com.bellalor.android.auth.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;

import analytics.EventTracker;

import app.boot.ColorIds;
import resources.RefScreen;
import resources.StringIds;
import app.dialogs.DialogHelper;
import app.ui.binding3.VerificationBinding;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.huawei.hms.support.sms.ReadSmsManager;
import com.bellalor.android.auth.receiver.SMSBroadcastReceiver;
import com.bellalor.core.App;
import com.bellalor.core.data.local.VacancyActionContext;
import com.bellalor.core.data.local.UserRole;
import com.bellalor.core.data.local.UserSession;
import com.bellalor.core.data.remote.model.response.VerificationCodeResponse;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.ui.widget.vcedittext.TextChangeListener;
import com.bellalor.core.util.DateTimeUtils;
import com.bellalor.core.util.DeviceUtils2;
import com.bellalor.core.util.IntentUtils;
import com.bellalor.core.util.Logger2;
import com.bellalor.core.util.PhoneUtils;
import com.bellalor.core.util.TextHelper;
import com.bellalor.core.util.ViewUtils;

import java.util.Date;

/**
 * The continue button and the resend text both reach onClick through the listeners set up in
 * setupListeners.
 */
public class LoginViaPhoneActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Inflated in onCreate, so every view access below assumes onCreate has already run.
     */
    private VerificationBinding binding;
    /**
     * Static, so the remaining seconds belong to the class rather than to one instance and outlive
     * a recreated activity in the same process; it is set from the code response and lowered by
     * one on each countdown tick.
     */
    private static int countdownSeconds;
    /**
     * Bound to the main looper so the countdown and the delayed focus runnables touch views on the
     * UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * 0 means the phone-entry screen and 1 the code-entry screen; it is saved and restored across
     * recreation.
     */
    private int screenState;

    /**
     * Non-null only while a countdown chain is scheduled; showCodeScreen checks it so that a
     * second chain is not started.
     */
    private Runnable countdownTask;
    /**
     * Identifier of the last issued code, taken from the intent, saved state or
     * onVerificationCodeReceived, and passed along with the code to login and sign-up.
     */
    private String verificationCodeId;
    /**
     * Read from the code input on each continue click while on the code step.
     */
    private String code;
    /**
     * Filled only from saved state; when non-empty it takes precedence over the stored and device
     * phone numbers in onCreate.
     */
    private String phoneNumber;
    private String authProviderId;

    /**
     * Kept so it can be unregistered before a new one is registered and again in onDestroy.
     */
    private SMSBroadcastReceiver smsReceiver;

    /**
     * Set once the user picks a role in the chooser, after which later submits go straight to
     * startLogin instead of showing the chooser again.
     */
    private boolean roleSelected;

    /**
     * Runs on every phone text change, so the invalid-phone error set by requestVerificationCode
     * disappears as soon as the user edits.
     */
    private void clearPhoneError() {
        binding.inputLayout.setErrorEnabled(false);
    }

    /**
     * Maps the keyboard's Done action to the continue button, so a keyboard submit goes through
     * onClick with the current screenState; other actions return false and keep their default
     * handling.
     */
    private boolean onPhoneEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            binding.button.performClick();
            return true;
        }
        return false;
    }

    private boolean onCodeEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            binding.button.performClick();
            return true;
        }
        return false;
    }

    private static void onRoleChooserResult(String message) {

    }

    /**
     * Handed to signUp as a callback; it shows the error state on the code input and then clears
     * the field for a new attempt.
     */
    private void onRetryCodeRequest(String message) {
        resetCodeScreen();
    }

    /**
     * Operator precedence makes the test (hasRole and isRecruiter) or roleSelected: a stored
     * recruiter role or an earlier pick in the chooser skips the dialog, and every other case
     * shows the chooser, whose buttons call startLogin themselves.
     */
    private void continueAfterRoleCheck() {
        resetCodeInputStyle();
        if (UserRole.hasRole() && UserRole.isRecruiter() || roleSelected)
            startLogin();
        else showRoleChooser();
    }

    private void hideKeyboardOnError(String message) {
        ViewUtils.hideKeyboard(this);
    }

    /**
     * Passes the common vacancy context, plus the auth type and entry point from the intent, to
     * the actions provider's runAction; requestPhoneLogin receives this method as a callback.
     */
    private void startRoleLogin() {
        resetCodeInputStyle();
        App.getInstance().getActionsProvider().forActivity(this).runAction(this,
                VacancyActionContext.COMMON,
                getIntent().getStringExtra("EXTRA_AUTH_TYPE"),
                getIntent().getStringExtra("EXTRA_OPEN_FROM")
        );
    }

    private void onSendCodeFailed(String message) {
        resetCodeScreen();
    }

    /**
     * Picks the SMS service the device offers, HMS first and then GMS, and registers a receiver
     * for that service's SMS-retrieved broadcast before starting the retriever. If neither service
     * is available, nothing is registered and the user types the code. A failure to start either
     * retriever ends in focusCodeFieldIfWaiting.
     */
    private void startSmsRetriever() {
        Runnable onFail = this::focusCodeFieldIfWaiting;

        // a receiver from an earlier code request is still registered
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }

        if (DeviceUtils2.isHmsAvailable()) {
            smsReceiver = new SMSBroadcastReceiver();
            registerReceiver(smsReceiver, new IntentFilter("com.huawei.hms.auth.api.phone.SMS_RETRIEVED"));

            ReadSmsManager.start(this)
                    .addOnSuccessListener(LoginViaPhoneActivity::onReadSmsSuccess)
                    .addOnFailureListener(e -> onReadSmsFailure(onFail, e));
        } else if (DeviceUtils2.isGmsAvailable()) {
            smsReceiver = new SMSBroadcastReceiver();
            registerReceiver(smsReceiver, new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION));

            SmsRetriever.getClient(this).startSmsRetriever()
                    .addOnSuccessListener(LoginViaPhoneActivity::onSmsRetrieverSuccess)
                    .addOnFailureListener(e -> onSmsRetrieverFailure(onFail, e));

            // The receiver gets the provider id, code id and auth type through static setters, and
            // its listener passes the SMS text to onSmsReceived.
            SMSBroadcastReceiver.setAuthParams(authProviderId, verificationCodeId, getIntent().getStringExtra("EXTRA_AUTH_TYPE"));
            SMSBroadcastReceiver.setListener(this::onSmsReceived);
        }
    }

    private static void onReadSmsSuccess(Void aVoid) {
        Logger2.info("ReadSmsManager", "onSuccess");
    }

    /**
     * Logs the failure locally and to crash reporting, then runs onFail so the user can type the
     * code by hand.
     */
    private void onReadSmsFailure(Runnable onFail, Exception e) {
        Logger2.errorWithThrowable("ReadSmsManager", "onFailure ", e);
        Logger2.logToCrashlytics(logTag, "ReadSmsManager onFailure "+e);
        onFail.run();
    }

    private static void onSmsRetrieverSuccess(Void aVoid) {
        Logger2.info("startSmsRetriever", "onSuccess");
    }

    private void onSmsRetrieverFailure(Runnable onFail, Exception e) {
        Logger2.errorWithThrowable("startSmsRetriever", "onFailure ", e);
        Logger2.logToCrashlytics(logTag, "startSmsRetriever onFailure "+e);
        onFail.run();
    }

    /**
     * Submits the stored code id, code and provider id together with the intent's entry point and
     * auth type; startRoleLogin and onSendCodeFailed are the callbacks handed over, and the last
     * argument is null.
     */
    private void startLogin() {
        App.getInstance().getActionsProvider().forActivity(this).requestPhoneLogin(
                this,
                verificationCodeId, code, authProviderId,
                getIntent().getStringExtra("EXTRA_OPEN_FROM"),
                getIntent().getStringExtra("EXTRA_AUTH_TYPE"),
                this::startRoleLogin,
                this::onSendCodeFailed,
                null
        );
    }

    /**
     * Stores the validity window in seconds and the new code id before calling showCodeScreen, so
     * a countdown that is already running picks up the new remaining time and no second timer is
     * started.
     */
    private void onVerificationCodeReceived(VerificationCodeResponse resp) {
        countdownSeconds = resp.validTill;
        verificationCodeId = resp.verificationCodeId;
        showCodeScreen();
    }

    private void onSendCodeError(String message) {
        ViewUtils.hideKeyboard(this);
    }

    /**
     * setupListeners wires the code input's onTextEdited to the continue button, so an edit
     * reported for this text submits the code; clearing the static listener stops a later SMS from
     * overwriting the field.
     */
    private void onSmsReceived(String sms) {
        Logger2.error(logTag, "SmsReceiver Listener: code received");
        binding.codeInput.setText(sms);
        SMSBroadcastReceiver.setListener(null);
    }

    /**
     * Paints the code input in the accepted colours and hides the keyboard before login continues
     * or a dialog appears.
     */
    private void resetCodeInputStyle() {
        ViewUtils.hideKeyboard(this);
        binding.codeInput.setBottomSelectedColor(ColorIds.code_accepted);
        binding.codeInput.setTextColor(ContextCompat.getColor(getBaseContext(), ColorIds.code_accepted));
    }

    /**
     * Stops any running countdown so it cannot keep changing the hint views while the phone step
     * is shown, then focuses the phone field after 250 ms.
     */
    private void showPhoneScreen() {
        screenState = 0;
        if (countdownTask != null) {
            handler.removeCallbacks(countdownTask);
            countdownTask = null;
        }
        binding.codeContainer.setVisibility(View.VISIBLE);
        binding.resendContainer.setVisibility(View.GONE);
        binding.title.setVisibility(View.GONE);
        binding.hint.setVisibility(View.GONE);

        handler.postDelayed(this::focusPhoneField, 250);
    }

    /**
     * Error feedback: the device vibrates and the code input turns to error colours, then one
     * second later resetCodeInput restores the default colours, clears the text and refocuses the
     * field for another try.
     */
    private void resetCodeScreen() {
        ViewUtils.hideKeyboard(this);
        DeviceUtils2.vibrate();
        binding.codeInput.setBottomSelectedColor(ColorIds.code_error);
        binding.codeInput.setTextColor(ContextCompat.getColor(getBaseContext(), ColorIds.code_error));
        handler.postDelayed(this::resetCodeInput, 1000);
    }

    private void resetCodeInput() {
        binding.codeInput.setBottomSelectedColor(ColorIds.code_default);
        binding.codeInput.setTextColor(ContextCompat.getColor(getBaseContext(), ColorIds.code_default));
        binding.codeInput.setText(null);
        ViewUtils.focusAndShowKeyboard(binding.codeInput);
    }

    private void requestVerificationCode() {
        // Clears any earlier error first, so a valid number always proceeds without one.
        binding.inputLayout.setErrorEnabled(false);
        if (!PhoneUtils.isValidPhone(binding.phoneInput.getText())) {
            // Show an error message
            binding.inputLayout.setErrorEnabled(true);
            binding.inputLayout.setError(getString(StringIds.wrong_phone));
            Logger2.logException(new Exception("wrong phone "+binding.phoneInput.getText()));
            return;
        }
        // Request a message
        String stripedPhone = PhoneUtils.stripNonDigits(TextHelper.nullToEmpty(binding.phoneInput.getText()));
        App.getInstance().getActionsProvider().forActivity(this).requestVerificationCode(
                this,
                stripedPhone.replace("+", ""),
                getIntent().getStringExtra("EXTRA_OPEN_FROM"),
                getIntent().getStringExtra("EXTRA_AUTH_TYPE"),
                this::onVerificationCodeReceived,
                this::onSendCodeError
        );
    }

    /** For showing phone dialog **/
    private boolean requestPhoneHint() {
        // Returns what IntentUtils.requestHintPicker reports; callers treat false as no picker
        // shown and then focus the field themselves.
        return IntentUtils.requestHintPicker(this, this::launchCredentialHint);
    }

    /**
     * Wraps the sender from the hint picker so the launcher below can start it.
     */
    private void launchCredentialHint(IntentSender intentSender) {
        credentialLauncher.launch(new IntentSenderRequest.Builder(intentSender).build());
    }

    /**
     * Registered in a field initializer, so the launcher exists before the activity starts, as
     * registerForActivityResult requires.
     */
    private final ActivityResultLauncher<IntentSenderRequest> credentialLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent intent = result.getData();
                // The credential's id is used as the phone number.
                Credential credential = intent.getParcelableExtra(Credential.EXTRA_KEY);
                binding.phoneInput.setPhone(credential.getId());
            } else {
                // On cancel or failure the phone field gets focus and the keyboard after 250 ms.
                handler.postDelayed(this::focusPhoneField, 250);
            }
        }

        private void focusPhoneField() {
            ViewUtils.focusAndShowKeyboard(binding.phoneInput);
        }
    });

    /**
     * Switches to the code step, starts the countdown only if none is running, focuses the code
     * input after 250 ms, shows the number the code went to, and starts listening for the SMS.
     */
    private void showCodeScreen() {
        screenState = 1;
        binding.codeContainer.setVisibility(View.GONE);
        binding.resendContainer.setVisibility(View.VISIBLE);
        if (countdownTask == null) {
            countdownTask = new Runnable() {
                @Override
                public void run() {
                    // Each tick lowers the count first. With validTill 90, the first run happens
                    // at once and shows 89, then the count drops by one every 1000 ms until the
                    // tick that reaches 0 hides the hint and shows the resend text. A value of 1
                    // or less shows the resend text on the first run.
                    --countdownSeconds;
                    if (countdownSeconds <= 0) {
                        countdownSeconds = 0;
                        // Clearing the field lets the next showCodeScreen start a fresh chain.
                        handler.removeCallbacks(countdownTask);
                        countdownTask = null;
                        binding.title.setVisibility(View.GONE);
                        binding.hint.setVisibility(View.GONE);
                        binding.resendText.setVisibility(View.VISIBLE);
                    } else {
                        binding.resendText.setVisibility(View.GONE);
                        binding.title.setVisibility(View.VISIBLE);
                        binding.hint.setVisibility(View.VISIBLE);
                        // The seconds are turned into milliseconds and a Date so utcFormat can
                        // render the remaining time.
                        binding.hint.setText(String.format(getResources().getString(StringIds.resend_timer), DateTimeUtils.utcFormat.get().format(new Date(countdownSeconds * 1000))));
                        handler.postDelayed(this, 1000);
                    }
                }
            };
            // post runs the first tick with no delay.
            handler.post(countdownTask);
        }

        handler.postDelayed(this::focusCodeFieldAfterCountdown, 250);

        binding.message.setText(String.format(getString(StringIds.code_sent_to), PhoneUtils.formatForDisplay(TextHelper.nullToEmpty(binding.phoneInput.getText()))));
        // Called on every entry to the code step, including after a resend, so startSmsRetriever
        // replaces the earlier receiver.
        startSmsRetriever();
    }

    private void focusCodeFieldAfterCountdown() {
        ViewUtils.focusAndShowKeyboard(binding.codeInput);
    }

    /** For showing role chooser dialog **/
    private void showRoleChooser() {
        // Both chooser buttons set roleSelected and the role, track the choice, and then call
        // startLogin.
        Logger2.logToCrashlytics(logTag, "showRoleChooser");
        DialogHelper.showSearchOrPostDialog(this, this::chooseCandidateRole, this::chooseRecruiterRole);
    }

    /**
     * Stores a non-recruiter role before logging in; both role handlers send the same tracking
     * event.
     */
    private void chooseCandidateRole(View v) {
        roleSelected = true;
        UserRole.setRecruiter(Boolean.FALSE);
        EventTracker.trackRegistration(null, "Role_select", getIntent().getStringExtra("EXTRA_AUTH_TYPE"), null, null, getIntent().getStringExtra("EXTRA_OPEN_FROM"), null);
        startLogin();
    }

    private void chooseRecruiterRole(View v) {
        roleSelected = true;
        UserRole.setRecruiter(Boolean.TRUE);
        EventTracker.trackRegistration(null, "Role_select", getIntent().getStringExtra("EXTRA_AUTH_TYPE"), null, null, getIntent().getStringExtra("EXTRA_OPEN_FROM"), null);
        startLogin();
    }

    private void focusCodeField() {
        ViewUtils.focusAndShowKeyboard(binding.codeInput);
    }

    /**
     * Used when a retriever fails to start; it focuses the field only if the user is still on the
     * code step, and posts through the code input so the focus runs on the UI thread.
     */
    private void focusCodeFieldIfWaiting() {
        if (screenState == 1) {
            binding.codeInput.post(this::focusCodeField);
        }
    }

    /**
     * Only an empty field opens the hint picker, and the keyboard is hidden when the picker was
     * shown.
     */
    private void onPhoneFieldClick(View v) {
        if (binding.phoneInput.length() == 0) {
            if (requestPhoneHint()) {
                ViewUtils.hideKeyboard(this);
            }
        }
    }

    private void onNavigationClick(View v) {
        onBackPressed();
    }

    private void focusPhoneField() {
        ViewUtils.focusAndShowKeyboard(binding.phoneInput);
    }

    @Override
    public void onBackPressed() {

        // When the number came from the intent, back always leaves the screen; otherwise back from
        // the code step returns to phone entry without leaving.
        if (TextHelper.isEmpty2(getIntent().getStringExtra("EXTRA_PHONE_NUMBER")) && screenState == 1) {
            // Show phone input screen
            showPhoneScreen();
        } else {
            // Leaving is tracked with the step the user was on, and the first argument is true for
            // non-recruiters.
            if (screenState == 0) {
                // phone number screen
                EventTracker.trackAuthorization(!UserRole.isRecruiter(), getIntent().getStringExtra("EXTRA_AUTH_TYPE"), "Phone_Enter", "back", null, null, getIntent().getStringExtra("EXTRA_OPEN_FROM"));
            } else if (screenState == 1) {
                // code input screen
                EventTracker.trackAuthorization(!UserRole.isRecruiter(), getIntent().getStringExtra("EXTRA_AUTH_TYPE"), "Code_Enter", "back", null, null, getIntent().getStringExtra("EXTRA_OPEN_FROM"));
            }
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        // The continue button acts on screenState: 0 requests a code and 1 submits it.
        if (view.getId() == RefScreen.continue_button) {
            Logger2.info(logTag, "onClick continue_button: "+screenState);
            if (screenState == 0) {
                requestVerificationCode();
            } else if (screenState == 1) {
                // Empty input is stored as an empty string rather than null.
                code = TextHelper.nullToEmpty(binding.codeInput.getText());
                // With the chooser flag, login follows the same role rule as
                // continueAfterRoleCheck; otherwise signUp receives the code and the four
                // callbacks defined above.
                if (getIntent().getBooleanExtra("EXTRA_SHOW_ROLE_CHOOSER", false)) {
                    if (UserRole.hasRole() && UserRole.isRecruiter() || roleSelected)
                        startLogin();
                    else {
                        resetCodeInputStyle();
                        showRoleChooser();
                    }
                } else {

                    App.getInstance().getActionsProvider().forActivity(this).signUp(
                            this,
                            verificationCodeId, code, authProviderId,
                            getIntent().getStringExtra("EXTRA_OPEN_FROM"),
                            getIntent().getStringExtra("EXTRA_AUTH_TYPE"),
                            this::onRetryCodeRequest,
                            this::continueAfterRoleCheck,
                            LoginViaPhoneActivity::onRoleChooserResult,
                            this::hideKeyboardOnError
                    );
                }
            }
        } else if (view.getId() == RefScreen.resend_text) {
            // Resend asks for a new code for the number currently in the field, and the response
            // resets the countdown seconds.
            requestVerificationCode();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = VerificationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Listeners are set before any state is restored, so the restored screen already responds
        // to clicks and keyboard actions.
        setupListeners();
        setSupportActionBar(binding.toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            binding.toolbar.setNavigationOnClickListener(this::onNavigationClick);
        }

        // Intent values come first, and saved state below overrides them after recreation.
        authProviderId = getIntent().getStringExtra("EXTRA_AUTH_PROVIDER_ID");
        code = getIntent().getStringExtra("EXTRA_SMS_CODE");
        verificationCodeId = getIntent().getStringExtra("EXTRA_VERIFICATION_CODE");

        // chooser role for User
        if (getIntent().getBooleanExtra("EXTRA_CHOOSE_ROLE", false)) {
            // In this mode the screen only shows the role chooser and skips all phone and code
            // setup.
            showRoleChooser();
            return;
        }

        // show phone screen or code screen
        if (savedInstanceState == null) {
            screenState = 0;
        } else {
            phoneNumber = savedInstanceState.getString("phoneNumber");

            authProviderId = savedInstanceState.getString("authProviderId");
            verificationCodeId = savedInstanceState.getString("verificationCodeId");
            code = savedInstanceState.getString("code");

            // A restored 1 reopens the code step, which restarts the countdown from the static
            // seconds and the SMS listening.
            screenState = savedInstanceState.getInt("screenState");
        }

        // A number restored from saved state is put back digits-only.
        if (!TextHelper.isEmpty2(phoneNumber)) {
            binding.phoneInput.setPhone(PhoneUtils.stripNonDigits(phoneNumber));
        }

        if (screenState == 1) {
            showCodeScreen();
        } else if (screenState == 0) {
            showPhoneScreen();
        }

        // check to see if we have saved a phone
        String savedPhone = App.getSettings().getString("REG_USER_PHONE", "");
        // The stored registration phone is used only when nothing was restored.
        if (TextHelper.isEmpty2(phoneNumber) && !TextHelper.isEmpty2(savedPhone)) {
            binding.phoneInput.setPhone(savedPhone);
        }

        // check to see if we already have a phone number in the intent
        if (!TextHelper.isEmpty2(getIntent().getStringExtra("EXTRA_PHONE_NUMBER"))) {
            binding.phoneInput.setPhone(getIntent().getStringExtra("EXTRA_PHONE_NUMBER"));
            // A number from the intent overrides the others and sends the code request at once,
            // but only on a first launch, so recreation does not send it again.
            if (savedInstanceState == null) requestVerificationCode();
        } else {
            // check to see if we can get the phone number from the device
            String deviceNumber = DeviceUtils2.getPhoneNumber();
            // Without an intent number, the device number is used if there is one; otherwise the
            // hint picker is tried, and only if it shows nothing does the keyboard open on the
            // phone field.
            if (TextHelper.isEmpty2(phoneNumber) && !TextUtils.isEmpty(deviceNumber)) {
                binding.phoneInput.setPhone(deviceNumber);
            } else if (TextHelper.isEmpty2(phoneNumber) && !requestPhoneHint()) {
                ViewUtils.focusAndShowKeyboard(binding.phoneInput);
            }
            binding.phoneInput.setOnClickListener(this::onPhoneFieldClick);
        }
    }

    private void setupListeners() {
        ViewUtils.setWrappedClickListeners(this, binding.button, binding.resendText);

        ViewUtils.setOnTextChangedAction(binding.phoneInput, this::clearPhoneError);

        binding.phoneInput.setOnEditorActionListener(this::onPhoneEditorAction);
        binding.codeInput.setOnEditorActionListener(this::onCodeEditorAction);

        binding.codeInput.setOnVerificationCodeChangedListener(new TextChangeListener() {
            @Override
            public void onTextChangedRange(CharSequence text, int start, int lengthBefore, int lengthAfter) {

            }

            @Override
            public void onTextEdited(CharSequence text) {
                // Each onTextEdited event from the code input clicks continue, so the code is
                // submitted without a separate button press.
                binding.button.performClick();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stopping the countdown keeps the handler from running ticks against the views of a
        // destroyed activity.
        if (countdownTask != null) {
            handler.removeCallbacks(countdownTask);
            countdownTask = null;
        }

        // The static listener is a method reference bound to this activity, so it is cleared
        // before the receiver is unregistered.
        SMSBroadcastReceiver.setListener(null);
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }

        super.onDestroy();
    }

    /**
     * A login finished elsewhere (another screen of the flow) leaves nothing for this screen.
     */
    private void onLoggedInElsewhere() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the session became logged in while this screen was in the background, the screen
        // closes when the user returns.
        if (UserSession.isLoggedIn()) {
            onLoggedInElsewhere();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The current field text is saved rather than the phoneNumber field, so typed digits
        // survive recreation; null text is saved as an empty string.
        outState.putString("phoneNumber", TextHelper.nullToEmpty(binding.phoneInput.getText()));

        outState.putString("authProviderId", authProviderId);
        outState.putString("verificationCodeId", verificationCodeId);
        outState.putString("code", code);

        outState.putInt("screenState", screenState);
    }
}

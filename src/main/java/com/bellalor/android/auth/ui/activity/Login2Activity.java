/*
 * Phone-entry screen that collects a number, validates it, stores the chosen role and starts
 * LoginViaPhoneActivity with the number. The field is prefilled when DeviceUtils2 returns a device
 * number. Otherwise the first tap on the still-empty field asks IntentUtils.requestHintPicker for
 * a phone-number hint, and the IntentSender it hands back is launched through credentialLauncher.
 * A picked credential fills the field, while a dismissed picker falls back to focusing the field
 * with the keyboard. Typing clears any validation error that onClick has shown.
 */
package com.bellalor.android.auth.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.appcompat.app.ActionBar;

import com.google.android.gms.auth.api.credentials.Credential;
import com.bellalor.core.App;
import com.bellalor.core.data.local.UserRole;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.util.DeviceUtils2;
import com.bellalor.core.util.IntentUtils;
import com.bellalor.core.util.Logger2;
import com.bellalor.core.util.PhoneUtils;
import com.bellalor.core.util.TextHelper;
import com.bellalor.core.util.ViewUtils;

import contracts.IntentSenderResultContract;

import analytics.EventTracker;
import app.boot.DrawableIds;
import resources.RefScreen;
import resources.StringIds;
import app.candidate.ui.CandidateViewHelper;
import app.ui.binding3.ToolbarFormBinding;

public class Login2Activity extends BaseActivity implements View.OnClickListener {
    private ToolbarFormBinding binding;

    /**
     * Set once the hint picker has been requested, so later taps behave as ordinary taps; it is a
     * plain field of this instance.
     */
    private boolean hintShown;

    private void hidePhoneError() {
        binding.inputLayout.setErrorEnabled(false);
    }

    /**
     * Registered as a field initializer, so it exists before the activity starts, as the Activity
     * Result API requires. The callback reads binding, which onCreate assigns before any result
     * can arrive.
     */
    private final ActivityResultLauncher<IntentSenderRequest> credentialLauncher =
            registerForActivityResult(new IntentSenderResultContract(), new ActivityResultCallback<ActivityResult>() {

                private void showPhoneKeyboard() {
                    ViewUtils.focusAndShowKeyboard(binding.input);
                }

                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        // The picked Credential's id holds the chosen phone number, which setPhone
                        // writes into the field.
                        Credential cred = result.getData().getParcelableExtra("com.google.android.gms.credentials.Credential");
                        binding.input.setPhone(cred.getId());
                    } else {
                        // picker not used: focus the phone field and show the keyboard after a short delay
                        binding.input.postDelayed(() -> showPhoneKeyboard(), 250);
                    }
                }
            });

    private void launchCredentialPicker(IntentSender intentSender) {
        credentialLauncher.launch(new IntentSenderRequest.Builder(intentSender).build());
    }

    /**
     * Acts only on ACTION_UP. It returns false so the field still receives the touch and handles
     * it as usual.
     */
    private boolean onPhoneFieldTouch(View view, MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_UP) {
            // Requests the picker only the first time and only while the field's f(true) value is
            // empty, hiding the keyboard first.
            if (!hintShown && binding.input.f(true).length() == 0) {
                ViewUtils.hideKeyboard(this);
                IntentUtils.requestHintPicker(this, this::launchCredentialPicker);
                hintShown = true;
            }
        }
        return false;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onClick(View view) {
        // Both buttons run the same validation and hand-off; they differ only in the role stored
        // and the analytics event sent.
        if (view.getId() == RefScreen.findJobButton || view.getId() == RefScreen.createJobButton) {
            String phoneNumber = TextHelper.nullToEmpty(binding.input.getText());
            // Clears any earlier error first so a valid number proceeds without a stale message.
            // An invalid number re-enables the error with wrongPhoneNumber, logs the number and
            // stops before any role is stored.
            binding.inputLayout.setErrorEnabled(false);
            if (!PhoneUtils.isValidPhone(phoneNumber)) {
                binding.inputLayout.setErrorEnabled(true);
                binding.inputLayout.setError(getString(StringIds.wrongPhoneNumber));
                Logger2.logException(new Exception("wrong phoneNumber " + phoneNumber));
                return;
            }

            // Stores the role globally in UserRole: findJobButton marks the user as a
            // non-recruiter and createJobButton as a recruiter, each with its own event.
            if (view.getId() == RefScreen.findJobButton) {
                UserRole.setRecruiter(false);
                EventTracker.trackFindJobClick("push_screen");
            } else if (view.getId() == RefScreen.createJobButton) {
                UserRole.setRecruiter(true);
                EventTracker.trackCreateJobClick("push_screen");
            }

            // EXTRA_OPEN_FROM is copied unchanged from the intent that opened this screen, and is
            // null when absent. This screen is not finished, so it stays on the back stack.
            final Intent intent = new Intent(App.getInstance(), LoginViaPhoneActivity.class);
            intent.putExtra("EXTRA_PHONE_NUMBER", phoneNumber);
            intent.putExtra("EXTRA_OPEN_FROM", getIntent().getStringExtra("EXTRA_OPEN_FROM"));
            intent.putExtra("EXTRA_AUTH_TYPE", "mobile_phone");
            startActivity(intent);
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView((binding = ToolbarFormBinding.inflate(getLayoutInflater())).getRoot());

        // Routes both buttons through ViewUtils to this class's onClick.
        ViewUtils.setWrappedClickListeners(this, binding.button, binding.nextButton);

        ViewUtils.setOnTextChangedAction(binding.input, () -> hidePhoneError());

        setSupportActionBar(binding.toolbar);
        final ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeAsUpIndicator(DrawableIds.iconAttach);
        }

        CandidateViewHelper.setupDomainHint(this, binding.title);

        binding.inputLayout.setVisibility(View.VISIBLE);

        // A non-empty device number fills the field, which also keeps the hint picker from opening
        // because the field is no longer empty. Without one, the keyboard is hidden instead.
        final String phoneNumber = DeviceUtils2.getPhoneNumber();
        if (!TextUtils.isEmpty(phoneNumber)) {
            binding.input.setPhone(phoneNumber);
        } else {
            ViewUtils.hideKeyboard(this);
        }

        binding.input.setOnTouchListener((this::onPhoneFieldTouch));

        final NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels the notifications posted under tag NOTIFICATION_TAG_SCREEN whose ids are
        // TextHelper.javaHashCode of these two keys.
        mNotificationManager.cancel("NOTIFICATION_TAG_SCREEN", TextHelper.javaHashCode("candidate_reg_after_call"));
        mNotificationManager.cancel("NOTIFICATION_TAG_SCREEN", TextHelper.javaHashCode("candidate_reg_after_app_close"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow simply closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

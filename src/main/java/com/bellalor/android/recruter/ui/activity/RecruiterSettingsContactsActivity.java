/*
 * Shows and edits a recruiter's contact settings: whether calls are accepted, whether a phone
 * number is displayed, the number itself and the email with its confirmation state. When the
 * call-detector feature flag is on, it also shows a call-detector card. onResume binds the cached
 * recruiter at once and starts a refresh request, and the responses come back through the static
 * dispatch methods, which rebind from the response body. The switch handlers and the phone-entry
 * result all go through updateRecruiterSettings, which sends the shared phone field together with
 * both switch states. The displayed-phone switch is visible only while calls are accepted, and the
 * call-detector block only while both switches are on.
 */
package com.bellalor.android.recruter.ui.activity;

import analytics.EventTracker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;

import app.remote.cache.Repositories;
import app.ui.binding.SwitchListBinding;
import app.dialogs.EmailDialog;
import app.dialogs.EmailDialogTextsKt;
import app.flags.FeatureFlag;
import app.flags.FeatureFlags;
import app.recruiter.RecruiterActions;
import recruiter.RecruiterRequestHub;

import res.ColorRes;
import res.IdRes;
import res.StringRes;

import com.bellalor.core.App;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.local.RecruiterSettings;
import com.bellalor.core.data.local.UserSession;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.request.RecruiterUserRequest;
import com.bellalor.core.data.remote.model.response.MyCandidateOrRecruiterResponse;
import com.bellalor.core.data.remote.model.response.MyRecruiter;
import com.bellalor.core.data.remote.model.response.Nationalities;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.ui.callDetector.presentation.view.CallDetectorActivity;
import com.bellalor.core.ui.widget.DebouncedClickListener;
import com.bellalor.core.util.PermissionUtils;
import com.bellalor.core.util.PhoneUtils;
import com.bellalor.core.util.TextHelper;
import com.bellalor.core.util.ViewUtils;

import java.util.HashMap;

public class RecruiterSettingsContactsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Inflated in onCreate before setupViews runs; every other method assumes it is already set.
     */
    SwitchListBinding binding;
    /**
     * Last known displayed phone, written by bindRecruiter and onPhoneResult and sent by every
     * updateRecruiterSettings call; it stays null until one of them runs.
     */
    String phone;

    /**
     * Both launchers are registered at field initialisation, because AndroidX requires
     * registerForActivityResult to be called before the activity is started.
     */
    ActivityResultLauncher<Intent> phoneLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onPhoneResult(result));
    ActivityResultLauncher<Intent> callDetectorLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onCallDetectorResult(result));

    /**
     * A null recruiter returns early and leaves the views as they are. For example, acceptCalls
     * true with hasDisplayedPhone false shows the displayed-phone switch but hides the
     * call-detector block. An empty email hides both email texts and labels the action "add
     * email".
     */
    private void bindRecruiter(MyRecruiter responseBody) {
        if (responseBody == null) {
            return;
        }

        phone = responseBody.displayedPhone;
        binding.switchOne.setCheckedSilently(responseBody.acceptCalls, false);
        setContactsVisible(responseBody.acceptCalls);
        binding.switchThree.setCheckedSilently(responseBody.hasDisplayedPhone, false);
        setCallDetectorVisible(responseBody.acceptCalls && responseBody.hasDisplayedPhone);
        binding.textTwo.setText(PhoneUtils.formatForDisplay(phone));
        binding.textThree.setText(responseBody.email);
        binding.textThree.setVisibility(TextUtils.isEmpty(responseBody.email) ? View.GONE : View.VISIBLE);
        binding.textOne.setVisibility(TextUtils.isEmpty(responseBody.email) ? View.GONE : View.VISIBLE);
        // A confirmed email gets the confirmed colour and label and no click listener. An
        // unconfirmed one gets a debounced listener that routes taps to this activity's onClick.
        binding.textOne.setTextColor(ContextCompat.getColor(this, responseBody.confirmed ? ColorRes.text_confirmed : ColorRes.text_unconfirmed));
        binding.textOne.setText(responseBody.confirmed ? StringRes.email_confirmed : StringRes.confirm_email);
        binding.textOne.setOnClickListener(responseBody.confirmed ? null : new DebouncedClickListener(this));
        binding.textFive.setText(TextUtils.isEmpty(responseBody.email) ? StringRes.add_email : StringRes.change_email);
    }

    private void showContactsSettingsMessage() {
        showMessage(App.getInstance().getString(StringRes.contacts_settings_message), true);
    }

    private void setCallDetectorVisible(boolean visible) {
        binding.contentLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.dividerThree.setVisibility(!visible ? View.GONE : View.VISIBLE);
    }

    private void setContactsVisible(boolean visible) {
        binding.switchThree.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.dividerOne.setVisibility(!visible ? View.GONE : View.VISIBLE);
    }

    /**
     * The permission prompt text replaces the switch until both the phone-state and overlay
     * permissions are granted. That prompt is wired to onClick in setupViews.
     */
    private void setupCallDetector() {
        binding.cardOne.setVisibility(View.VISIBLE);
        if (PermissionUtils.hasReadPhoneState(this) && PermissionUtils.canDrawOverlays(this)) {
            binding.switchTwo.setVisibility(View.VISIBLE);
            binding.textFour.setVisibility(View.GONE);
        } else {
            binding.switchTwo.setVisibility(View.GONE);
            binding.textFour.setVisibility(View.VISIBLE);
        }

        // On first setup the stored state is applied before this call attaches the listener, so
        // restoring it does not call toggleCallDetectorService.
        binding.switchTwo.setChecked(RecruiterSettings.Companion.getInstance().isRecruiterCallDetectorEnabled());
        binding.switchTwo.setOnCheckedChangeListener((button, checked) -> onCallDetectorChecked(button, checked));
    }

    /**
     * Hides the rows that depend on the switches until bindRecruiter decides what they show.
     * onCallDetectorResult calls this again to recheck permissions.
     */
    private void setupViews() {
        this.binding.switchThree.setVisibility(View.GONE);
        this.binding.contentLayout.setVisibility(View.GONE);
        this.binding.dividerOne.setVisibility(View.GONE);

        if (FeatureFlags.Companion.isEnabled(FeatureFlag.CALL_DETECTOR_FLAG)) {
            setupCallDetector();
        }

        this.binding.dividerThree.setVisibility(View.GONE);

        this.binding.switchOne.setOnCheckedChangeListener((button, checked) -> onPhoneShareChecked(button, checked));
        this.binding.switchThree.setOnCheckedChangeListener((button, checked) -> onContactsShareChecked(button, checked));
        ViewUtils.setWrappedClickListeners(this, binding.contentLayout, binding.textOne, binding.textFive, binding.textFour);
    }

    /**
     * Starts or stops the service through RecruiterSettings, then logs the new switch state.
     */
    private void onCallDetectorChecked(CompoundButton button, boolean checked) {
        RecruiterSettings.Companion.getInstance().toggleCallDetectorService(this, checked);

        HashMap<String, String> payload = new HashMap<>();
        payload.put("section", "enable_autoidentifier");
        payload.put("autoidentifier_on", checked ? "true" : "false");
        EventTracker.trackSettingsClick(null, payload);
    }

    /**
     * A restricted account returns before any visibility change or request. Otherwise, turning
     * calls off hides the displayed-phone switch and the detector block, and sends acceptCalls
     * false with the current displayed-phone switch state.
     */
    private void onPhoneShareChecked(CompoundButton button, boolean checked) {
        if (RecruiterActions.isRestricted()) {
            return;
        }
        setContactsVisible(checked);
        setCallDetectorVisible(checked && binding.switchThree.isChecked());
        updateRecruiterSettings(binding.switchThree.isChecked(), checked);
    }

    private void onContactsShareChecked(CompoundButton button, boolean checked) {
        if (RecruiterActions.isRestricted()) {
            return;
        }
        // Visibility follows the switch even when no phone is known. Without a phone no request is
        // sent, because there would be no number to display.
        setCallDetectorVisible(checked);
        if (TextHelper.isEmpty2(phone)) {
            return;
        }

        updateRecruiterSettings(checked, binding.switchOne.isChecked());
    }

    /**
     * Builds the update from the shared phone field and hands it to executeRequest with an update
     * callback that holds this activity. For example, phone "" with hasDisplayedPhone true sends
     * hasDisplayedPhone false.
     */
    private void updateRecruiterSettings(boolean hasDisplayedPhone, boolean acceptCalls) {
        RecruiterUserRequest request = RecruiterUserRequest.create();
        request.user.displayedPhone = phone;
        // The phone can only be shown when one is set
        request.user.hasDisplayedPhone = !TextHelper.isEmpty2(request.user.displayedPhone) && hasDisplayedPhone;
        request.user.acceptCalls = acceptCalls;
        executeRequest(request, new RecruiterSettingsContactsUpdateCallback(this), RecruiterRequestHub.getInstance2().profileRequest, true, true, null, true, true, null);
    }

    @Override
    public void onClick(View v) {
        // Read once for all branches, but only the confirm-email and phone branches use it.
        MyRecruiter recruiter = LocalCache.getRecruiter();
        int id = v.getId();
        if (id == IdRes.confirm_email_text) {
            if (RecruiterActions.isRestricted()) {
                return;
            }
            if (recruiter == null) {
                return;
            }
            // Re-sends the cached email, and the confirm callback then shows the contacts-settings
            // message.
            RecruiterUserRequest request = RecruiterUserRequest.create();
            request.user.email = recruiter.email;
            executeRequest(request, new RecruiterSettingsContactsEmailConfirmCallback(this), RecruiterRequestHub.getInstance2().profileRequest, true, true, null, true, true, null);
        } else if (id == IdRes.change_email_text) {
            if (RecruiterActions.isRestricted()) {
                return;
            }

            // The dialog texts are computed from the current session each time they are asked for.
            // When the dialog completes, onPhoneCountrySelected rebinds from the cache.
            EmailDialog.show(this, null, true, false, new EmailDialog.EmailDialogTexts() {
                @Override
                public String description(String phone) {
                    // Formats with the session user's phone and ignores the phone parameter.
                    return String.format(App.getInstance().getString(UserSession.isCurrentUserVerified() ? StringRes.email_dialog_description_verified : StringRes.email_dialog_description), UserSession.getCurrentUserPhone());
                }

                @Override
                public String successTitle() {
                    return App.getInstance().getString(UserSession.isCurrentUserVerified() ? StringRes.email_dialog_title_verified : StringRes.email_dialog_title);
                }

                @Override
                public String successButtonText() {
                    return App.getInstance().getString(StringRes.email_dialog_button);
                }

                @Override
                public String title() {
                    return null;
                }

                @Override
                public String toolbarTitle() {
                    return EmailDialogTextsKt.defaultToolbarTitle(this);
                }

                @Override
                public String linkText() {
                    return EmailDialogTextsKt.defaultLinkText(this);
                }

                @Override
                public String continueButtonText() {
                    return EmailDialogTextsKt.defaultContinueText(this);
                }
            }, true, (phoneNumber, nationality) -> onPhoneCountrySelected(phoneNumber, nationality), null, null, null, false, null, null);
        } else if (id == IdRes.phone_layout) {
            if (RecruiterActions.isRestricted()) {
                return;
            }

            // Pre-fills the entry screen with the cached displayed phone, or null when nothing is
            // cached. The result arrives in onPhoneResult.
            phoneLauncher.launch(new Intent(App.getInstance(), EnterPhoneNumberActivity.class)
                    .putExtra("EXTRA_PHONE", recruiter != null ? recruiter.displayedPhone : null)
                    .putExtra("EXTRA_TITLE", App.getInstance().getString(StringRes.enter_phone_title))
                    .putExtra("EXTRA_SUB_TITLE", App.getInstance().getString(StringRes.enter_phone_subtitle)));
        } else if (id == IdRes.call_detector_permission_text) {
            // This branch has no restriction check. It logs the detector as off before opening the
            // permission screen.
            HashMap<String, String> payload = new HashMap<>();
            payload.put("section", "enable_autoidentifier");
            payload.put("autoidentifier_on", "false");
            EventTracker.trackSettingsClick(null, payload);

            callDetectorLauncher.launch(new Intent(this, CallDetectorActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setupViews runs after inflation because it reads binding.
        super.onCreate(savedInstanceState);
        binding = SwitchListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupViews();

        setSupportActionBar(binding.toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
        binding.toolbar.setNavigationOnClickListener(v -> onBackClicked(v));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refreshes on every resume. The cached recruiter is bound straight away and stays on
        // screen until the response rebinds it.
        executeRequest(null, new RecruiterSettingsContactsCallback(this), Repositories.getInstance().notificationSettings, false, true, null, false, false, null);

        bindRecruiter(LocalCache.getRecruiter());
    }

    private void onPhoneResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            // Updates the shared field as well as the local variable, so later switch changes send
            // the new number. A missing extra sets phone to null.
            String phone = this.phone = result.getData().getStringExtra("EXTRA_PHONE");
            binding.textTwo.setText(PhoneUtils.formatForDisplay(phone));

            // Sends the new number with the current switch states.
            updateRecruiterSettings(binding.switchThree.isChecked(), binding.switchOne.isChecked());
        }
    }

    private void onCallDetectorResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            // Rerunning setupViews refreshes the permission-dependent visibility once the user
            // returns with RESULT_OK.
            setupViews();
        }
    }

    private void onEmailConfirmRequested(RequestRunner.Response2<MyCandidateOrRecruiterResponse> response) {
        showContactsSettingsMessage();
    }

    /**
     * Both arguments are ignored; the screen rebinds from the cache.
     */
    private void onPhoneCountrySelected(String phoneNumber, Nationalities.Nationality nationality) {
        showContactsSettingsMessage();
        bindRecruiter(LocalCache.getRecruiter());
    }

    private void onMyRecruiterUpdated(RequestRunner.Response2<MyCandidateOrRecruiterResponse> response) {
        // A response without a recruiter leaves the views unchanged, because bindRecruiter returns
        // on null.
        bindRecruiter(response.body.recruiter);
    }

    private void onMyRecruiterLoaded(RequestRunner.Response2<MyCandidateOrRecruiterResponse> response) {
        bindRecruiter(response.body.recruiter);
    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * The static dispatch methods let callback objects holding this activity reach its private
     * handlers.
     */
    public static void dispatchRecruiterUpdated(RecruiterSettingsContactsActivity activity, RequestRunner.Response2<MyCandidateOrRecruiterResponse> response) {
        activity.onMyRecruiterUpdated(response);
    }

    public static void dispatchEmailConfirmRequested(RecruiterSettingsContactsActivity activity, RequestRunner.Response2<MyCandidateOrRecruiterResponse> response) {
        activity.onEmailConfirmRequested(response);
    }

    public static void dispatchRecruiterLoaded(RecruiterSettingsContactsActivity activity, RequestRunner.Response2<MyCandidateOrRecruiterResponse> response) {
        activity.onMyRecruiterLoaded(response);
    }
}

/*
 * Edits the recruiter's contact preferences: whether calls are allowed, whether a different phone
 * is shown and which number, and the account email with its confirmation state. Each time the
 * screen resumes it binds the recruiter held in CandidateStore at once, then requests a fresh copy
 * from the server and binds that when it arrives. Switch changes and a newly entered phone are
 * sent through saveContacts, and the server's reply is bound the same way. The phone field holds
 * the number sent with every save, and each switch or click handler returns early while
 * ActionGuard.isRestricted() is true.
 */
package com.bellalor.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.bellalor.android.App;
import com.bellalor.android.R;
import com.bellalor.android.common.dialog.DialogHelper;
import com.bellalor.android.common.helper.ActionGuard;
import com.bellalor.android.data.local.CandidateStore;
import com.bellalor.android.data.remote.ApiCallbacks;
import com.bellalor.android.data.remote.model.request.UserRequest;
import com.bellalor.android.data.remote.model.response.CandidateOrRecruiterResponse;
import com.bellalor.android.data.remote.model.response.Recruiter;
import com.bellalor.android.data.remote.model.response.User;
import com.bellalor.android.ui.widget.BackButtonListener;
import com.bellalor.android.ui.widget.MySwitch;
import com.bellalor.android.util.ErrorLogger;
import com.bellalor.android.util.ViewUtils;
import com.bellalor.android.util.analytics.AnalyticsTracker;
import com.bellalor.android.util.phone.PhoneFormatter;

import org.json.JSONObject;

public class RecruiterSettingsContactsActivity extends BaseActivity2 implements View.OnClickListener {
    Toolbar toolbar;
    AppBarLayout appBar;
    MySwitch allowCallSwitch;
    View allowCallDivider;
    View phoneDivider;
    MySwitch specifyPhoneSwitch;
    TextView specifyPhoneText;
    TextView differentPhoneText;
    LinearLayout specifyPhoneContainer;
    ViewGroup emailContainer;
    TextView emailText;
    TextView confirmEmailText;
    TextView setOrChangeEmailText;

    /**
     * Number sent with every save; it comes from the server's recruiter data or from the phone
     * entry screen.
     */
    String phone;

    /**
     * Callers pass the combined condition, so the phone row appears only when calls are allowed
     * and a different phone is chosen.
     */
    private void setPhoneSectionVisible(boolean allowMeToCall) {
        specifyPhoneContainer.setVisibility(allowMeToCall ? View.VISIBLE : View.GONE);
        phoneDivider.setVisibility(allowMeToCall ? View.VISIBLE : View.GONE);
    }
    /**
     * The different-phone switch and its divider appear only while calls are allowed.
     */
    private void setCallSectionVisible(boolean allowMeToCall) {
        specifyPhoneSwitch.setVisibility(allowMeToCall ? View.VISIBLE : View.GONE);
        allowCallDivider.setVisibility(allowMeToCall ? View.VISIBLE : View.GONE);
    }

    private void initViews() {
        toolbar = findViewById(R.id.toolbar);
        appBar = findViewById(R.id.appbar_layout);
        allowCallSwitch = findViewById(R.id.allow_me_to_call_switch);
        specifyPhoneSwitch = findViewById(R.id.specify_different_phone_switch);
        specifyPhoneText = findViewById(R.id.specify_different_phone_text_view);
        allowCallDivider = findViewById(R.id.allow_me_to_call_call_dv);
        phoneDivider = findViewById(R.id.phone_dv);
        differentPhoneText = findViewById(R.id.different_phone_text_view);
        specifyPhoneContainer = findViewById(R.id.specify_phone_container);
        emailContainer = findViewById(R.id.email_container);
        emailText = findViewById(R.id.email_text);
        confirmEmailText = findViewById(R.id.confirm_email_textView);
        setOrChangeEmailText = findViewById(R.id.set_or_change_email);

        // Hidden until bindRecruiter or a switch change decides what to show.
        specifyPhoneSwitch.setVisibility(View.GONE);
        specifyPhoneContainer.setVisibility(View.GONE);
        allowCallDivider.setVisibility(View.GONE);
        phoneDivider.setVisibility(View.GONE);

        // While restricted, the listener returns before it changes the layout or saves anything.
        allowCallSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (ActionGuard.isRestricted()) return;
            setCallSectionVisible(isChecked);
            // Turning calls on restores the phone row only when the different-phone switch is
            // already on.
            setPhoneSectionVisible(isChecked && specifyPhoneSwitch.isChecked());
            saveContacts(specifyPhoneSwitch.isChecked(), isChecked);
        });
        specifyPhoneSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (ActionGuard.isRestricted()) return;
            setPhoneSectionVisible(isChecked);
            saveContacts(isChecked, allowCallSwitch.isChecked());
        });

        ViewUtils.setClickListener(this, specifyPhoneContainer, confirmEmailText, setOrChangeEmailText);
    }

    /**
     * Sends the stored phone and both flags in one update; the reply goes to onContactsUpdated,
     * which rebinds from the returned recruiter.
     */
    private void saveContacts(boolean usePhone, boolean allowCalls) {
        UserRequest userRequest = new UserRequest();
        userRequest.user = new User();
        userRequest.user.phone = phone;
        userRequest.user.useDifferentPhone = usePhone;
        userRequest.user.allowCalls = allowCalls;
        request(userRequest, this::onContactsUpdated, App.getApi().updateUser, true, true, null, true, true, null);
    }

    private void bindRecruiter(Recruiter recruiter) {
        // A null recruiter, for example when nothing is cached yet, leaves the views as they are.
        if (recruiter == null) return;
        phone = recruiter.phone;
        allowCallSwitch.setCheckedSilently(recruiter.allowCalls, false);
        setCallSectionVisible(recruiter.allowCalls);
        specifyPhoneSwitch.setCheckedSilently(recruiter.useDifferentPhone, false);
        // The phone row requires both flags, the same rule that the switch listeners apply.
        setPhoneSectionVisible(recruiter.allowCalls && recruiter.useDifferentPhone);

        // A leading plus is added when missing before formatting; for example "15551234567" is
        // formatted as "+15551234567".
        differentPhoneText.setText(phone != null ? PhoneFormatter.getInstance().format((phone.startsWith("+") ? "" : "+") + phone) : null);
        emailText.setText(recruiter.email);
        // With no email, both the address and the confirm link are hidden and the action row
        // offers to set one.
        emailText.setVisibility(TextUtils.isEmpty(recruiter.email) ? View.GONE : View.VISIBLE);
        confirmEmailText.setVisibility(TextUtils.isEmpty(recruiter.email) ? View.GONE : View.VISIBLE);
        // A confirmed email shows confirmed text with no click handler; an unconfirmed one shows
        // the resend text and sends clicks to onClick.
        confirmEmailText.setTextColor(ContextCompat.getColor(this, recruiter.emailConfirmed ? R.color.cyan_text25 : R.color.pink));
        confirmEmailText.setText(recruiter.emailConfirmed ? R.string.email_confirmed : R.string.send_link_again);
        confirmEmailText.setOnClickListener(recruiter.emailConfirmed ? null : this);
        setOrChangeEmailText.setText(TextUtils.isEmpty(recruiter.email) ? R.string.set_email : R.string.change);
    }

    private void showEmailSentMessage() {
        showSnackbar(App.getContext().getString(R.string.letter_sent_check_mail), true);
    }

    public void onConfirmEmailSent(ApiCallbacks.ApiResponse response) {
        showEmailSentMessage();
    }

    public void onContactsLoaded(ApiCallbacks.ApiResponse response) {
        // response.data is cast to CandidateOrRecruiterResponse, and a null recruiter in it is
        // ignored by bindRecruiter.
        bindRecruiter(((CandidateOrRecruiterResponse) response.data).recruiter);
    }

    public void onContactsUpdated(ApiCallbacks.ApiResponse response) {
        bindRecruiter(((CandidateOrRecruiterResponse) response.data).recruiter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 1 matches the phone entry screen started from onClick; the new number is shown and
        // saved with the current switch states.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            phone = data.getStringExtra("EXTRA_PHONE");
            differentPhoneText.setText(phone != null ? PhoneFormatter.getInstance().format((phone.startsWith("+") ? "" : "+") + phone) : null);
            saveContacts(specifyPhoneSwitch.isChecked(), allowCallSwitch.isChecked());
        }
    }

    @Override
    public void onClick(View v) {
        // The stored recruiter supplies the email to resend and the phone to prefill.
        Recruiter recruiter = CandidateStore.getRecruiter();
        final int id = v.getId();
        if (id == R.id.confirm_email_textView) {
            if (ActionGuard.isRestricted()) return;
            if (recruiter == null) return;
            UserRequest userRequest = new UserRequest();
            userRequest.user = new User();
            // Resending the confirmation link sends an update containing only the stored email; on
            // success the "letter sent" message is shown.
            userRequest.user.email = recruiter.email;
            request(userRequest, this::onConfirmEmailSent, App.getApi().updateUser, true, true, null, true, true, null);
        } else if (id == R.id.set_or_change_email) {
            if (ActionGuard.isRestricted()) return;
            // All text provider methods return null.
            DialogHelper.showEmailDialog(this, true, new DialogHelper.TextProvider() {
                @Override
                public String getTitle() {
                    return null;
                }

                @Override
                public String validate(String email) {
                    return null;
                }

                @Override
                public String getHint() {
                    return null;
                }

                @Override
                public String getDescription() {
                    return null;
                }
            }, false, email -> {
                // runSafely wraps the analytics call, since JSONObject.put declares JSONException;
                // the screen is then rebound from the stored recruiter.
                ErrorLogger.runSafely(() -> AnalyticsTracker.getInstance().track("R: Email entered", new JSONObject().put("source", "profile")));
                showEmailSentMessage();
                bindRecruiter(CandidateStore.getRecruiter());
            }, null, null, null, false, null);
        } else if (id == R.id.specify_phone_container) {
            if (ActionGuard.isRestricted()) return;
            // The entry screen is prefilled with the stored phone and answers through
            // onActivityResult with request code 1.
            startActivityForResult(new Intent(App.getContext(), EnterPhoneNumberActivity.class).putExtra("EXTRA_PHONE", recruiter != null ? recruiter.phone : null), 1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recruiter_settings_contacts);

        initViews();

        setSupportActionBar(toolbar);
        // показываем кнопку возврата
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh copy is requested on every resume, and its reply is bound through
        // onContactsLoaded.
        request(null, this::onContactsLoaded, App.getApi().loadUser, false, true, null, false, false, null);
        // The stored recruiter is bound at once so the screen is filled before the reply arrives.
        bindRecruiter(CandidateStore.getRecruiter());
    }
}

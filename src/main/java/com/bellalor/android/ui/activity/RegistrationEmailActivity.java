/*
 * Collects an email address and a twice-entered password, checks them locally, and sends a
 * registration request carrying the user's role and the device's platform, push token and
 * language. onCreate inflates the layout and binds the fields before the toolbar is set up.
 * bindViews registers this activity as the continue button's click listener, so onClick is where
 * submission starts. On a successful response the returned token and profiles are saved to the
 * session, this screen closes, and the matching follow-up registration screen opens.
 */
package com.bellalor.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.bellalor.android.App;
import com.bellalor.android.R;
import com.bellalor.android.data.local.UserSession;
import com.bellalor.android.data.remote.ApiClient;
import com.bellalor.android.data.remote.RequestExecutor;
import com.bellalor.android.data.remote.model.request.RegistrationRequest;
import com.bellalor.android.data.remote.model.response.RegistrationResponse;
import com.bellalor.android.util.StringUtils;
import com.bellalor.android.util.ViewUtils;

import java.util.Locale;

public class RegistrationEmailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Assigned in bindViews, so these stay null until onCreate has called it.
     */
    EditText emailEditText;
    EditText passwordEditText;
    EditText passwordRepeatEditText;
    Button continueButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_email);
        bindViews();
        Toolbar toolbar =  (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().b(true);
        // The back arrow simply closes this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Recolours the toolbar's back arrow to the accent colour.
        ViewUtils.tintDrawable(this, toolbar.getNavigationIcon(), R.color.colorAccent);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.continue_button) {
            // The checks run in order and stop at the first failure, so only one message is shown
            // per tap. The email is rejected when it is empty, only whitespace, or shorter than
            // three characters; for example "ab" has length 2 and fails here before the format
            // check runs.
            if (TextUtils.isEmpty(emailEditText.getText()) || emailEditText.getText().toString().trim().length() == 0 || emailEditText.getText().toString().length() < 3) {
                showSnackbarMessage(getString(R.string.message_enter_email));
                return;
            } else if (!StringUtils.isValidEmail(emailEditText.getText().toString())) {
                showSnackbarMessage(getString(R.string.emaill_isnt_valid));
                return;
            } else if (TextUtils.isEmpty(passwordEditText.getText()) || passwordEditText.getText().toString().trim().length() == 0) {
                showSnackbarMessage(getString(R.string.message_enter_pass1));
                return;
            } else if (TextUtils.isEmpty(passwordRepeatEditText.getText()) || passwordRepeatEditText.getText().toString().trim().length() == 0) {
                showSnackbarMessage(getString(R.string.message_enter_pass2));
                return;
            } else if (!passwordEditText.getText().toString().equals(passwordRepeatEditText.getText().toString())) {
                showSnackbarMessage(getString(R.string.message_enter_pass_differents));
                return;
            }

            final RegistrationRequest request = new RegistrationRequest();
            request.user = new RegistrationRequest.User();
            request.user.email = emailEditText.getText().toString();
            request.user.password = passwordEditText.getText().toString();
            request.user.passwordRepeat = passwordRepeatEditText.getText().toString();
            // The role comes from the session's current recruiter flag, not from anything entered
            // on this screen.
            request.user.role = UserSession.isRecruiter() ? "recruiter" : "candidate";

            request.device = new RegistrationRequest.Device();
            request.device.platform = "android";
            // The token is kept in the request so the success callback can store it under
            // OLD_PUSH_TOKEN.
            request.device.token = App.getFirebaseToken();
            request.device.language = Locale.getDefault().getLanguage();

            // Each tap that passes validation sends one register call with a freshly generated
            // random UUID.
            sendApiRequest(ApiClient.getApiService().register(ApiClient.randomUuid(), request), new RequestExecutor.Callback<RegistrationResponse>() {
                @Override
                public void onSuccess(RequestExecutor.Result<RegistrationResponse> successResult) {
                    // Saves the returned token and both profile objects, either of which may be
                    // null.
                    UserSession.saveSession(successResult.data.token, successResult.data.candidate, successResult.data.recruiter);
                    // finish() only marks this activity to close, so the startActivity calls below
                    // still run, and this screen is no longer on the back stack behind the next
                    // one.
                    finish();
                    App.getPrefs().putString("OLD_PUSH_TOKEN", request.device.token);
                    // Each non-null profile starts its own follow-up screen, so a response
                    // carrying both would open both.
                    if (successResult.data.recruiter != null) {
                        RegistrationEmailActivity.this.startActivity(new Intent(App.getInstance(), RegistrationRecruiterActivity.class));
                    }
                    if (successResult.data.candidate != null) {
                        RegistrationEmailActivity.this.startActivity(new Intent(App.getInstance(), RegistrationCandidateActivity.class));
                    }
                }

                @Override
                public void onError(RequestExecutor.ErrorResult errorResult, retrofit2.b call) {
                }
            });

        }
    }

    /**
     * Must run after setContentView, because findViewById returns null before a layout is set.
     */
    private void bindViews() {
        emailEditText = (EditText) findViewById(R.id.email_editText);
        passwordEditText = (EditText) findViewById(R.id.pass1_editText);
        passwordRepeatEditText = (EditText) findViewById(R.id.pass2_editText);
        continueButton = (Button) findViewById(R.id.continue_button);
        continueButton.setOnClickListener(this);
    }
}

/*
 * Lets a user set a new password using a reset token passed in the launching intent, then stores
 * the returned session. onCreate inflates the layout and binds views, and onClick then validates
 * both fields and sends the request. A successful response swaps the form for a success view,
 * whose launch button leads on through openSplash. Field references are shared between the binding
 * step and the request callbacks.
 */
package com.bellalor.android.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bellalor.android.R;
import com.bellalor.android.data.local.UserSession;
import com.bellalor.android.data.remote.ApiClient;
import com.bellalor.android.data.remote.RequestExecutor;
import com.bellalor.android.data.remote.model.request.NewPasswordRequest;
import com.bellalor.android.data.remote.model.response.RegistrationResponse;
import com.bellalor.android.util.ViewUtils;

public class NewPasswordActivity extends BaseActivity implements View.OnClickListener {

    /**
     * View references filled by finishActionMode; they stay null until it runs after
     * setContentView.
     */
    TextView hintText;
    EditText pass1EditText;
    EditText pass2EditText;
    Button sendButton;
    View successView;
    Button launchButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_password);

        // Must follow setContentView, since the lookups inside it search the inflated layout.
        finishActionMode();

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().b(true);
        // The toolbar's navigation icon closes this screen instead of navigating up.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ViewUtils.tintDrawable(this, toolbar.getNavigationIcon(), R.color.colorAccent);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.send_button) {
            // A field counts as empty when it is blank or only whitespace, e.g. "   " trims to
            // length 0 and shows the first-password prompt.
            if (!TextUtils.isEmpty(pass1EditText.getText()) && pass1EditText.getText().toString().trim().length() != 0) {
                if (!TextUtils.isEmpty(pass2EditText.getText()) && pass2EditText.getText().toString().trim().length() != 0) {
                    // Untrimmed text is compared, so "abc " and "abc" are reported as different
                    // even though each passed the blank check.
                    if (!pass1EditText.getText().toString().equals(pass2EditText.getText().toString())) {
                        showSnackbarMessage(getString(R.string.message_enter_pass_differents));
                    } else {
                        ViewUtils.hideKeyboard(this);

                        NewPasswordRequest req = new NewPasswordRequest();
                        req.user = new NewPasswordRequest.User();
                        // The reset token comes from the launching intent under the key
                        // EXTRA_PASSWORD_TOKEN; both typed passwords are sent so the server can
                        // check the confirmation too.
                        req.resetPasswordToken = getIntent().getStringExtra("EXTRA_PASSWORD_TOKEN");
                        req.user.password = pass1EditText.getText().toString();
                        req.user.passwordConfirmation = pass2EditText.getText().toString();

                        // The request runs through the base class's queue, and its result arrives
                        // in one of the two callbacks below.
                        enqueueRequest(ApiClient.getApiService().setNewPassword(req), new RequestExecutor.Callback<RegistrationResponse>() {
                            @Override
                            public void onSuccess(RequestExecutor.Result<RegistrationResponse> result) {
                                // Stores the returned token and candidate/recruiter data, so later
                                // screens see the user as signed in.
                                UserSession.saveSession(result.data.token, result.data.candidate, result.data.recruiter);
                                // Shows the success view and hides the hint, both fields and the
                                // send button, so the form cannot be submitted again.
                                successView.setVisibility(View.VISIBLE);
                                hintText.setVisibility(View.GONE);
                                pass1EditText.setVisibility(View.GONE);
                                pass2EditText.setVisibility(View.GONE);
                                sendButton.setVisibility(View.GONE);
                            }

                            @Override
                            public void onError(RequestExecutor.ErrorResult error, retrofit2.b call) {
                                // USER does not exist
                                if (error.statusCode == 404) {
                                    showSnackbarMessage(getString(R.string.user_not_found));
                                }
                                // Password token is invalid
                                if (error.statusCode == 422) {
                                    showSnackbarMessage(getString(R.string.password_token_is_invalid));
                                }
                            }
                        });
                    }
                } else {
                    showSnackbarMessage(getString(R.string.message_enter_pass2));
                }
            } else {
                showSnackbarMessage(getString(R.string.message_enter_pass1));
            }
        } else if (v.getId() == R.id.launch_button) {
            openSplash();
        }
    }

    /**
     * Binds every view field and registers this activity as the click listener for the send and
     * launch buttons, which onClick tells apart by view id.
     */
    private void finishActionMode() {
        hintText = (TextView) findViewById(R.id.hint1);
        pass1EditText = (EditText) findViewById(R.id.pass1_editText);
        pass2EditText = (EditText) findViewById(R.id.pass2_editText);
        sendButton = (Button) findViewById(R.id.send_button);
        sendButton.setOnClickListener(this);
        successView = findViewById(R.id.success_view);
        launchButton = (Button) findViewById(R.id.launch_button);
        launchButton.setOnClickListener(this);
    }
}

/*
 * Lets a user ask the server to send a password for an email address. onCreate inflates the
 * layout, then finishActionMode looks up the views into fields and makes this activity the send
 * button's click listener. onClick checks the typed address, sends an EmailRequest through
 * enqueueRequest, and on success replaces the form with the success view.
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
import com.bellalor.android.data.remote.ApiClient;
import com.bellalor.android.data.remote.Callback;
import com.bellalor.android.data.remote.ErrorResult;
import com.bellalor.android.data.remote.Result;
import com.bellalor.android.data.remote.model.request.EmailRequest;
import com.bellalor.android.util.StringUtils;
import com.bellalor.android.util.ViewUtils;

/**
 * Экран "восстановление пароля"
 */
public class RequestPasswordActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These view fields are filled by finishActionMode and stay null until onCreate has run it.
     */
    TextView hint1TextView;
    TextView hint2TextView;
    EditText emailEditText;
    Button sendButton;
    View successView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_password);

        // Must come after setContentView, because the view lookups inside it search the layout set
        // just above.
        finishActionMode();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The navigation arrow closes this screen directly with finish.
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
        switch (v.getId()) {
            case R.id.send_button:
                // Rejects empty text, text made only of whitespace, and text shorter than three
                // characters. The length test counts untrimmed characters, so "  a" (length 3,
                // trimmed "a") passes on to the format check.
                if (TextUtils.isEmpty(emailEditText.getText()) || emailEditText.getText().toString().trim().length() == 0 || emailEditText.getText().toString().length() < 3) {
                    showSnackbarMessage(getString(R.string.message_enter_email));
                } else {
                    // Only text that passed the checks above reaches the format check, so each
                    // press shows at most one error snackbar.
                    if (!StringUtils.isValidEmail(emailEditText.getText().toString())) {
                        showSnackbarMessage(getString(R.string.emaill_isnt_valid));
                    } else {
                        ViewUtils.hideKeyboard(this);
                        EmailRequest request = new EmailRequest();
                        // The address is sent untrimmed, exactly as typed.
                        request.email = emailEditText.getText().toString();
                        enqueueRequest(ApiClient.getApiService().requestPassword(request), new Callback<Object>() {

                            @Override
                            public void onSuccess(Result<Object> result) {
                                // Hiding the hints, field and button means the request cannot be
                                // sent again from this screen after a success.
                                successView.setVisibility(View.VISIBLE);
                                hint1TextView.setVisibility(View.GONE);
                                hint2TextView.setVisibility(View.GONE);
                                emailEditText.setVisibility(View.GONE);
                                sendButton.setVisibility(View.GONE);
                            }

                            @Override
                            public void onError(ErrorResult error, retrofit2.b call) {
                                // A 404 from the server is shown as user not found; this callback
                                // shows nothing for other error codes.
                                if (error.code == 404) {
                                    showSnackbarMessage(getString(R.string.user_not_found));
                                }
                            }
                        });
                    }
                }
                break;
        }
    }

    private void finishActionMode() {
        hint1TextView = (TextView) findViewById(R.id.hint1);
        hint2TextView = (TextView) findViewById(R.id.hint2);
        emailEditText = (EditText) findViewById(R.id.email_editText);
        sendButton = (Button) findViewById(R.id.send_button);
        // Presses on the button reach onClick's send_button case.
        sendButton.setOnClickListener(this);
        successView = findViewById(R.id.success_view);
    }
}

/*
 * Asks a recruiter for an email address, checks it, and saves it on the user through saveUser.
 * onClick checks length and format before building the request. onEmailSaved then returns
 * RESULT_OK, closes the screen and logs an analytics event with the source passed in
 * EXTRA_OPEN_FROM. Pressing Done on the keyboard runs the same click path.
 */
package com.bellalor.android.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.bellalor.android.App;
import com.bellalor.android.R;
import com.bellalor.android.data.remote.ApiCallbacks;
import com.bellalor.android.data.remote.model.request.UserRequest;
import com.bellalor.android.data.remote.model.response.User;
import com.bellalor.android.util.ViewUtils;
import com.bellalor.android.util.analytics.AnalyticsTracker;
import com.bellalor.android.util.ErrorLogger;
import com.bellalor.android.util.StringUtils;

import org.json.JSONObject;

public class RecruiterGetEmailActivity extends BaseActivity implements View.OnClickListener {

    protected Toolbar toolbar;
    protected EditText emailEditText;
    protected Button getAccessButton;
    protected CoordinatorLayout rootLayout;


    private void bindViews() {
        toolbar = findViewById(R.id.toolbar);
        emailEditText = findViewById(R.id.email_editText);
        getAccessButton = findViewById(R.id.get_access_to_office_button);
        getAccessButton.setOnClickListener(this);
        rootLayout = findViewById(R.id.root_layout);

        // Done on the keyboard reuses the button's click path, so the same checks apply.
        emailEditText.setOnEditorActionListener((v, actionId, event) -> {
            if(actionId == EditorInfo.IME_ACTION_DONE){
                getAccessButton.callOnClick();
                return true;
            }
            return false;
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_recruiter_get_email);
        bindViews();
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeAsUpIndicator(R.drawable.toolbar_close_black);
        }
        toolbar.setNavigationOnClickListener(view -> finish());
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.get_access_to_office_button) {
            String email = emailEditText.getText().toString();
            // Input under five characters after trimming, such as "a@b", counts as missing rather
            // than invalid; only longer input reaches the format check.
            if(TextUtils.isEmpty(email) || email.trim().length() < 5) {
                ViewUtils.showToast(App.getContext(), R.string.message_enter_email);
                return;
            }
            if(!StringUtils.isValidEmail(email)) {
                ViewUtils.showToast(App.getContext(), R.string.emaill_isnt_valid);
                return;
            }

            // The request holds a new User with only the email set.
            UserRequest userRequest = new UserRequest();
            userRequest.user = new User();
            userRequest.user.email = email;
            saveUser(userRequest, new EmailCallback(this), App.getStorage().user, true, true, null, true, true, null);
        }
    }

    public void onEmailSaved(ApiCallbacks.ApiResponse apiResponse) {
        setResult(RESULT_OK);
        finish();
        // JSONObject.put declares a checked JSONException, so the tracking runs inside
        // ErrorLogger.runSafely. The result and finish are already set before it runs.
        ErrorLogger.runSafely(() -> AnalyticsTracker.getInstance().track("R: Email entered",
                new JSONObject().put("source", getIntent().getStringExtra("EXTRA_OPEN_FROM"))));
    }
}

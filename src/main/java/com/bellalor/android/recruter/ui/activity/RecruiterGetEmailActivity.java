/*
 * Asks the recruiter for an email address, checks it locally, and saves it through a profile
 * request. onEmailSaved is passed as the response handler and sets RESULT_OK and closes. The
 * keyboard Done action and the next button share the same checks in onClick.
 */
package com.bellalor.android.recruter.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import res.DrawableRes;
import res.IdRes;
import res.LayoutRes;
import res.StringRes;

import com.bellalor.core.App;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.request.RecruiterUserRequest;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.util.TextHelper;
import com.bellalor.core.util.ViewUtils;

import recruiter.RecruiterRequestHub;

public class RecruiterGetEmailActivity extends BaseActivity implements View.OnClickListener {

    protected Toolbar toolbar;
    protected EditText emailField;
    protected Button nextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(LayoutRes.activity_recruiter_get_email_cont);
        initViews();
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(DrawableRes.ic_close_24dp);
        }
        toolbar.setNavigationOnClickListener(this::onBackClick);
    }

    private void initViews() {
        toolbar = findViewById(IdRes.toolbar);
        emailField = findViewById(IdRes.emailField);
        nextButton = findViewById(IdRes.nextButton);
        nextButton.setOnClickListener(this);
        CoordinatorLayout alertParent = (CoordinatorLayout) findViewById(IdRes.alertParent);

        emailField.setOnEditorActionListener(this::onEmailEditorAction);
    }

    private boolean onEmailEditorAction(TextView v, int actionId, KeyEvent event) {
        // Done is routed through the button's click listener and consumed by returning true. Other
        // actions fall through to default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            nextButton.callOnClick();
            return true;
        }
        return false;
    }

    /**
     * The response body is not used; the caller learns only RESULT_OK.
     */
    private void onEmailSaved(RequestRunner.Response2 response) {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == IdRes.nextButton) {
            final String email = emailField.getText().toString();
            // Length is measured after trimming. For example, " a@b " trims to 3 characters and
            // gets the enter-email toast. The untrimmed text is what the format check and the
            // request receive.
            if (TextUtils.isEmpty(email) || email.trim().length() < 5) {
                ViewUtils.showToastResId(App.getInstance(), StringRes.enter_your_email);
                return;
            }
            // Only input that passes the length check reaches this format check, which shows a
            // different message.
            if (!TextHelper.isValidEmail(email)) {
                ViewUtils.showToastResId(App.getInstance(), StringRes.bad_email_hint);
                return;
            }

            // Only the email is set on the new request here. It is sent together with the profile
            // request taken from RecruiterRequestHub, with onEmailSaved as the handler.
            RecruiterUserRequest request = RecruiterUserRequest.create();
            request.user.email = email;
            executeRequest(request, this::onEmailSaved, RecruiterRequestHub.getInstance2().profileRequest, true, true, null, true, true, null);
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Static entry point for RecruiterGetEmailCallback.
     */
    public static void handleEmailResult(RecruiterGetEmailActivity activity, RequestRunner.Response2 response) {
        activity.onEmailSaved(response);
    }
}

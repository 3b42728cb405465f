/*
 * Runs a short rating flow driven by the state field: a question whether the user likes the app, a
 * feedback form, and a thank-you screen. Button clicks, the complaint result and a sent feedback
 * change state, and showState redraws the views for it. onResume always calls showState, so a
 * state changed just before leaving for the store or the complaint screen is drawn on return. The
 * state is kept across recreation through the saved-instance bundle.
 */
package com.bellalor.android.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bellalor.android.App;
import com.bellalor.android.R;
import com.bellalor.android.data.local.CandidateStore;
import com.bellalor.android.data.local.UserSession;
import com.bellalor.android.data.remote.ApiClient;
import com.bellalor.android.data.remote.ApiCallbacks;
import com.bellalor.android.data.remote.model.request.FeedbackRequest;
import com.bellalor.android.util.ViewUtils;
import com.bellalor.android.util.FallbackNavigator;
import com.bellalor.android.util.DeviceUtils;

public class RateActivity extends BaseActivity implements View.OnClickListener{

    protected Toolbar toolbar;
    protected AppBarLayout appBarLayout;
    protected EditText feedbackEditText;
    protected FloatingActionButton fab;
    protected RelativeLayout writeFeedbackLayout;
    protected LinearLayout placeholderView;
    protected ImageView imageView;
    protected TextView titleTextView;
    protected TextView textTextView;
    protected Button likeButton;
    protected Button dontLikeButton;

    // 0 - первоначальный экран, 1 - стадия комментария, 2 - экран после успешной отправки (или после нажатия на "положительный" вариант, если сразу Like)
    int state = 0;

    private void bindViews() {
        toolbar = findViewById(R.id.toolbar);
        appBarLayout = findViewById(R.id.appbar_layout);
        feedbackEditText = findViewById(R.id.editText);
        fab = findViewById(R.id.fab);
        fab.setOnClickListener(this);
        writeFeedbackLayout = findViewById(R.id.write_feedback_layout);
        imageView = findViewById(R.id.imageView);
        titleTextView = findViewById(R.id.title_textView);
        textTextView = findViewById(R.id.text_textView);
        likeButton = findViewById(R.id.like_button);
        likeButton.setOnClickListener(this);
        dontLikeButton = findViewById(R.id.i_dont_like_button);
        dontLikeButton.setOnClickListener(this);
        placeholderView = findViewById(R.id.placeholder_view);
    }

    /**
     * Each branch sets the views that differ between states, and only the feedback form shows the
     * keyboard. A value other than 0, 1 or 2 leaves the views as they are.
     */
    private void showState() {
        if(state == 0) {
            placeholderView.setVisibility(View.VISIBLE);
            writeFeedbackLayout.setVisibility(View.GONE);
            imageView.setImageResource(R.drawable.rate);
            titleTextView.setText(R.string.do_you_like_app);
            textTextView.setText(R.string.do_you_like_app_text);
            likeButton.setText(R.string.like);
            likeButton.setVisibility(View.VISIBLE);
            dontLikeButton.setVisibility(View.VISIBLE);
            ViewUtils.hideKeyboard(this);

        } else if(state == 1) {
            placeholderView.setVisibility(View.GONE);
            writeFeedbackLayout.setVisibility(View.VISIBLE);
            ViewUtils.showKeyboard(feedbackEditText);
        } else if(state == 2) {
            placeholderView.setVisibility(View.VISIBLE);
            writeFeedbackLayout.setVisibility(View.GONE);
            imageView.setImageResource(R.drawable.thank_you);
            titleTextView.setText(R.string.thank_you);
            textTextView.setText(R.string.rate_thank_you);
            likeButton.setText(R.string.next);
            likeButton.setVisibility(View.VISIBLE);
            dontLikeButton.setVisibility(View.GONE);
            ViewUtils.hideKeyboard(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_rate);
        bindViews();
        // Only the state is restored here; drawing waits for onResume.
        if(savedInstanceState != null) {
            state = savedInstanceState.getInt("state", 0);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putInt("state", state);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.fab) {
            // Feedback needs at least three non-space characters. For example, "ab  " trims to two
            // and shows the snackbar without sending.
            if(TextUtils.isEmpty(feedbackEditText.getText()) || feedbackEditText.getText().toString().trim().length() < 3) {
                showSnackbar(findViewById(R.id.content_box), getString(R.string.message_enter_description));
                return;
            }
            FeedbackRequest request = new FeedbackRequest();
            request.text = feedbackEditText.getText().toString();
            request.platform = "android";
            request.deviceId = App.getDeviceId();
            // Diagnostic text with the account id, the recruiter flag, the app and Android
            // versions and the device name, separated by CRLF line breaks.
            request.info = "Acc: " + CandidateStore.getAccountId()
                    + " recr=" + UserSession.isRecruiter()
                    + "\r\nAppVer.: 1.50.2(573)" + "\r\nAndroidVer: " + Build.VERSION.RELEASE
                    + "\r\nDevice: " + DeviceUtils.getDeviceName();
            execute(ApiClient.getApi().sendFeedback(request)
                    , new RateFeedbackCallback(this));
        } else if(v.getId() == R.id.like_button) {
            // In state 2 the like button reads Next and closes the screen. In state 0 it opens the
            // store and sets state 2 without redrawing, and onResume shows the thank-you screen
            // when the user comes back.
            if(state == 2) {
                finish();
            } else if(state == 0) {
                FallbackNavigator.openPlayStore(this);
                state = 2;
            }
        } else if(v.getId() == R.id.i_dont_like_button) {
            // State becomes 1 before the complaint screen is launched with request code 2. If that
            // screen returns OK, onActivityResult jumps to 2; otherwise onResume draws the
            // feedback form on return.
            state = 1;
            ComplainActivity.startForResult(this, null, "rate_app", ComplainActivity.ComplaintType.CONTACT_WITH_US, 2);
        }
    }

    /**
     * Moves to the thank-you state and draws it immediately.
     */
    public void onFeedbackSent(ApiCallbacks.ApiResponse r) {
        state = 2;
        showState();
    }

    @Override
    protected void onResume() {
        super.onResume();
        showState();
    }

    @Override
    public void onBackPressed() {
        // Back from the feedback form returns to the question instead of closing.
        if(state == 1) {
            state = 0;
            showState();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 2 matches the complaint screen launched from onClick; other codes go to the
        // superclass.
        if(requestCode == 2) {
            if(resultCode == RESULT_OK) {
                state = 2;
                showState();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}

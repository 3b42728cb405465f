/*
 * Shows a full-screen prompt that asks a logged-in user whether they like the app, then routes the
 * answer. The static shouldShowRateDialog decides from session, profile and stored settings
 * whether to open the prompt, and marks it as shown. Inside the screen, an int state drives the
 * layout. A like answer calls IntentUtils.rateApp; a dislike opens the complaint screen through
 * reviewLauncher, and that screen's result picks either the thanks layout or the question again.
 * Each answer, including a close by back press, is sent to analytics with the install referrer
 * attached.
 */
package com.bellalor.core.ui.activity;

import analytics.EventTracker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;

import app.ui.binding2.RecommendationBinding;

import app.resources3.IconIds;
import app.resources3.StringRes;

import com.bellalor.core.App;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.local.UserRole;
import com.bellalor.core.data.local.UserSession;
import com.bellalor.core.ui.widget.DebouncedClickListener;
import com.bellalor.core.util.InstallReferrerHelper;
import com.bellalor.core.util.IntentUtils;
import com.bellalor.core.util.ViewUtils;

import androidx.activity.result.contract.ActivityResultContracts;

import java.util.HashMap;

public class RateActivity extends BaseActivity {

    RecommendationBinding binding;

    /**
     * Screen state read by updateViews, the click handlers and onBackPressed: 0 is the question, 1
     * means the complaint screen is open over this one, and 2 is the thank-you layout. It starts
     * at 0 and survives recreation through the saved bundle.
     */
    int state;

    ActivityResultLauncher<Intent> reviewLauncher;

    public RateActivity() {
        // Registered in the constructor because AndroidX accepts result registrations only before
        // the activity is started; results arrive in onReviewResult.
        reviewLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onReviewResult);
    }

    private void setupListeners() {
        binding.likeButton.setOnClickListener(new DebouncedClickListener(this::onCloseClick));
        binding.iDontLikeButton.setOnClickListener(new DebouncedClickListener(this::onRateClick));
    }

    /**
     * Handles likeButton. In state 0 it reports a like, calls rateApp and moves to state 2 without
     * redrawing, so the thanks layout appears at the next updateViews call, such as the one in
     * onResume. In state 2 the same button closes the screen, and in state 1 a tap does nothing.
     */
    private void onCloseClick(View v) {
        if (state == 2) {
            finish();
        } else if (state == 0) {
            sendRateAnswer(true);
            IntentUtils.rateApp(this);
            state = 2;
        }
    }

    /**
     * Handles iDontLikeButton. It reports a dislike and sets state 1 before launching the
     * complaint screen, so a back press or a recreation while that screen is open is treated as
     * the complaint step.
     */
    private void onRateClick(View v) {
        sendRateAnswer(false);
        state = 1;
        ComplainActivity.start(this, null, "rate_app", null, null, null, ComplainActivity.ComplainType.APP_REVIEW, reviewLauncher);
    }

    /**
     * An OK result from the complaint screen leads to the thanks layout; any other code, such as a
     * cancel, returns to the question.
     */
    private void onReviewResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            state = 2;
            updateViews();
        } else {
            state = 0;
            updateViews();
        }
    }

    /**
     * Maps the three-valued answer to an action name: null is Close, true is Like and false is
     * Dislike. The referrer is sent as the only extra parameter.
     */
    private void trackRateEvent(Boolean like, String installReferrer) {
        String action;
        if (like == null) {
            action = "Close";
        } else if (like) {
            action = "Like";
        } else {
            action = "Dislike";
        }
        EventTracker.trackPopupAction("Ask_For_Review", action, null, null, null, new HashMap<String, String>() {{
            put("install_referrer", installReferrer);
        }});
    }

    private void sendRateAnswer(Boolean like) {
        // The event is sent from the referrer lookup's callback, with the referrer passed through
        // unchanged.
        InstallReferrerHelper.fetchReferrer(referrer -> trackRateEvent(like, referrer));
    }

    /**
     * Needs a logged-in user and an unset shown flag. A recruiter qualifies with a registered,
     * non-banned profile and a launch count of at least 3. A job seeker also needs an age of 20 or
     * more and a true CAN_SHOW_FEEDBACK_ABOUT_APP. For example, a candidate aged 25 with a count
     * of 3 but that flag false gets false. Returns true only when it started the activity.
     */
    public static boolean shouldShowRateDialog(Activity activity) {
        final boolean isAuthorized = UserSession.isLoggedIn();
        if (! isAuthorized) return false;

        if (App.getSettings().getBoolean("IS_SHOWN_FEEDBACK_ABOUT_APP")) return false;

        final int launchCountRegisteredForRateDialog = App.getSettings().getInt("LAUNCH_COUNT_REG_FOR_REVIEW", 0);
        final boolean rateAllowedEmployer;
        if (UserRole.isRecruiter() && LocalCache.getRecruiter() != null && ! LocalCache.getRecruiter().needRegistration && ! LocalCache.getRecruiter().banned) {
            rateAllowedEmployer = launchCountRegisteredForRateDialog >= 3;
        } else {
            rateAllowedEmployer = false;
        }
        final boolean rateAllowedJobSeeker;
        if (! UserRole.isRecruiter() && LocalCache.getCandidate() != null && ! LocalCache.getCandidate().needRegistration && ! LocalCache.getCandidate().banned && LocalCache.getCandidate().getAge() >= 20) {
            final boolean needShowInApp = App.getSettings().getBoolean("CAN_SHOW_FEEDBACK_ABOUT_APP");
            rateAllowedJobSeeker = (launchCountRegisteredForRateDialog >= 3 && needShowInApp);
        } else {
            rateAllowedJobSeeker = false;
        }

        final boolean shouldShowRate = rateAllowedEmployer || rateAllowedJobSeeker;
        if (shouldShowRate) {
            // прячем с этого момента, независимо от ответа на диалог
            App.getSettings().putBoolean("IS_SHOWN_FEEDBACK_ABOUT_APP", true);
            activity.startActivity(new Intent(App.getInstance(), RateActivity.class).setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));
            return true;
        }
        return false;
    }

    private void updateViews() {
        // State 1 only hides the placeholder, because the complaint screen is on top. States 0 and
        // 2 each set the image, texts and buttons again and hide the keyboard.
        switch (state) {
            case 0:
                binding.placeholderView.setVisibility(View.VISIBLE);
                binding.imageView.setImageResource(IconIds.rateImage);

                binding.title.setText(StringRes.rateTitle);
                binding.text.setText(StringRes.rateText);
                binding.likeButton.setText(StringRes.rateYesButton);

                binding.likeButton.setVisibility(View.VISIBLE);
                binding.iDontLikeButton.setVisibility(View.VISIBLE);

                ViewUtils.hideKeyboard(this);
                break;
            case 1:
                binding.placeholderView.setVisibility(View.GONE);
                break;
            case 2:
                binding.placeholderView.setVisibility(View.VISIBLE);
                binding.imageView.setImageResource(IconIds.thanksImage);

                binding.title.setText(StringRes.thanksTitle);
                binding.text.setText(StringRes.thanksText);
                binding.likeButton.setText(StringRes.thanksButton);

                binding.likeButton.setVisibility(View.VISIBLE);
                binding.iDontLikeButton.setVisibility(View.GONE);

                ViewUtils.hideKeyboard(this);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // In state 1, back returns to the question without closing. In state 0 it reports a Close
        // answer before leaving, and in state 2 the screen just closes.
        if (state == 1) {
            state = 0;
            updateViews();
            return;
        } else if (state == 0) {
            sendRateAnswer(null);
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = RecommendationBinding.inflate(getLayoutInflater());
        super.setContentView(binding.getRoot());

        setupListeners();

        // Only the number is restored here; the layout is drawn by onResume, which runs after
        // onCreate.
        if (savedInstanceState != null) {
            state = savedInstanceState.getInt("state");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateViews();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("state", state);
    }
}

/*
 * Authentication-method chooser that shows role-specific texts and a set of buttons routing to
 * social login delegates, a VK connect flow or the phone screen. It also lets the user flip
 * between the recruiter and candidate roles. The role comes from UserRole and drives both the
 * texts and the analytics flags, where null means no role has been chosen yet. onResume closes the
 * screen with RESULT_OK once UserSession reports a login. The finish override clears the pre-auth
 * search model and the saved vacancy settings.
 */
package com.bellalor.android.auth.ui.activity;

import analytics.EventTracker;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;

import app.auth.TorvaViaFlow;

import com.bellalor.core.App;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.local.UserRole;
import com.bellalor.core.data.local.UserSession;
import com.bellalor.core.data.local.VacancyActionContext;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.util.DeviceUtils2;
import com.bellalor.core.util.SpanTextBuilder;
import com.bellalor.core.util.TextFormatter;
import com.bellalor.core.util.TextHelper;
import com.bellalor.core.util.ViewUtils;

import app.boot.ColorIds;
import app.boot.DrawableIds;
import resources.RefScreen;
import resources.StringIds;
import app.candidate.ui.CandidateViewHelper;
import app.experiments.ExperimentManager;
import app.ui.binding3.ImageButtonsBinding;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Assigned in onCreate before setupViews runs; every other method reaches the views through
     * it.
     */
    ImageButtonsBinding binding;

    /**
     * Only records the Auth_type_select event; the caller starts the phone screen itself.
     */
    private void openPhoneLogin(String authType, String where) {
        trackAuthTypeSelect(authType, where, getIntent().getStringExtra("EXTRA_OPEN_FROM"));
    }

    public static void trackAuthTypeSelect(String authType, String where, String openFrom) {
        // Three states: null when no role is stored, true for a candidate and false for a
        // recruiter.
        Boolean isCandidate = !UserRole.hasRole() ? null : !UserRole.isRecruiter();
        EventTracker.trackAuthorization(isCandidate, authType, "Auth_type_select", where, null, null, openFrom);
    }

    /**
     * Seven views share this activity as their click listener, and onClick tells them apart by
     * view id.
     */
    private void setupViews() {
        ViewUtils.setWrappedClickListeners(
                this,
                binding.secondButton,
                binding.thirdButton,
                binding.lastButton,
                binding.firstButton,
                binding.caption,
                binding.button,
                binding.title
        );

        // Looked up by id rather than through the binding, and always hidden on this screen.
        final TextView bottomButton = (TextView) findViewById(RefScreen.bottomButton);
        bottomButton.setVisibility(View.GONE);

        // The second button appears only while the EXP_MAIL_ID experiment is enabled, with its
        // icon set here.
        if (ExperimentManager.getInstance().isEnabled(ExperimentManager.Experiment.EXP_MAIL_ID)) {
            binding.secondButton.setVisibility(View.VISIBLE);
            binding.secondButton.setImageResource(DrawableIds.iconSend);
        } else {
            binding.secondButton.setVisibility(View.GONE);
        }


        // The first button is hidden on devices where HMS is available and shown everywhere else.
        binding.firstButton.setVisibility(DeviceUtils2.isHmsAvailable() ? View.GONE : View.VISIBLE);
    }

    private void updateTexts() {
        // Sign-in mode overrides the role. With EXTRA_SIGN_IN true, the sign-in title and subtitle
        // are used whatever the role. Otherwise a recruiter gets the employer texts and anyone
        // else the candidate texts; for example, false and recruiter gives employerTitle and
        // employerSubtitle.
        final boolean hasSignInOption = getIntent().getBooleanExtra("EXTRA_SIGN_IN", false);
        final boolean isRecruiter = UserRole.isRecruiter();

        // The caption is built as the title at size 16, a newline span at size 18 with color 0,
        // then the subtitle at size 14. Both text parts use colorAccent.
        binding.caption.setText(
                SpanTextBuilder
                        .create()
                        .appendStyledText(getString(
                                hasSignInOption ? StringIds.signInTitle : isRecruiter ? StringIds.employerTitle : StringIds.candidateTitle
                                ),
                                true,
                                16.0f,
                                ContextCompat.getColor(this, ColorIds.colorAccent))
                        .appendStyledText("\n", false,
                                18.0f,
                                0)
                        .appendStyledText(getString(
                                hasSignInOption ? StringIds.signInSubtitle : isRecruiter ? StringIds.employerSubtitle : StringIds.candidateSubtitle
                                ),

                                false,
                                14.0f,
                                ContextCompat.getColor(this, ColorIds.colorAccent))
                        .build()
        );
        // INVISIBLE rather than GONE keeps the title's space in the layout in sign-in mode; its
        // role text is set either way.
        binding.title.setVisibility(hasSignInOption ? View.INVISIBLE : View.VISIBLE);
        binding.title.setText(TextFormatter.format(getString(isRecruiter ? StringIds.roleTextForEmployer : StringIds.roleTextForCandidate)));
    }


    /**
     * The up arrow, onAuthorized and the VK connect callback all close the screen through here. In
     * each of those cases, the pre-auth search model and the five vacancy settings keys are
     * cleared after super.finish.
     */
    @Override
    public void finish() {
        super.finish();
        LocalCache.setSearchModelBeforeAuth(null);
        App.getSettings().removeAll(
                "VACANCY_FOR_APPLYING_BEFORE_CALL",
                "VACANCY_FOR_APPLYING",
                "VACANCY_STATISTIC_BEFORE_CALL_FOR_APPLYING",
                "VACANCY_STATISTIC_FOR_APPLYING",
                "VACANCY_FOR_SAVE_TO_FAV");
    }


    @Override
    public void onClick(View v) {
        // The Google, mail and OK buttons each delegate to the social login provider, passing
        // EXTRA_OPEN_FROM along.
        if (v.getId() == RefScreen.primarySocialButton) {
            App.getInstance().getDelegatesProvider().socialLogin(this).onGoogleSelected(getIntent().getStringExtra("EXTRA_OPEN_FROM"));
        } else if (v.getId() == RefScreen.secondarySocialButton) {
            App.getInstance().getDelegatesProvider().socialLogin(this).onMailIdSelected(getIntent().getStringExtra("EXTRA_OPEN_FROM"));
        } else if (v.getId() == RefScreen.vkButton) {
            // VK goes to TorvaViaFlow when EXP_LOGIN_VK_CONNECT_V2 is enabled, and otherwise to
            // the delegate's VK handler.
            if (ExperimentManager.getInstance().isEnabled(ExperimentManager.Experiment.EXP_LOGIN_VK_CONNECT_V2)) {
                TorvaViaFlow.start(this, VacancyActionContext.COMMON, null,
                        getIntent().getStringExtra("EXTRA_OPEN_FROM"), null);
            } else {
                App.getInstance().getDelegatesProvider().socialLogin(this).onVkSelected(getIntent().getStringExtra("EXTRA_OPEN_FROM"));
            }
        } else if (v.getId() == RefScreen.extraSocialButton) {
            App.getInstance().getDelegatesProvider().socialLogin(this).onOkSelected(getIntent().getStringExtra("EXTRA_OPEN_FROM"));
        } else if (v.getId() == RefScreen.phoneButton) {
            // Unlike Login2Activity, no number is passed, so LoginViaPhoneActivity starts without
            // EXTRA_PHONE_NUMBER.
            openPhoneLogin("mobile_phone", "continue");
            final Intent intent = new Intent(App.getInstance(), LoginViaPhoneActivity.class);
            intent.putExtra("EXTRA_OPEN_FROM", getIntent().getStringExtra("EXTRA_OPEN_FROM"));
            intent.putExtra("EXTRA_AUTH_TYPE", "mobile_phone");
            startActivity(intent);
        } else if (v.getId() == RefScreen.switchRoleButton) {
            // The event carries the role before the flip, so a recruiter switching to candidate
            // reports false.
            final Boolean isCandidate = UserRole.hasRole() ? !UserRole.isRecruiter() : null;
            EventTracker.trackAuthRoleChange(isCandidate, getIntent().getStringExtra("EXTRA_OPEN_FROM"));
            UserRole.setRecruiter(!UserRole.isRecruiter());
            final Intent intent = getIntent();
            // Relaunches with this activity's own intent, so its extras are kept, and setFlags
            // replaces any flags the intent already had. If the activity uses the standard launch
            // mode, CLEAR_TOP finishes and recreates the current instance, and onCreate then draws
            // the texts for the new role.
            startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION));
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView((binding = ImageButtonsBinding.inflate(getLayoutInflater())).getRoot());

        setupViews();

        setSupportActionBar(binding.toolbar);
        final ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeAsUpIndicator(DrawableIds.iconAttach);
        }

        // Records that the auth screen was opened, using the same tri-state role flag.
        EventTracker.trackAuthIntent(UserRole.hasRole() ? !UserRole.isRecruiter() : null, null, null, getIntent().getStringExtra("EXTRA_OPEN_FROM"));

        updateTexts();

        CandidateViewHelper.setupDomainHint(this, binding.subtitle);

        final NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancel("NOTIFICATION_TAG_SCREEN", TextHelper.javaHashCode("candidate_reg_after_call"));
        mNotificationManager.cancel("NOTIFICATION_TAG_SCREEN", TextHelper.javaHashCode("candidate_reg_after_app_close"));

        // When requested by the caller, VK connect opens straight away, and this screen finishes
        // on whatever result code it reports.
        if (getIntent().getBooleanExtra("EXTRA_OPEN_VK_CONNECT", false)) {
            App.getInstance().getNavigator().openTorvaVia(this, VacancyActionContext.COMMON, false, false, new ResultReceiver(null) {

                @Override
                protected void onReceiveResult(int resultCode, Bundle resultData) {
                    super.onReceiveResult(resultCode, resultData);
                    finish();
                }
            }, getIntent().getStringExtra("EXTRA_OPEN_FROM"));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A social or phone flow has logged the user in: this screen has done its job.
     */
    private void onAuthorized() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs on the first resume, so opening this screen while already logged in closes it
        // at once.
        if (UserSession.isLoggedIn()) {
            onAuthorized();
        }
    }
}

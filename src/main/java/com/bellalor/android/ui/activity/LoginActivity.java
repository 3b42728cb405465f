/*
 * Offers sign-in through Mail.ru ID, Odnoklassniki, VK, Facebook and Google, plus a button that
 * leads to phone login. onClick starts each provider's flow, and results come back through
 * onActivityResult. Google uses request code 1, VK and Odnoklassniki each claim their own results
 * through their SDKs, and Facebook results pass to the callbackManager registered in onCreate.
 * Each successful social path stores the profile in SocialProfileLoader.currentUser and then calls
 * startSocialAuth, which sends the token to AuthRequester together with this activity's
 * EXTRA_OPEN_FROM. onResume leaves for the main screen once the user is logged in, and finish
 * drops the cached candidate and the pending vacancy data.
 */
package com.bellalor.android.ui.activity;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.bellalor.android.App;
import com.bellalor.android.R;
import com.bellalor.android.auth.AuthRequester;
import com.bellalor.android.config.remote.RemoteConfig;
import com.bellalor.android.data.local.CandidateStore;
import com.bellalor.android.data.local.UserSession;
import com.bellalor.android.shared.terms.ActionGuard;
import com.bellalor.android.util.DrawableUtils;
import com.bellalor.android.util.ErrorLogger;
import com.bellalor.android.util.HtmlTextUtils;
import com.bellalor.android.util.SocialProfileLoader;
import com.bellalor.android.util.SpannableBuilder;
import com.bellalor.android.util.StringUtils;
import com.bellalor.android.util.ViewUtils;
import com.bellalor.android.util.analytics.AnalyticsTracker;
import com.bellalor.android.util.analytics.AnalyticsTracker2;
import com.bellalor.android.util.analytics.SocialDataSender;
import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKCallback;
import com.vk.sdk.VKSdk;
import com.vk.sdk.api.VKError;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

import ru.ok.android.sdk.Odnoklassniki;
import ru.ok.android.sdk.OkListener;
import ru.ok.android.sdk.util.OkAuthType;

public class LoginActivity extends BaseActivity2 implements  View.OnClickListener {


    ImageButton mailRuButton;
    CallbackManager callbackManager;
    View odnoklassnikiButton;

    /**
     * Passes the provider name, its access token and a short auth-type label to AuthRequester,
     * with the source taken from this activity's intent.
     */
    private void startSocialAuth(String provider, String accessToken, String authType) {
        (new AuthRequester()).requestAuth(LoginActivity.this,
                provider, accessToken, authType,
                getIntent().getStringExtra("EXTRA_OPEN_FROM"));
    }

    private void trackAuthTypeTap(String authType, String order) {
        trackAuthTypeSelected(authType, order, getIntent().getStringExtra("EXTRA_OPEN_FROM"));
    }

    /**
     * Reports isCandidate as null when no role has been chosen yet. When a role is set, it reports
     * the inverse of isRecruiter. Being static, it needs no activity instance.
     */
    public static void trackAuthTypeSelected(String authType, String order, String source) {
        final Boolean isCandidate = UserSession.hasRoleChosen() ? !UserSession.isRecruiter() : null;
        AnalyticsTracker2.trackAuthEvent(isCandidate, authType, "Auth_type_select", order, null, source);
    }

    GoogleSignInClient googleSignInClient;
    TextView topHint;
    TextView changeRoleTextView;
    Button byPhoneButton;
    View vkButton;
    View facebookButton;
    View googleButton;
    TextView termsTextView;
    /**
     * Index 0 counts the Google retries still left; index 1 is the limit. Each Google tap copies
     * index 1 into index 0, and the retry delay is derived from their difference.
     */
    final int[] retryCounts = {3, 3};

    /**
     * Created during construction, so it posts the delayed Google retries back onto the thread
     * that built the activity.
     */
    Handler handler = new Handler();

    private void initViews() {
        mailRuButton = findViewById(R.id.mailru_button);
        odnoklassnikiButton = findViewById(R.id.odnoklassniki_button);
        vkButton = findViewById(R.id.vk_button);
        facebookButton = findViewById(R.id.fb_button);
        googleButton = findViewById(R.id.google_button);
        termsTextView = findViewById(R.id.terms_of_user_agreement_and_privacy_policy);

        topHint = findViewById(R.id.top_hint);
        byPhoneButton = findViewById(R.id.by_phone_button);
        changeRoleTextView = findViewById(R.id.change_role_textView);

        ViewUtils.setOnClickListeners(this, mailRuButton, odnoklassnikiButton, vkButton, facebookButton,
                googleButton, topHint, byPhoneButton, changeRoleTextView);

        // The debug menu view is always hidden on this screen.
        final TextView debugTextView = findViewById(R.id.debug_menu_textView);
        debugTextView.setVisibility(View.GONE);


        // The Mail.ru button is shown only when the remote feature mail_id.v1_0 is enabled and the
        // device runs KitKat or later.
        if ((!RemoteConfig.getInstance().isFeatureEnabled("mail_id.v1_0")) || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            mailRuButton.setVisibility(View.GONE);
        } else {
            mailRuButton.setVisibility(View.VISIBLE);
            mailRuButton.setImageResource(R.drawable.mail_ru_ic_btn_logo);
        }
    }

    private void startGoogleSignIn() {
        // The sign-in intent gets FLAG_ACTIVITY_NO_HISTORY, and its result returns to
        // onActivityResult under request code 1.
        final Intent signInIntent = googleSignInClient.getSignInIntent().addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivityForResult(signInIntent, 1);
    }

    private void setupTexts() {
        // EXTRA_SIGN_IN defaults to false, so without it the texts are chosen by role rather than
        // as a sign-in prompt.
        final boolean isLogIn = getIntent().getBooleanExtra("EXTRA_SIGN_IN", false);
        final boolean isRecruiter = UserSession.isRecruiter();
        final SpannableBuilder builder = SpannableBuilder.create();
        // The header and the hint come from three cases: sign-in, recruiter or candidate. For
        // example, without EXTRA_SIGN_IN and with the recruiter role, it shows for_employers over
        // auth_via_phone_hint_for_recruter. A newline with size 18 separates the 16-sized header
        // from the 14-sized hint.
        builder.append(getString(isLogIn ? R.string.is_sign : (isRecruiter ? R.string.for_employers : R.string.log_in)), true, 16, ContextCompat.getColor(this, R.color.black_text));
        builder.append("\n", false, 18, 0);
        builder.append(getString(isLogIn ? R.string.is_sign_text : (isRecruiter ? R.string.auth_via_phone_hint_for_recruter : R.string.auth_via_phone_hint_for_candidate)), false, 14, ContextCompat.getColor(this, R.color.black_text));
        topHint.setText(builder.build());

        // In sign-in mode the role switch is INVISIBLE rather than GONE, so it still keeps its
        // layout space.
        changeRoleTextView.setVisibility(isLogIn ? View.INVISIBLE : View.VISIBLE);
        // The link offers the opposite of the current role.
        changeRoleTextView.setText(HtmlTextUtils.fromHtml(getString(isRecruiter ? R.string.main_change_role_candidate : R.string.main_change_role_recruiter)));
    }

    @Override
    public void finish() {
        super.finish();
        // Any exit through finish clears the static cached candidate and the vacancy data kept for
        // applying, for call statistics and for saving to favourites.
        CandidateStore.cachedCandidate = null;
        App.getInstance().clearVacancyData("VACANCY_FOR_APPLYING_BEFORE_CALL", "VACANCY_FOR_APPLYING", "VACANCY_STATISTIC_BEFORE_CALL_FOR_APPLYING", "VACANCY_STATISTIC_FOR_APPLYING", "VACANCY_FOR_SAVE_TO_FAV");
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ErrorLogger.debug(tag, "onActivityResult " + requestCode + " " + resultCode + " " + data);
        // Only a successful Google result is handled here. A cancelled one with code 1 falls
        // through to the VK, Odnoklassniki and Facebook checks below.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // Google Sign In was successful, authenticate with our server
                GoogleSignInAccount account = task.getResult(ApiException.class);

                // The second and third values are replaced by an empty string when they are null
                // or the literal text "null". A missing value in the sixth slot becomes null.
                SocialProfileLoader.currentUser = new SocialProfileLoader.SocialUserData(account.p(),
                        account.o() != null && !account.o().equalsIgnoreCase("null") ? account.o() : "",
                        account.j() != null && !account.j().equalsIgnoreCase("null") ? account.j() : "",
                        -1L, true, account.t() != null ? account.t().toString() : null, account.h());

                // Server auth starts only with a non-empty name and either an email or an ID
                // token; otherwise a retry toast is shown.
                if (!TextUtils.isEmpty(SocialProfileLoader.currentUser.name) && (!TextUtils.isEmpty(SocialProfileLoader.currentUser.email) || !TextUtils.isEmpty(SocialProfileLoader.currentUser.idToken))) {
                    startSocialAuth("google", account.x(), "google");
                } else {
                    ViewUtils.showToast(getApplicationContext(), R.string.error_try_again);
                }
            } catch (ApiException e) {
                // The ApiException status code indicates the detailed failure reason.
                ErrorLogger.error(tag, "signInResult:failed code=" + e);

                // Each failure spends one retry and waits longer before the next attempt. With the
                // limit of 3, the first failure makes index 0 equal 2 and gives a delay of
                // (3-2)*3000 = 3000 ms, then 6000 ms, then 9000 ms. A fourth failure shows the
                // error text instead.
                if (retryCounts[0] > 0) {
                    retryCounts[0]--;
                    showProgress();
                    handler.postDelayed(() -> {
                        hideProgress();
                        startGoogleSignIn();
                    }, (retryCounts[1] - retryCounts[0]) * 3000);
                } else {
                    ViewUtils.showToastText(getApplicationContext(), "Google failed " + e);
                }
            }
        } else if (VKSdk.onActivityResult(requestCode, resultCode, data, new VKCallback<VKAccessToken>() {
            @Override
            public void onError(VKError error) {
                hideProgress();
                //User didn't pass Authorization
                ViewUtils.showToast(App.getAppContext(), R.string.error_auth_from_socnet);
                ErrorLogger.error("vk", "onError " + error);
            }

            @Override
            public void onResult(VKAccessToken result) {
                ErrorLogger.debug("vk", "onResult " + (result == null ? null : result.a + " " + result.g));

                // A null token is ignored without a progress indicator or a message.
                if (result == null) return;
                showProgress();
                SocialProfileLoader.loadVkProfile(new SocialProfileLoader.SocialProfileCallback() {
                    @Override
                    public void onSuccess(final SocialProfileLoader.SocialUserData userData) {
                        hideProgress();
                        // Before storing the loaded profile, its name is overwritten with a value
                        // from the token result.
                        userData.name = result.g;
                        SocialProfileLoader.currentUser = userData;
                        // The provider is sent as vkontakte and the label as vk, while the profile
                        // is also passed on through SocialDataSender.
                        startSocialAuth("vkontakte", result.a, "vk");
                        SocialDataSender.sendVkProfile(userData.userId);
                    }

                    @Override
                    public void onFailure() {
                        hideProgress();
                        ViewUtils.showToast(App.getAppContext(), R.string.error_data_from_socnet);
                    }
                });
            }
        })) return;

        // Odnoklassniki claims only its own request codes. Once it handles one, the method
        // returns, so super and Facebook never see that result.
        if (Odnoklassniki.getInstance().e(requestCode)) {
            Odnoklassniki.getInstance().h(requestCode, resultCode, data, new OkListener() {
                @Override
                public void onSuccess(final JSONObject json) {
                    showProgress();
                    SocialProfileLoader.loadOkProfile(new SocialProfileLoader.SocialProfileCallback() {
                        @Override
                        public void onSuccess(final SocialProfileLoader.SocialUserData userData) {
                            SocialProfileLoader.currentUser = userData;
                            hideProgress();
                            try {
                                // If the JSON has no access_token, the exception is only logged
                                // and no auth request is made. The profile is still sent on the
                                // next line.
                                startSocialAuth("odnoklassniki", json.getString("access_token"), "ok");
                            } catch (JSONException e) {
                                ErrorLogger.logException(e);
                            }
                            SocialDataSender.sendOkProfile(userData.userId);
                        }

                        @Override
                        public void onFailure() {
                            hideProgress();
                            ViewUtils.showToast(App.getAppContext(), R.string.error_data_from_socnet);
                        }
                    });
                }

                @Override
                public void onError(String error) {
                    hideProgress();
                    ViewUtils.showToast(App.getAppContext(), R.string.error_auth_from_socnet);
                    ErrorLogger.logException(new Exception("odnoklassniki onError " + error));
                }
            });
            return;
        }

        // Any result not claimed above goes to super and then to Facebook's callbackManager. That
        // manager then reaches the callback registered in onCreate.
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);

        ErrorLogger.debug(tag, "onActivityResult end " + requestCode + " " + resultCode + " " + data);
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.mailru_button) {
            trackAuthTypeTap("mail_id", "continue");
            mailIdAuthHelper.login(this, true, null, getIntent().getStringExtra("EXTRA_OPEN_FROM"));
        } else if (v.getId() == R.id.odnoklassniki_button) {
            trackAuthTypeTap("ok", "continue");
            Odnoklassniki.getInstance().requestAuthorization(this, getString(R.string.odnoklassniki_redirect_uri), OkAuthType.ANY, "VALUABLE_ACCESS", "LONG_ACCESS_TOKEN");
        } else if (v.getId() == R.id.vk_button) {
            trackAuthTypeTap("vk", "continue");
            VKSdk.login(this, "email");
        } else if (v.getId() == R.id.fb_button) {
            trackAuthTypeTap("fb", "continue");
            // Facebook is asked for the email and public_profile permissions. Its result arrives
            // through callbackManager and the callback in onCreate.
            LoginManager.getInstance().m(this, Arrays.asList("email", "public_profile"));
        } else if (v.getId() == R.id.google_button) {
            trackAuthTypeTap("google", "continue");
            // Resets the retry budget, so every tap allows up to three automatic retries again.
            retryCounts[0] = retryCounts[1];
            startGoogleSignIn();
        } else if (v.getId() == R.id.by_phone_button) {
            trackAuthTypeTap("mobile_phone", "continue");
            // Unlike Login2Activity, this opens phone login without a number. The event call is
            // wrapped in runSafely because JSONObject.put can throw JSONException.
            startActivity(new Intent(App.getAppContext(), LoginViaPhoneActivity.class)
                    .putExtra("EXTRA_OPEN_FROM", getIntent().getStringExtra("EXTRA_OPEN_FROM"))
                    .putExtra("EXTRA_AUTH_TYPE", "mobile_phone"));
            ErrorLogger.runSafely(() -> {
                AnalyticsTracker.getInstance().trackEvent(UserSession.isRecruiter() ? "R: Auth: Type Chosen" : "C: Auth: Type Chosen",
                        new JSONObject()
                                .put("auth_type", "mobile_phone")
                                .put("source", getIntent().getStringExtra("EXTRA_OPEN_FROM")));
            });
        } else if (v.getId() == R.id.change_role_textView) {
            // The role change is reported with the old role before the flip. The screen is then
            // relaunched with its own intent, using CLEAR_TOP and no animation, so the texts
            // reflect the new role.
            AnalyticsTracker2.trackRoleChange(UserSession.hasRoleChosen() ? !UserSession.isRecruiter() : null, getIntent().getStringExtra("EXTRA_OPEN_FROM"));
            UserSession.setRecruiter(!UserSession.isRecruiter());
            startActivity(getIntent().setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION));
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_login);

        initViews();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.r(true);
            supportActionBar.s(R.drawable.toolbar_close_black);
            DrawableUtils.tint(this, toolbar.getNavigationIcon(), R.color.colorAccent);
        }

        // The screen view is logged with the same null-when-no-role rule as trackAuthTypeSelected.
        AnalyticsTracker2.trackScreenView(UserSession.hasRoleChosen() ? !UserSession.isRecruiter() : null, null, null, getIntent().getStringExtra("EXTRA_OPEN_FROM"));
        setupTexts();
        ActionGuard.setupTermsLinks(this, termsTextView);

        // Created here because onActivityResult passes unclaimed results to callbackManager on
        // every call, so it has to exist before any result arrives.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                ErrorLogger.debug("Facebook", "Success " + loginResult.a());

                showProgress();
                SocialProfileLoader.loadFacebookProfile(new SocialProfileLoader.SocialProfileCallback() {
                    @Override
                    public void onSuccess(final SocialProfileLoader.SocialUserData userData) {
                        hideProgress();
                        SocialProfileLoader.currentUser = userData;
                        ErrorLogger.debug("Facebook", "onGetUserDataFromSocialComplete " + userData);
                        // The Facebook access token from the login result goes to the server only
                        // after the profile has loaded.
                        startSocialAuth("facebook", loginResult.a().r(), "fb");
                    }

                    @Override
                    public void onFailure() {
                        hideProgress();
                        ViewUtils.showToast(App.getAppContext(), R.string.error_data_from_socnet);
                    }
                });
            }

            @Override
            public void onCancel() {
                // Cancelling only hides progress and logs; no message is shown.
                hideProgress();
                ErrorLogger.error(tag, "onCancel");
            }

            @Override
            public void onError(FacebookException exception) {
                hideProgress();
                ErrorLogger.error(tag, "Facebook Error = " + exception);
                ViewUtils.showToast(App.getAppContext(), R.string.error_auth_from_socnet);
                ErrorLogger.logException(exception);
            }
        });

        // Builds the Google options with the server client ID from resources. The resulting client
        // is what startGoogleSignIn uses for every attempt and retry.
        GoogleSignInOptions.Builder gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.r);
        gso.f(this.getString(R.string.google_server_client_id));

        gso.b();
        gso.d();
        // Build a GoogleSignInClient with the options specified by gso.
        googleSignInClient = GoogleSignIn.getClient(this, gso.build());

        // закрываем нотиф чтобы не висел
        ((NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE)).cancel("NOTIFICATION_TAG_SCREEN", StringUtils.toNotificationId("candidate_reg_after_call"));
        ((NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE)).cancel("NOTIFICATION_TAG_SCREEN", StringUtils.toNotificationId("candidate_reg_after_app_close"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to this screen with a logged-in session goes straight to the main screen.
        if (UserSession.isLoggedIn()) {
            openMainScreen();
        }
    }

}

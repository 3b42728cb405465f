/*
 * Runs Google sign-in from a BaseActivity and hands the resulting ID token to a callback supplied
 * by the caller. The constructor builds the sign-in client and registers an activity-result
 * launcher. signIn stores the callback and launches the sign-in intent, and the launcher sends the
 * result through onActivityResult into handleSignInResult. That handler fills
 * SocialNetworksHelper.currentUser from the account. On a failure that is not a cancel, it
 * schedules delayed relaunches on App.mainHandler while the retry budget lasts.
 */
package app.social.auth;

import android.content.Intent;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.bellalor.android.auth.SocialNetworksHelper;
import com.bellalor.core.App;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.util.Logger2;
import com.bellalor.core.util.ViewUtils;

import androidx.activity.result.contract.ActivityResultContracts;

import app.callback.ValueCallback2;

import app.resources3.StringRes;

public class GoogleSignInHelper {

    public final String TAG = GoogleSignInHelper.class.getSimpleName();

    /**
     * Set by signIn. While it is null, sign-in results are dropped.
     */
    ValueCallback2<String> callback;
    GoogleSignInClient signInClient;
    ActivityResultLauncher<Intent> resultLauncher;
    // {remaining retries, total retries}
    final int[] retryCounts = {3, 3};

    /**
     * The launcher is registered here, so under the androidx rules this helper must be created
     * before the activity reaches STARTED. The client asks for an ID token for the server client
     * id, plus the email and profile.
     */
    public GoogleSignInHelper(final BaseActivity activity) {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(activity.getString(StringRes.google_server_client_id))
                .requestEmail()
                .requestProfile()
                .build();
        signInClient = GoogleSignIn.getClient(activity, gso);

        resultLauncher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onActivityResult(activity, result));
    }

    private void handleSignInResult(BaseActivity activity, Intent data) {
        // With no callback, the result is logged and ignored, and no retry happens.
        if (callback == null) {
            Logger2.info(TAG, "handle actionRunnable == null");
            return;
        }
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        try {
            GoogleSignInAccount account = task.getResult(ApiException.class);
            // Names that are null or equal to the text "null" in any letter case become empty
            // strings. The photo URL becomes null when it is missing.
            SocialNetworksHelper.currentUser = new SocialNetworksHelper.User(
                    account.getId(),
                    account.getGivenName() != null && !account.getGivenName().equalsIgnoreCase("null") ? account.getGivenName() : "",
                    account.getFamilyName() != null && !account.getFamilyName().equalsIgnoreCase("null") ? account.getFamilyName() : "",
                    -1L,
                    true,
                    account.getPhotoUrl() != null ? account.getPhotoUrl().toString() : null,
                    account.getEmail()
            );
            // The token is passed on only if there is an email and at least one of the two names.
            // Otherwise the user sees an error toast and the callback is not called.
            if (TextUtils.isEmpty(SocialNetworksHelper.currentUser.email) || (TextUtils.isEmpty(SocialNetworksHelper.currentUser.firstName) && TextUtils.isEmpty(SocialNetworksHelper.currentUser.lastName))) {
                ViewUtils.showToastResId(activity, StringRes.google_sign_in_error);
            } else {
                callback.accept(account.getIdToken());
            }
        } catch (ApiException e) {
            Logger2.error(TAG, e);
            // Failures count against the shared budget, but a cancel by the user never triggers a
            // retry or a toast.
            if (e.getStatusCode() != GoogleSignInStatusCodes.SIGN_IN_CANCELLED && retryCounts[0] > 0) {
                retryCounts[0]--;
                activity.showProgress();
                // The delay grows with each retry. With a budget of 3, the first failure leaves 2
                // and waits 3000 ms, the second waits 6000 ms and the third waits 9000 ms. A
                // fourth failure finds 0 left and shows the toast instead.
                App.mainHandler.postDelayed(() -> retrySignIn(activity), 3000L * (retryCounts[1] - retryCounts[0]));
            } else if (e.getStatusCode() != GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                ViewUtils.showToastText(activity, "Google failed " + e);
            }
        }
    }

    private void retrySignIn(BaseActivity activity) {
        // Hides the progress shown when the retry was scheduled. It is hidden even if the activity
        // is gone.
        activity.hideProgress();
        if (!activity.isDestroyed()) {
            // Calls launchSignIn and not signIn, so the retry keeps the budget already used up.
            launchSignIn();
        }
    }

    private void onActivityResult(final BaseActivity activity, final ActivityResult result) {
        handleSignInResult(activity, result.getData());
    }

    public void signIn(BaseActivity activity, ValueCallback2<String> callback) {
        this.callback = callback;
        // Every sign-in the user starts restores the full retry budget; a retry keeps what is left.
        retryCounts[0] = retryCounts[1];
        launchSignIn();
    }

    private void launchSignIn() {
        // FLAG_ACTIVITY_NO_HISTORY keeps the sign-in screen out of the back stack.
        resultLauncher.launch(signInClient.getSignInIntent().addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY));
    }

}

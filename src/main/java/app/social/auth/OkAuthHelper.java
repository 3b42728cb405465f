/*
 * Runs Odnoklassniki sign-in and passes the returned access token to a callback supplied by the
 * caller. signIn stores the callback, creates the SDK instance and requests authorization. The
 * hosting activity must then pass its activity results to onAuthActivityResult, which hands them
 * to the SDK. On success, the profile is loaded through SocialNetworksHelper and stored as
 * currentUser before the token reaches the callback, and the user's social id is then given to
 * MyTrackerWrapper.
 */
package app.social.auth;

import analytics.MyTrackerWrapper;

import android.content.Intent;

import com.bellalor.android.auth.SocialNetworksHelper;
import com.bellalor.core.App;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.util.Logger2;
import com.bellalor.core.util.ViewUtils;

import app.callback.ValueCallback2;

import ru.ok.android.sdk.OkListener;

import app.resources3.StringRes;

import ru.ok.android.sdk.util.OkAuthType;

import org.json.JSONException;
import org.json.JSONObject;

import ru.ok.android.sdk.Odnoklassniki;

public class OkAuthHelper {

    public final String TAG = OkAuthHelper.class.getSimpleName();

    ValueCallback2<String> callback;

    /**
     * Creates the SDK instance from the app id and key resources. It is declared to throw
     * Throwable, so signIn calls it through Logger2.runSafely.
     */
    private static void launchOkAuth(BaseActivity activity) throws Throwable {
        Odnoklassniki.createInstance(activity,
                activity.getString(StringRes.ok_app_id),
                activity.getString(StringRes.ok_app_key));
    }

    /**
     * Returns true only when a callback is set and the request code belongs to an Odnoklassniki
     * auth request. Any other result is left for other handlers.
     */
    public boolean onAuthActivityResult(final BaseActivity activity, int requestCode, int resultCode, Intent intent) {
        if (callback == null) {
            Logger2.info(TAG, "onAuthActivityResult actionRunnable == null");
            return false;
        }
        if (Odnoklassniki.hasInstance() && Odnoklassniki.getInstance().isAuthRequest(requestCode)) {
            Odnoklassniki.getInstance().onActivityResult(requestCode, resultCode, intent, new OkListener() {

                @Override
                public void onSuccess(final JSONObject json) {
                    // Progress stays visible until the user profile has loaded or failed to load.
                    activity.showProgress();
                    SocialNetworksHelper.fetchUserAsync(new SocialNetworksHelper.UserCallback() {
                        @Override
                        public void onUserLoaded(SocialNetworksHelper.User user) {
                            SocialNetworksHelper.currentUser = user;
                            activity.hideProgress();
                            try {
                                // If the JSON has no access_token, the exception is logged and the
                                // callback is never called. The tracker id below is still set.
                                callback.accept(json.getString("access_token"));
                            } catch (JSONException e) {
                                Logger2.logException(e);
                            }
                            MyTrackerWrapper.setOkId(user.socialId);
                        }

                        @Override
                        public void onError(String s) {
                            activity.hideProgress();
                            ViewUtils.showToastText(App.getInstance(), App.getInstance().getString(StringRes.social_user_load_error) + "\n" + s);
                        }
                    });
                }

                @Override
                public void onError(String error) {
                    // Any SDK auth error shows a generic toast and is logged as an exception.
                    ViewUtils.showToastResId(App.getInstance(), StringRes.social_auth_error);
                    Logger2.logException(new Exception("odnoklassniki onError " + error));
                }
            });
            return true;
        }
        return false;
    }

    public void signIn(final BaseActivity activity, ValueCallback2<String> callback) {
        this.callback = callback;
        // Runs first so the instance exists before the hasInstance check below.
        Logger2.runSafely(() -> launchOkAuth(activity));
        // If creating the instance failed, no authorization is requested and the callback is never
        // called.
        if (Odnoklassniki.hasInstance()) {
            // Asks for the VALUABLE_ACCESS and LONG_ACCESS_TOKEN scopes and allows any auth type,
            // returning through the redirect URI resource.
            Odnoklassniki.getInstance().requestAuthorization(activity, activity.getString(StringRes.ok_redirect_uri), OkAuthType.ANY, "VALUABLE_ACCESS", "LONG_ACCESS_TOKEN");
        }
    }

}

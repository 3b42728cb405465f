/*
 * Runs VK sign-in and passes the access token to a callback supplied by the caller. signIn stores
 * the callback and starts login through SdkInitializer with email and offline permissions. The
 * hosting activity must then pass its activity results to onAuthActivityResult. After a login, the
 * VK user is loaded by id, given the email from the token, stored as
 * SocialNetworksHelper.currentUser, and its social id is sent to MyTrackerWrapper once the
 * callback has run.
 */
package app.social.auth;

import analytics.MyTrackerWrapper;

import android.content.Intent;

import com.bellalor.android.auth.SocialNetworksHelper;
import com.bellalor.core.App;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.util.Logger2;
import com.bellalor.core.util.ViewUtils;
import com.vk.api.sdk.exceptions.VKAuthException;

import java.util.ArrayList;

import app.callback.ValueCallback2;

import app.core.SdkInitializer;

import app.resources3.StringRes;

import app.vk.VkAuthCallback;
import app.vk.VkPermission;
import app.vk.VkToken;

public class VkAuthHelper {

    public final String TAG = VkAuthHelper.class.getSimpleName();

    ValueCallback2<String> callback;

    /**
     * Returns false when no callback is set. Otherwise it returns whatever
     * SdkInitializer.onActivityResult returns, which says whether the result was handled there.
     */
    public boolean onAuthActivityResult(final BaseActivity activity, int requestCode, int resultCode, Intent data) {
        if (callback == null) {
            Logger2.info(TAG, "onAuthActivityResult actionRunnable == null");
            return false;
        }
        return SdkInitializer.onActivityResult(requestCode, resultCode, data, new VkAuthCallback() {
            @Override
            public void onLoginFailed(VKAuthException vkAuthException) {
                ViewUtils.showToastResId(App.getInstance(), StringRes.social_auth_error);
                // A failed login only shows a toast and logs the error, and the callback is not
                // called.
                Logger2.error(TAG, "onError " + vkAuthException);
            }

            @Override
            public void onLogin(final VkToken result) {
                Logger2.info(TAG, "onResult " + result.getEmail());
                activity.showProgress();
                SocialNetworksHelper.loadVkUser(result.getUserId().getValue(), new SocialNetworksHelper.UserCallback() {
                    @Override
                    public void onUserLoaded(SocialNetworksHelper.User user) {
                        activity.hideProgress();
                        // The email comes from the login token, not from the loaded user, so it is
                        // copied onto the user before the user is stored.
                        user.email = result.getEmail();
                        SocialNetworksHelper.currentUser = user;
                        callback.accept(result.getAccessToken());
                        MyTrackerWrapper.setVkId(user.socialId);
                    }

                    @Override
                    public void onError(String s) {
                        activity.hideProgress();
                        // The toast puts the load error text on a new line under the generic
                        // message.
                        ViewUtils.showToastText(App.getInstance(), App.getInstance().getString(StringRes.social_user_load_error) +"\n"+ s);
                    }
                });
            }
        });
    }

    public void signIn(BaseActivity activity, ValueCallback2<String> callback) {
        this.callback = callback;
        // Email and offline are the only permissions requested.
        SdkInitializer.login(activity, new ArrayList<VkPermission>() {{
            add(VkPermission.EMAIL);
            add(VkPermission.OFFLINE);
        }});
    }

}

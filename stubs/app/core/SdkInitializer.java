package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.Collection;

import app.superapp.api.SessionProvider;
import com.vk.api.sdk.exceptions.VKAuthException;
import com.vk.api.sdk.ui.VKWebViewAuthActivity;
import app.vk.VkAuthCallback;
import com.vk.dto.common.id.UserId;
import deviceinfo.AppInfo2;
import app.vk.VkPermission;
import vkapi.VkResponseCallback;
import vkrequest.VkRequest;

/**
 * Stand-in for the VK sign-in SDK's entry point (an outside sign-in service). Its sign-in page
 * (VKWebViewAuthActivity) signs nobody in, so every sign-in ends in the callback's failure.
 */
public final class SdkInitializer {

    public static final SdkInitializer instance = new SdkInitializer();

    /** The request code of the sign-in page's result. */
    private static final int AUTH_REQUEST_CODE = 282;

    /** The platform's default HTTP agent, read on each request. */
    private static final AppInfo2 USER_AGENT = () -> {
        String agent = System.getProperty("http.agent");
        return agent != null ? agent : "";
    };

    private SdkInitializer() {
    }

    /** The User-Agent the SDK's default HTTP client sends. */
    public AppInfo2 getUserAgent() {
        return USER_AGENT;
    }

    /** Opens the VK sign-in page for the given permissions; it answers the activity's onActivityResult. */
    public static void login(Activity activity, Collection<VkPermission> permissions) {
        activity.startActivityForResult(new Intent(activity, VKWebViewAuthActivity.class), AUTH_REQUEST_CODE);
    }

    /**
     * Returns whether the activity result was a VK sign-in result (and then reports it to the
     * callback). The page signs nobody in, so a sign-in result is always a failure.
     */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data, VkAuthCallback callback) {
        if (requestCode != AUTH_REQUEST_CODE) {
            return false;
        }
        callback.onLoginFailed(new VKAuthException(resultCode == Activity.RESULT_CANCELED ? "Sign-in cancelled" : "No account is signed in"));
        return true;
    }

    /**
     * Would start the SDK with the session just signed in; the stand-in only records the session's
     * user and token for the kit.
     */
    public static void initialize(Context appContext, UserId uid, String accessToken, String secret, boolean anonymous) {
        SessionProvider.Session.start(uid, accessToken);
    }

    /** The VK API version the app's requests are written for. */
    public static String apiVersion() {
        return "5.179";
    }

    /** Would send the request for the signed-in account; none is ever signed in, so it fails. */
    public static <T> void execute(VkRequest<T> request, VkResponseCallback<T> callback) {
        callback.onFailure(new IllegalStateException("No VK account is signed in"));
    }
}

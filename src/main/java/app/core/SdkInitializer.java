package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.Collection;

import app.superapp.api.SessionProvider;
import app.vk.VkAuthCallback;
import com.vk.dto.common.id.UserId;
import deviceinfo.AppInfo2;
import app.vk.VkPermission;
import vkapi.VkResponseCallback;
import vkrequest.VkRequest;

/**
 * Stand-in for the VK sign-in SDK's entry point (an outside sign-in service). It opens no VK
 * sign-in screen, so no account is ever signed in through it.
 */
public final class SdkInitializer {

    public static final SdkInitializer instance = new SdkInitializer();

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

    /** Would open the VK sign-in screen for the given permissions; the stand-in has none. */
    public static void login(Activity activity, Collection<VkPermission> permissions) {
    }

    /**
     * Returns whether the activity result was a VK sign-in result (and then reports it to the
     * callback). No VK sign-in is ever started here, so no result is one.
     */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data, VkAuthCallback callback) {
        return false;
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

package com.vk.auth.oauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Starts sign-in through an external service (VK, Google, ...): it opens the OAuth activity the
 * sign-in config names, telling it the service and the start arguments.
 */
public final class OAuthManager {
    public static final String KEY_SERVICE = "oauth_service";
    public static final String KEY_ARGS = "oauth_args";

    private final Context context;
    private final Class<? extends Activity> oauthActivityClass;
    private final List<OAuthService> services;

    public OAuthManager(Context context, Class<? extends Activity> oauthActivityClass, Collection<OAuthService> services) {
        this.context = context.getApplicationContext();
        this.oauthActivityClass = oauthActivityClass;
        this.services = new ArrayList<>(services);
    }

    /**
     * The services the host offers.
     */
    public List<OAuthService> getServices() {
        return services;
    }

    /**
     * args may be null. Without an Activity to start from, the activity starts in a new task.
     */
    public void startOAuth(OAuthService service, Context from, Bundle args) {
        Context starter = from != null ? from : context;
        Intent intent = new Intent(starter, oauthActivityClass)
                .putExtra(KEY_SERVICE, service.name())
                .putExtra(KEY_ARGS, args);
        if (!(starter instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        starter.startActivity(intent);
    }
}

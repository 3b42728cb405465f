// Stand-in for the maker's sign-in SDK (its sign-in activities): the host runs the SDK's own flow (SignUpRouter) from its phone page and signs nobody in by itself; the OAuth screen answers cancelled and closes at once.
package com.vk.auth.main;

import android.os.Bundle;

import com.vk.auth.DefaultAuthActivity;
import com.vk.auth.oauth.OAuthManager;
import com.vk.auth.oauth.OAuthService;

import app.auth2.AuthLib;
import auth.oauth.OAuthResult;
import kotlin.Unit;

import app.signup2.SignUpRouter;

public class VkClientAuthActivity extends DefaultAuthActivity {

    private SignUpRouter router;

    /** The flow's router, which shows each step's screen in this host. */
    public SignUpRouter getRouter() {
        return router;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        router = new SignUpRouter(this, getSupportFragmentManager(), android.R.id.content);
        if (savedInstanceState == null) {
            router.onPhone(null, null, null, null);
        }
    }

    /** The OAuth screen: no external service can be had here, so it tells the SDK's listeners the sign-in was cancelled and closes at once. */
    public static class OauthActivity extends DefaultAuthActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            OAuthService service = OAuthService.valueOf(getIntent().getStringExtra(OAuthManager.KEY_SERVICE));
            AuthLib.INSTANCE.forEachCallback(callback -> {
                callback.onResultReceived(new OAuthResult.Cancelled(service));
                return Unit.INSTANCE;
            });
            setResult(RESULT_CANCELED);
            finish();
        }
    }
}
